/*
 * A final class with no fields or methods; it cannot be subclassed.
 */
package com.evbetor.voyse;

public final class EmptyHolder
{
}
