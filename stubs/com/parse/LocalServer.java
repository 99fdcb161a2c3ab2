// The in-process server behind the Parse SDK stand-ins: users, objects, ACLs, relations, files, installations, pushes and password-reset mails.
package com.parse;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

/**
 * One server per Application: Parse.initialize(context, ...) with a new Application starts an empty server,
 * the same Application keeps its data. Tests read what the services sent from get().
 */
public class LocalServer
{
    /** A push as sent: its data and the "owner" user ids of the installations the query reached. */
    public static final class SentPush
    {
        public final JSONObject data;
        public final List<String> ownerIds;

        SentPush(JSONObject data, List<String> ownerIds)
        {
            this.data = data;
            this.ownerIds = ownerIds;
        }
    }

    static final class Record
    {
        final String className;
        final String id;
        /**
         * Records keep only createdAt here, whereas Parse also maintains an updatedAt time.
         */
        Date createdAt;
        final Map<String, Object> fields = new HashMap<>();
        final Map<String, Set<String>> relations = new HashMap<>();
        ParseACL acl;
        String password;

        Record(String className, String id)
        {
            this.className = className;
            this.id = id;
        }
    }

    static final class Pointer
    {
        final String className;
        final String id;

        Pointer(String className, String id)
        {
            this.className = className;
            this.id = id;
        }
    }

    static final class FileRef
    {
        final String url;

        FileRef(String url)
        {
            this.url = url;
        }
    }

    private static Context boundApp;
    private static LocalServer current;

    private final Context context;
    private final Map<String, Map<String, Record>> classes = new HashMap<>();
    private final Map<String, String> relationTargets = new HashMap<>();
    private final Map<String, String> facebookIds = new HashMap<>();
    private final Random random = new Random();
    private long lastTime;
    private ParseUser currentUser;
    private ParseInstallation currentInstallation;

    /** Every push sent, in order. */
    public final List<SentPush> sentPushes = Collections.synchronizedList(new ArrayList<SentPush>());
    /** Every address a password-reset mail went to, in order. */
    public final List<String> passwordResetEmails = Collections.synchronizedList(new ArrayList<String>());

    private LocalServer(Context context)
    {
        this.context = context;
    }

    static synchronized void initialize(Context context)
    {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (app != boundApp)
        {
            boundApp = app;
            current = new LocalServer(app);
        }
    }

    /** The server of the application last given to Parse.initialize, or null before that. */
    public static synchronized LocalServer get()
    {
        return current;
    }

    static LocalServer server()
    {
        LocalServer server = get();
        if (server == null)
        {
            throw new IllegalStateException("Parse is not initialized: call Parse.initialize(context, appId, clientKey) first");
        }
        return server;
    }

    /** Delivers a callback on the main thread, as the SDK does. */
    static void post(Runnable callback)
    {
        new Handler(Looper.getMainLooper()).post(callback);
    }

    interface Call<T>
    {
        T run() throws ParseException;
    }

    interface Work
    {
        void run() throws ParseException;
    }

    interface Answer<T>
    {
        void to(T result, ParseException e);
    }

    interface Done
    {
        void to(ParseException e);
    }

    /** Does the work now and hands its result, or its error, to the callback on the main thread. */
    static <T> void call(Call<T> work, Answer<T> answer)
    {
        // The work runs on the calling thread before this method returns, and only the callback is
        // deferred to the main thread, whereas the SDK's background calls do the work on another
        // thread.
        T result = null;
        ParseException error = null;
        try
        {
            result = work.run();
        }
        catch (ParseException e)
        {
            error = e;
        }
        final T r = result;
        final ParseException e = error;
        post(() -> answer.to(r, e));
    }

    static void run(Work work, Done done)
    {
        call(() -> { work.run(); return null; }, (r, e) -> done.to(e));
    }

    // ---- users

    synchronized ParseUser currentUser()
    {
        return currentUser;
    }

    synchronized void logOut()
    {
        currentUser = null;
    }

