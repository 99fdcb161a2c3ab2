// Stand-in for the Parse SDK's ParseUser, backed by the in-process server.
package com.parse;

/**
 * Keeps the password in a field, outside the stored values, and passes login, sign-up and password
 * reset to the in-process server, reporting via callbacks.
 */
@ParseClassName("_User")
public class ParseUser extends ParseObject
{
    String password;
    boolean signingUp;

    public ParseUser()
    {
    }

    public static ParseUser getCurrentUser()
    {
        return LocalServer.server().currentUser();
    }

    public static void logOut()
    {
        LocalServer.server().logOut();
    }

    public static <T extends ParseUser> ParseQuery<T> getQuery()
    {
        return new ParseQuery<T>("_User");
    }

    public static void requestPasswordResetInBackground(String email, final RequestPasswordResetCallback callback)
    {
        LocalServer.run(() -> LocalServer.server().requestPasswordReset(email), callback::done);
    }

    public void setUsername(String username)
    {
        put("username", username);
    }

    public void setPassword(String password)
    {
        this.password = password;
    }

    public void setEmail(String email)
    {
        put("email", email);
    }

    public String getUsername()
    {
        return getString("username");
    }

    public String getEmail()
    {
        return getString("email");
    }

    public static void logInInBackground(String username, String password, final LogInCallback callback)
    {
        LocalServer.call(() -> LocalServer.server().logIn(username, password), callback::done);
    }

    public void signUpInBackground(final SignUpCallback callback)
    {
        LocalServer.run(() -> LocalServer.server().signUp(this), callback::done);
    }
}
