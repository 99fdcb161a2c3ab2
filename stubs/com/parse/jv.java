// Stand-in for the Parse SDK's ParseQuery under its short name jv; every query is a ParseQuery run by the in-process server.
package com.parse;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class jv<T extends ParseObject>
{
    interface Condition
    {
        boolean test(LocalServer server, LocalServer.Record record);
    }

    final String className;
    final List<Condition> conditions = new ArrayList<>();
    // For an or-query: a record matches when any of these matches (and conditions hold too).
    List<jv<?>> alternatives;
    final List<String> includes = new ArrayList<>();
    String orderKey;
    boolean descending;
    int limit = 100;

    jv(String className)
    {
        this.className = className;
    }

    /** getQuery */
    public static <T extends ParseObject> ParseQuery<T> a(Class<T> subclass)
    {
        return new ParseQuery<T>(ParseObject.className(subclass));
    }

    /** or */
    public static <T extends ParseObject> ParseQuery<T> a(List<? extends jv<T>> queries)
    {
        ParseQuery<T> query = new ParseQuery<T>(queries.get(0).className);
        query.alternatives = new ArrayList<jv<?>>(queries);
        return query;
    }

    /** whereEqualTo; on a relation key, the related objects include value */
    public void a(final String key, final Object value)
    {
        conditions.add((s, r) -> s.equalTo(r, key, value));
    }

    /** whereNotEqualTo */
    public void b(final String key, final Object value)
    {
        conditions.add((s, r) -> !s.equalTo(r, key, value));
    }

    /** whereContainedIn */
    public void a(final String key, final Collection<?> values)
    {
        conditions.add((s, r) -> s.containedIn(r, key, values));
    }

    /** whereNotContainedIn */
    public void b(final String key, final Collection<?> values)
    {
        conditions.add((s, r) -> !s.containedIn(r, key, values));
    }

    /** whereContains: the string value holds substring (case-sensitive) */
    public void b(final String key, final String substring)
    {
        conditions.add((s, r) -> {
            Object v = s.fieldValue(r, key);
            return v instanceof String && ((String) v).contains(substring);
        });
    }

    /** include: pointers under key come back with their data */
    public void c(String key)
    {
        includes.add(key);
    }

    /** orderByAscending */
    public void f(String key)
    {
        orderKey = key;
        descending = false;
    }

    /** orderByDescending */
    public void g(String key)
    {
        orderKey = key;
        descending = true;
    }

    /** setLimit */
    public void a(int limit)
    {
        this.limit = limit;
    }

    /** setCachePolicy: every policy runs the query once against the server */
    public void a(kl policy)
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
        for (jv<?> alternative : alternatives)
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
    public void findInBackground(final q<? super T> callback)
    {
        LocalServer.call(this::find, (result, e) -> ((q) callback).a(result, e));
    }

    /** findInBackground */
    public void a(q<? super T> callback)
    {
        findInBackground(callback);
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

    public void getFirstInBackground(x<? super T> callback)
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

    public void getInBackground(String objectId, x<? super T> callback)
    {
        deliver(callback, objectId);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void deliver(final x<? super T> callback, String objectId)
    {
        LocalServer.call(() -> objectId == null ? getFirst() : get(objectId),
                (result, e) -> ((x) callback).a(result, e));
    }
}
