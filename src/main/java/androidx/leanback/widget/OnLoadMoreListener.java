/*
 * Callbacks for loading more content, plus three load-state codes.
 */
package androidx.leanback.widget;

public interface OnLoadMoreListener {
    void loadMore();
    void loadMoreComplete();

    int STATE_MORE_LOADING = 1;
    int STATE_MORE_LOADED = 2;
    int STATE_MORE_COMPLETE = 3;
}
