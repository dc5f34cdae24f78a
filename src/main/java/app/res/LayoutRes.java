/*
 * Fixed integer IDs for three layouts, which must match the built resource table.
 */
package app.res;

public final class LayoutRes {
    public static final int activity_cross = 2131558451;
    public static final int dialog_throw = 2131558543;
    public static final int dialog_upload = 2131558544;
}
