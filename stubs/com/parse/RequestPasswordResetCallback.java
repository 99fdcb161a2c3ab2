// Stand-in for the Parse SDK's RequestPasswordResetCallback (short name pl).
package com.parse;

public abstract class RequestPasswordResetCallback extends pl
{
    public abstract void done(ParseException e);

    @Override
    public void a(fj e)
    {
        done((ParseException) e);
    }
}
