// Stand-in for the Parse SDK's ParseACL (short name eo, its superclass).
package com.parse;

public class ParseACL extends eo
{
    public ParseACL()
    {
    }
}
