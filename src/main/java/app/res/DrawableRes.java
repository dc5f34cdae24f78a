/*
 * Integer IDs for drawable resources, kept as fixed literals. Each stays valid only while it
 * equals the ID in the app's built resource table; otherwise lookups hit another resource or fail.
 */
package app.res;

public final class DrawableRes {
    public static final int code_bg = 2131230962;
    public static final int dialog_btn_normal = 2131230969;
    public static final int dialog_btn_select = 2131230970;
    public static final int dialog_btn_selector = 2131230971;
    public static final int dialog_throw_bg = 2131230972;
    public static final int ic_error = 2131231070;
    public static final int progress_throw = 2131231279;
    public static final int progress_throw_bg = 2131231280;
    public static final int screen_bg = 2131231286;
}
