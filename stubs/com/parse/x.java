// Stand-in for the Parse SDK's GetCallback under its short name x.
package com.parse;

public abstract class x<T extends ParseObject>
{
    public abstract void a(T object, fj e);
}
