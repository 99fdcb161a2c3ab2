/*
 * Robolectric tests walk LoginActivity through sign-up, the Facebook link offer, e-mail login,
 * password reset and form validation. The helpers type into fields and click buttons on the
 * activity held in login. Each click idles before returning. Results are checked in the users
 * stored on LocalServer, in toast texts, and in which buttons the current screen has. The same
 * button id both opens a form and submits it, so most flows click it twice.
 */
package com.evbetor.voyse.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;

import com.evbetor.voyse.AppTestBase;
import com.evbetor.voyse.MainActivity;
import com.evbetor.voyse.R;
import com.parse.LocalServer;
import com.parse.ParseFacebookUtils;
import com.parse.ParseInstallation;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

public class SignInTest extends AppTestBase {
    /**
     * The activity under test; each test or helper sets it before field, type or click are used.
     */
    private LoginActivity login;

    private EditText field(int id) {
        return (EditText) login.findViewById(id);
    }

    private void type(int id, String text) {
        field(id).setText(text);
    }

    private void click(int id) {
        login.findViewById(id).performClick();
        idle();
    }

    private ParseUser stored(String username) throws Exception {
        ParseQuery<ParseUser> query = ParseUser.getQuery();
        query.whereEqualTo("username", username);
        List<ParseUser> users = query.find();
        // No matching user gives null; otherwise the first match is returned.
        return users.isEmpty() ? null : users.get(0);
    }

    /** Signs up Alice through the form; ends on the Facebook link screen. */
    private void createAccount() {
        login = launch(LoginActivity.class);
        // The first click opens the sign-up form and the second, after typing, submits it.
        click(R.id.create_account_button);
        type(R.id.name, "Alice");
        type(R.id.full_name, "Alice Smith");
        type(R.id.password, "secret");
        type(R.id.email, "alice@example.com");
        click(R.id.create_account_button);
        // The link button exists only on the Facebook link screen, so its presence marks a
        // finished sign-up.
        waitFor(() -> login.findViewById(R.id.link_button) != null);
    }

    /** Bob has an account and is signed out; the e-mail login screen is open. */
    private void openEmailLogin() {
        signUp("bob", "secret", "bob@example.com");
        // Logging out after signUp lets the login screen start with no current user.
        ParseUser.logOut();
        login = launch(LoginActivity.class);
        click(R.id.login_button_email);
    }

    @Test
    public void createAccountStoresUserAndOffersFacebook() throws Exception {
        TelephonyManager phone = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        // The device's line number, with punctuation and spaces, becomes the stored phone.
        shadowOf(phone).setLine1Number("+1 (555) 010-2030");
        createAccount();
        // The name typed as Alice is found under alice.
        ParseUser user = stored("alice");
        assertEquals("Alice Smith", user.getString("fullName"));
        assertEquals("alice@example.com", user.getEmail());
        // Only digits are kept: +1 (555) 010-2030 is stored as 15550102030.
        assertEquals("15550102030", user.getString("phone"));
        assertEquals(user.getObjectId(), ParseUser.getCurrentUser().getObjectId());
    }

    @Test
    public void linkFacebookSetsOwnerAndOpensMain() throws Exception {
        createAccount();
        click(R.id.link_button);
        waitFor(() -> login.isFinishing());
        ParseUser user = stored("alice");
        assertTrue(ParseFacebookUtils.isLinked(user));
        ParseQuery<ParseInstallation> installations = ParseInstallation.getQuery();
        installations.whereEqualTo("owner", user);
        // Exactly one installation carries the new user as owner after linking.
        assertEquals(1, installations.find().size());
        next(login, MainActivity.class);
    }

    @Test
    public void skipLinkOpensMainUnlinked() {
        createAccount();
        click(R.id.dont_link_button);
        // No wait is needed: skipping finishes the activity within the click's own idle.
        assertTrue(login.isFinishing());
        assertTrue(LocalServer.get().facebookIdentities().isEmpty());
        next(login, MainActivity.class);
    }

    @Test
    public void logInWithAnyCaseOpensMain() {
        openEmailLogin();
        // BoB still reaches bob, so the login lookup ignores case.
        type(R.id.login_name, "BoB");
        type(R.id.login_password, "secret");
        click(R.id.login_button);
        waitFor(() -> login.isFinishing());
        // The toast shows the stored name, bob, not the typed BoB.
        assertEquals("Logged in as: bob", ShadowToast.getTextOfLatestToast());
        assertEquals("bob", ParseUser.getCurrentUser().getUsername());
        next(login, MainActivity.class);
    }

    @Test
    public void resetPasswordSendsMailAndGoesBack() {
        openEmailLogin();
        // The first reset click opens the reset form; the second sends the mail.
        click(R.id.reset_password_button);
        type(R.id.login_email, "bob@example.com");
        click(R.id.reset_password_button);
        // The login button is back once the reset screen has gone.
        waitFor(() -> login.findViewById(R.id.login_button) != null);
        assertEquals("Email sent to bob@example.com", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("bob@example.com"), LocalServer.get().passwordResetEmails);
    }

    @Test
    public void createAccountFieldErrors() throws Exception {
        login = launch(LoginActivity.class);
        click(R.id.create_account_button);
        // The second click submits an empty form, so all four fields report the required error.
        click(R.id.create_account_button);
        String required = login.getString(R.string.error_field_required);
        for (int id : new int[] {R.id.name, R.id.full_name, R.id.password, R.id.email}) {
            assertEquals(required, String.valueOf(field(id).getError()));
        }
        // Al and abc are too short for a name and a password, and al@example lacks a dot after the
        // @, so each gets its own error.
        type(R.id.name, "Al");
        type(R.id.full_name, "Al");
        type(R.id.password, "abc");
        type(R.id.email, "al@example");
        click(R.id.create_account_button);
        String tooShort = login.getString(R.string.error_invalid_length);
        assertEquals(tooShort, String.valueOf(field(R.id.name).getError()));
        assertEquals(tooShort, String.valueOf(field(R.id.password).getError()));
        assertEquals(login.getString(R.string.error_invalid_email), String.valueOf(field(R.id.email).getError()));
        // Failed validation saves no user.
        assertNull(stored("al"));
        signUp("alice", "secret", "alice@example.com");
        // ALICE collides with the stored alice, so the duplicate check ignores case. The full name
        // field still holds Al from the step above.
        type(R.id.name, "ALICE");
        type(R.id.password, "secret");
        type(R.id.email, "other@example.com");
        click(R.id.create_account_button);
        assertEquals("Account already exists for this username.", ShadowToast.getTextOfLatestToast());
        // The sign-up fails, so the link screen never appears.
        assertNull(login.findViewById(R.id.link_button));
    }

    @Test
    public void wrongPasswordAndUnknownResetAddressShowToasts() {
        openEmailLogin();
        type(R.id.login_name, "bob");
        type(R.id.login_password, "wrong");
        click(R.id.login_button);
        // The failed login leaves the activity open and no one signed in.
        assertEquals("LoginFailed: Invalid username/password.", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertNull(ParseUser.getCurrentUser());
        // After the failure the progress view goes away and the form container is visible again.
        waitFor(() -> login.loginProgress.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, login.fragmentContainer.getVisibility());
        click(R.id.reset_password_button);
        type(R.id.login_email, "nobody@example.com");
        click(R.id.reset_password_button);
        // An unknown address gives a toast starting with Error:, records no mail, and the reset
        // form stays up.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error: "));
        assertTrue(LocalServer.get().passwordResetEmails.isEmpty());
        assertNull(login.findViewById(R.id.login_button));
    }
}
