// Stand-in for the Facebook SDK's Request: the "me" and "my friends" Graph requests, answered from the identities linked on the in-process Parse server.
package com.facebook;

import android.os.Handler;
import android.os.Looper;

import com.facebook.model.GraphUser;
import com.parse.LocalServer;

import java.util.ArrayList;
import java.util.List;

public class Request
{
    public interface GraphUserCallback
    {
        void onCompleted(GraphUser user, Response response);
    }

    public interface GraphUserListCallback
    {
        void onCompleted(List<GraphUser> users, Response response);
    }

    private final Session session;
    private final GraphUserCallback meCallback;
    private final GraphUserListCallback friendsCallback;

    private Request(Session session, GraphUserCallback meCallback, GraphUserListCallback friendsCallback)
    {
        this.session = session;
        this.meCallback = meCallback;
        this.friendsCallback = friendsCallback;
    }

    /** The session's own identity: its Facebook id. */
    public static Request newMeRequest(Session session, GraphUserCallback callback)
    {
        return new Request(session, callback, null);
    }

    /** Every other linked identity known to the server. */
    public static Request newMyFriendsRequest(Session session, GraphUserListCallback callback)
    {
        return new Request(session, null, callback);
    }

    /** Answers at once; the callback arrives on the main thread. */
    public void executeAsync()
    {
        // This stub makes no network call, and executeAsync returns nothing, whereas the SDK's
        // returns the RequestAsyncTask that runs the request.
        final Response response = new Response(session != null && session.isOpened() ? null : new FacebookRequestError("Session is not open"));
        GraphUser me = null;
        final List<GraphUser> friends = new ArrayList<>();
        if (response.getError() == null)
        {
            for (String identity : LocalServer.get().facebookIdentities())
            {
                GraphUser user = graphUser(identity);
                if (identity.equals(session.facebookId))
                {
                    me = user;
                }
                else
                {
                    friends.add(user);
                }
            }
        }
        final GraphUser meUser = me;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (meCallback != null)
            {
                meCallback.onCompleted(meUser, response);
            }
            else
            {
                friendsCallback.onCompleted(response.getError() == null ? friends : null, response);
            }
        });
    }

    private static GraphUser graphUser(final String id)
    {
        return new GraphUser()
        {
            @Override
            public String getId()
            {
                return id;
            }
        };
    }
}
