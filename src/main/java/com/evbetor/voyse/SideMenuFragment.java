/*
 * Drives the side menu. Each of the four buttons calls showSection with its section index.
 * showSection swaps the activity's matching fragment into the content frame, with an animation
 * chosen by the section being left, and updates which button is selected. The current section
 * lives in activity.currentSection, shared with MainActivity, which also owns the section
 * fragments and the drawer. On Honeycomb and later, ProfilePictureTouchListener and
 * ScaleSpringListener share scaleSpring to shrink the profile picture while it is pressed;
 * onResume loads the picture's image.
 */
package com.evbetor.voyse;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.evbetor.voyse.utils.PictureLoader;
import com.evbetor.voyse.utils.RoundedImageView;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;
import com.parse.ParseUser;

public class SideMenuFragment extends Fragment{

    private final String tag = "Side Menu Fragment";
    /**
     * Section indexes passed to showSection by their listeners: mic 0, recordings 1, account 2,
     * friends 3.
     */
    ImageButton micButton;
    ImageButton recordingsButton;
    ImageButton accountButton;
    ImageButton friendsButton;

    MainActivity activity;
    private View rootView;

    RoundedImageView profilePicture;
    TextView greetingText;

    /**
     * A boxed Boolean: onCreate sets it to false before onResume unboxes it in !pictureLoaded,
     * which would throw NullPointerException if it were still null.
     */
    Boolean pictureLoaded;

