/* Stand-in for the TV vendor's system API (not served): plain values for a device without the vendor TV services. */
package com.syvovio.tvos.common.exception;

public class TVManagerNotInitException extends Exception {
    public TVManagerNotInitException(String message) {
        super(message);
    }
}
