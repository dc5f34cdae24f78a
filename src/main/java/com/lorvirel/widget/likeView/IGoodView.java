/*
 * Holds default settings for a rising, fading text effect: empty black text at size 16, shifting
 * from 0 to 60 while alpha falls from 1 to 0, over a duration of 800.
 */
package com.lorvirel.widget.likeView;

import android.graphics.Color;

public interface IGoodView {

    /**
     * 文本内容
     */
    String TEXT = "";

    /**
     * 文本颜色
     */
    int TEXT_COLOR = Color.BLACK;

    /**
     * 文本大小
     */
    int TEXT_SIZE = 16;

    /**
     * 移动的距离
     */
    int DISTANCE = 60;

    /**
     * 初始透明度
     */
    float FROM_ALPHA = 1.0f;

    /**
     * 结束透明度
     */
    float TO_ALPHA = 0.0f;

    /**
     * 动画移动开始位置
     */
    int FROM_Y_DELTA = 0;

    /**
     * 动画移动结束位置
     */
    int TO_Y_DELTA = DISTANCE;

    /**
     * 动画时间
     */
    int DURATION = 800;
}
