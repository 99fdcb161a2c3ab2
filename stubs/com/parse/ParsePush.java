// Stand-in for the Parse SDK's ParsePush (short name jt, its superclass).
package com.parse;

public class ParsePush extends jt
{
    public ParsePush()
    {
    }
}
