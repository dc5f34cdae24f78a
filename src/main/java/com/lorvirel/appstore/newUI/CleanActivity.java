/*
 * Runs a one-screen cleanup that scans and clears five categories in a fixed order: log files, APK
 * files, running processes, app cache and web view cache. After the storage-read permission check
 * passes, onCreate leads to initView. initView builds two ClearDetail implementations, one for
 * files and one for processes, and attaches them to the five item views. It then starts the first
 * scan. Each item reports back through clearFinish into onClearProgress, which adds the freed
 * amount to a running total and starts the next item. After the last item it shows a result
 * dialog, and dismissing that dialog closes the activity.
 */
package com.lorvirel.appstore.newUI;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageDataObserver;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.lorvirel.appstore.R;
import com.lorvirel.appstore.json.model.CardFile;
import com.lorvirel.appstore.utils.AppManagerTag;
import com.lorvirel.appstore.utils.CacheClearUtil;
import com.lorvirel.appstore.utils.NumberUtils;
import com.lorvirel.appstore.utils.PackageUtil;
import com.lorvirel.appstore.utils.StatsHelper;
import com.lorvirel.appstore.utils.SystemUtils;
import com.lorvirel.appstore.utils.CleanCallback;
import com.lorvirel.appstore.utils.ext.AppCompatActivityExtKt;
import com.lorvirel.common.ext.Logger;
import com.lorvirel.common.utils.PreferenceUtils;
import com.lorvirel.widget.GenericMotionUtil;
import com.lorvirel.widget.clean.ClearDetail;
import com.lorvirel.widget.clean.ClearDetailItemView;
import com.lorvirel.widget.clean.ProgressBar;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 清除中心
 */
public class CleanActivity extends AppCompatActivity {

    private final String TAG = CleanActivity.class.getSimpleName();
    private TextView tvClearText;
    private TextView tvStorageText;
    /**
     * Index into scanviewsId of the item currently being scanned; onClearProgress advances it and
     * it decides when the whole run is over.
     */
    private int current = 0;
    private ClearDetail<CardFile> fileClear;
    private ClearDetail<ActivityManager.RunningAppProcessInfo> processClear;
    private PackageManager pm;
    /**
     * The order of these ids fixes both the scan order and which description and ClearDetail each
     * view gets in initScans.
     */
    private final int[] scanviewsId = {R.id.csiv_clear_log, R.id.csiv_clear_apk, R.id.csiv_clear_process, R.id.csiv_clear_cache, R.id.csiv_clear_webview};
    private ProgressBar mProgressBar;
    private String[] descriptions;
    private boolean startup = false;
    // 清理过的数据大小
    private float clearedSize;
    /**
     * Raw "goHome" intent extra; isGoHome treats only the exact string "true" as set.
     */
    private String goHome;

    // 临时存储的内存
    private long availMemStart;
    /**
     * Kept in a field so onDestroy can drop this activity's reference to the lambda, which
     * captures the web view cache item view and this activity.
     */
    private CleanCallback callback;

    /**
     * Called only after storage permission is settled; the three views must be found before
     * initScans, because initStorageView writes to the progress bar and the storage text.
     */
    private void initView() {
        tvClearText = findViewById(R.id.tv_clearing_text);
        tvStorageText = findViewById(R.id.tv_clearing_storage_size);
        mProgressBar = findViewById(R.id.clearing_storage);
        initScans();
        // 开始扫描
        current = 0;
        startScan(current);
    }

    private boolean isGoHome() {
        return !TextUtils.isEmpty(goHome) && goHome.equals("true");
    }

    /**
     * Used for the back key: when the caller asked for it, it opens HomeActivity before finishing,
     * so leaving the cleaner does not just drop back to the previous screen.
     */
    private void exitBack() {
        if (isGoHome()) {
            startActivity(new Intent(this, HomeActivity.class));
            finish();
        } else {
            finish();
        }
    }

