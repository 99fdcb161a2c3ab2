/*
 * Robolectric tests drive AddFriendsActivity's three tabs (Facebook, Phonebook and Search) against
 * LocalServer. Each test first creates members with the shared FriendsTest helpers. The last
 * member created is the user whose friends friendIds reports. The test then opens the screen on
 * one tab, waits for its list to fill and taps rows to add or drop friends. Each row tap is
 * checked three ways: the stored friend set, the friend-request push, and which icon object the
 * row's indicator holds. The Contacts provider serves the device phonebook, for the Phonebook test
 * only.
 */
package com.evbetor.voyse.account;

import static com.evbetor.voyse.FriendsTest.assertRequestPushTo;
import static com.evbetor.voyse.FriendsTest.friendIds;
import static com.evbetor.voyse.FriendsTest.indicator;
import static com.evbetor.voyse.FriendsTest.member;
import static com.evbetor.voyse.FriendsTest.rows;
import static com.evbetor.voyse.FriendsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.evbetor.voyse.AppTestBase;
import com.evbetor.voyse.R;
import com.evbetor.voyse.utils.AnalyticsLogger;
import com.parse.LocalServer;
import com.parse.ParseException;
import com.parse.ParseFacebookUtils;
import com.parse.ParseUser;
import com.parse.SaveCallback;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class AddFriendsTest extends AppTestBase {

    /** The device's contacts: id, name, number. */
    public static class Contacts extends ContentProvider {
        /**
         * Bob's number reduces to the digits 15550102030, which is the phone given to member bob,
         * and Me's 555-1234 reduces to 5551234, which is Alice's.
         */
        static final String[][] PEOPLE = {
                {"1", "Bob Phone", "+1 (555) 010-2030"}, {"2", "Me", "555-1234"}, {"3", "Zed", "555-9999"}};

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Only phone lookups use a path under /data/phones; any other query is treated as the
            // contact listing.
            boolean phones = uri.getPath().startsWith("/data/phones");
            MatrixCursor cursor = new MatrixCursor(phones ? new String[] {ContactsContract.CommonDataKinds.Phone.NUMBER}
                    : new String[] {ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME});
            // Without the phones path, every person becomes an id and name row. With it, only the
            // person whose id equals args[0] gives a number row, so a phone query needs non-null
            // args with the contact id first. For example, args {"3"} yields the single row
            // 555-9999.
            for (String[] person : PEOPLE) {
                if (!phones) cursor.addRow(new Object[] {person[0], person[1]});
                else if (person[0].equals(args[0])) cursor.addRow(new Object[] {person[2]});
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            // Returning true reports a successful start; the write methods below change nothing
            // and answer null or zero.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Links the signed-in user to Facebook as the app does, keeping the Facebook id on the user. */
    private void linkFacebook() {
        // Asks only for the user_friends permission, passes no activity and ignores any error in
        // the callback, so a failed link shows up only in later assertions.
        ParseFacebookUtils.link(ParseUser.getCurrentUser(), Arrays.asList("user_friends"), null, new SaveCallback() {
            @Override
            public void done(ParseException e) {
            }
        });
        AnalyticsLogger.onFacebookLinked();
        idle();
    }

    /**
     * Launches the screen and selects a tab by index (0 Facebook, 1 Phonebook, 2 Search, as the
     * labels test confirms), then idles so the page is in place before the caller looks up views.
     */
    private AddFriendsActivity openTab(int tab) {
        AddFriendsActivity screen = launch(AddFriendsActivity.class);
        screen.getActionBar().getTabAt(tab).select();
        idle();
        return screen;
    }

    private static StickyListHeadersListView list(AddFriendsActivity screen, int id) {
        return (StickyListHeadersListView) screen.findViewById(id);
    }

    @Test
    public void eachTabShowsThePageItsLabelNames() throws Exception {
        member(this, "alice", "Alice Marsh", null);
        AddFriendsActivity screen = launch(AddFriendsActivity.class);
        ActionBar bar = screen.getActionBar();
        List<String> labels = Arrays.asList("Facebook", "Phonebook", "Search");
        int[] pages = {R.id.link_button, R.id.phone_contact_list, R.id.search_text};
        // The order 0, 2, 1 jumps over the middle tab as well as stepping to a neighbour, and it
        // leaves tab 1 selected for the swipe below.
        for (int tab : new int[] {0, 2, 1}) {
            bar.getTabAt(tab).select();
            idle();
            assertEquals(labels.get(tab), bar.getTabAt(tab).getText());
            // The pages array is aligned with the labels, so exactly one page, the one at the
            // selected index, may be shown.
            for (int page = 0; page < 3; page++) assertEquals(tab == page, screen.findViewById(pages[page]).isShown());
        }
        // A swipe to the left moves to the next page, and its tab is selected with it.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // Down at x 250, then move and up at x 50, all at y 100 and time 0: a 200-pixel drag
            // to the left.
            screen.pager.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, action == MotionEvent.ACTION_DOWN ? 250 : 50, 100, 0));
        }
        // Starting from tab 1, one page forward gives index 2, the Search tab.
        assertEquals(2, bar.getSelectedNavigationIndex());
        assertTrue(screen.findViewById(R.id.search_text).isShown());
    }

    @Test
    public void facebookTabLinksThenTogglesFriendsOnTheApp() throws Exception {
        ParseUser bob = member(this, "bob", "Bob Stone", null);
        // Linking before Alice is created gives the earlier member, Bob, a Facebook identity,
        // which is what lets him appear in Alice's list once she links through the button.
        linkFacebook();
        member(this, "alice", "Alice Marsh", null);
        AddFriendsActivity screen = openTab(0);
        View link = screen.findViewById(R.id.link_button);
        assertTrue(link.isShown());

        link.performClick();
        StickyListHeadersListView list = list(screen, R.id.fb_user_list);
        waitFor(() -> list.getWrappedList().getChildCount() == 1);
        assertFalse(link.isShown());
        // The expected row reads header, name, then username; Bob is the only other
        // Facebook-linked member.
        assertEquals(Arrays.asList("B: Bob Stone / bob"), rows(list));

        tap(list, 0);
        assertEquals(Set.of(bob.getObjectId()), friendIds());
        assertRequestPushTo(bob, "alice");
        // Compared by identity: the indicator must be the very checkedIcon object the activity
        // holds, not an equal-looking one.
        assertSame(screen.checkedIcon, indicator(list, 0));
        tap(list, 0);
        assertEquals(Set.of(), friendIds());
        assertSame(screen.uncheckedIcon, indicator(list, 0));
        // One push in total: the second tap removes Bob without sending anything.
        assertEquals(1, LocalServer.get().sentPushes.size());
    }

    @Test
    public void linkedUserWithNoFacebookFriendsOnTheAppSeesTheEmptyText() throws Exception {
        member(this, "alice", "Alice Marsh", null);
        // Alice links while she is the only member, so no Facebook friend is on the app.
        linkFacebook();
        AddFriendsActivity screen = openTab(0);
        // The empty text replaces the list, and the link button stays hidden because Alice is
        // already linked.
        waitFor(() -> screen.findViewById(R.id.no_fb_friends).isShown());
        assertFalse(screen.findViewById(R.id.link_button).isShown());
    }

    /**
     * A tall screen lets all four rows get views at once; getChildCount counts only rows that have
     * views.
     */
    @Test
    @Config(qualifiers = "h800dp")
    public void phonebookTabShowsContactsOnTheAppFirstAndInvitesTheOthers() throws Exception {
        // Registers Contacts under the contacts authority, so the activity's phonebook queries
        // reach it.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        ParseUser bob = member(this, "bob", "Bob Stone", "15550102030");
        member(this, "alice", "Alice Marsh", "5551234");
        AddFriendsActivity screen = openTab(1);
        StickyListHeadersListView list = list(screen, R.id.phone_contact_list);
        waitFor(() -> list.getWrappedList().getChildCount() == 4);
        // Bob Phone appears twice: matched to bob under On Voyse, and again in the full phonebook
        // section. Me matches Alice herself yet is listed only as a phonebook entry. In these
        // strings a header precedes only the first row of each section.
        assertEquals(Arrays.asList("On Voyse: Bob Phone / bob", "Phonebook: Bob Phone / +1 (555) 010-2030",
                "Me / 555-1234", "Zed / 555-9999"), rows(list));

        tap(list, 0);
        assertEquals(Set.of(bob.getObjectId()), friendIds());
        assertRequestPushTo(bob, "alice");
        assertSame(screen.checkedIcon, indicator(list, 0));
        tap(list, 0);
        assertEquals(Set.of(), friendIds());

        // Row 3 is Zed, whose number belongs to no member, so a tap starts an SMS invite instead
        // of adding a friend.
        tap(list, 3);
        Intent invite = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, invite.getAction());
        assertEquals("vnd.android-dir/mms-sms", invite.getType());
        assertEquals("555-9999", invite.getStringExtra("address"));
        assertEquals(screen.getString(R.string.invite_text), invite.getStringExtra("sms_body"));
        assertEquals(Set.of(), friendIds());
    }

    @Test
    public void searchTabFindsByUsernameOrFullNameAndTogglesFriends() throws Exception {
        member(this, "bob", "Bob Stone", null);
        ParseUser dave = member(this, "dave", "Dave Carter", null);
        ParseUser mark = member(this, "mark", "Mark Lee", null);
        // Dave starts as Alice's friend; saving the current user stores the relation before the
        // screen opens.
        member(this, "alice", "Alice Marsh", null).getRelation("friendsRelation").add(dave);
        ParseUser.getCurrentUser().save();
        AddFriendsActivity screen = openTab(2);
        ((EditText) screen.findViewById(R.id.search_text)).setText("ar");
        // "ar" matches Dave by full name only (Carter) and Mark by both username and full name. It
        // does not match Bob. It also matches Alice Marsh, but she is left out as the searching
        // user.
        screen.findViewById(R.id.search_button).performClick();
        StickyListHeadersListView list = list(screen, R.id.parse_user_list);
        waitFor(() -> list.getWrappedList().getChildCount() == 2);
        assertEquals(Arrays.asList("d: Dave Carter / dave", "m: Mark Lee / mark"), rows(list));
        // Dave's row starts checked because of the saved relation; Mark's starts unchecked.
        assertSame(screen.checkedIcon, indicator(list, 0));
        assertSame(screen.uncheckedIcon, indicator(list, 1));

        tap(list, 1);
        // Tapping Mark adds him alongside Dave rather than replacing him.
        assertEquals(Set.of(dave.getObjectId(), mark.getObjectId()), friendIds());
        assertRequestPushTo(mark, "alice");
        // Tapping the checked Dave row removes only Dave, and the icons swap to match.
        tap(list, 0);
        assertEquals(Set.of(mark.getObjectId()), friendIds());
        assertSame(screen.uncheckedIcon, indicator(list, 0));
        assertSame(screen.checkedIcon, indicator(list, 1));
    }

    @Test
    public void emptySearchDoesNothing() throws Exception {
        member(this, "bob", "Bob Stone", null);
        member(this, "alice", "Alice Marsh", null);
        AddFriendsActivity screen = openTab(2);
        screen.findViewById(R.id.search_button).performClick();
        // Runs the main looper a simulated second ahead, so any delayed search or progress work
        // would have run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, list(screen, R.id.parse_user_list).getWrappedList().getChildCount());
        // With no text, the click neither fills the list nor leaves the progress indicator
        // showing.
        assertFalse(screen.findViewById(R.id.parse_progress).isShown());
    }
}
