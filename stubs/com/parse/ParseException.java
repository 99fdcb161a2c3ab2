// Stand-in for the Parse SDK's ParseException, raised by the in-process server.
package com.parse;

public class ParseException extends Exception
{
    public ParseException(String message)
    {
        super(message);
    }
}
