// Stand-in for the Parse SDK's ParsePush: sending records the push on the in-process server.
package com.parse;

import org.json.JSONObject;

public class ParsePush
{
    ParseQuery<? extends ParseInstallation> query;
    JSONObject data;

    public ParsePush()
    {
    }

    // the installations to reach
    public void setQuery(ParseQuery<? extends ParseInstallation> query)
    {
        this.query = query;
    }

    public void setData(JSONObject data)
    {
        this.data = data;
    }

    public void sendInBackground()
    {
        LocalServer.server().sendPush(query, data);
    }
}
