// Stand-in for the Parse SDK's SaveCallback under its short name pm.
package com.parse;

public abstract class pm
{
    public abstract void a(fj e);
}
