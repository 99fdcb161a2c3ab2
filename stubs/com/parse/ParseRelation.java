// Stand-in for the Parse SDK's ParseRelation (short name kr, its superclass).
package com.parse;

public class ParseRelation<T extends ParseObject> extends kr<T>
{
    ParseRelation(ParseObject owner, String key)
    {
        super(owner, key);
    }

    public void add(T object)
    {
        a(object);
    }

    public void remove(T object)
    {
        b(object);
    }
}
