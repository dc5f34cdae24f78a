/*
 * Static helpers for plugin handling: copying a file through NIO channels, and checking whether
 * another app's activity is in front. The two methods share no state.
 */
package tv.huan.plugin.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.List;

/**
 * 插件的各种工具类
 */
public class PluginUtils {

    /**
     * 复制文件
     *
     * @param src 来源
     * @param dst 目标地址
     * @throws IOException
     */
    public static void copyFileTo(File src, File dst) throws IOException {
        FileChannel inChannel = new FileInputStream(src).getChannel();
        // Kept null until the output stream opens, so the finally block can still close the input
        // when creating the destination fails.
        FileChannel outChannel = null;
        try {
            outChannel = new FileOutputStream(dst).getChannel();
            // Copies the whole source, from position 0 for its full size, into dst, which
            // FileOutputStream has already created or truncated.
            outChannel.transferFrom(inChannel, 0, inChannel.size());
        } finally {
            inChannel.close();
            if (outChannel != null) {
                outChannel.close();
            }
        }
    }

    /**
     * 当前程序是否在后台运行
     *
     * @param context 上下文
     * @return 在后台运行返回ture
     */
    public static boolean isApplicationInBackground(final Context context) {
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Asks only for the single most recent task; a null or empty list falls through to false.
        List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(1);
        if (taskList != null && !taskList.isEmpty()) {
            ComponentName topActivity = taskList.get(0).topActivity;
            if (topActivity != null
                    && !topActivity.getPackageName().equals(
                    context.getPackageName())) {
                // True only when the top activity belongs to a package other than this context's.
                return true;
            }
        }
        return false;
    }
}
