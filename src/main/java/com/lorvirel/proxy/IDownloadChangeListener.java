/*
 * Callback that receives progress text along with the total and current sizes.
 */
package com.lorvirel.proxy;

public interface IDownloadChangeListener {
    void change(String progress, int total, int curSize);

}
