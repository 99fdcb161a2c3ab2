/*
 * Checks where app start-up ends depending on whether a user is signed in. Signed out, the splash
 * screen hands over to MainActivity, which moves on to login; signed in, the splash screen records
 * the user as owner of one installation and MainActivity stays open.
 */
package com.evbetor.voyse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.evbetor.voyse.account.LoginActivity;
import com.parse.ParseInstallation;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import org.junit.Test;

public class StartTest extends AppTestBase {
    @Test
    public void signedOutStartEndsOnLogin() {
        SplashScreen splash = launch(SplashScreen.class);
        waitFor(() -> splash.isFinishing());
        MainActivity main = next(splash, MainActivity.class);
        next(main, LoginActivity.class);
    }

    @Test
    public void signedInStartSetsOwnerAndStaysOnMain() throws Exception {
        ParseUser user = signUp("alice", "secret", "alice@example.com");
        SplashScreen splash = launch(SplashScreen.class);
        waitFor(() -> splash.isFinishing());
        // After the splash screen finishes, exactly one installation must name this user as owner.
        ParseQuery<ParseInstallation> installations = ParseInstallation.getQuery();
        installations.whereEqualTo("owner", user);
        assertEquals(1, installations.find().size());
        MainActivity main = next(splash, MainActivity.class);
        // Nothing further was started and the main screen is not finishing, so start-up did not
        // redirect to login.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(main.isFinishing());
    }
}
