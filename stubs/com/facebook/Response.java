// Stand-in for the Facebook SDK's Response.
package com.facebook;

public class Response
{
    private final FacebookRequestError error;

    Response(FacebookRequestError error)
    {
        this.error = error;
    }

    /** Null when the request succeeded. */
    public FacebookRequestError getError()
    {
        return error;
    }
}