    private void initScans() {
        // Must hold at least as many entries as scanviewsId, in the same order, because the loop
        // below indexes it with the same i.
        descriptions = this.getResources().getStringArray(R.array.clear_item_description);
        initStorageView();
        // 每一步实现扫描结果的接口
        clearedSize = 0;
        // 所有的清除结果输出到这里
        fileClear = new ClearDetail<CardFile>() {
            @Override
            // 缓存清除完成后回调
            public void clearFinish(final ClearDetailItemView view, final float arg) {
                onClearProgress(arg);
            }

            @Override
            // 其余所有类型，清除后的回调接口
            public void lastClear(ClearDetailItemView view) {
                // Web view cache: records free flash space first, so clearAfterFreeStorage can
                // measure how much the system freed once StatsHelper invokes the callback.
                if (view.getId() == R.id.csiv_clear_webview) {
                    // 缓存清理
                    availMemStart = CacheClearUtil.getAvailableFlashSpace();
                    callback = size -> {
                        clearAfterFreeStorage(view, size);

                    };
                    subscribe(callback);
                } else if (view.getId() == R.id.csiv_clear_cache) {
                    // App cache is cleared in one call, and its returned size is reported
                    // directly; the log and APK items report 0 here, since their sizes come from
                    // clearItem.
                    float size = CacheClearUtil.clearAppCache();
                    view.clearFinish(size);
                } else {
                    view.clearFinish(0);
                }
            }

            // On Q and later the size from the callback is reported as it is. Older versions also
            // ask the system to free storage and add the measured gain. For example, a start of
            // 1,000,000 and an end of 1,204,800 give 204,800 freed bytes, and 204,800 / 1024 = 200
            // is added to size. If space did not grow, the gain stays 0.
            private void clearAfterFreeStorage(ClearDetailItemView view, long size) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    view.clearFinish(size, true);
                } else {
                    CacheClearUtil.freeStorage(getApplicationContext(), new IPackageDataObserver.Stub() {
                        @Override
                        public void onRemoveCompleted(String packageName, boolean succeeded) {
                            long availMemEnd = CacheClearUtil.getAvailableFlashSpace();
                            long freedBytes = 0;
                            if (availMemEnd > availMemStart) {
                                freedBytes = availMemEnd - availMemStart;
                            }
                            view.clearFinish(freedBytes / 1024f + size, true);

                        }
                    }, new CacheClearUtil.CacheClearCallback() {
                        @Override
                        public void onComplete() {
                            // This completion path also reports to the view, with 0 as the amount.
                            view.clearFinish(0, true);
                        }
                    });
                }
            }

            @Override
            public ArrayList<CardFile> startScan(ClearDetailItemView view) {
                ArrayList<CardFile> ret = new ArrayList<>();
                String[] paths = null;
                String endwith = "";

                if (view.getId() == R.id.csiv_clear_log) {
                    endwith = ".log";
                    paths = new String[]{"%" + endwith};
                } else if (view.getId() == R.id.csiv_clear_apk) {
                    endwith = ".apk";
                    paths = new String[]{"%" + endwith};
                } else if (view.getId() == R.id.csiv_clear_cache) {
                    paths = new String[]{"%/cache/%images%"};
                } else if (view.getId() == R.id.csiv_clear_webview) {
                    endwith = "/webviewCache";
                    paths = new String[]{"%/cache/webviewCache"};
                }

                // 获取媒体文件
                ArrayList<CardFile> list_files = CacheClearUtil.queryMediaFilesBySuffixes(CleanActivity.this, paths);
                if (list_files != null && list_files.size() > 0) {
                    ret.addAll(list_files);
                } else {
                    // 遍历sd卡
                    list_files = CacheClearUtil.findFilesInDir(CacheClearUtil.getExternalStoragePath(), endwith);
                    if (list_files != null) {
                        ret.addAll(list_files);
                    }
                }
                // 遍历手机存储空间
                list_files = CacheClearUtil.findFilesInDir("/data/data", endwith);
                if (list_files != null) {
                    ret.addAll(list_files);
                }
                return ret;
            }