    /**
     * Created only by setupSpring, so it stays null below Honeycomb, where the touch listener that
     * reads it is never attached either.
     */
    Spring scaleSpring;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getActivity is already non-null here, because a fragment is attached before onCreate;
        // the cast requires the host to be MainActivity.
        activity = (MainActivity) getActivity();
        pictureLoaded = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_side_menu, container,
                false);

        micButton = (ImageButton) rootView.findViewById(R.id.mic_button);
        recordingsButton = (ImageButton) rootView.findViewById(R.id.recordings_button);
        accountButton = (ImageButton) rootView.findViewById(R.id.account_button);
        friendsButton = (ImageButton) rootView.findViewById(R.id.friends_button);

        accountButton.setOnClickListener(new AccountClickListener(this));
        friendsButton.setOnClickListener(new FriendsClickListener(this));
        recordingsButton.setOnClickListener(new RecordingsClickListener(this));
        micButton.setOnClickListener(new MicClickListener(this));

        profilePicture = (RoundedImageView) rootView.findViewById(R.id.profpic);
        greetingText = (TextView) rootView.findViewById(R.id.user_greeting);

        // setScaleX and setScaleY exist only from Honeycomb on, so older devices get a static
        // picture with neither the touch listener nor the spring.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            profilePicture.setOnTouchListener(new ProfilePictureTouchListener(this));
            setupSpring();
        }

        micButton.setSelected(true);

        return rootView;

    }

    @Override
    public void onResume() {
        super.onResume();
        //Get a reference to the current user
        ParseUser user = ParseUser.getCurrentUser();
        // The picture address is read from the current user, so nothing loads while logged out;
        // this check runs on every resume until pictureLoaded is true.
        if (user != null && !pictureLoaded) {
            String profpicURL;
            profpicURL = user.getString("profilePictureURL");
            // With no stored URL the bundled default drawable is shown; otherwise PictureLoader
            // fills the view from the URL.
            if (profpicURL != null) {
                new PictureLoader().load(profpicURL, profilePicture);
            } else {
                //No profile picture uploaded
                profilePicture.setImageResource(R.drawable.voice_circle);
            }
        }
    }

    public void setupSpring() {
        //Setup springs
        SpringSystem springSystem = SpringSystem.create();
        scaleSpring = springSystem.createSpring();
        // Resting the spring at 1 makes the picture start at full size, since ScaleSpringListener
        // maps 1 to scale 1.0.
        scaleSpring.setCurrentValue(1);
        // Rebound's SpringConfig takes tension 200 and friction 6.
        SpringConfig springConfig = new SpringConfig(200, 6);
        scaleSpring.setSpringConfig(springConfig);
        scaleSpring.addListener(new ScaleSpringListener(this));
    }

    /**
     * Switches the content frame to section screenId and keeps the menu in step. The transitions
     * work out as follows: 1 to 0 slides left, 0 to 1 slides right, 2 or 3 to 0 or 1 slides down,
     * 0 or 1 to 2 or 3 slides up, 3 to 2 slides right, and 2 to 3 slides left. If currentSection
     * holds none of the listed source values, the replace runs with no custom animation.
     */
    public void showSection(int screenId) {
        // Re-selecting the active section builds no transaction; only activity.menu.closeDrawers() runs.
        if (activity.currentSection == screenId) {
            //User clicked currently active section, don't need to animate
            activity.menu.closeDrawers();
        } else {
            FragmentTransaction transaction =
                    getActivity().getSupportFragmentManager().beginTransaction();
            // Each case marks exactly one button as selected. The resource pair passed to
            // setCustomAnimations depends on the section being left.
            switch (screenId) {
                case 0: {
                    //Mic screen
                    micButton.setSelected(true);
                    recordingsButton.setSelected(false);
                    accountButton.setSelected(false);
                    friendsButton.setSelected(false);
                    // setCustomAnimations applies only to operations added after it, so each case
                    // sets it before calling replace.
                    if (activity.currentSection == 1) {
                        //Right to left screen transition
                        transaction.setCustomAnimations(R.anim.left_slide_in,
                                R.anim.left_slide_out);
                    } else if (activity.currentSection == 2 || activity.currentSection == 3) {
                        //Top to bottom screen transition
                        transaction.setCustomAnimations(R.anim.top_slide_down,
                                R.anim.bottom_slide_down);
                    }
                    activity.currentSection = 0;
                    transaction.replace(R.id.content_frame,
                            activity.recordFragment).commit();

                    activity.menu.closeDrawers();
                    break;
                }

                case 1: {
                    //Recordings screen
                    recordingsButton.setSelected(true);
                    micButton.setSelected(false);
                    accountButton.setSelected(false);
                    friendsButton.setSelected(false);
                    if (activity.currentSection == 0){
                        transaction.setCustomAnimations(R.anim.right_slide_in,
                                R.anim.right_slide_out);
                    } else if (activity.currentSection == 2 || activity.currentSection == 3) {
                        transaction.setCustomAnimations(R.anim.top_slide_down,
                                R.anim.bottom_slide_down);
                    }
                    transaction.replace(R.id.content_frame,
                            activity.recordingsFragment).commit();

                    activity.menu.closeDrawers();
                    activity.currentSection = 1;
                    break;
                }

                case 2: {
                    //Account settings screen
                    accountButton.setSelected(true);
                    recordingsButton.setSelected(false);
                    micButton.setSelected(false);
                    friendsButton.setSelected(false);
                    if (activity.currentSection == 0 || activity.currentSection == 1) {
                        transaction.setCustomAnimations(R.anim.bottom_slide_up,
                                R.anim.top_slide_up);
                    } else if (activity.currentSection == 3){
                        //Left to right screen transition
                        transaction.setCustomAnimations(R.anim.right_slide_in,
                                R.anim.right_slide_out);
                    }
                    transaction.replace(R.id.content_frame,
                            activity.settingsFragment).commit();

                    activity.menu.closeDrawers();
                    activity.currentSection = 2;
                    break;
                }
                case 3: {
                    //Friends screen
                    recordingsButton.setSelected(false);
                    micButton.setSelected(false);
                    accountButton.setSelected(false);
                    friendsButton.setSelected(true);
                    if (activity.currentSection == 0 || activity.currentSection == 1) {
                        transaction.setCustomAnimations(R.anim.bottom_slide_up,
                                R.anim.top_slide_up);
                    } else if (activity.currentSection == 2){
                        //Right to left screen transition
                        transaction.setCustomAnimations(R.anim.left_slide_in,
                                R.anim.left_slide_out);
                    }
                    // This case leaves closing the drawer and storing the section to the two
                    // statements after the switch.
                    transaction.replace(R.id.content_frame,
                            activity.friendsFragment).commit();
                    break;
                }



            }
            // These run after every case, so a section change ends with the drawer closed and
            // currentSection equal to screenId.
            activity.menu.closeDrawers();
            activity.currentSection = screenId;
        }
    }

}
