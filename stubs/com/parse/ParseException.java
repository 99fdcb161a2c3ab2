// Stand-in for the Parse SDK's ParseException (short name fj), raised by the in-process server.
package com.parse;

public class ParseException extends fj
{
    public ParseException(String message)
    {
        super(message);
    }
}
