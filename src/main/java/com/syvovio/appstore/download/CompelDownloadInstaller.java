/*
 * Lazily created singleton that turns a finished download record into an install request. The
 * record's tag is cast to App and wrapped in a DownloadInfo with download type 90. That
 * DownloadInfo is passed, with the downloaded file's absolute path, to the shared install manager.
 */
package com.syvovio.appstore.download;

import android.content.Context;

import com.syvovio.appstore.json.entity.App;
import com.lorvirel.appstore.download.entity.DownloadInfo;
import com.lorvirel.appstore.utils.install.InstallManager;

import app.download.DownloadRecord;

@Deprecated
public class CompelDownloadInstaller {
    private static CompelDownloadInstaller ins;

    public static CompelDownloadInstaller getIns() {
        if (ins == null)
            synchronized (CompelDownloadInstaller.class) {
                if (ins == null) {
                    ins = new CompelDownloadInstaller();
                }
            }
        return ins;
    }

    @Deprecated
    public synchronized void installOver(String packageName) {
    }

    @Deprecated
    public synchronized void install(Context context, DownloadRecord downloadInfo, int tryTime) {
        // A tag that is not an App throws ClassCastException here. Like any other exception in
        // this block, it is printed and no install is started.
        try {
            App app = (App) downloadInfo.getTag();
            DownloadInfo info = new DownloadInfo(app);
            info.setDownloadtype(90);


            InstallManager.Companion.getInstanceLazy().startInstall(info, downloadInfo.getFile().getAbsolutePath(), false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
