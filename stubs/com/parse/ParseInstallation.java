// Stand-in for the Parse SDK's ParseInstallation (short name go, its superclass), stored by the in-process server.
package com.parse;

public class ParseInstallation extends go
{
    public ParseInstallation()
    {
    }

    public static ParseInstallation getCurrentInstallation()
    {
        return c();
    }
}
