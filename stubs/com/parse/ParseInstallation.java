// Stand-in for the Parse SDK's ParseInstallation, stored by the in-process server.
package com.parse;

@ParseClassName("_Installation")
public class ParseInstallation extends ParseObject
{
    public ParseInstallation()
    {
    }

    public static ParseInstallation getCurrentInstallation()
    {
        return LocalServer.server().currentInstallation();
    }

    public static <T extends ParseInstallation> ParseQuery<T> getQuery()
    {
        return new ParseQuery<T>("_Installation");
    }
}
