// Stand-in for the Parse SDK's SignUpCallback.
package com.parse;

public abstract class SignUpCallback
{
    public abstract void done(ParseException e);
}
