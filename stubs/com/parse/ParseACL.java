// Stand-in for the Parse SDK's ParseACL (short name eo, its superclass).
package com.parse;

public class ParseACL extends eo
{
    public ParseACL()
    {
    }

    public void setReadAccess(mn user, boolean allowed)
    {
        a(user, allowed);
    }

    public void setWriteAccess(mn user, boolean allowed)
    {
        b(user, allowed);
    }
}
