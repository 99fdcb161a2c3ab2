/*
 * Hosts the main screen: a drawer holding the side menu, and a content frame. onCreate builds all
 * five fragments up front, commits the side menu and the mic fragment, and fetches the signed-in
 * user in the background. A camera result (request 110) or a picked image (120) becomes a square
 * thumbnail. The thumbnail is shown in the side menu and uploaded. Every activity result is also
 * handed to ParseFacebookUtils.
 */
package com.evbetor.voyse;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.evbetor.voyse.account.LoginActivity;
import com.evbetor.voyse.utils.Recording;
import com.parse.ParseFacebookUtils;
import com.parse.ParseFile;
import com.parse.ParseUser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Main screen: the side menu in a drawer and one of four sections (0 mic, 1 recordings,
 * 2 account, 3 friends) in the content frame, starting with the mic.
 */
public class MainActivity extends ActionBarActivity
{
    /**
     * Log tag used when reading a picked image fails.
     */
    private final String tag = "Main Activity";

    /**
     * Each fragment is created once in onCreate and kept, so the mic fragment's listeners reach
     * drawerFragment through this activity.
     */
    MainMicFragment recordFragment;
    RecordingListFragment recordingsFragment;
    SettingsFragment settingsFragment;
    AddFriendsFragment friendsFragment;
    SideMenuFragment drawerFragment;

    DrawerLayout menu;
    MainDrawerToggle drawerToggle;
    ProgressBar mainProgress;

    /**
     * Starts at 0, matching the mic fragment committed in onCreate.
     */
    int currentSection = 0;
    ParseUser currentUser;
    /**
     * Starts empty rather than null.
     */
    List<Recording> recordings = new ArrayList<Recording>();
    /**
     * Read on a camera result (request 110) as the file the photo was written to.
     */
    File tempPhotoFile;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        mainProgress = (ProgressBar) findViewById(R.id.main_progress);

        menu = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle ties the action bar's home button to the drawer. It also needs syncState in
        // onPostCreate and the forwarding in onOptionsItemSelected.
        drawerToggle = new MainDrawerToggle(this, this, menu, R.drawable.ic_drawer,
                R.string.drawer_open, R.string.drawer_close);
        // Registering the toggle as drawer listener keeps its icon in step when the drawer is
        // opened or closed by swiping.
        menu.setDrawerListener(drawerToggle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        recordFragment = new MainMicFragment();
        recordingsFragment = new RecordingListFragment();
        settingsFragment = new SettingsFragment();
        friendsFragment = new AddFriendsFragment();
        drawerFragment = new SideMenuFragment();

        getSupportFragmentManager().beginTransaction().replace(R.id.left_drawer, drawerFragment).commit();
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, recordFragment).commit();

        // A signed-out user is sent to login by the mic screen's onResume.
        currentUser = ParseUser.getCurrentUser();
        // Only a signed-in user is fetched. fetchIfNeeded loads the user's data only if it isn't
        // available yet, and MainUserCallback gets the result.
        if (currentUser != null)
        {
            currentUser.fetchIfNeededInBackground(new MainUserCallback(this));
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState)
    {
        super.onPostCreate(savedInstanceState);
        // Runs after state restore, so the drawer indicator matches a drawer restored in the open
        // state.
        drawerToggle.syncState();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The home button opens and closes the side menu.
        if (drawerToggle.onOptionsItemSelected(item))
        {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void showProgress(boolean show)
    {
        // GONE rather than INVISIBLE, so the hidden bar takes no space.
        mainProgress.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** Called once SettingsFragment has logged the user out. **/
    public void onLogout()
    {
        openLogin();
    }

    public void openLogin()
    {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        // Finishing drops this screen from the back stack, so Back from login does not return
        // here.
        finish();
    }

    public void changeProfilePicture()
    {
        new ProfilePicDialog().show(getSupportFragmentManager(), "Profile Pic Dialog");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or picker leaves the current picture unchanged.
        if (resultCode == RESULT_OK)
        {
            if (requestCode == 110)
            {
                // The camera wrote the photo into tempPhotoFile.
                saveProfilePicture(BitmapFactory.decodeFile(tempPhotoFile.getAbsolutePath()));
            }
            else if (requestCode == 120)
            {
                try
                {
                    // The picker returns a content URI, whose stream is decoded directly.
                    InputStream in = getContentResolver().openInputStream(data.getData());
                    saveProfilePicture(BitmapFactory.decodeStream(in));
                    in.close();
                }
                catch (IOException e)
                {
                    Log.e(tag, e.toString());
                }
            }
        }
        // Runs for every result whatever its request code, so a Facebook login result still
        // reaches Parse.
        ParseFacebookUtils.finishAuthentication(requestCode, resultCode, data);
    }

    /**
     * Shows the picture, cropped to a small square, in the side menu and uploads it; once the file
     * is saved MainUserSaveCallback stores its URL on the user.
     */
    void saveProfilePicture(Bitmap picture)
    {
        // BitmapFactory returns null when the data isn't a decodable image, which ends here.
        if (picture == null)
        {
            Toast.makeText(this, "Could Not Load Picture", Toast.LENGTH_SHORT).show();
            return;
        }
        // The picture is scaled to cover 200×200, then centre-cropped. For example, 400×300 scales
        // to about 267×200 and loses about 33 px on each side.
        Bitmap thumbnail = ThumbnailUtils.extractThumbnail(picture, 200, 200);
        drawerFragment.profilePicture.setImageBitmap(thumbnail);

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // JPEG at quality 90 of 100 keeps the upload small; the bytes are held in memory.
        thumbnail.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        ParseFile file = new ParseFile("profilepic.jpg", stream.toByteArray());
        // The file is passed along so the callback can read its URL once the save finishes.
        file.saveInBackground(new MainUserSaveCallback(this, file));
    }
}
