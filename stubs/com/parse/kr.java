// Stand-in for the Parse SDK's ParseRelation under its short name kr; every relation is a ParseRelation saved with its owner.
package com.parse;

import java.util.LinkedHashSet;
import java.util.Set;

public class kr<T extends ParseObject>
{
    final ParseObject owner;
    final String key;
    String targetClass;
    // Changes not yet saved with the owner.
    final Set<String> added = new LinkedHashSet<>();
    final Set<String> removed = new LinkedHashSet<>();

    kr(ParseObject owner, String key)
    {
        this.owner = owner;
        this.key = key;
    }

    /** add */
    public void a(ParseObject object)
    {
        String id = idOf(object);
        targetClass = object.className;
        removed.remove(id);
        added.add(id);
    }

    /** remove */
    public void b(ParseObject object)
    {
        String id = idOf(object);
        targetClass = object.className;
        added.remove(id);
        removed.add(id);
    }

    /** getQuery: the related objects, as saved on the server */
    public ParseQuery<T> a()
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