    synchronized void signUp(ParseUser user) throws ParseException
    {
        Object username = user.values.get("username");
        Object email = user.values.get("email");
        if (username == null || username.toString().isEmpty())
        {
            throw new ParseException("Username cannot be missing or blank");
        }
        if (user.password == null || user.password.isEmpty())
        {
            throw new ParseException("Password cannot be missing or blank");
        }
        if (user.objectId != null)
        {
            throw new ParseException("Cannot sign up a user that has already signed up.");
        }
        for (Record r : table("_User").values())
        {
            if (username.equals(r.fields.get("username")))
            {
                throw new ParseException("Account already exists for this username.");
            }
            if (email != null && email.equals(r.fields.get("email")))
            {
                throw new ParseException("Account already exists for this email address.");
            }
        }
        user.signingUp = true;
        try
        {
            save(user, identitySet());
        }
        finally
        {
            user.signingUp = false;
        }
        record("_User", user.objectId).password = user.password;
        user.password = null;
        currentUser = user;
    }

    synchronized ParseUser logIn(String username, String password) throws ParseException
    {
        for (Record r : table("_User").values())
        {
            if (Objects.equals(username, r.fields.get("username")) && r.password != null && r.password.equals(password))
            {
                ParseUser user = new ParseUser();
                fill(user, r);
                currentUser = user;
                return user;
            }
        }
        throw new ParseException("Invalid username/password.");
    }

    synchronized void requestPasswordReset(String email) throws ParseException
    {
        for (Record r : table("_User").values())
        {
            if (email != null && email.equals(r.fields.get("email")))
            {
                // Only the address is recorded; no mail is sent, whereas Parse mails a reset link
                // to that address.
                passwordResetEmails.add(email);
                return;
            }
        }
        throw new ParseException("No user found with email " + email + ".");
    }

    synchronized ParseInstallation currentInstallation()
    {
        if (currentInstallation == null)
        {
            currentInstallation = new ParseInstallation();
        }
        return currentInstallation;
    }

    // ---- objects

    synchronized void save(ParseObject object) throws ParseException
    {
        save(object, identitySet());
    }

    synchronized void saveAll(List<? extends ParseObject> objects) throws ParseException
    {
        Set<ParseObject> saving = identitySet();
        for (ParseObject object : objects)
        {
            save(object, saving);
        }
    }

    private void save(ParseObject o, Set<ParseObject> saving) throws ParseException
    {
        if (!saving.add(o))
        {
            return;
        }
        // Objects and files it points to are saved first, so the pointers have ids.
        for (Object value : o.values.values())
        {
            saveChildren(value, saving);
        }
        Record r;
        if (o.objectId == null)
        {
            if (o instanceof ParseUser && !((ParseUser) o).signingUp)
            {
                throw new ParseException("Cannot save a ParseUser until it has been signed up. Call signUp first.");
            }
            r = new Record(o.className, newId(o.className));
            r.createdAt = now();
            table(o.className).put(r.id, r);
        }
        else
        {
            r = record(o.className, o.objectId);
            if (r == null)
            {
                throw new ParseException("Object not found.");
            }
            checkWrite(r);
        }
        for (String key : o.dirtyKeys)
        {
            if (o.values.containsKey(key))
            {
                r.fields.put(key, encode(o.values.get(key)));
            }
            else
            {
                r.fields.remove(key);
            }
        }
        if (o.aclDirty)
        {
            r.acl = o.acl.copy();
        }
        for (ParseRelation<?> relation : o.relations.values())
        {
            if (relation.hasPending())
            {
                Set<String> ids = r.relations.get(relation.key);
                if (ids == null)
                {
                    ids = new LinkedHashSet<>();
                    r.relations.put(relation.key, ids);
                }
                ids.addAll(relation.added);
                ids.removeAll(relation.removed);
                relation.added.clear();
                relation.removed.clear();
                relationTargets.put(o.className + "." + relation.key, relation.targetClass);
            }
        }
        o.objectId = r.id;
        o.createdAt = r.createdAt;
        o.dirtyKeys.clear();
        o.aclDirty = false;
    }

    private void saveChildren(Object value, Set<ParseObject> saving) throws ParseException
    {
        // Only a ParseObject held directly in a field is saved first here, whereas the SDK's save
        // also saves unsaved objects and files nested inside lists and maps.
        if (value instanceof ParseObject)
        {
            ParseObject child = (ParseObject) value;
            if (child.objectId == null || child.isDirty())
            {
                save(child, saving);
            }
        }
    }

