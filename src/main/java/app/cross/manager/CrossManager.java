/*
 * Runs a local CrossServer bound to this device's IP and restarts it when the active network type
 * changes. It also answers remote requests: it reports whether an app is installed and opens apps,
 * URLs or intent actions. Server progress flows from onProgress through a Handler to
 * onProgressUpdate, which a subclass overrides to show it. context must be set before create(),
 * reconnect(), getServer(), open() or findServerByName() are called. create() builds the server
 * and registers the network receiver; the receiver then calls reconnect(), which tears the server
 * down and calls create() again.
 */
package app.cross.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import app.config.CrossServer;
import app.cross.callback.CrossService;
import app.cross.callback.ProgressListener;
import com.lorvirel.cross.tv.json.InstallRequest;
import com.lorvirel.cross.tv.json.OpenRequest;
import com.lorvirel.cross.tv.json.PlayRequest;
import com.lorvirel.cross.tv.json.ServerData;
import com.lorvirel.cross.tv.util.DeviceInfo;
import com.lorvirel.cross.tv.util.LogUtil;
import com.lorvirel.cross.tv.util.PackageUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Functional management class
 */
public abstract class CrossManager implements CrossService, ProgressListener {

    public ArrayList<String> serverNames = new ArrayList<>();
    /**
     * Public and never assigned here, so the owner must set it before any method that uses it
     * runs.
     */
    public Context context;
    private NetworkReceiver receiver;
    /**
     * Null before create(), after a failed construction, and briefly during reconnect().
     */
    private CrossServer server;
    /**
     * Accumulates across type 0 calls and resets when it reaches the total or the total changes.
     */
    private double downloaded = 0;
    /**
     * Starts at -1 so the first report, whatever its total, is treated as a new transfer.
     */
    private double lastTotal = -1;
    /**
     * Fraction from 0 to 1 kept between calls; reports of a type other than 0 resend this last
     * value unchanged.
     */
    private double progress = 0;
    /**
     * Uses the no-argument Handler constructor, so it binds to the Looper of the thread that
     * constructs the manager, and that thread needs one.
     */
    private Handler handler = new ManagerHandler(this);
    private String serverAddress = "";

    /**
     * progress callback
     */
    @Override
    public void onProgress(int type, long read, double total) {

        // Example with total 1000: reads of 400 then 600 give 0.4 and then 1.0, so the percents
        // sent are 40 and 100, and downloaded then goes back to 0.
        if (type == 0) {
            // A changed total marks a new transfer, so the count restarts instead of mixing sizes.
            if (total != lastTotal) {
                downloaded = 0;
                lastTotal = total;
            }
            downloaded += read;
            progress = Math.min(downloaded / total, 1);
            if (downloaded >= total) {
                downloaded = 0;
            }
        }
        // The cast truncates, so 99.9% is sent as 99; only 100% exactly reaches 100.
        double pro = progress * 100;
        Message message = Message.obtain();
        message.what = 0;
        message.arg1 = type;
        message.arg2 = (int) pro;
        handler.sendMessage(message);
    }

    public void reconnect() {
        LogUtil.debug("CrossManager", "CrossServer:reConnect");
        String ip = DeviceInfo.getIpAddress();
        // With no IP the old server is kept, since a new one would have no address to bind.
        if (!TextUtils.isEmpty(ip)) {
            if (null != server) {
                server.closeAllConnections();
                server.stop();
            }
            // Needed because create() builds a server only while this field is null.
            server = null;
            create();
        }
    }

    /**
     * create server
     */
    public void create() {
        // Safe to call repeatedly: each part is built only when it is missing, so a failed server
        // start can be retried here.
        LogUtil.debug("CrossManager", "CrossServer:create");
        if (null == server) {
            try {
                server = new CrossServer(context, this, this);
                serverAddress = DeviceInfo.getIpAddress();
            } catch (IllegalStateException e) {
                // The port is taken: server stays null, so the next create() tries again.
                LogUtil.debug("CrossManager", "CrossServer:" + e.getMessage());
            }
        }

        if (null == receiver) {
            LogUtil.debug("CrossManager", "CrossServer:NetworkChangeReceiver");
            receiver = new NetworkReceiver(context);
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            context.registerReceiver(receiver, filter);
        }
    }

