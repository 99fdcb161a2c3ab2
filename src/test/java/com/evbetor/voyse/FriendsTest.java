/*
 * Exercises the friends tab of the main screen against the local backend. The tests sign users up,
 * link them through the "friendsRelation" relation, open the list, and tap rows, dialog items and
 * menu items. They then check the rows shown, the saved relation, the last push sent, and which
 * screen opens next. The static helpers take the running test as an argument, so their sign-ups
 * and waits run on that test's looper.
 */
package com.evbetor.voyse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evbetor.voyse.account.AddFriendsActivity;
import com.parse.LocalServer;
import com.parse.ParseException;
import com.parse.ParseInstallation;
import com.parse.ParseObject;
import com.parse.ParseUser;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import se.emilsjolander.stickylistheaders.WrapperView;

public class FriendsTest extends AppTestBase {

    /** Signs up a user with a full name, a phone (or none) and a device of their own; stays signed in. */
    public static ParseUser member(AppTestBase t, String name, String fullName, String phone) throws ParseException {
        // Every member gets the password "secret", which later logIn calls rely on. signUp leaves
        // the new user signed in, so the put and save below change that user.
        ParseUser user = t.signUp(name, "secret", name + "@mail.com");
        user.put("fullName", fullName);
        if (phone != null) user.put("phone", phone);
        user.save();
        // Gives the user a device whose owner is the user. assertRequestPushTo identifies a push's
        // target by these owner ids.
        ParseInstallation device = new ParseInstallation();
        device.put("owner", user);
        device.save();
        return user;
    }

    /** Ids of the signed-in user's friends, as saved on the server. */
    public static Set<String> friendIds() throws ParseException {
        Set<String> ids = new HashSet<>();
        // Reads the relation back from the server, so the result shows what was saved rather than
        // the screen's own list.
        for (ParseObject friend : ParseUser.getCurrentUser().getRelation("friendsRelation").getQuery().find()) ids.add(friend.getObjectId());
        return ids;
    }

    /** Asserts that the last push went to that user's device, telling them who added them. */
    public static void assertRequestPushTo(ParseUser user, String from) throws Exception {
        List<LocalServer.SentPush> pushes = LocalServer.get().sentPushes;
        // Only the most recent push is checked. With no pushes at all, get(-1) throws.
        LocalServer.SentPush push = pushes.get(pushes.size() - 1);
        // The push must have reached exactly one owner: that user.
        assertEquals(Arrays.asList(user.getObjectId()), push.ownerIds);
        assertEquals(from + " added you", push.data.getString("alert"));
    }

    /** The rows shown: "header: " where a section starts, then the row's two lines. */
    public static List<String> rows(StickyListHeadersListView list) {
        List<String> rows = new ArrayList<>();
        // Only the children currently laid out are read, so rows scrolled off screen do not appear
        // in the result.
        ListView wrapped = list.getWrappedList();
        for (int i = 0; i < wrapped.getChildCount(); i++) {
            WrapperView row = (WrapperView) wrapped.getChildAt(i);
            // For example, "Added Me: Bob Stone / bob" for the first row of a section, and "Carol
            // King / carol" with no header otherwise.
            String header = row.hasHeader() ? text(row.getHeader(), R.id.header_text) + ": " : "";
            rows.add(header + text(row, R.id.user_name) + " / " + text(row, R.id.secondary_text));
        }
        return rows;
    }

