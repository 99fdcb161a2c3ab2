package com.evbetor.voyse.utils;

import com.parse.ParseClassName;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseUser;

/**
 * The part of a message all its recipients share: the encrypted recording file and the key that
 * opens it (see PhoneNumberFormatter), with the sender, send time and number of recipients.
 */
@ParseClassName("CallMessage")
public class CallMessage extends ParseObject
{
    public CallMessage()
    {
    }

    public void setSender(ParseUser sender)
    {
        put("sender", sender);
    }

    public void setRecipientCount(int recipientCount)
    {
        put("recipientCount", recipientCount);
    }

    public void setTimestamp(int timestamp)
    {
        put("timestamp", timestamp);
    }

    public ParseFile getFile()
    {
        return getParseFile("file");
    }

    public void setFile(ParseFile file)
    {
        put("file", file);
    }

    public String getKey()
    {
        return getString("key");
    }

    public void setKey(String key)
    {
        put("key", key);
    }
}
