// Stand-in for the Parse SDK's RequestPasswordResetCallback under its short name pl.
package com.parse;

public abstract class pl
{
    public abstract void a(fj e);
}
