package tv.huan.plugin.appstore.creditmall.listener;

/**
 * Callbacks an implementer receives for downward and upward scrolling.
 */
public interface OnScrollListener {

	void onScrollToDown();

	void onScrollToUp();
}
