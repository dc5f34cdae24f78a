/*
 * Holds one shared constant, the boxed Boolean false.
 */
package com.lorvirel.appstore;

public final class Constants2 {

    public static final Boolean FALSE_FLAG = Boolean.FALSE;

}
