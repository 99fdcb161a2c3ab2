package com.evbetor.voyse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.parse.LogInCallback;
import com.parse.ParseException;
import com.parse.ParseUser;
import com.parse.SignUpCallback;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Starts screens as Android does, follows the ones they open, and waits for background work. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /** Creates, starts and resumes the activity that the intent names. */
    protected <T extends Activity> T launch(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    protected <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** Asserts that `from` opened an activity of the given type, and shows it. */
    protected <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity was started by " + from.getClass().getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return launch(type, intent);
    }

    /** Runs what is due on the main thread. */
    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main thread, its clock moving on, until the condition holds; background tasks get time to finish. */
    protected void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Makes an account on the backend; it stays signed in. */
    protected ParseUser signUp(String name, String password, String email) {
        ParseUser user = new ParseUser();
        user.setUsername(name);
        user.setPassword(password);
        user.setEmail(email);
        ParseException[] error = new ParseException[1];
        boolean[] done = new boolean[1];
        user.signUpInBackground(new SignUpCallback() {
            @Override
            public void done(ParseException e) {
                error[0] = e;
                done[0] = true;
            }
        });
        waitFor(() -> done[0]);
        assertEquals(null, error[0]);
        return ParseUser.getCurrentUser();
    }

    /** Signs in as an existing account. */
    protected ParseUser logIn(String name, String password) {
        boolean[] done = new boolean[1];
        ParseUser.logInInBackground(name, password, new LogInCallback() {
            @Override
            public void done(ParseUser user, ParseException e) {
                done[0] = true;
            }
        });
        waitFor(() -> done[0]);
        return ParseUser.getCurrentUser();
    }
}
