// Stand-in for the Parse SDK's ParseFile under its short name fw; ParseFile holds the implementation.
package com.parse;

public class fw extends ParseFile
{
    public fw(String name, byte[] data)
    {
        super(name, data);
    }
}
