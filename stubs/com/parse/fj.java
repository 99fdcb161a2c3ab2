// Stand-in for the Parse SDK's ParseException under its short name fj; every exception thrown is a ParseException.
package com.parse;

public class fj extends Exception
{
    fj(String message)
    {
        super(message);
    }
}
