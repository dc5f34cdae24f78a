/*
 * Implements PluginManagerUpdater with a fixed file that getLatest returns unchanged. No updating
 * happens: update and isAvailable return null, wasUpdating returns false, and deleteHistory does
 * nothing.
 */
package com.lanbefen.plugin.core.introduce_host_lib.f;

import com.tencent.shadow.dynamic.host.PluginManagerUpdater;

import java.io.File;
import java.util.concurrent.Future;

public class FixedPluginUpdater implements PluginManagerUpdater {

    private final File latestFile;

    FixedPluginUpdater(File latestFile) {
        this.latestFile = latestFile;
    }

    @Override
    public File getLatest() {
        return latestFile;
    }

    @Override
    public Future<File> update() {
        return null;
    }

    @Override
    public boolean wasUpdating() {
        return false;
    }

    @Override
    public void deleteHistory(String start, String exceptVersion) {

    }

    @Override
    public Future<Boolean> isAvailable(File loading) {
        return null;
    }
}