    private void checkWrite(Record r) throws ParseException
    {
        String me = currentUser == null ? null : currentUser.objectId;
        if ("_User".equals(r.className))
        {
            if (!r.id.equals(me))
            {
                throw new ParseException("cannot modify user " + r.id);
            }
        }
        else if (r.acl != null && (me == null || !Boolean.TRUE.equals(r.acl.write.get(me))))
        {
            throw new ParseException("Object not found for update.");
        }
    }

    private boolean canRead(Record r)
    {
        // Only the current user's own entry in the ACL is consulted here, whereas Parse also
        // grants access through public and role entries.
        return r.acl == null || (currentUser != null && Boolean.TRUE.equals(r.acl.read.get(currentUser.objectId)));
    }

    synchronized void fetch(ParseObject o) throws ParseException
    {
        Record r = o.objectId == null ? null : record(o.className, o.objectId);
        if (r == null || !canRead(r))
        {
            throw new ParseException("Object not found.");
        }
        fill(o, r);
    }

    private void fill(ParseObject o, Record r)
    {
        o.objectId = r.id;
        o.createdAt = r.createdAt;
        o.values.clear();
        for (Map.Entry<String, Object> field : r.fields.entrySet())
        {
            o.values.put(field.getKey(), decode(field.getValue()));
        }
        o.dirtyKeys.clear();
        o.aclDirty = false;
        o.dataAvailable = true;
    }

