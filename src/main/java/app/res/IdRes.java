/*
 * Integer view IDs kept as fixed literals, listed in name order with rising values. They are not
 * produced by the resource build, so each must equal the ID the build gave that name. A stale
 * value makes a view lookup return null or the wrong view, which shows up only at run time.
 */
package app.res;

public final class IdRes {
    public static final int appName = 2131361894;
    public static final int appWithout = 2131361895;
    public static final int btn_cancel = 2131361924;
    public static final int btn_sure = 2131361968;
    public static final int frame_cross = 2131362180;
    public static final int frame_qr = 2131362182;
    public static final int img_throw = 2131362268;
    public static final int iv_bg = 2131362305;
    public static final int lin_btn = 2131362416;
    public static final int lin_progress = 2131362422;
    public static final int lin_tip = 2131362426;
    public static final int lin_title = 2131362427;
    public static final int lin_txt = 2131362428;
    public static final int state = 2131362702;
    public static final int throw_icon = 2131362858;
    public static final int throw_pro = 2131362859;
    public static final int throw_progress = 2131362860;
    public static final int tip = 2131362862;
    public static final int tv_state = 2131363001;
    public static final int txt_noNet = 2131363046;
    public static final int upload_progress = 2131363052;
}
