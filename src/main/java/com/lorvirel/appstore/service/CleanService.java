/*
 * Shows a small confirm/cancel panel over other apps each time the service is started, and handles
 * its two buttons. Each start command inflates a fresh view, wires both buttons to this service as
 * click listener, and adds the view as a system-alert window in the bottom-right corner. Confirm
 * launches CleanActivity in a new task. Either button then removes the window that the clicked
 * view belongs to. The WindowManager is fetched once and reused, while contentView is overwritten
 * by every inflate and by every click.
 */
package com.lorvirel.appstore.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.lorvirel.appstore.R;
import com.lorvirel.appstore.newUI.CleanActivity;

public class CleanService extends Service implements View.OnClickListener {

    /**
     * Looked up lazily on the first showOverlay call and kept for every later add and remove.
     */
    private WindowManager windowManager = null;
    /**
     * Root of the most recently inflated panel; onClick repoints it at the clicked panel's root
     * before removal.
     */
    private View contentView = null;

    /**
     * Removes the view held in contentView. Both buttons end up here.
     */
    private void removeOverlay() {
        windowManager.removeView(contentView);
    }

    private void bindViews() {
        // Focus goes to confirm so it is the preselected choice when the panel is driven by key or
        // D-pad input.
        TextView tvConfirm = (TextView) contentView.findViewById(R.id.txt_confirm);
        tvConfirm.requestFocus();
        tvConfirm.setOnClickListener(this);
        TextView tvCancel = (TextView) contentView.findViewById(R.id.txt_cancel);
        tvCancel.setOnClickListener(this);
    }

    private void showOverlay() {
        // Only the first start command does the lookup; later ones reuse the cached manager.
        if (windowManager == null) {
            windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        }
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // This window type draws above other apps and needs the system-alert-window permission;
        // addView fails without it.
        params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        params.format = PixelFormat.TRANSLUCENT;
        params.flags = WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
        // With right/bottom gravity, x and y count inward from the right and bottom edges, so the
        // panel sits 10 px in from each.
        params.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        params.x = 10;
        params.y = 10;
        params.dimAmount = 0.5f;
        params.screenBrightness = 0.5f;
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Inflating with a null parent ignores the root's layout attributes, so the panel's size
        // comes only from the WRAP_CONTENT params set above.
        contentView = LayoutInflater.from(this).inflate(R.layout.dialog_clean_layout, null);
        // Listeners are attached before addView so the panel is never visible without working
        // buttons.
        bindViews();
        windowManager.addView(contentView, params);
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        // Cancel has no branch of its own and goes straight to the removal below.
        if (v.getId() == R.id.txt_confirm) {
            Intent intent = new Intent(getApplicationContext(), CleanActivity.class);
            intent.setPackage(getApplicationContext().getPackageName());
            // Needed because the activity is started from a Service context, which has no task of
            // its own.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("goHome", "true");
            intent.putExtra("STARTUP", true);
            startActivity(intent);
        }
        // Several panels can be on screen if the service was started more than once, and
        // contentView then holds only the newest one; taking the clicked view's root removes the
        // panel that was actually tapped.
        contentView = v.getRootView();
        removeOverlay();
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        showOverlay();
        // Every start command adds another panel and leaves any earlier one in place; the return
        // value is Service's default restart mode.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }
}
