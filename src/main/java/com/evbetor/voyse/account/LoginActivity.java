/*
 * Hosts the login flow. The fragment container starts with LoginSelectFragment, showProgress swaps
 * a spinner with that container, and activity results are passed to ParseFacebookUtils to finish a
 * Facebook sign-in. From Honeycomb on, the logo gets a touch listener and a spring that reports to
 * LogoSpringListener.
 */
package com.evbetor.voyse.account;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.evbetor.voyse.R;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;
import com.parse.ParseFacebookUtils;
import com.parse.ParseUser;

public class LoginActivity extends ActionBarActivity {

    private final String tag = "AccountActivity";

    FrameLayout fragmentContainer;
    ProgressBar loginProgress;

    ImageView logo;

    Spring logoSpring;

    ParseUser currentUser = null;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        this.fragmentContainer = (FrameLayout) this.findViewById(R.id.fragment_container);
        this.loginProgress = (ProgressBar) this.findViewById(R.id.login_progress);
        this.logo = (ImageView) this.findViewById(R.id.logo);

        // Below Honeycomb neither is set up, and logoSpring stays null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
        {
            this.logo.setOnTouchListener(new LoginTouchListener(this));
            this.setupLogoSpring();
        }

        // replace removes any fragment already in the container, including one restored after
        // recreation, so only one LoginSelectFragment is shown.
        this.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new LoginSelectFragment()).commit();

    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Only recorded here; nothing in this activity branches on it.
        currentUser = ParseUser.getCurrentUser();
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    // the menu key is swallowed
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Returning true consumes the menu key, and all other keys go to the base class.
        return keyCode == KeyEvent.KEYCODE_MENU || super.onKeyDown(keyCode, event);

    }

    // Enables login using Facebook
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // The base class first hands the result to its fragments, and then ParseFacebookUtils
        // completes any pending Facebook sign-in.
        super.onActivityResult(requestCode, resultCode, data);
        ParseFacebookUtils.finishAuthentication(requestCode, resultCode, data);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    void showProgress(boolean show)
    {
        // From HONEYCOMB_MR2 on, the spinner and the container cross-fade over the platform's
        // short animation time. Both are made visible first so either can fade in, and each
        // listener gets show to settle the end of its fade.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2)
        {
            int shortAnimTime = this.getResources().getInteger(android.R.integer.config_shortAnimTime);
            this.loginProgress.setVisibility(View.VISIBLE);
            this.loginProgress.animate().setDuration(shortAnimTime).alpha(show ? 1 : 0).setListener(new LoginAnimationListener(this, show));
            this.fragmentContainer.setVisibility(View.VISIBLE);
            this.fragmentContainer.animate().setDuration(shortAnimTime).alpha(show ? 0 : 1).setListener(new FragmentAnimationListener(this, show));
        }
        else
        {
            // Older versions switch visibility at once, with no animation.
            this.loginProgress.setVisibility(show ? View.VISIBLE : View.GONE);
            this.fragmentContainer.setVisibility(show ? View.GONE : View.VISIBLE);
        }
    }

    public void setupLogoSpring()
    {
        SpringSystem springSystem = SpringSystem.create();
        this.logoSpring = springSystem.createSpring();
        this.logoSpring.setCurrentValue(1.0d);
        // SpringConfig takes tension 200 and friction 6, so this spring is stiffer and less damped
        // than the mic button's 75 and 15.
        this.logoSpring.setSpringConfig(new SpringConfig(200.0d, 6.0d));
        this.logoSpring.addListener(new LogoSpringListener(this));
    }

}
