/*
 * Runs messages end to end between two accounts on the local backend. A recording is made on the
 * quick-reply screen and sent. The recipient then opens it from the recordings tab, where it is
 * downloaded, decrypted, played, seeked and replied to, and it closes itself on a countdown. Other
 * tests cover discarding, a stop before any sound, an unknown recipient, playing before loading,
 * and a key that does not open the file. The media player's shadow reports a fixed length, so
 * progress and timing have known values.
 */
package com.evbetor.voyse;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evbetor.voyse.utils.CallMessage;
import com.evbetor.voyse.utils.CircularSeekBar;
import com.evbetor.voyse.utils.Recording;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

public class ListenReplyTest extends AppTestBase {
    /**
     * Bytes the test writes in place of a recording. After decryption the listen screen's file
     * must hold exactly these bytes.
     */
    private static final byte[] SOUND = "the recorded voice".getBytes();
    private ParseUser ann;
    private ParseUser bob;

    @Before
    public void twoUsers() {
        // Every sound the player is given lasts 3 s.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        // bob signs up first, so ann, signed up last, is the signed-in user when each test starts.
        bob = signUp("bob", "secret", "bob@example.com");
        ann = signUp("ann", "secret", "ann@example.com");
    }

    /** The quick-reply screen for a message to the user, as the signed-in user. */
    private QuickReplyActivity quickReply(ParseUser to) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuickReplyActivity.class);
        // The recipient is passed by object id under the "Recipient" extra.
        return launch(QuickReplyActivity.class, intent.putExtra("Recipient", to.getObjectId()));
    }

    /** Records a message on the screen (the test writes the file) and answers the Send/Discard dialog. */
    private void record(QuickReplyActivity screen, int button) throws Exception {
        View mic = screen.findViewById(R.id.record);
        mic.performClick();
        // The first click starts recording. The animating circle becoming visible shows that
        // recording has begun.
        waitFor(() -> screen.findViewById(R.id.animating_circle).getVisibility() == View.VISIBLE);
        mic.performClick();
        idle();
        // The file is filled only now, after the stop and before the dialog is answered, so Send
        // uploads SOUND.
        Files.write(new File(screen.tempFilePath).toPath(), SOUND);
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
    }

    private void send(QuickReplyActivity screen) throws Exception {
        record(screen, DialogInterface.BUTTON_POSITIVE);
        // The toast only appears once sending is done, so the wait covers the upload.
        waitFor(() -> "Message Sent".equals(ShadowToast.getTextOfLatestToast()));
    }

    private List<Recording> received(ParseUser user) throws Exception {
        ParseQuery<Recording> query = ParseQuery.getQuery(Recording.class);
        // Matches Recordings by their recipient pointer, so each recipient of a message has a
        // separate row.
        query.whereEqualTo("recipient", user);
        return query.find();
    }

    @Test
    public void messageIsHeardOnceAndAnswered() throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "ann.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 7 by 7 PNG becomes ann's profile picture, and its width of 7 later tells that the
            // sender picture was loaded from it.
            Bitmap.createBitmap(7, 7, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ann.put("profilePictureURL", "file://" + picture.getAbsolutePath());
        ann.save();
        QuickReplyActivity toBob = quickReply(bob);
        // The title names the recipient by username.
        assertEquals("Reply To bob", ((TextView) toBob.findViewById(R.id.quick_reply_text)).getText().toString());
        send(toBob);

        logIn("bob", "secret");
        MainActivity main = launch(MainActivity.class);
        main.findViewById(R.id.recordings_button).performClick();
        ListView rows = (ListView) main.findViewById(R.id.file_list);
        // The list fills in the background. One row means ann's single message.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        rows.performItemClick(null, 0, 0);
        ListenActivity listen = next(main, ListenActivity.class);

        // Fetched, keyed, downloaded and decrypted into the file the player plays; marked read.
        assertEquals("Voyse Decrypted", ShadowToast.getTextOfLatestToast());
        // The decrypted file is kept under the app's files directory, at the name the screen
        // exposes.
        assertArrayEquals(SOUND, Files.readAllBytes(new File(listen.getFilesDir(), listen.filePath).toPath()));
        // Opening the message marks it as listened on the server.
        assertTrue(received(bob).get(0).isListened());
        CircularSeekBar bar = (CircularSeekBar) listen.findViewById(R.id.seek_bar);
        // The bar's max is the player's length from the shadow's 3000 ms.
        assertEquals(3000, bar.getMax());
        // Every view shows whole on the screen, the Reply button at the bottom too.
        View reply = listen.findViewById(R.id.reply_button);
        Rect shown = new Rect();
        // The Reply button must be on screen and shown at least at its minimum height.
        assertTrue(reply.getGlobalVisibleRect(shown) && shown.height() >= reply.getMinimumHeight());
        ImageView senderPic = (ImageView) listen.findViewById(R.id.senderpic);
        waitFor(() -> senderPic.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) senderPic.getDrawable()).getBitmap().getWidth() == 7);

        View play = listen.findViewById(R.id.listen_button);
        play.performClick();
        assertTrue(listen.mediaPlayer.isPlaying());
        // Progress only moves while the main thread runs, which waitFor provides.
        waitFor(() -> bar.getProgress() > 0);
        play.performClick();
        assertFalse(listen.mediaPlayer.isPlaying());

        // A touch on the ring's right edge is a quarter of the way round.
        long now = SystemClock.uptimeMillis();
        // At mid height the vertical offset is 0, so the angle is exactly 90 degrees, and 90 / 360
        // × 3000 = 750. The test expects the player to seek there.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bar.getWidth() - 1, bar.getHeight() / 2f, 0));
        idle();
        assertEquals(750, listen.mediaPlayer.getCurrentPosition(), 10);

        listen.findViewById(R.id.reply_button).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Confirming Reply opens a quick reply to ann, the sender.
        QuickReplyActivity toAnn = next(listen, QuickReplyActivity.class);

        // The message self-destructs 15 s after its length.
        TextView countdown = (TextView) listen.findViewById(R.id.countdown);
        // 3 s of sound plus 15 s gives 18 s, so the countdown text starts with 1.
        assertTrue(countdown.getText().toString().startsWith("Voyse Message Will Self Destruct In: 1"));
        // 19 s is past the 18 s, so the message is gone and the screen closes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(19));
        assertEquals("Boom!", countdown.getText().toString());
        assertTrue(listen.isFinishing());

        // Heard once: the row now asks for a second tap, to reply.
        main.recordingsFragment.refresh();
        idle();
        rows.performItemClick(null, 0, 0);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("Tap Again To Reply", ShadowToast.getTextOfLatestToast());

        // bob is still signed in, so ann's single received message has bob as its sender.
        send(toAnn);
        List<Recording> answers = received(ann);
        assertEquals(1, answers.size());
        assertEquals(bob.getObjectId(), answers.get(0).getSender().getObjectId());
    }

    @Test
    public void discardSendsNothing() throws Exception {
        QuickReplyActivity toBob = quickReply(bob);
        // The negative button is Discard. The screen closes, no toast is shown, the temp file is
        // deleted and nothing is stored.
        record(toBob, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(toBob.isFinishing());
        assertEquals(0, ShadowToast.shownToastCount());
        assertFalse(new File(toBob.tempFilePath).exists());
        assertTrue(received(bob).isEmpty());
    }

    // A stop before any sound lets the recorder go and asks nothing; a reply to an account that is gone closes.
    @Test
    @Config(shadows = MainScreensTest.DeviceRecorder.class)
    public void failedRecordingOrRecipientSendsNothing() throws Exception {
        // made is shared through a static field, so it is cleared first and the count of 1 below
        // is this test's recorder only.
        MainScreensTest.DeviceRecorder.made.clear();
        QuickReplyActivity toBob = quickReply(bob);
        View mic = toBob.findViewById(R.id.record);
        mic.performClick();
        waitFor(() -> toBob.findViewById(R.id.animating_circle).getVisibility() == View.VISIBLE);
        mic.performClick();
        idle();
        // Stopping right after starting, before any sound was written, shows no Send/Discard
        // dialog, and the one recorder made is released.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        MainScreensTest.DeviceRecorder.assertAllReleased(1);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuickReplyActivity.class);
        // "gone" is not the id of any user, so the screen shows an error toast and closes.
        QuickReplyActivity toNobody = launch(QuickReplyActivity.class, intent.putExtra("Recipient", "gone"));
        assertTrue(toNobody.isFinishing());
        assertEquals("Error Finding Recipient", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void playingTooEarlyAndAWrongKeyAreRefused() throws Exception {
        send(quickReply(bob));
        Recording recording = received(bob).get(0);
        CallMessage message = recording.getCallMessage();
        message.fetch();
        // Overwrites the message's key, so the stored recording no longer opens with it.
        message.setKey("AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA=");
        message.save();

        logIn("bob", "secret");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ListenActivity.class);
        // Built without running the main thread: the message is still loading.
        ListenActivity listen = Robolectric.buildActivity(ListenActivity.class, intent.putExtra("FILE", recording.getObjectId())).setup().get();
        listen.findViewById(R.id.listen_button).performClick();
        assertEquals("Voyse Message not yet Loaded", ShadowToast.getTextOfLatestToast());
        assertFalse(listen.mediaPlayer.isPlaying());

        // Idling lets the load finish. Decryption fails with the replaced key, so an error dialog
        // is shown, and its OK closes the screen while the message stays unheard.
        idle();
        ShadowAlertDialog error = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("Error Decrypting Message", error.getMessage().toString());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(listen.isFinishing());
        assertFalse(received(bob).get(0).isListened());
    }
}