    private Object encode(Object value)
    {
        if (value instanceof ParseObject)
        {
            ParseObject o = (ParseObject) value;
            return new Pointer(o.className, o.objectId);
        }
        if (value instanceof ParseFile)
        {
            return new FileRef(((ParseFile) value).url);
        }
        if (value instanceof Map)
        {
            Map<String, Object> map = new HashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet())
            {
                map.put(String.valueOf(e.getKey()), encode(e.getValue()));
            }
            return map;
        }
        return value;
    }

    private Object decode(Object value)
    {
        if (value instanceof Pointer)
        {
            Pointer p = (Pointer) value;
            return ParseObject.createWithoutData(p.className, p.id);
        }
        if (value instanceof FileRef)
        {
            return ParseFile.saved(((FileRef) value).url);
        }
        if (value instanceof Map)
        {
            Map<String, Object> map = new HashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet())
            {
                map.put(String.valueOf(e.getKey()), decode(e.getValue()));
            }
            return map;
        }
        return value;
    }

    // ---- queries

    synchronized List<ParseObject> find(ParseQuery<?> query, int limit, String objectId)
    {
        List<ParseObject> found = new ArrayList<>();
        if (query.className == null)
        {
            return found;
        }
        List<Record> matched = new ArrayList<>();
        for (Record r : table(query.className).values())
        {
            if ((objectId == null || objectId.equals(r.id)) && canRead(r) && query.matches(this, r))
            {
                matched.add(r);
            }
        }
        if (query.orderKey != null)
        {
            final String key = query.orderKey;
            Comparator<Record> order = (a, b) -> compare(fieldValue(a, key), fieldValue(b, key));
            matched.sort(query.descending ? order.reversed() : order);
        }
        for (Record r : matched)
        {
            if (found.size() >= limit)
            {
                break;
            }
            ParseObject o = ParseObject.create(r.className);
            fill(o, r);
            // Each include key is looked up as a plain top-level field here, so a dotted path is
            // not followed into nested pointers as Parse does.
            for (String key : query.includes)
            {
                Object value = o.values.get(key);
                if (value instanceof ParseObject)
                {
                    ParseObject pointer = (ParseObject) value;
                    Record target = record(pointer.className, pointer.objectId);
                    if (target != null && canRead(target))
                    {
                        fill(pointer, target);
                    }
                }
            }
            found.add(o);
        }
        return found;
    }

    Object fieldValue(Record r, String key)
    {
        switch (key)
        {
            case "objectId":
                return r.id;
            case "createdAt":
                return r.createdAt;
            default:
                return r.fields.get(key);
        }
    }

    /** Equal value; a pointer to value; or a relation holding value. */
    boolean equalTo(Record r, String key, Object value)
    {
        Set<String> related = r.relations.get(key);
        if (related != null && value instanceof ParseObject)
        {
            return related.contains(((ParseObject) value).objectId);
        }
        return same(fieldValue(r, key), value);
    }

    boolean containedIn(Record r, String key, Collection<?> values)
    {
        Object stored = fieldValue(r, key);
        for (Object value : values)
        {
            if (same(stored, value))
            {
                return true;
            }
        }
        return false;
    }

    synchronized boolean isRelated(ParseObject owner, String key, String id)
    {
        Record r = owner.objectId == null ? null : record(owner.className, owner.objectId);
        Set<String> related = r == null ? null : r.relations.get(key);
        return related != null && related.contains(id);
    }

    synchronized String relationTarget(String ownerClass, String key)
    {
        return relationTargets.get(ownerClass + "." + key);
    }

    private static boolean same(Object stored, Object value)
    {
        if (value instanceof ParseObject)
        {
            ParseObject o = (ParseObject) value;
            return stored instanceof Pointer && o.objectId != null && o.objectId.equals(((Pointer) stored).id)
                    && o.className.equals(((Pointer) stored).className);
        }
        return Objects.equals(stored, value);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compare(Object a, Object b)
    {
        return ((Comparable) a).compareTo(b);
    }

    // ---- files

    synchronized void saveFile(ParseFile file) throws ParseException
    {
        File dir = new File(context.getCacheDir(), "parse-files");
        dir.mkdirs();
        File out = new File(dir, UUID.randomUUID() + "-" + file.name);
        try
        {
            Files.write(out.toPath(), file.data);
        }
        catch (IOException e)
        {
            throw new ParseException(e.toString());
        }
        file.url = "file://" + out.getAbsolutePath();
    }

    // ---- push

    synchronized void sendPush(ParseQuery<?> query, JSONObject data)
    {
        // Nothing is delivered here; the push is only recorded with the owners of the matching
        // installations, whereas Parse sends it to those installations' devices.
        List<String> owners = new ArrayList<>();
        for (Record r : table("_Installation").values())
        {
            if (query.matches(this, r))
            {
                owners.add(((Pointer) r.fields.get("owner")).id);
            }
        }
        sentPushes.add(new SentPush(data, owners));
    }

    // ---- Facebook identities

    /** The user's Facebook id: the same one each time the user links. */
    synchronized String facebookIdentity(ParseUser user)
    {
        String id = facebookIds.get(user.objectId);
        if (id == null)
        {
            // Ids are made up in sequence from a fixed base rather than obtained from Facebook.
            id = String.valueOf(100000000000000L + facebookIds.size() + 1);
            facebookIds.put(user.objectId, id);
        }
        return id;
    }

    /** The Facebook id of every linked user. */
    public synchronized Set<String> facebookIdentities()
    {
        Set<String> identities = new LinkedHashSet<>();
        for (Record r : table("_User").values())
        {
            Object authData = r.fields.get("authData");
            Object facebook = authData instanceof Map ? ((Map<?, ?>) authData).get("facebook") : null;
            if (facebook instanceof Map)
            {
                identities.add((String) ((Map<?, ?>) facebook).get("id"));
            }
        }
        return identities;
    }

    // ---- storage

    private Map<String, Record> table(String className)
    {
        Map<String, Record> table = classes.get(className);
        if (table == null)
        {
            table = new LinkedHashMap<>();
            classes.put(className, table);
        }
        return table;
    }

    private Record record(String className, String id)
    {
        return table(className).get(id);
    }

    private String newId(String className)
    {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        String id;
        do
        {
            StringBuilder b = new StringBuilder();
            for (int i = 0; i < 10; i++)
            {
                b.append(chars.charAt(random.nextInt(chars.length())));
            }
            id = b.toString();
        }
        while (table(className).containsKey(id));
        return id;
    }

    // Strictly increasing, so createdAt orders objects as they were made.
    private Date now()
    {
        lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
        return new Date(lastTime);
    }

    private static Set<ParseObject> identitySet()
    {
        return Collections.newSetFromMap(new IdentityHashMap<ParseObject, Boolean>());
    }
}
