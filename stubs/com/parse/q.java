// Stand-in for the Parse SDK's FindCallback under its short name q.
package com.parse;

import java.util.List;

public abstract class q<T extends ParseObject>
{
    public abstract void a(List<T> objects, fj e);
}
