// Stand-in for the Parse SDK's ParseQuery.CachePolicy under its short name kl; every policy runs the query once against the server.
package com.parse;

public class kl
{
    public static final kl CACHE_THEN_NETWORK = new kl();
    public static final kl NETWORK_ELSE_CACHE = new kl();

    protected kl()
    {
    }
}
