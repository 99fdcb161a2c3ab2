// Stand-in for the Parse SDK's ParseACL under its short name eo: per-user read and write access, honoured by the in-process server.
package com.parse;

import java.util.HashMap;
import java.util.Map;

public class eo
{
    final Map<String, Boolean> read = new HashMap<>();
    final Map<String, Boolean> write = new HashMap<>();

    public eo()
    {
    }

    /** setReadAccess */
    public void a(mn user, boolean allowed)
    {
        read.put(idOf(user), allowed);
    }

    /** setWriteAccess */
    public void b(mn user, boolean allowed)
    {
        write.put(idOf(user), allowed);
    }

    eo copy()
    {
        eo copy = new eo();
        copy.read.putAll(read);
        copy.write.putAll(write);
        return copy;
    }

    private static String idOf(mn user)
    {
        if (user.objectId == null)
        {
            throw new IllegalArgumentException("cannot set access for an unsaved user");
        }
        return user.objectId;
    }
}
