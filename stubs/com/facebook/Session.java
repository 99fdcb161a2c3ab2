// Stand-in for the Facebook SDK's Session: open when the current user has a linked Facebook identity.
package com.facebook;

public class Session
{
    final String facebookId;

    public Session(String facebookId)
    {
        this.facebookId = facebookId;
    }

    public boolean isOpened()
    {
        return facebookId != null;
    }
}
