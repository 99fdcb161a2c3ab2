// Stand-in for the Parse SDK's FindCallback (short name q).
package com.parse;

import java.util.List;

public abstract class FindCallback<T extends ParseObject> extends q<T>
{
    public abstract void done(List<T> objects, ParseException e);

    @Override
    public void a(List<T> objects, fj e)
    {
        done(objects, (ParseException) e);
    }
}
