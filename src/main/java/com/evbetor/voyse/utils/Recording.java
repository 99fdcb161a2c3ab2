package com.evbetor.voyse.utils;

import com.parse.ParseClassName;
import com.parse.ParseObject;
import com.parse.ParseUser;

/**
 * One recipient's copy of a message: who sent it to whom, whether it was heard, and the shared
 * CallMessage holding the encrypted file and its key. The listen screen opens it by object id.
 */
@ParseClassName("Recording")
public class Recording extends ParseObject
{
    public Recording()
    {
    }

    public ParseUser getSender()
    {
        return getParseUser("sender");
    }

    public void setSender(ParseUser sender)
    {
        put("sender", sender);
    }

    public ParseUser getRecipient()
    {
        return getParseUser("recipient");
    }

    public void setRecipient(ParseUser recipient)
    {
        put("recipient", recipient);
    }

    public CallMessage getCallMessage()
    {
        return (CallMessage) getParseObject("callMessage");
    }

    public void setCallMessage(CallMessage callMessage)
    {
        put("callMessage", callMessage);
    }

    public boolean isListened()
    {
        return getBoolean("listened");
    }

    public void setListened(boolean listened)
    {
        put("listened", listened);
    }
}
