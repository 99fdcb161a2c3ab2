// Stand-in for the Parse SDK's GetDataCallback.
package com.parse;

public abstract class GetDataCallback
{
    public abstract void done(byte[] data, ParseException e);
}
