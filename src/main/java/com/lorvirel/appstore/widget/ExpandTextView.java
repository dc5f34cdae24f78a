/*
 * A block of text that truncates itself to a line limit and offers an expand button. setContent
 * sets the full text, then waits 150 ms for the TextView to lay out and inspects its Layout. If
 * the text runs past maxLines lines, it is cut with "..." and the button is shown; otherwise the
 * button is hidden. A button click is forwarded to the caller's OnExpandClickListener.
 */
package com.lorvirel.appstore.widget;

import android.content.Context;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvirel.widget.R;

public class ExpandTextView extends RelativeLayout {
    private static final String tag = ExpandTextView.class.getSimpleName();
    private Context context;
    private TextView contentText;
    private FocusButton expandButton;
    private View contentView;

    /**
     * Number of lines shown before truncation.
     */
    private int maxLines = 4;

    public ExpandTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initViews() {
        contentView = inflate(context, 2131558729, this);
        contentText = contentView.findViewById(R.id.widget_expand_text_tv_content);
        expandButton = contentView.findViewById(R.id.widget_expand_text_btn_expand);
    }

    public ExpandTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    public void setContent(String text, final OnExpandClickListener listener) {
        // Empty text returns early, so neither the text nor the click listener is replaced.
        if(TextUtils.isEmpty(text)) return;
        contentText.setText(text);
        // The delay gives the TextView time to lay out; before that getLayout is null and the
        // check returns, leaving the button as it was.
        contentText.postDelayed(new Runnable() {
            @Override
            public void run() {
                Layout layout = contentText.getLayout();
                if (layout == null) return;

                int lineCount = layout.getLineCount();
                // With fewer than maxLines lines, the button is hidden.
                if(lineCount >= maxLines){
                    // Character offset at the end of the last allowed line; with maxLines 4 this
                    // is line index 3.
                    int endIndex = layout.getLineEnd(maxLines - 1);
                    if(endIndex < text.length()){
                        // Drops six characters before that offset to make room for the ellipsis,
                        // e.g. endIndex 120 keeps 114 characters plus "...".
                        String content = text.substring(0, endIndex - 6) + "...";
                        contentText.setText(content);
                        expandButton.setVisibility(VISIBLE);
                    }else{
                        expandButton.setVisibility(GONE);
                    }
                }else{
                    expandButton.setVisibility(GONE);
                }
            }
        }, 150);
        // Re-bound on every call, so only the most recent listener receives clicks.
        expandButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onExpand();
                }
            }
        });
    }

    public interface OnExpandClickListener {
        void onExpand();
    }
}
