// Stand-in for the Parse SDK's ParseRelation, saved with its owner.
package com.parse;

import java.util.LinkedHashSet;
import java.util.Set;

public class ParseRelation<T extends ParseObject>
{
    final ParseObject owner;
    final String key;
    String targetClass;
    // Changes not yet saved with the owner.
    final Set<String> added = new LinkedHashSet<>();
    final Set<String> removed = new LinkedHashSet<>();

    ParseRelation(ParseObject owner, String key)
    {
        this.owner = owner;
        this.key = key;
    }

    public void add(ParseObject object)
    {
        String id = idOf(object);
        // Each add or remove overwrites the target class with the object's class, so mixed classes
        // are accepted silently. The SDK throws IllegalArgumentException when a related object's
        // class differs.
        targetClass = object.className;
        removed.remove(id);
        added.add(id);
    }

    public void remove(ParseObject object)
    {
        String id = idOf(object);
        targetClass = object.className;
        added.remove(id);
        removed.add(id);
    }

    // the related objects, as saved on the server
    public ParseQuery<T> getQuery()
    {
        String target = targetClass != null ? targetClass : LocalServer.server().relationTarget(owner.className, key);
        ParseQuery<T> query = new ParseQuery<T>(target);
        query.conditions.add((s, r) -> s.isRelated(owner, key, r.id));
        return query;
    }

    boolean hasPending()
    {
        return !added.isEmpty() || !removed.isEmpty();
    }

    private static String idOf(ParseObject object)
    {
        if (object.objectId == null)
        {
            throw new IllegalArgumentException("All objects in a relation must have object ids.");
        }
        return object.objectId;
    }
}
