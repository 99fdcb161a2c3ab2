// Stand-in for the Parse SDK's ParsePush under its short name jt: sending records the push on the in-process server.
package com.parse;

import org.json.JSONObject;

public class jt
{
    jv<? extends go> query;
    JSONObject data;

    public jt()
    {
    }

    /** setQuery: the installations to reach */
    public void a(jv<? extends go> query)
    {
        this.query = query;
    }

    /** setData */
    public void a(JSONObject data)
    {
        this.data = data;
    }

    /** sendInBackground */
    public void b()
    {
        LocalServer.server().sendPush(query, data);
    }
}
