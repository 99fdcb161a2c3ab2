// Stand-in for the Parse SDK's ParseObject, backed by the in-process server.
package com.parse;

import android.util.Log;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ParseObject
{
    private static final Map<String, Class<? extends ParseObject>> subclasses = new HashMap<>();

    static
    {
        subclasses.put("_User", ParseUser.class);
        subclasses.put("_Installation", ParseInstallation.class);
    }

    final String className;
    String objectId;
    Date createdAt;
    // The local values; keys put since the last save are in dirtyKeys.
    final Map<String, Object> values = new HashMap<>();
    final Set<String> dirtyKeys = new HashSet<>();
    final Map<String, ParseRelation<?>> relations = new HashMap<>();
    ParseACL acl;
    boolean aclDirty;
    // False for a pointer that has not been fetched or included yet.
    boolean dataAvailable = true;

    protected ParseObject()
    {
        this.className = className(getClass());
    }

    static String className(Class<?> c)
    {
        ParseClassName name = c.getAnnotation(ParseClassName.class);
        if (name == null)
        {
            throw new IllegalArgumentException("No @ParseClassName on " + c.getName());
        }
        return name.value();
    }

    static ParseObject create(String className)
    {
        Class<? extends ParseObject> c;
        synchronized (subclasses)
        {
            c = subclasses.get(className);
        }
        try
        {
            // If the class name was never registered, c is null and this line throws
            // NullPointerException. The SDK's create instead returns a plain ParseObject for an
            // unknown class.
            return c.getDeclaredConstructor().newInstance();
        }
        catch (ReflectiveOperationException e)
        {
            throw new IllegalStateException("Cannot create " + c.getName(), e);
        }
    }

    static ParseObject createWithoutData(String className, String objectId)
    {
        ParseObject o = create(className);
        o.objectId = objectId;
        o.dataAvailable = false;
        return o;
    }

    public static void registerSubclass(Class<? extends ParseObject> subclass)
    {
        synchronized (subclasses)
        {
            subclasses.put(className(subclass), subclass);
        }
    }

    public static void saveAll(List<? extends ParseObject> objects) throws ParseException
    {
        LocalServer.server().saveAll(objects);
    }

    public void put(String key, Object value)
    {
        values.put(key, value);
        dirtyKeys.add(key);
    }

    public void remove(String key)
    {
        values.remove(key);
        dirtyKeys.add(key);
    }

    public Object get(String key)
    {
        if (!dataAvailable && !values.containsKey(key))
        {
            throw new IllegalStateException("ParseObject has no data for this key. Call fetchIfNeeded() to get the data.");
        }
        return values.get(key);
    }

    public String getString(String key)
    {
        Object v = get(key);
        return v instanceof String ? (String) v : null;
    }

    public boolean getBoolean(String key)
    {
        Object v = get(key);
        return v instanceof Boolean && (Boolean) v;
    }

    public ParseUser getParseUser(String key)
    {
        Object v = get(key);
        return v instanceof ParseUser ? (ParseUser) v : null;
    }

    public ParseFile getParseFile(String key)
    {
        Object v = get(key);
        return v instanceof ParseFile ? (ParseFile) v : null;
    }

    public ParseObject getParseObject(String key)
    {
        Object v = get(key);
        return v instanceof ParseObject ? (ParseObject) v : null;
    }

    public String getObjectId()
    {
        return objectId;
    }

    public Date getCreatedAt()
    {
        return createdAt;
    }

    public void setACL(ParseACL acl)
    {
        this.acl = acl;
        this.aclDirty = true;
    }

    @SuppressWarnings("unchecked")
    public <T extends ParseObject> ParseRelation<T> getRelation(String key)
    {
        ParseRelation<?> relation = relations.get(key);
        if (relation == null)
        {
            relation = new ParseRelation<T>(this, key);
            relations.put(key, relation);
        }
        return (ParseRelation<T>) relation;
    }

    boolean isDirty()
    {
        if (!dirtyKeys.isEmpty() || aclDirty)
        {
            return true;
        }
        for (ParseRelation<?> relation : relations.values())
        {
            if (relation.hasPending())
            {
                return true;
            }
        }
        return false;
    }

    public void save() throws ParseException
    {
        LocalServer.server().save(this);
    }

    /**
     * Unlike the SDK, this saves synchronously on the calling thread. A failure is only logged,
     * and nothing reports it to the caller.
     */
    public void saveInBackground()
    {
        try
        {
            save();
        }
        catch (ParseException e)
        {
            Log.e("ParseObject", "saveInBackground failed", e);
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends ParseObject> T fetch() throws ParseException
    {
        LocalServer.server().fetch(this);
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public <T extends ParseObject> T fetchIfNeeded() throws ParseException
    {
        if (!dataAvailable)
        {
            fetch();
        }
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public <T extends ParseObject> void fetchIfNeededInBackground(final GetCallback<T> callback)
    {
        LocalServer.call(() -> (T) fetchIfNeeded(), callback::done);
    }

}
