// Stand-in for the Parse SDK's ParseUser (short name mn, its superclass), backed by the in-process server.
package com.parse;

public class ParseUser extends mn
{
    public ParseUser()
    {
    }

    public static ParseUser getCurrentUser()
    {
        return j();
    }

    public static <T extends mn> ParseQuery<T> getQuery()
    {
        return O();
    }

    public static void logInInBackground(String username, String password, final LogInCallback callback)
    {
        LocalServer.call(() -> LocalServer.server().logIn(username, password), callback::done);
    }

    public static void requestPasswordResetInBackground(String email, pl callback)
    {
        a(email, callback);
    }
}
