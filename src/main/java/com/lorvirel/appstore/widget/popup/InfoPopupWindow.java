/*
 * Full-screen, focusable popup that shows a scrollable text message with one action button. The
 * constructor inflates the layout and captures the views before it wires the key listener, so
 * createContentView must run first. Focus starts on the scroll view in showAtLocation. D-pad up on
 * the button sends focus back there. dismiss scrolls back to the top, so the next showing starts
 * at the beginning of the message.
 */
package com.lorvirel.appstore.widget.popup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lorvirel.appstore.widget.FocusButton;

import tv.huan.iot.R;

public class InfoPopupWindow extends PopupWindow {

    private final String tag = BasePopupWindow.class.getSimpleName();
    private Context context;
    private TextView messageView;
    private FocusButton actionButton;

    private ScrollView scrollView;

    public InfoPopupWindow(Context context) {
        this.context = context;
        setContentView(createContentView());
        setBackgroundDrawable(new BitmapDrawable());
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable, so the popup receives D-pad keys instead of the window beneath it.
        setFocusable(true);
        // Needs actionButton, which createContentView assigned one line earlier.
        actionButton.setOnKeyListener(((v, keyCode, event) -> handleKey(v, keyCode, event)));
    }

    @SuppressLint("MissingInflatedId")
    private View createContentView() {
        // Inflated without a parent, so the root's layout params are dropped; the MATCH_PARENT
        // width and height set by the constructor apply instead.
        View view = LayoutInflater.from(context).inflate(R.layout.huanju_common_info_popup, null);
        actionButton = view.findViewById(R.id.action);
        messageView = view.findViewById(R.id.message);
        scrollView = view.findViewById(R.id.scrollView);
        return view;
    }

    /**
     * Consumes D-pad up on both key down and key up and moves focus from the button back to the
     * scroll view. Every other key returns false and keeps its default handling.
     */
    private boolean handleKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            scrollView.requestFocus();
            return true;
        }
        return false;
    }

    public void setMessage(String msg) {
        messageView.setText(msg);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        scrollView.scrollTo(0, 0);
    }

    /**
     * Replaces any earlier click listener on the action button; clicking does not dismiss the
     * popup by itself.
     */
    public void setActionListener(View.OnClickListener listener) {
        actionButton.setOnClickListener(listener);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        scrollView.requestFocus();
    }
}
