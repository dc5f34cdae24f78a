package androidx.leanback.widget;

/**
 * Leanback's focus zoom of browse items ({@link FocusHighlightHelper}'s package-private
 * BrowseItemFocusHighlight) made reachable from other packages.
 */
public class BrowseItemFocusHighlight extends FocusHighlightHelper.BrowseItemFocusHighlight {

    public BrowseItemFocusHighlight(int zoomIndex, boolean useDimmer) {
        super(zoomIndex, useDimmer);
    }
}
