// Stand-in for the Parse SDK's ParseUser under its short name mn; every user object is a ParseUser.
package com.parse;

@ParseClassName("_User")
public class mn extends ha
{
    String password;
    boolean signingUp;

    mn()
    {
    }

    /** getCurrentUser */
    public static ParseUser j()
    {
        return LocalServer.server().currentUser();
    }

    /** logOut */
    public static void l()
    {
        LocalServer.server().logOut();
    }

    /** getQuery */
    public static <T extends mn> ParseQuery<T> O()
    {
        return new ParseQuery<T>("_User");
    }

    /** requestPasswordResetInBackground */
    public static void a(String email, final pl callback)
    {
        LocalServer.run(() -> LocalServer.server().requestPasswordReset(email), callback::a);
    }

    /** setUsername */
    public void a(String username)
    {
        put("username", username);
    }

    /** setPassword */
    public void b(String password)
    {
        this.password = password;
    }

    /** setEmail */
    public void d(String email)
    {
        put("email", email);
    }

    /** getUsername */
    public String f()
    {
        return getString("username");
    }

    /** getEmail */
    public String h()
    {
        return getString("email");
    }

    public void signUpInBackground(final SignUpCallback callback)
    {
        LocalServer.run(() -> LocalServer.server().signUp(this), callback::done);
    }
}
