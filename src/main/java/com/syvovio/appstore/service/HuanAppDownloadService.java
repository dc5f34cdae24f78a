/*
 * Static bridge that returns the task manager's needed-storage figure, passing null as the
 * argument.
 */
package com.syvovio.appstore.service;

import com.lorvirel.appstore.download.TaskManager;

@Deprecated
public class HuanAppDownloadService {

    public static long getDownQueueSize() {
        return TaskManager.Companion.getInstance().getTaskNeedStorage(null);
    }
}
