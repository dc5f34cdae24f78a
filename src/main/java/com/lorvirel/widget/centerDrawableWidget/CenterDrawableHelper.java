/*
 * Centers a TextView's text together with a single compound drawable. preDraw picks the first
 * drawable present in left, top, right, bottom order and sets gravity to pack content toward that
 * side. onCenterDraw then measures the text, drawable, drawable padding and view padding, and
 * translates the canvas by half the leftover space. Callers run this inside onDraw before the
 * superclass draws, so the translation moves that drawing.
 */
package com.lorvirel.widget.centerDrawableWidget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.TextView;

final class CenterDrawableHelper {
    /**
     * The sign of the shift follows the side: with LEFT or TOP gravity the content sits at the
     * start, so it moves forward by half the spare space; with RIGHT or BOTTOM it sits at the end,
     * so it moves back by half. Example: view width 200, drawable 24, drawable padding 8, text 80,
     * padding 4 and 4 give content 120 and a shift of (200-120)/2 = 40.
     */
    private static void onCenterDraw(TextView textView,Canvas canvas,Drawable drawable,int gravity){
        int drawablePadding=textView.getCompoundDrawablePadding();
        int each=1;
        switch(gravity){
            case Gravity.TOP:{
                each=1;
                Paint.FontMetrics fontMetrics=textView.getPaint().getFontMetrics();
                float textHeight=fontMetrics.descent-fontMetrics.ascent;
                float contentHeight=textHeight+drawable.getIntrinsicHeight()+drawablePadding+textView.getPaddingTop()+textView.getPaddingBottom();
                float viewHeight=textView.getHeight();
                // Capping the content at the view size keeps the shift from changing direction
                // when the content would not fit.
                contentHeight=(contentHeight>viewHeight?viewHeight:contentHeight);
                canvas.translate(0,each*(viewHeight-contentHeight)/2.0f);
            }break;
            case Gravity.BOTTOM:{
                each=-1;
                Paint.FontMetrics fontMetrics=textView.getPaint().getFontMetrics();
                float textHeight=fontMetrics.descent-fontMetrics.ascent;
                float contentHeight=textHeight+drawable.getIntrinsicHeight()+drawablePadding+textView.getPaddingTop()+textView.getPaddingBottom();
                float viewHeight=textView.getHeight();
                contentHeight=(contentHeight>viewHeight?viewHeight:contentHeight);
                canvas.translate(0,each*(viewHeight-contentHeight)/2.0f);
            }break;
            case Gravity.LEFT:{
                each=1;
                float textWidth=textView.getPaint().measureText(textView.getText().toString());
                float contentWidth=drawable.getIntrinsicWidth()+drawablePadding+textWidth+textView.getPaddingLeft()+textView.getPaddingRight();
                float viewWidth=textView.getWidth();
                contentWidth=(contentWidth>viewWidth?viewWidth:contentWidth);
                canvas.translate(each*(viewWidth-contentWidth)/2.0f,0);
            }break;
            case Gravity.RIGHT:{
                each=-1;
                float textWidth=textView.getPaint().measureText(textView.getText().toString());
                float contentWidth=drawable.getIntrinsicWidth()+drawablePadding+textWidth+textView.getPaddingLeft()+textView.getPaddingRight();
                float viewWidth=textView.getWidth();
                contentWidth=(contentWidth>viewWidth?viewWidth:contentWidth);
                canvas.translate(each*(viewWidth-contentWidth)/2.0f,0);
            }break;
            default:{
                // With no drawable, only the text width is centered against the full view width,
                // and padding is not counted.
                each=1;
                float textWidth=textView.getPaint().measureText(textView.getText().toString());
                canvas.translate(each*(textView.getWidth()-textWidth)/2.0f,0);
            }
        }
    }

    /**
     * 在绘制内容前进行居中的处理。
     * 目前仅支持单个Drawable居中。
     * @param textView 需要居中绘制的控件
     * @param canvas 当前画布
     */
    public static void preDraw(TextView textView, Canvas canvas){
        //获取图标
        Drawable[] drawables= textView.getCompoundDrawables();
        // getCompoundDrawables returns left, top, right, bottom; only the first non-null one is
        // used, so a view with both left and top drawables centers around the left one only.
        if(drawables!=null){
            if(drawables[0]!=null){//left
                textView.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
                onCenterDraw(textView,canvas,drawables[0],Gravity.LEFT);
            }else if(drawables[1]!=null){
                textView.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.TOP);
                onCenterDraw(textView,canvas,drawables[1],Gravity.TOP);
            }else if(drawables[2]!=null){
                textView.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
                onCenterDraw(textView,canvas,drawables[2],Gravity.RIGHT);
            }else if(drawables[3]!=null){
                textView.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM);
                onCenterDraw(textView,canvas,drawables[3],Gravity.BOTTOM);
            }else{
                // With no drawable, left gravity lets the default-case shift center the text;
                // drawables[0] is null here, and onCenterDraw does not read it for NO_GRAVITY.
                textView.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
                onCenterDraw(textView,canvas,drawables[0],Gravity.NO_GRAVITY);
            }
        }
    }
}
