// Stand-in for the Parse SDK's ParseQuery, run by the in-process server.
package com.parse;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ParseQuery<T extends ParseObject>
{
    // Every policy runs the query once against the server.
    public enum CachePolicy
    {
        CACHE_THEN_NETWORK,
        NETWORK_ELSE_CACHE
    }

    interface Condition
    {
        boolean test(LocalServer server, LocalServer.Record record);
    }

    final String className;
    final List<Condition> conditions = new ArrayList<>();
    // For an or-query: a record matches when any of these matches (and conditions hold too).
    List<ParseQuery<?>> alternatives;
    final List<String> includes = new ArrayList<>();
    String orderKey;
    boolean descending;
    int limit = 100;

    ParseQuery(String className)
    {
        this.className = className;
    }

    public static <T extends ParseObject> ParseQuery<T> getQuery(Class<T> subclass)
    {
        return new ParseQuery<T>(ParseObject.className(subclass));
    }

    public static <T extends ParseObject> ParseQuery<T> or(List<? extends ParseQuery<T>> queries)
    {
        // An empty list fails here on get(0), and the class names of the other queries are never
        // compared; the SDK rejects both cases with IllegalArgumentException.
        ParseQuery<T> query = new ParseQuery<T>(queries.get(0).className);
        query.alternatives = new ArrayList<ParseQuery<?>>(queries);
        return query;
    }

    // on a relation key, the related objects include value
    public void whereEqualTo(final String key, final Object value)
    {
        conditions.add((s, r) -> s.equalTo(r, key, value));
    }

    public void whereNotEqualTo(final String key, final Object value)
    {
        conditions.add((s, r) -> !s.equalTo(r, key, value));
    }

    public void whereContainedIn(final String key, final Collection<?> values)
    {
        conditions.add((s, r) -> s.containedIn(r, key, values));
    }

    public void whereNotContainedIn(final String key, final Collection<?> values)
    {
        conditions.add((s, r) -> !s.containedIn(r, key, values));
    }

    // the string value holds substring (case-sensitive)
    public void whereContains(final String key, final String substring)
    {
        conditions.add((s, r) -> {
            Object v = s.fieldValue(r, key);
            return v instanceof String && ((String) v).contains(substring);
        });
    }

    // pointers under key come back with their data
    public void include(String key)
    {
        includes.add(key);
    }

    public void orderByAscending(String key)
    {
        orderKey = key;
        descending = false;
    }

    public void orderByDescending(String key)
    {
        orderKey = key;
        descending = true;
    }

    public void setLimit(int limit)
    {
        this.limit = limit;
    }

    /**
     * The policy is ignored, so the callback runs once. In the SDK, CACHE_THEN_NETWORK can call it
     * twice: first with cached results, then with network results.
     */
    public void setCachePolicy(CachePolicy policy)
    {
    }

    boolean matches(LocalServer server, LocalServer.Record record)
    {
        for (Condition condition : conditions)
        {
            if (!condition.test(server, record))
            {
                return false;
            }
        }
        if (alternatives == null)
        {
            return true;
        }
        for (ParseQuery<?> alternative : alternatives)
        {
            if (alternative.matches(server, record))
            {
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    public List<T> find() throws ParseException
    {
        return (List<T>) LocalServer.server().find(this, limit, null);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void findInBackground(final FindCallback<? super T> callback)
    {
        LocalServer.call(this::find, (result, e) -> ((FindCallback) callback).done(result, e));
    }

    @SuppressWarnings("unchecked")
    public T getFirst() throws ParseException
    {
        List<ParseObject> found = LocalServer.server().find(this, 1, null);
        if (found.isEmpty())
        {
            throw new ParseException("no results found for query");
        }
        return (T) found.get(0);
    }

    public void getFirstInBackground(GetCallback<? super T> callback)
    {
        deliver(callback, null);
    }

    @SuppressWarnings("unchecked")
    public T get(String objectId) throws ParseException
    {
        List<ParseObject> found = LocalServer.server().find(this, 1, objectId);
        if (found.isEmpty())
        {
            throw new ParseException("no results found for query");
        }
        return (T) found.get(0);
    }

    public void getInBackground(String objectId, GetCallback<? super T> callback)
    {
        deliver(callback, objectId);
    }

    private void deliver(final GetCallback<? super T> callback, String objectId)
    {
        LocalServer.call(() -> objectId == null ? getFirst() : get(objectId), callback::done);
    }
}
