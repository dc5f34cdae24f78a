/* Stand-in for the TV vendor's system API (not served): plain values for a device without the vendor TV services. */
package com.syvovio.tvos.common;

public interface ITVPlayer {
    boolean isSupportDTV();
}