    @Override
    public void play(PlayRequest req) {

    }

    @Override
    public ArrayList<ServerData> getServers() {
        return null;
    }

    /**
     * This TV's answer to an info request: the state of the named app, or of this app when no
     * name is given.
     */
    @Override
    public ServerData getServer(int action, String name) {
        // Null or empty names fall back to this app's own package.
        return findServerByName(TextUtils.isEmpty(name) ? context.getPackageName() : name);
    }

    /**
     * Opens the named app (action 1), a url scheme (11) or an intent action (12).
     */
    @Override
    public void open(int type, OpenRequest req) {
        // Any other type, or a package with no launch intent, leaves this null and the request is
        // only logged.
        Intent intent = null;
        if (type == 1) {
            intent = context.getPackageManager().getLaunchIntentForPackage(req.getPkgName());
        } else if (type == 11) {
            intent = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(req.getUrlScheme()));
        } else if (type == 12) {
            intent = new Intent(req.getOpenAction());
        }
        if (intent == null) {
            LogUtil.debug("CrossManager", "open: nothing to open for action " + type);
            return;
        }
        // Required because context need not be an Activity, and starting one from another context
        // needs a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public ServerData findServer(String clientIp, String name) {
        return null;
    }

    @Override
    public ServerData install(int type, InstallRequest req) {
        return null;
    }

    /**
     * State of one app on this TV: state 1 when installed (with its version code and label), 0
     * when not.
     */
    @Override
    public ServerData findServerByName(String name) {
        ServerData data = new ServerData();
        // Always this app's package, whichever app is being queried.
        data.setDevMark(context.getPackageName());
        data.setPkgName(name);
        // When the app is missing, state, version and label keep whatever defaults ServerData has.
        if (PackageUtil.isPackageInstalled(context, name)) {
            data.setState(1);
            data.setLocalVercode(PackageUtil.getVersionCode(context, name));
            try {
                PackageManager pm = context.getPackageManager();
                // If the label lookup fails, state and version stay set and only the name is left
                // empty.
                data.setAppname(String.valueOf(pm.getApplicationLabel(pm.getApplicationInfo(name, 0))));
            } catch (PackageManager.NameNotFoundException e) {
                LogUtil.debug("CrossManager", e.getMessage());
            }
        }
        return data;
    }

    @Override
    public void stop(int action) {

    }

    @Override
    public void playAt(int type, PlayRequest req) {

    }

    @Override
    public void remove(String path) {

    }

    /**
     * Empty hook run on the handler's thread with the type and a whole percent from 0 to 100.
     */
    public void onProgressUpdate(int type, int progress) {
    }

    private static class ManagerHandler extends Handler {

        /**
         * Weak, so queued messages do not keep a discarded manager alive; once it has been
         * collected, messages are dropped.
         */
        private WeakReference<CrossManager> manager;

        public ManagerHandler(final CrossManager manager) {
            this.manager = new WeakReference<>(manager);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            CrossManager crossManager = manager.get();
            if (null != crossManager) {
                switch (msg.what) {
                    case 0:
                        crossManager.onProgressUpdate(msg.arg1, msg.arg2);
                        break;
                }
            }
        }
    }


    /**
     * 监听网络状态变化
     */
    class NetworkReceiver extends BroadcastReceiver {
        /**
         * -1 means no active network.
         */
        private int lastType = -1;

        public NetworkReceiver(Context ctx) {
            // 记录第一次连接网络时的网络类型
            ConnectivityManager manager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager.getActiveNetworkInfo();
            if (null != info) {
                lastType = info.getType();
            }
        }

        @Override
        public void onReceive(Context ctx, Intent intent) {
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                int currentType = -1;
                ConnectivityManager manager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = manager.getActiveNetworkInfo();
                if (null != info) {
                    // 当前网络类型
                    currentType = info.getType();
                    // Repeat broadcasts for the same network type are ignored, so the server is
                    // not restarted needlessly.
                    if (lastType == currentType) {
                        return;
                    }
                }
                // A lost network stores -1, so the next connection of any type, even the same one
                // as before, triggers a reconnect.
                if (info != null && info.isAvailable() && currentType != -1 && info.isConnected()) {
                    reconnect();
                }
                // 更新网络类型
                lastType = currentType;
            }
        }
    }
}
