/*
 * Glide fetcher that turns an ApkInfo into the icon of an installed app. loadData first builds an
 * explicit MAIN/LAUNCHER intent for the package's launcher activity and takes that activity's
 * icon. If there is no activity name, or it does not resolve, it falls back to the application
 * icon from PackageManager. The icon or the exception goes to Glide's callback on the calling
 * thread. cleanup and cancel do nothing, so a lookup that has started cannot be stopped.
 */
package com.lorvirel.common.glide;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

public class AppIconFetcher implements DataFetcher<Drawable> {

    private Context context;
    private String packageName;
    private String activityName;
    private final PackageManager packageManager;

    public AppIconFetcher(Context context, ApkInfo apkInfo) {
        this.context = context;
        packageName = apkInfo.getAppPackageName();
        activityName = apkInfo.getLauncherActivityName();
        packageManager = context.getPackageManager();
     }
    @Override
    @SuppressLint("WrongConstant")
    public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super Drawable> callback) {
        Drawable icon = null;
        try {
            // Without an activity name only the application-icon path below runs.
            if (!TextUtils.isEmpty(activityName)) {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName(packageName, activityName));
                intent.setAction(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                // The flags argument is a bare int, which is why the WrongConstant lint is
                // suppressed on this method.
                ResolveInfo info = packageManager.resolveActivity(intent, 1);
                if (info != null) {
                    icon = info.loadIcon(packageManager);
                }
            }
            // Fall back to the application icon when no launcher activity icon is available
            if (icon == null) {
                // Throws NameNotFoundException for a package that is not installed, and the catch
                // below reports it through onLoadFailed.
                ApplicationInfo appInfo = packageManager.getApplicationInfo(packageName, 0);
                icon = packageManager.getApplicationIcon(appInfo);
            }
            callback.onDataReady(icon);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onLoadFailed(e);
        }
    }

    @Override
    public void cleanup() { }

    @Override
    public void cancel() {
    }

    @NonNull
    @Override
    public Class<Drawable> getDataClass() {
        return Drawable.class;
    }

    @NonNull
    @Override
    public DataSource getDataSource() {
        // LOCAL tells Glide the data came from the device and not from a remote source.
        return DataSource.LOCAL;
    }
}
