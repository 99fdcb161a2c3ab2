// Stand-in for the Parse SDK's GetCallback (short name x).
package com.parse;

public abstract class GetCallback<T extends ParseObject> extends x<T>
{
    public abstract void done(T object, ParseException e);

    @Override
    public void a(T object, fj e)
    {
        done(object, (ParseException) e);
    }
}