            @Override
            public float clearItem(ClearDetailItemView view, CardFile file) {
                File f = new File(file.getPath());
                if (f.exists()) {
                    if (!f.getAbsolutePath().contains(getPackageName())) {
                        setStatusText(MessageFormat.format(CleanActivity.this.getResources().getString(R.string.clear_statu_text), file.getPath()));
                        if (f.isFile()) {
                            //如果是文件直接删除
                            f.delete();
                            return Float.parseFloat(file.getSize());
                        } else {
                            //如果是文件夹，清除文件夹并返回清除的大小
                            return CacheClearUtil.clearDirAndSize(f);
                        }
                    } else {
                        Log.i("ClearActivity", f + " 是特权文件");
                    }
                }
                return 0;
            }
        };

        processClear = new ClearDetail<ActivityManager.RunningAppProcessInfo>() {

            @Override
            public float clearItem(ClearDetailItemView view, ActivityManager.RunningAppProcessInfo info) {
                // Shows the app label when the process name resolves as a package; otherwise, as
                // with service processes named like "pkg:remote", it falls back to the raw process
                // name.
                String name = null;
                try {
                    ApplicationInfo appInfo = pm.getApplicationInfo(info.processName, PackageManager.GET_META_DATA);
                    name = appInfo.loadLabel(pm).toString();
                } catch (PackageManager.NameNotFoundException e) {
                    name = info.processName;
                }
                setStatusText(MessageFormat.format(CleanActivity.this.getResources().getString(R.string.clear_statu_text), name));
                Log.e("ProgressName", info.processName);

                // Dirty memory is measured before the call for a cleared process; it is measured
                // again only when this is not the startup run.
                int size = CacheClearUtil.getProcessDirtyMemory(CleanActivity.this, info, true);
                // The result is the drop in dirty memory times 1024. For example, 5000 before and
                // 3000 after give 2000 * 1024 = 2,048,000, and a rise gives 0. During the startup
                // run, or when the process is gone, the full before value is used.
                if (!startup) {
                    ActivityManager.RunningAppProcessInfo processMem = CacheClearUtil.findProcessInfo(getApplicationContext(), info.processName);
                    if (processMem != null) {
                        int sizeAfter = CacheClearUtil.getProcessDirtyMemory(CleanActivity.this, processMem, false);
                        size = size > sizeAfter ? size - sizeAfter : 0;
                        return size * 1024;
                    }
                }
                return size * 1024;
            }

            @Override
            public void clearFinish(ClearDetailItemView view, float arg) {
                onClearProgress(arg);
            }

            @Override
            public ArrayList<ActivityManager.RunningAppProcessInfo> startScan(ClearDetailItemView view) {
                // The process list from CacheClearUtil is copied into a new ArrayList, since the
                // interface must return that type.
                List<ActivityManager.RunningAppProcessInfo> appProcessList = CacheClearUtil.getRunningProcesses(CleanActivity.this);
                return new ArrayList<>(appProcessList);
            }

            @Override
            public void lastClear(ClearDetailItemView view) {
                view.clearFinish(0);
            }
        };

        // 将实现类传递进去
        for (int i = 0; i < scanviewsId.length; i++) {
            final int scanviewId = scanviewsId[i];
            ClearDetailItemView clearItemView = findViewById(scanviewId);
            clearItemView.setDiscribeText(descriptions[i]);
            // Indexes 0, 1, 3 and 4 share fileClear, which tells the kinds apart by view id; only
            // index 2, the process item, gets processClear.
            if (i == 0 || i == 1) {
                // 如果是日志或安装包
                clearItemView.setClearDeatil(fileClear);
            } else if (i == 2) {
                clearItemView.setClearDeatil(processClear);
            } else if (i == 3) {
                clearItemView.setClearDeatil(fileClear);
            } else if (i == 4) {// 浏览器缓存
                clearItemView.setClearDeatil(fileClear);
            }
        }
    }

    /**
     * The one-second delay is posted on the item view, so the scan starts on the UI thread after
     * that view's earlier work.
     */
    private void startScan(int index) {
        // 开始扫描，传递进图标view进行动画赋值
        int currentId = scanviewsId[index];
        final ClearDetailItemView view = findViewById(currentId);
        // 延时开始扫描
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.startScan();
            }
        }, 1000);
    }

    // 每一个模块清除完成后回调
    private void onClearProgress(float clearedSize) {
        // 如果退出清理页面，那么不走下面的流程处理
        if (isFinishing()) {
            return;
        }
        CleanActivity.this.current += 1;
        CleanActivity.this.clearedSize += clearedSize;
        if (CleanActivity.this.current < scanviewsId.length) {
            startScan(CleanActivity.this.current);
            // An empty argument clears the file or process name from the status line between
            // items.
            setStatusText(MessageFormat.format(CleanActivity.this.getResources().getString(R.string.clear_statu_text), ""));
        } else {
            setStatusText(CleanActivity.this.getResources().getString(R.string.clear_over_text));
            CleanActivity.this.showResultDialog();
        }
    }

    /**
     * Below Android M, permissions are granted at install, so the scan starts at once. Otherwise
     * request code 1 must match the case in onRequestPermissionsResult. Any exception during the
     * check closes the screen instead of scanning.
     */
    private void setupCleanDetail() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            initView();
            return;
        }
        try {
            int permissionCheck = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                Logger.INSTANCE.e(CleanActivity.class.getSimpleName(), "requestPermissions", "没有文件读写权限", true);
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
            } else {
                initView();
            }
        } catch (Throwable e) {
            e.printStackTrace();
            CleanActivity.this.finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1: {
                // 请求被中断时结果为空，按拒绝处理
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    // 如果用户拒绝授权，退出清理页面
                    Logger.INSTANCE.e(CleanActivity.class.getSimpleName(), "requestPermissions", "没有文件读写权限", true);
                    CleanActivity.this.finish();
                } else {
                    // Permission was granted, so the scan starts here instead of in
                    // setupCleanDetail.
                    initView();
                }
                return;
            }
        }
    }

    /**
     * The bar's maximum is total internal storage and its progress is used space, total minus
     * available. It is called again from showResultDialog, so the figures reflect the space after
     * cleaning.
     */
    private void initStorageView() {
        // 加载存储空间显示框
        long avail = SystemUtils.getAvailableInternalMemorySize();
        long total = SystemUtils.getTotalInternalMemorySize();

        mProgressBar.setMax(total);
        mProgressBar.setProgress(total - avail);
        String storageFormat = CleanActivity.this.getResources().getString(R.string.clear_storage_text_format);
        tvStorageText.setText(MessageFormat.format(storageFormat, SystemUtils.getSizeTextByByte(total - avail), SystemUtils.getSizeTextByByte(total)));
    }

    private void showResultDialog() {
        initStorageView();

        getResources().getDisplayMetrics();
        // Any dismissal, including from the buttons below, also finishes the activity, so the
        // dialog marks the end of the screen.
        final Dialog dialog = new Dialog(this, R.style.clear_result_dialog) {
            @Override
            public void dismiss() {
                super.dismiss();
                CleanActivity.this.finish();
            }
        };
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LayoutInflater inflater = this.getLayoutInflater();
        View result = inflater.inflate(R.layout.clear_result_layout, null);
        TextView leftView = result.findViewById(R.id.tv_open_app);
        TextView rightView = result.findViewById(R.id.tv_manager);
        TextView clearLabel = result.findViewById(R.id.tv_clear_label);
        TextView accumulateLabel = result.findViewById(R.id.tv_time_clear);


        clearLabel.setText(MessageFormat.format(getString(R.string.clear_label), SystemUtils.getSizeTextByByte(clearedSize)));
        // The lifetime total is stored as a string preference, and unreadable text falls back to
        // 0.0. The sum is evaluated before the empty string is appended, so a stored "1024.0" plus
        // 2048 writes "3072.0", not joined text.
        double cumulateSize = NumberUtils.parseDouble(PreferenceUtils.INSTANCE.getString(this, "clean_size_cumulate", "0", null), 0.0);
        PreferenceUtils.INSTANCE.putString(this, "clean_size_cumulate", cumulateSize + clearedSize + "", null);
        accumulateLabel.setText(MessageFormat.format(getString(R.string.clear_accumulate), SystemUtils.getSizeTextByByte(cumulateSize + clearedSize)));

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.tv_open_app:
                        // Starts this app's own launcher activity, found by PackageUtil, rather
                        // than a fixed class.
                        String name = PackageUtil.INSTANCE.getLauncherActivityName(CleanActivity.this, CleanActivity.this.getPackageName());
                        Intent intent = new Intent();
                        intent.setClassName(CleanActivity.this.getPackageName(), name);
                        intent.setPackage(CleanActivity.this.getPackageName());
                        CleanActivity.this.startActivity(intent);
                        break;
                    case R.id.tv_manager:
                        AppCompatActivityExtKt.router(CleanActivity.this, AppManagerTag.INSTANCE.getManagerTag(), null, null, null);
                        break;
                }
                // Both buttons end by dismissing the dialog, which in turn finishes this activity.
                dialog.dismiss();
            }
        };
        // 设置通用动作监听
        GenericMotionUtil.setOnGenericMotionListener(leftView);
        GenericMotionUtil.setOnGenericMotionListener(rightView);
        // 添加点击事件
        leftView.setOnClickListener(listener);
        rightView.setOnClickListener(listener);
        // 请求焦点
        leftView.requestFocus();
        dialog.setContentView(result);
        dialog.show();
    }

    // 设置显示的关键字
    private void setStatusText(final String text) {
        // Posting to the text view lets clearItem and other callbacks call this from any thread;
        // the text is set later on the UI thread.
        this.tvClearText.post(new Runnable() {
            @Override
            public void run() {
                CleanActivity.this.tvClearText.setText(text);
            }
        });
    }

    private void subscribe(CleanCallback callback) {

        // StatsHelper keeps the callback and invokes it with a size, which leads to
        // clearAfterFreeStorage for the web view cache item.
        StatsHelper statsHelper = StatsHelper.Companion.getInstance();
        statsHelper.clearEsCache(callback);
    }

    @Override
    @SuppressLint("UseCompatLoadingForDrawables")
    protected void onCreate(Bundle savedInstanceState) {
        // The window background is set before super.onCreate and setContentView, so it is already
        // present when the layout first draws.
        getWindow().setBackgroundDrawable(this.getResources().getDrawable(R.drawable.base_item_bg2));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clear);

        // startup and pm must be set before setupCleanDetail, because processClear reads both
        // while clearing.
        startup = getIntent().getBooleanExtra("STARTUP", false);
        goHome = getIntent().getStringExtra("goHome");
        // 初始化package管理器
        pm = getPackageManager();
        // Everything after this depends on startup and pm being set above; see the note before
        // them.
        setupCleanDetail();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops this activity's reference to the callback when it is destroyed.
        callback = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // A back key that is not ACTION_DOWN falls through to the default case and reaches
                // the superclass.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    exitBack();
                    return true;
                }
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back is handled here at dispatch level, so the press is caught before any focused view,
        // including the dialog buttons' hosting window, can use it. Only ACTION_DOWN triggers
        // exitBack, and other actions pass on to the superclass.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                exitBack();
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }
}
