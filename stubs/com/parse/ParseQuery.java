// Stand-in for the Parse SDK's ParseQuery (short name jv, its superclass), run by the in-process server.
package com.parse;

import java.util.List;

public class ParseQuery<T extends ParseObject> extends jv<T>
{
    /** Same policies as kl. */
    public static class CachePolicy extends kl
    {
    }

    ParseQuery(String className)
    {
        super(className);
    }

    public static <T extends ParseObject> ParseQuery<T> or(List<? extends jv<T>> queries)
    {
        return a(queries);
    }
}
