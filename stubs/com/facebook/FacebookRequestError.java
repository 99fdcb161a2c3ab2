// Stand-in for the Facebook SDK's FacebookRequestError.
package com.facebook;

public class FacebookRequestError
{
    private final String errorMessage;

    FacebookRequestError(String errorMessage)
    {
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString()
    {
        // The SDK's toString also lists the HTTP status, error code and error type.
        return "{FacebookRequestError: " + errorMessage + "}";
    }
}