    public static String text(android.view.View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    public static void tap(StickyListHeadersListView list, int position) {
        ListView wrapped = list.getWrappedList();
        // getChildAt counts only visible children, so the adapter position is shifted by the first
        // visible one. Position 5 with row 3 at the top is child 2.
        wrapped.performItemClick(wrapped.getChildAt(position - wrapped.getFirstVisiblePosition()), position, 0);
    }

    public static Drawable indicator(StickyListHeadersListView list, int position) {
        ListView wrapped = list.getWrappedList();
        return ((ImageView) wrapped.getChildAt(position - wrapped.getFirstVisiblePosition())
                .findViewById(R.id.indicator_circle)).getDrawable();
    }

    /** alice has friend carol (who added her back) and was added by bob; her friends screen is open. */
    private AddFriendsFragment openFriends() throws Exception {
        // Each sign-up switches the signed-in user, so alice, signed up last, is the one signed in
        // when her relation is changed next.
        ParseUser carol = member(this, "carol", "Carol King", null);
        ParseUser bob = member(this, "bob", "Bob Stone", null);
        ParseUser alice = member(this, "alice", "Alice Marsh", null);
        alice.getRelation("friendsRelation").add(carol);
        alice.save();
        // bob and carol each sign in and add alice. That makes carol mutual, while bob only added
        // alice.
        for (String name : new String[] {"bob", "carol"}) {
            logIn(name, "secret").getRelation("friendsRelation").add(alice);
            ParseUser.getCurrentUser().save();
        }
        // alice must be signed in again before the main screen starts.
        logIn("alice", "secret");
        MainActivity main = launch(MainActivity.class);
        main.findViewById(R.id.friends_button).performClick();
        StickyListHeadersListView list = (StickyListHeadersListView) main.findViewById(R.id.parse_user_list);
        // The list loads in the background, so the test waits until both rows are on screen.
        waitFor(() -> list.getWrappedList().getChildCount() == 2);
        return main.friendsFragment;
    }

    @Test
    public void friendsScreenAddsWhoAddedMeAndOffersFriendOptions() throws Exception {
        AddFriendsFragment fragment = openFriends();
        MainActivity main = fragment.mainActivity;
        StickyListHeadersListView list = (StickyListHeadersListView) fragment.rootView.findViewById(R.id.parse_user_list);
        // bob shows under Added Me because alice has not added him. carol, in alice's relation,
        // shows under Friends.
        assertEquals(Arrays.asList("Added Me: Bob Stone / bob", "Friends: Carol King / carol"), rows(list));
        // The hollow circle marks a row whose user is not yet alice's friend.
        assertSame(fragment.hollowCircleDrawable, indicator(list, 0));

        // Tapping an Added Me row adds him. After it, the relation holds both users, bob is pushed
        // a message naming alice's username, and his circle fills.
        tap(list, 0);
        // listItems follows the row order, so index 0 is bob and 1 is carol.
        ParseUser bob = fragment.listItems.get(0).getUser();
        ParseUser carol = fragment.listItems.get(1).getUser();
        assertEquals(Set.of(bob.getObjectId(), carol.getObjectId()), friendIds());
        assertRequestPushTo(bob, "alice");
        assertSame(fragment.circleDrawable, indicator(list, 0));

        tap(list, 1);
        // Lets the main thread show the options dialog before it is read.
        idle();
        AlertDialog options = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Carol King", shadowOf(options).getTitle().toString());
        assertEquals(Arrays.asList("Send Message", "Remove Friend", "Cancel"),
                Arrays.asList(shadowOf(options).getItems()).stream().map(Object::toString).toList());
        // Item 0, "Send Message", opens a quick reply to carol. The recipient is fetched in the
        // background, hence the wait.
        shadowOf(options).clickOnItem(0);
        QuickReplyActivity reply = next(main, QuickReplyActivity.class);
        waitFor(() -> reply.recipient != null);
        assertEquals(carol.getObjectId(), reply.recipient.getObjectId());

        // The add-friends menu item is visible on this tab, and choosing it opens
        // AddFriendsActivity.
        assertTrue(shadowOf(main).getOptionsMenu().findItem(R.id.add_friends).isVisible());
        shadowOf(main).clickMenuItem(R.id.add_friends);
        next(main, AddFriendsActivity.class);
    }

    @Test
    public void friendOptionsCancelKeepsTheFriendAndRemoveDropsThem() throws Exception {
        AddFriendsFragment fragment = openFriends();
        StickyListHeadersListView list = (StickyListHeadersListView) fragment.rootView.findViewById(R.id.parse_user_list);
        String carol = fragment.listItems.get(1).getUser().getObjectId();
        tap(list, 1);
        idle();
        // Item 2 is Cancel, and carol stays a friend.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(2);
        assertEquals(Set.of(carol), friendIds());

        tap(list, 1);
        idle();
        // Item 1 removes carol. The saved relation becomes empty, her row's circle turns hollow,
        // and no screen is opened.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        assertEquals(Set.of(), friendIds());
        assertSame(fragment.hollowCircleDrawable, indicator(list, 1));
        assertEquals(null, shadowOf(fragment.mainActivity).getNextStartedActivity());
    }
}
