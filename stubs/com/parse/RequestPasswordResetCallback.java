// Stand-in for the Parse SDK's RequestPasswordResetCallback.
package com.parse;

public abstract class RequestPasswordResetCallback
{
    public abstract void done(ParseException e);
}
