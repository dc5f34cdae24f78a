/*
 * Bundles the settings a caller hands to getCreditMallView: a statistics channel and column type,
 * a tab view and a scroll listener. Each value is set through its setter or public field and read
 * back unchanged by its getter.
 */
package tv.huan.plugin.appstore.creditmall.model;

import android.view.View;

import tv.huan.plugin.appstore.creditmall.listener.OnScrollListener;

public class CreditMallParams {
    public String pointChannel;//统计渠道
    public int pointType;//统计栏目
    /**
     * Unlike the other fields, reachable only through its getter and setter.
     */
    private View tabView;
    public OnScrollListener onScrollListener;

    public OnScrollListener getOnScrollListener() {
        return onScrollListener;
    }

    public String getPointChannel() {
        return pointChannel;
    }

    public int getPointType() {
        return pointType;
    }

    public View getTabView() {
        return tabView;
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    public void setPointChannel(String pointChannel) {
        this.pointChannel = pointChannel;
    }

    public void setPointType(int pointType) {
        this.pointType = pointType;
    }

    public void setTabView(View tabView) {
        this.tabView = tabView;
    }
}
