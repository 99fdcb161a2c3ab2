/*
 * Drives the app's main screens through Robolectric against a local Parse server. Each test signs
 * users up, opens the app through its splash screen, then taps buttons, menu items and list rows,
 * and checks the views, toasts, started activities and stored server objects that result. The
 * helpers must run in order: alice() creates the accounts before main() launches, because a start
 * without a signed-in user ends on the login screen, and record() must run before the send screen
 * opens. The bob and carol fields are filled by alice() and read by later steps that address
 * messages to them.
 */
package com.evbetor.voyse;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evbetor.voyse.account.LoginActivity;
import com.evbetor.voyse.utils.CallMessage;
import com.evbetor.voyse.utils.PhoneNumberFormatter;
import com.evbetor.voyse.utils.Recording;
import com.parse.LocalServer;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MainScreensTest extends AppTestBase {

    /**
     * Set only by alice(), so they stay null in a test that never calls it, and any step that uses
     * bob or carol must come after it.
     */
    private ParseUser bob;
    private ParseUser carol;

    /** Signs up friends bob (with a device of his own) and carol, then alice (signed in), whose friends they are. */
    private ParseUser alice() throws ParseException {
        // Bob and carol are made first, so alice, signed up last, is the signed-in user when this
        // returns.
        bob = FriendsTest.member(this, "bob", "Bob Brown", null);
        carol = signUp("carol", "secret3", "carol@mail.example");
        ParseUser alice = signUp("alice", "secret1", "alice@mail.example");
        alice.put("fullName", "Alice Adams");
        alice.getRelation("friendsRelation").add(bob);
        alice.getRelation("friendsRelation").add(carol);
        // A single save stores the full name together with both friend links.
        alice.save();
        return alice;
    }

    /** Opens the app as its launcher does. */
    private MainActivity main() {
        // The splash screen hands off to MainActivity as it finishes, so the wait must come before
        // next() looks for the started activity.
        SplashScreen splash = launch(SplashScreen.class);
        waitFor(splash::isFinishing);
        return next(splash, MainActivity.class);
    }

    /**
     * Advances the main looper's clock by the given time, running the animations, delayed posts
     * and timers that fall due in it; idle(80000), for example, carries a recording past its
     * limit.
     */
    private void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Encodes a blank w-by-h ARGB bitmap as PNG bytes; the tests check only the size of such
     * pictures.
     */
    private static byte[] png(int w, int h) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /**
     * The cast fails unless the view shows a BitmapDrawable, so callers that may still see a
     * placeholder check the type first.
     */
    private static int shownWidth(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth();
    }

    /** Where an animation moves a 100x100 view in a 100x100 parent, at its start and its end. */
    private static String path(Animation a) {
        // Samples the animation's transformation at time 0 and at its full duration and keeps the
        // translation entries of the matrix (indices 2 and 5, x and y); a slide from one parent
        // width on the right into place would give "100.0,0.0>0.0,0.0".
        Transformation t = new Transformation();
        float[] start = new float[9];
        float[] end = new float[9];
        // Resetting and starting at time 0 make the sample times absolute, so a freshly loaded
        // copy and the animation already on a view give the same string whatever has run.
        a.reset();
        // Fixing the view and parent sizes at 100 lets offsets given relative to either size
        // resolve to pixels.
        a.initialize(100, 100, 100, 100);
        a.setStartTime(0);
        a.getTransformation(0, t);
        t.getMatrix().getValues(start);
        a.getTransformation(a.getDuration(), t);
        t.getMatrix().getValues(end);
        return start[2] + "," + start[5] + ">" + end[2] + "," + end[5];
    }

    /**
     * Compares start and end offsets rather than identity, because the view holds its own
     * instance, not the one loaded here.
     */
    private void assertAnim(int res, View view) {
        assertEquals(path(AnimationUtils.loadAnimation(view.getContext(), res)), path(view.getAnimation()));
    }

    /** Taps the mic until the recording runs. */
    private MainMicFragment record(MainActivity main) {
        MainMicFragment mic = main.recordFragment;
        mic.recordButton.performClick();
        // Progress above 3 shows that the limit timer is ticking, so the recorder really started
        // rather than the tap merely being accepted.
        waitFor(() -> mic.limitProgress.getProgress() > 3);
        return mic;
    }

    @Test
    public void mainScreenShowsMicMenuPictureAndShortcuts() throws Exception {
        ParseUser alice = alice();
        // A 30x30 picture is uploaded and its URL stored on alice, so the side menu can be checked
        // to show it at that width.
        ParseFile pic = new ParseFile("pic.png", png(30, 30));
        pic.save();
        alice.put("profilePictureURL", pic.getUrl());
        alice.save();
        MainActivity main = main();
        SideMenuFragment menu = main.drawerFragment;
        // At start the mic section fills the content frame and the mic button in the menu is
        // selected.
        assertSame(main.recordFragment.getView().getParent(), main.findViewById(R.id.content_frame));
        assertTrue(menu.micButton.isSelected());
        // The picture loads asynchronously, so the wait checks both the drawable type and the
        // 30-px width.
        waitFor(() -> menu.profilePicture.getDrawable() instanceof BitmapDrawable && shownWidth(menu.profilePicture) == 30);

        // The action-bar home item opens the drawer.
        shadowOf(main).clickMenuItem(android.R.id.home);
        assertTrue(main.menu.isDrawerOpen(0));
        // A press held for one simulated second before its release acts as a long press and brings
        // up a dialog with four items.
        menu.profilePicture.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        idle(1000);
        menu.profilePicture.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        idle();
        assertEquals(4, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems().length);

        // The mic screen's own shortcuts switch sections with the same numbers the side menu uses:
        // friends is 3, recordings is 1.
        main.recordFragment.friendsButton.performClick();
        idle();
        assertEquals(3, main.currentSection);
        assertNotNull(main.friendsFragment.getView().getParent());
        // Back to the mic section first, since the recordings shortcut sits on the mic fragment.
        menu.micButton.performClick();
        main.recordFragment.recordingsButton.performClick();
        idle();
        assertEquals(1, main.currentSection);
        assertTrue(menu.recordingsButton.isSelected());
        assertNotNull(main.recordingsFragment.getView().getParent());
    }

    // The side menu: each move has its own slide, exactly one button is selected, and the drawer closes.
    @Test
    public void sideMenuSlidesAndSelects() throws Exception {
        alice();
        MainActivity main = main();
        SideMenuFragment m = main.drawerFragment;
        // An index in these arrays is the section number kept in main.currentSection: 0 mic, 1
        // recordings, 2 account, 3 friends.
        ImageButton[] buttons = {m.micButton, m.recordingsButton, m.accountButton, m.friendsButton};
        android.support.v4.app.Fragment[] sections = {main.recordFragment, main.recordingsFragment,
                main.settingsFragment, main.friendsFragment};
        // Each row is {target section, animation expected on the incoming view, animation expected
        // on the outgoing view}; for example 0 to 1 uses the right slides, 1 to 2 the vertical
        // ones and 2 to 3 the left slides. The last row selects the section already shown, and its
        // zeros mean no animation is expected.
        int[][] moves = {{1, R.anim.right_slide_in, R.anim.right_slide_out},
                {2, R.anim.bottom_slide_up, R.anim.top_slide_up},
                {3, R.anim.left_slide_in, R.anim.left_slide_out},
                {2, R.anim.right_slide_in, R.anim.right_slide_out},
                {0, R.anim.top_slide_down, R.anim.bottom_slide_down},
                {3, R.anim.bottom_slide_up, R.anim.top_slide_up},
                {1, R.anim.top_slide_down, R.anim.bottom_slide_down},
                {0, R.anim.left_slide_in, R.anim.left_slide_out},
                {0, 0, 0}};
        for (int[] move : moves) {
            // The outgoing view and its current animation are captured before the click, so the
            // same-section case can prove nothing was replaced or animated again.
            View old = sections[main.currentSection].getView();
            Animation last = old.getAnimation();
            // The drawer is opened before each click so the test can check that every move closes
            // it.
            main.menu.openDrawer(0);
            buttons[move[0]].performClick();
            assertFalse(main.menu.isDrawerOpen(0));
            assertEquals(move[0], main.currentSection);
            // Only the target's button may be selected, and all the others must not be.
            for (int i = 0; i < 4; i++) {
                assertEquals(i == move[0], buttons[i].isSelected());
            }
            View now = sections[move[0]].getView();
            if (move[1] == 0) {
                assertSame(old, now);
                assertSame(last, now.getAnimation());
            } else {
                assertAnim(move[1], now);
                assertAnim(move[2], old);
                // The old view leaves its parent at once; after a second of idle, with the exit
                // animation over, it is also off the window.
                assertNull(old.getParent());
                idle(1000);
                assertFalse(old.isAttachedToWindow());
            }
        }
    }

    @Test
    public void tapRecordsAndTapAgainOpensSend() throws Exception {
        alice();
        MainActivity main = main();
        MainMicFragment mic = record(main);
        assertEquals(View.VISIBLE, mic.limitProgress.getVisibility());
        assertEquals(View.VISIBLE, mic.animatingCircle.getVisibility());
        // The limit is 2250 progress steps; the 80 simulated seconds used in
        // recordingEndsAtLimitOrOnLeaving are enough to reach it.
        assertEquals(2250, mic.limitProgress.getMax());
        // A second tap ends the recording: the progress bar is hidden and reset, and the send
        // screen opens.
        mic.recordButton.performClick();
        assertEquals(View.GONE, mic.limitProgress.getVisibility());
        assertEquals(0, mic.limitProgress.getProgress());
        SendActivity send = next(main, SendActivity.class);
        // The send screen receives the fixed recording path inside the app's files directory.
        assertEquals(new File(main.getFilesDir(), "voysetemp.m4a").getPath(), send.filePath);
    }

    /** A device's recorder: stop fails before any sound is captured. */
    @Implements(MediaRecorder.class)
    public static class DeviceRecorder extends ShadowMediaRecorder {
        /**
         * Every recorder the app creates while this shadow is active, registered from
         * setAudioSource; the list is static, so a test clears it before use.
         */
        static final List<DeviceRecorder> made = new ArrayList<>();

        @Implementation
        @Override
        protected void setAudioSource(int source) {
            // Creation is recorded here, so a recorder that is never given an audio source is not
            // counted.
            made.add(this);
            super.setAudioSource(source);
        }

        @Implementation
        @Override
        protected void stop() {
            // Always throws, like a device stopped before it captured sound, so the app's
            // stop-failure path runs.
            throw new RuntimeException("stop failed");
        }

        /** Each recorder made so far has let the microphone go. */
        static void assertAllReleased(int count) {
            // Checks both how many recorders were made and that each one ended in the released
            // state, so an extra recorder or one left holding the microphone fails.
            assertEquals(count, made.size());
            for (DeviceRecorder recorder : made) assertEquals(STATE_RELEASED, recorder.getState());
        }
    }

    // A stop before any sound lets the recorder go and sends nothing.
    @Test
    @Config(shadows = DeviceRecorder.class)
    public void stopBeforeAnySoundSendsNothingAndLetsTheMicrophoneGo() throws Exception {
        // The list is static and survives from earlier tests, so it is emptied before the app
        // creates recorders.
        DeviceRecorder.made.clear();
        alice();
        MainActivity main = main();
        MainMicFragment mic = main.recordFragment;
        mic.recordButton.performClick();
        // busy clears once the start has completed, so the next tap reaches the throwing stop().
        waitFor(() -> !mic.busy);
        mic.recordButton.performClick();
        // After the failed stop the mic is ready to record again.
        assertTrue(mic.readyToRecord);
        // Leaving the screen after the failure must not open the send screen either.
        mic.recordingsButton.performClick();
        idle();
        assertNull(shadowOf(main).getNextStartedActivity());
        // Exactly one recorder was made, and it was released despite the exception.
        DeviceRecorder.assertAllReleased(1);
    }

    // A recording also ends at the 2250-tick limit, and when the mic screen is left.
    @Test
    public void recordingEndsAtLimitOrOnLeaving() throws Exception {
        alice();
        MainActivity main = main();
        MainMicFragment mic = record(main);
        // Eighty simulated seconds carry the progress past its maximum of 2250, which ends the
        // recording and starts the send screen with the file name as an extra.
        idle(80000);
        assertEquals(MainMicFragment.recordingFile, shadowOf(main).getNextStartedActivity().getStringExtra("FILENAME"));
        // The recorder field is cleared once a recording ends.
        assertNull(mic.recorder);
        // A second recording, ended this time by leaving for the recordings section, still opens
        // the send screen.
        record(main);
        mic.recordingsButton.performClick();
        idle();
        assertEquals(SendActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertNull(mic.recorder);
    }

    /**
     * Records, stops with a second tap and, when sound is given, writes those bytes to the
     * recording path; with null no bytes are written, which sendWithoutFileFails relies on.
     */
    private SendActivity recordAndOpenSend(MainActivity main, byte[] sound) throws IOException {
        record(main).recordButton.performClick();
        SendActivity send = next(main, SendActivity.class);
        if (sound != null) {
            try (FileOutputStream out = new FileOutputStream(send.filePath)) {
                out.write(sound);
            }
        }
        return send;
    }

    @Test
    public void sendsToChosenFriendOnly() throws Exception {
        ParseUser alice = alice();
        byte[] sound = "voice of alice".getBytes();
        SendActivity send = recordAndOpenSend(main(), sound);
        ListView list = send.recipientList;
        // Three rows: alice herself first, then bob and carol.
        assertEquals(3, list.getCount());
        assertEquals("alice", row(list, 0, R.id.secondary_text));
        assertEquals("Bob Brown", row(list, 1, R.id.recipient));
        assertEquals("bob", row(list, 1, R.id.secondary_text));
        // Taps on carol, bob, carol turn carol on and off again, leaving bob as the only one
        // selected.
        for (int position : new int[]{2, 1, 2}) {
            list.performItemClick(null, position, 0);
        }
        assertSame(send.selectedIcon, icon(list, 1, R.id.selection_indicator));
        assertSame(send.unselectedIcon, icon(list, 2, R.id.selection_indicator));
        send.findViewById(R.id.send_button).performClick();
        // The send screen finishes at once, while the upload completes in the background and
        // reports by a toast.
        assertTrue(send.isFinishing());
        waitFor(() -> "Message Sent".equals(ShadowToast.getTextOfLatestToast()));
        // Exactly one push went out, and it was addressed to bob alone.
        LocalServer.SentPush push = LocalServer.get().sentPushes.get(0);
        assertEquals("alice sent you a message", push.data.getString("alert"));
        assertEquals(List.of(bob.getObjectId()), push.ownerIds);
        assertEquals(1, LocalServer.get().sentPushes.size());

        // Queries from here on run as bob, so they return only what bob may read.
        String bobId = logIn("bob", "secret").getObjectId();
        // Sending also counts the recipient in alice's frequencyMap under bob's id, and no other
        // key is added.
        Map<?, ?> frequency = (Map<?, ?>) ParseUser.getQuery().get(alice.getObjectId()).get("frequencyMap");
        assertEquals(1, frequency.size());
        assertTrue(frequency.containsKey(bobId));
        ParseQuery<Recording> query = ParseQuery.getQuery(Recording.class);
        query.include("callMessage");
        List<Recording> received = query.find();
        assertEquals(1, received.size());
        assertEquals(alice.getObjectId(), received.get(0).getSender().getObjectId());
        assertEquals(bobId, received.get(0).getRecipient().getObjectId());
        CallMessage message = received.get(0).getCallMessage();
        // ISO-8859-1 maps each byte to one character, so this search works on the raw stored
        // bytes: they must not contain the plain text, yet decrypting them with the message's key
        // gives back exactly the bytes written.
        assertFalse(new String(message.getFile().getData(), "ISO-8859-1").contains("voice of alice"));
        assertArrayEquals(sound, PhoneNumberFormatter.decrypt(message.getFile().getData(), message.getKey()));

        // Carol was not chosen, so as carol neither the recording nor the message can be found.
        logIn("carol", "secret3");
        assertTrue(ParseQuery.getQuery(Recording.class).find().isEmpty());
        assertTrue(ParseQuery.getQuery(CallMessage.class).find().isEmpty());
    }

    // Without the recording file (the test writes none) nothing is stored and the error toast shows.
    @Test
    public void sendWithoutFileFails() throws Exception {
        alice();
        SendActivity send = recordAndOpenSend(main(), null);
        // Row 1 is bob.
        send.recipientList.performItemClick(null, 1, 0);
        send.findViewById(R.id.send_button).performClick();
        waitFor(() -> "Error Sending Message".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ParseQuery.getQuery(Recording.class).find().isEmpty());
        assertTrue(LocalServer.get().sentPushes.isEmpty());
    }

    /**
     * Saves a Recording between two users with the given listened flag; a null recipient gives a
     * row whose other party no longer exists.
     */
    private void message(ParseUser from, ParseUser to, boolean listened) throws ParseException {
        Recording r = new Recording();
        r.setSender(from);
        r.setRecipient(to);
        r.setListened(listened);
        r.save();
    }

    private RecordingListFragment recordings(MainActivity main) {
        main.drawerFragment.recordingsButton.performClick();
        idle();
        return main.recordingsFragment;
    }

    /**
     * Builds a fresh row view through the adapter rather than reading on-screen children, so rows
     * outside the visible area can be read too.
     */
    private String row(ListView list, int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    /**
     * Returns the row's drawable, which the tests compare by identity with the fragment's icon
     * fields.
     */
    private Object icon(ListView list, int position, int id) {
        return ((ImageView) list.getAdapter().getView(position, null, list).findViewById(id)).getDrawable();
    }

    private void pull(View view) {
        // A press at y 10, a move to y 400 and a release there, all at x 50: a downward drag long
        // enough to start the swipe refresh.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}}) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], 50, e[1], 0));
        }
    }

    @Test
    public void recordingsListRefreshesFadesMicAndGoesBack() throws Exception {
        ParseUser alice = alice();
        // One received message and twelve sent ones, enough rows that scrolling down can hide the
        // mic button.
        message(bob, alice, false);
        for (int i = 0; i < 12; i++) {
            message(alice, carol, false);
        }
        // The device's clock reads the time the server stamps, as a real phone's would.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        MainActivity main = main();
        RecordingListFragment list = recordings(main);
        ListView rows = (ListView) list.getView().findViewById(R.id.file_list);
        // The list is newest first: the twelve messages to carol come before bob's earlier one.
        assertEquals(13, rows.getCount());
        assertEquals("carol", row(rows, 0, R.id.file_name));
        // Unheard sent rows show the filled arrow and unheard received rows the filled circle.
        assertSame(list.purpleArrow, icon(rows, 0, R.id.status_image));
        assertEquals("Bob Brown", row(rows, 12, R.id.file_name));
        assertSame(list.purpleCircle, icon(rows, 12, R.id.status_image));
        assertEquals("0 minutes ago", row(rows, 0, R.id.date_text));

        // A message saved after the list has loaded appears only after a pull, and then at the
        // top.
        message(alice, bob, false);
        pull(list.swipeContainer);
        idle();
        assertEquals(14, rows.getCount());
        assertEquals("Bob Brown", row(rows, 0, R.id.file_name));
        // Child 1 of the swipe container is hidden again once the refresh completes.
        assertEquals(View.GONE, list.swipeContainer.getChildAt(1).getVisibility());

        // Scrolling down to row 10 hides the mic button after 600 ms; going back to the top shows
        // it again.
        rows.setSelection(10);
        idle(600);
        assertEquals(View.INVISIBLE, list.micButton.getVisibility());
        rows.setSelection(0);
        idle(600);
        assertEquals(View.VISIBLE, list.micButton.getVisibility());
        // The mic button returns to section 0 and moves the side menu's selection along with it.
        list.micButton.performClick();
        assertEquals(0, main.currentSection);
        assertTrue(main.drawerFragment.micButton.isSelected());
        assertFalse(main.drawerFragment.recordingsButton.isSelected());
        assertNotNull(main.recordFragment.getView().getParent());
    }

    // Heard rows: sent shows the empty arrow, received the hollow circle; a deleted recipient is named so,
    // and tapping that row does nothing. A locale whose dates have no comma shows the whole date.
    @Test
    @Config(qualifiers = "ja")
    public void recordingRowsNameOtherPartyWithStatus() throws Exception {
        ParseUser alice = alice();
        // Saved oldest first, so the screen shows alice to bob (heard), carol to alice (heard),
        // then alice to nobody (unheard).
        message(alice, null, false);
        message(carol, alice, true);
        message(alice, bob, true);
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        MainActivity main = main();
        RecordingListFragment list = recordings(main);
        ListView rows = (ListView) list.getView().findViewById(R.id.file_list);
        String[] names = {"Bob Brown", "carol", "Account Deleted"};
        Object[] icons = {list.purpleArrowEmpty, list.purpleCircleHollow, list.purpleArrow};
        for (int i = 0; i < 3; i++) {
            assertEquals(names[i], row(rows, i, R.id.file_name));
            assertSame(icons[i], icon(rows, i, R.id.status_image));
        }
        // In the Japanese locale the relative time is followed by a space and the full date.
        assertTrue(row(rows, 0, R.id.date_text).startsWith("0 分前 "));
        // Row 2 has no recipient, so tapping it starts no activity.
        rows.performItemClick(null, 2, 0);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    // With no messages the list says so; a message that arrives later replaces the text on a pull.
    @Test
    public void emptyRecordingsListSaysNoMessages() throws Exception {
        ParseUser alice = alice();
        RecordingListFragment list = recordings(main());
        View none = list.getView().findViewById(R.id.no_message_text);
        // With no messages the empty text shows and the progress view is invisible.
        assertEquals(View.VISIBLE, none.getVisibility());
        assertEquals(View.INVISIBLE, list.getView().findViewById(R.id.rec_list_progress).getVisibility());
        // A pull that finds nothing new still ends the refresh.
        pull(list.swipeContainer);
        idle();
        assertEquals(View.GONE, list.swipeContainer.getChildAt(1).getVisibility());
        // A message saved later shows after the next pull, which also hides the empty text.
        message(bob, alice, false);
        pull(list.swipeContainer);
        idle();
        assertEquals(1, ((ListView) list.getView().findViewById(R.id.file_list)).getCount());
        assertEquals(View.GONE, none.getVisibility());
    }

    private SettingsFragment settings(MainActivity main) {
        main.drawerFragment.accountButton.performClick();
        idle();
        return main.settingsFragment;
    }

    private String text(SettingsFragment settings, int id) {
        return ((TextView) settings.getView().findViewById(id)).getText().toString();
    }

    // An account without an e-mail address: the field stays blank and a reset request ends in the error toast.
    @Test
    public void settingsResetWithoutEmailFails() {
        // dave has no e-mail address, so the reset request must fail, the progress view must be
        // hidden again and no reset mail may be recorded.
        signUp("dave", "secret4", null);
        MainActivity main = main();
        SettingsFragment settings = settings(main);
        assertEquals("", text(settings, R.id.edit_email));
        settings.getView().findViewById(R.id.reset_password_button).performClick();
        idle();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error: "));
        assertEquals(View.GONE, main.mainProgress.getVisibility());
        assertTrue(LocalServer.get().passwordResetEmails.isEmpty());
    }

    @Test
    public void settingsShowAccountResetLinkUnlinkAndLogOut() throws Exception {
        alice();
        MainActivity main = main();
        SettingsFragment settings = settings(main);
        assertEquals("alice", text(settings, R.id.edit_username));
        assertEquals("alice@mail.example", text(settings, R.id.edit_email));
        assertEquals("Alice Adams", text(settings, R.id.edit_fullname));

        // The reset goes to the account's own address, and the progress view is hidden once it is
        // done.
        settings.getView().findViewById(R.id.reset_password_button).performClick();
        idle();
        assertEquals("Email sent to alice@mail.example", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("alice@mail.example"), LocalServer.get().passwordResetEmails);
        assertEquals(View.GONE, main.mainProgress.getVisibility());

        // The same button links and unlinks; its label and the server's count of Facebook
        // identities follow each tap.
        View facebook = settings.getView().findViewById(R.id.fbLogin);
        facebook.performClick();
        idle();
        assertEquals("Account Linked", ShadowToast.getTextOfLatestToast());
        assertEquals("Unlink From Facebook", text(settings, R.id.fbLogin));
        assertEquals(1, LocalServer.get().facebookIdentities().size());
        facebook.performClick();
        idle();
        assertEquals("Account Unlinked", ShadowToast.getTextOfLatestToast());
        assertEquals("Link To Facebook", text(settings, R.id.fbLogin));
        assertTrue(LocalServer.get().facebookIdentities().isEmpty());

        // Logging out clears the current user, opens the login screen and finishes the main
        // screen.
        settings.getView().findViewById(R.id.logout).performClick();
        assertNull(ParseUser.getCurrentUser());
        next(main, LoginActivity.class);
        assertTrue(main.isFinishing());
    }

    /**
     * Clicks a button that must start a chooser and returns the intent wrapped inside it.
     */
    private Intent chosen(MainActivity main, SettingsFragment settings, int button) {
        settings.getView().findViewById(button).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    // Feedback goes to an e-mail app, sharing to any app that takes text.
    @Test
    public void settingsFeedbackMailAndShare() throws Exception {
        alice();
        MainActivity main = main();
        SettingsFragment settings = settings(main);
        Intent mail = chosen(main, settings, R.id.email_button);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The mail address is the scheme-specific part of the mailto data.
        assertEquals("feedback@app.example", mail.getData().getSchemeSpecificPart());
        Intent share = chosen(main, settings, R.id.share_button);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Voyse"));
    }

    /**
     * Opens the change-picture dialog and clicks the given item; the tests use 0 for the camera, 1
     * for the gallery and 2 for Facebook.
     */
    private void pictureOption(SettingsFragment settings, int option) {
        settings.getView().findViewById(R.id.change_pic).performClick();
        idle();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(option);
        idle();
    }

    /**
     * Fetches the user from the server rather than reading the local object, so the check sees
     * what was actually saved.
     */
    private String savedPicture(ParseUser user) throws ParseException {
        return (String) ParseUser.getQuery().get(user.getObjectId()).get("profilePictureURL");
    }

    // Change picture: the gallery's (120) and the camera's (110) pictures go to the menu and the account; Facebook's once linked.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void settingsChangePicture() throws Exception {
        ParseUser alice = alice();
        MainActivity main = main();
        SettingsFragment settings = settings(main);
        Uri uri = Uri.parse("content://media/external/images/1");
        // The gallery's answer is a 400x300 PNG served for this content URI.
        shadowOf(main.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png(400, 300)));
        pictureOption(settings, 1);
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        idle();
        // The menu shows the picked picture 200 px wide, so it is scaled down before it is
        // displayed.
        assertEquals(200, shownWidth(main.drawerFragment.profilePicture));
        String url = savedPicture(alice);
        assertNotNull(url);

        // Declares a camera and an app that resolves the capture intent, so the camera option can
        // start a capture.
        shadowOf(main.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera";
        camera.activityInfo.name = "Camera";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(capture, camera);
        pictureOption(settings, 0);
        capture = shadowOf(main).getNextStartedActivityForResult().intent;
        // The photo is read from tempPhotoFile rather than from the result, so the test writes a
        // 50x50 PNG there and returns no data.
        try (FileOutputStream out = new FileOutputStream(main.tempPhotoFile)) {
            out.write(png(50, 50));
        }
        shadowOf(main).receiveResult(capture, Activity.RESULT_OK, null);
        idle();
        // The camera picture is uploaded under a new URL that replaces the gallery one.
        assertNotEquals(url, savedPicture(alice));

        // Before linking, the Facebook option only shows a toast; once the account is linked it
        // saves the Graph API picture address for the linked id.
        pictureOption(settings, 2);
        assertEquals("Link Account to Facebook To Use Picture", ShadowToast.getTextOfLatestToast());
        settings.getView().findViewById(R.id.fbLogin).performClick();
        idle();
        pictureOption(settings, 2);
        String facebookId = LocalServer.get().facebookIdentities().iterator().next();
        assertEquals("https://graph.facebook.com/" + facebookId + "/picture?type=large", savedPicture(alice));
    }

    @Test
    public void webScreenShowsPolicyAndTermsAndHomeGoesBack() throws Exception {
        alice();
        MainActivity main = main();
        SettingsFragment settings = settings(main);
        // Each link opens a WebViewActivity that loads its page, and the home item finishes it.
        settings.getView().findViewById(R.id.privacy_policy).performClick();
        WebViewActivity web = next(main, WebViewActivity.class);
        assertEquals("http://policies.example/privacy.html", shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        shadowOf(web).clickMenuItem(android.R.id.home);
        assertTrue(web.isFinishing());
        settings.getView().findViewById(R.id.terms_of_use).performClick();
        web = next(main, WebViewActivity.class);
        assertEquals("http://policies.example/terms.html", shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    // Opened without a URL, the web screen closes at once.
    @Test
    public void webScreenWithoutUrlCloses() {
        assertTrue(launch(WebViewActivity.class).isFinishing());
    }
}
