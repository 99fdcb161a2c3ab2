// Stand-in for the Parse SDK's ParseACL: per-user read and write access, honoured by the in-process server.
package com.parse;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds read and write flags keyed by user object id; unsaved users throw
 * IllegalArgumentException.
 */
public class ParseACL
{
    final Map<String, Boolean> read = new HashMap<>();
    final Map<String, Boolean> write = new HashMap<>();

    public ParseACL()
    {
    }

    public void setReadAccess(ParseUser user, boolean allowed)
    {
        read.put(idOf(user), allowed);
    }

    public void setWriteAccess(ParseUser user, boolean allowed)
    {
        write.put(idOf(user), allowed);
    }

    ParseACL copy()
    {
        ParseACL copy = new ParseACL();
        copy.read.putAll(read);
        copy.write.putAll(write);
        return copy;
    }

    private static String idOf(ParseUser user)
    {
        if (user.objectId == null)
        {
            throw new IllegalArgumentException("cannot set access for an unsaved user");
        }
        return user.objectId;
    }
}
