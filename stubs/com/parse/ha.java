// Stand-in for the Parse SDK's ParseObject under its short name ha; ParseObject holds the implementation.
package com.parse;

public class ha extends ParseObject
{
    protected ha()
    {
    }
}
