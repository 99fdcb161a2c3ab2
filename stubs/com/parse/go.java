// Stand-in for the Parse SDK's ParseInstallation under its short name go; every installation is a ParseInstallation.
package com.parse;

@ParseClassName("_Installation")
public class go extends ha
{
    go()
    {
    }

    /** getCurrentInstallation */
    public static ParseInstallation c()
    {
        return LocalServer.server().currentInstallation();
    }

    /** getQuery */
    public static <T extends go> ParseQuery<T> d()
    {
        return new ParseQuery<T>("_Installation");
    }
}
