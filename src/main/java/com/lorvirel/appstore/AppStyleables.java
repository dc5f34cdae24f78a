package com.lorvirel.appstore;

/**
 * Attribute sets of the views that read their attributes by index: each array lists the attrs of
 * the declare-styleable of the same name, in ascending id order, which is the index order the
 * views use (res/values/attrs.xml keeps the attrs in that order).
 */
public final class AppStyleables {

    /** 0 enabled fill, 1 pressed fill, 2 corner radius, 3 default fill, 4 follow text color, 5 stroke color, 6 stroke width. */
    public static final int[] BorderTextView = R.styleable.BorderTextView;

    /** 0 boolean option. */
    public static final int[] ComponentGroupView = R.styleable.ComponentGroupView;

    /** 0 controller layout, 1 fast forward ms, 2 rewind ms, 3 show timeout ms. */
    public static final int[] PlayerControlView = R.styleable.PlayerControlView;

    /** 0 prepared drawable, 1 start drawable. */
    public static final int[] PreparedProgressBar = R.styleable.PreparedProgressBar;

    /** 0 text size, 1 layout, 2 progress visible, 3 orientation, 4 text visible, 5 error, 6 normal, 7 success color. */
    public static final int[] ProgressTextView = R.styleable.ProgressTextView;

    private AppStyleables() {
    }
}
