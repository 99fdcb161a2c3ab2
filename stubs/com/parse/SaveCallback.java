// Stand-in for the Parse SDK's SaveCallback (short name pm).
package com.parse;

public abstract class SaveCallback extends pm
{
    public abstract void done(ParseException e);

    @Override
    public void a(fj e)
    {
        done((ParseException) e);
    }
}
