/*
 * Exposes a view's four padding getters and one setter for all four sides through a single
 * callback.
 */
package com.lorvirel.widget.bubbleView;

interface BubbleCallback {

    int getSuperPaddingLeft();

    int getSuperPaddingTop();

    int getSuperPaddingRight();

    int getSuperPaddingBottom();

    void setSuperPadding(int left, int top, int right, int bottom);
}
