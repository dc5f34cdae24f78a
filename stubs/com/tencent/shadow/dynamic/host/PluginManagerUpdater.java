// Stand-in for Tencent Shadow's dynamic host PluginManagerUpdater interface (library not served).
package com.tencent.shadow.dynamic.host;

import java.io.File;
import java.util.concurrent.Future;

public interface PluginManagerUpdater {
    File getLatest();

    Future<File> update();

    boolean wasUpdating();

    void deleteHistory(String start, String exceptVersion);

    Future<Boolean> isAvailable(File loading);
}
