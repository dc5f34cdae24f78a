/*
 * Installs itself as the process-wide default uncaught-exception handler when constructed and
 * keeps the handler it replaced. On a crash it sends the thread name and stack trace as JSON to
 * ReportManager, then passes the same thread and exception on.
 */
package crash;

import android.content.Context;
import android.util.Log;

import stats.report.ReportManager;

/**
 * Catches uncaught exceptions: reports a "crash" event, then hands on to the handler that was set
 * before it.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    public static Context context;
    public static CrashHandler instance;

    private final Thread.UncaughtExceptionHandler previous;

    public CrashHandler() {
        // Read before replacing, so the chain reaches the prior handler.
        previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Any failure while reporting is swallowed, so the previous handler still runs.
        try {
            com.alibaba.fastjson.JSONObject properties = new com.alibaba.fastjson.JSONObject();
            properties.put("thread", thread.getName());
            properties.put("stack", Log.getStackTraceString(ex));
            ReportManager.getInstance().report("crash", properties.toJSONString());
        } catch (Throwable ignored) {
        }
        if (previous != null) {
            previous.uncaughtException(thread, ex);
        }
    }
}
