/*
 * Fixed integer IDs for string resources, in name order. Each must equal the ID the resource build
 * assigned, or text lookups fail or return another string.
 */
package app.res;

public final class StringRes {
    public static final int app_name = 2131886162;
    public static final int down_network_fail = 2131886316;
    public static final int live_settings_scan_tips = 2131886393;
    public static final int throw_ip = 2131886728;
    public static final int throw_ip_change = 2131886729;
    public static final int throw_net = 2131886730;
    public static final int throw_title = 2131886731;
}
