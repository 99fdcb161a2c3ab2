package com.evbetor.voyse;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.widget.ImageButton;

import com.evbetor.voyse.utils.CircularSeekBar;
import com.evbetor.voyse.utils.Recording;
import com.parse.ParseFile;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import java.io.IOException;

/**
 * Plays one received message once. The FILE extra is the Recording's object id; the recording is
 * fetched with its sender and call message, its file downloaded and decrypted into a temp file
 * (ListenDownloadCallback), marked read, and played with the circular bar as its position.
 */
public class ListenActivity extends ActionBarActivity
{
    Recording recording;
    String encryptionKey;
    ParseFile voiceRecording;
    String filePath;
    boolean messageLoaded;
    ProgressDialog progressDialog;
    ParseUser sender;
    String profilePictureUrl;

    MediaPlayer mediaPlayer;
    volatile boolean playing;
    int currentPosition;
    CircularSeekBar seekBar;
    ImageButton listenButton;
    CountdownTimerTask countdown;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listen);

        seekBar = (CircularSeekBar) findViewById(R.id.seek_bar);
        seekBar.setOnSeekBarChangeListener(new ListenSeekBarListener(this));
        listenButton = (ImageButton) findViewById(R.id.listen_button);
        listenButton.setOnClickListener(new ListenButtonClickListener(this));
        // Tapping the sender's picture in the middle of the bar acts as the listen button.
        findViewById(R.id.senderpic).setOnClickListener(new SenderPictureClickListener(this));
        findViewById(R.id.reply_button).setOnClickListener(new ReplyClickListener(this));

        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(new ListenCompletionListener(this));

        progressDialog = ProgressDialog.show(this, null, "Loading Voyse Message...");
        ParseQuery<Recording> query = ParseQuery.getQuery(Recording.class);
        query.whereEqualTo("objectId", getIntent().getStringExtra("FILE"));
        query.include("sender");
        query.include("callMessage");
        query.getFirstInBackground(new ListenFirstCallback(this));
    }

    /** Downloads the call message's file; ListenDownloadCallback decrypts it with encryptionKey. **/
    void downloadMessage()
    {
        voiceRecording = recording.getCallMessage().getFile();
        voiceRecording.getDataInBackground(new ListenDownloadCallback(this));
    }

    /** The sound is in filePath: the message counts as heard, the player gets it and the countdown starts. **/
    void markMessageRead()
    {
        recording.setListened(true);
        recording.saveInBackground();
        try
        {
            mediaPlayer.setDataSource(getFilesDir() + "/" + filePath);
            mediaPlayer.prepare();
        }
        catch (IOException e)
        {
            showError("Error Playing Message");
            return;
        }
        seekBar.setMax(mediaPlayer.getDuration());
        // The message can be heard, and replayed, until 15 s past its length.
        countdown = new CountdownTimerTask(this, mediaPlayer.getDuration() + 15000, 1000);
        countdown.start();
    }

    void onSenderPictureClicked()
    {
        listenButton.performClick();
    }

    /** Plays or pauses; while playing, a PositionUpdater thread moves the bar. **/
    void togglePlayback()
    {
        if (playing)
        {
            playing = false;
            mediaPlayer.pause();
            listenButton.setImageResource(android.R.drawable.ic_media_play);
        }
        else
        {
            mediaPlayer.start();
            playing = true;
            listenButton.setImageResource(android.R.drawable.ic_media_pause);
            new Thread(new PositionUpdater(this)).start();
        }
    }

    /** Shows the error; confirming it closes the screen (onDialogConfirmed). **/
    void showError(String message)
    {
        progressDialog.dismiss();
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new ListenDialogClickListener(this))
                .create().show();
    }

    void onDialogConfirmed()
    {
        finish();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        playing = false;
        if (countdown != null)
        {
            countdown.cancel();
        }
        progressDialog.dismiss();
        mediaPlayer.release();
        // The decrypted sound does not outlive the screen.
        if (filePath != null)
        {
            deleteFile(filePath);
        }
    }
}
