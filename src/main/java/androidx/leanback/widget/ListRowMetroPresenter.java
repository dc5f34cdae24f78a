/*
 * Presents a MetroListRow as one row view holding a MetroGridView, feeding the row's item adapter
 * through a bridge adapter owned by each holder. The presenter keeps click and selection listeners
 * plus focus zoom settings. onCreateViewHolder inflates the layout and installs focus
 * highlighting, onBindViewHolder hands the listeners and the row's adapter to the holder, and
 * onUnbindViewHolder undoes this. The nested bridge adapter wires each clickable item view so that
 * a click goes to the row holder's current click listener, along with the item and the row.
 */
package androidx.leanback.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.R;

public class ListRowMetroPresenter extends Presenter {
    private BaseOnItemViewClickedListener mOnItemViewClickedListener;
    private BaseOnItemViewSelectedListener mOnItemViewSelectedListener;
    private int mFocusZoomFactor;
    private boolean mUseFocusDimmer;

    public final int getFocusZoomFactor() {
        return mFocusZoomFactor;
    }

    /**
     * Older alias that returns the same value as getFocusZoomFactor.
     */
    @Deprecated
    public final int getZoomFactor() {
        return mFocusZoomFactor;
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object object) {
        ViewHolder rowViewHolder = (ViewHolder) viewHolder;
        // Listeners are copied only when set, so a null presenter listener leaves whatever the
        // holder already had.
        if (this.mOnItemViewClickedListener != null) {
            rowViewHolder.setOnItemViewClickedListener(this.mOnItemViewClickedListener);
        }
        if (this.mOnItemViewSelectedListener != null) {
            rowViewHolder.setOnItemViewSelectedListener(this.mOnItemViewSelectedListener);
        }

        // Binding expects a MetroListRow; any other object type makes this cast throw
        // ClassCastException.
        MetroListRow item = (MetroListRow)object;
        rowViewHolder.item = item;

        // The row's adapter is wrapped by the holder's bridge adapter, which is then set on the
        // grid so items are created through it.
        rowViewHolder.mItemBridgeAdapter.setAdapter(item.getAdapter());
        rowViewHolder.mGridView.setAdapter(rowViewHolder.mItemBridgeAdapter);
        rowViewHolder.mGridView.setContentDescription(item.getContentDescription());
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        ViewHolder rowViewHolder = (ViewHolder)viewHolder;
        // Mirrors bind: a holder's listener is reset only when the presenter has a listener of
        // that kind.
        if (this.mOnItemViewClickedListener != null) {
            rowViewHolder.setOnItemViewClickedListener(null);
        }
        if (this.mOnItemViewSelectedListener != null) {
            rowViewHolder.setOnItemViewSelectedListener(null);
        }
        // Drops the row's items and child views so a recycled holder shows nothing from the
        // previous row.
        rowViewHolder.mItemBridgeAdapter.clear();
        rowViewHolder.mGridView.removeAllViews();
        rowViewHolder.mRow = null;
        rowViewHolder.mRowObject = null;
    }

    /**
     * Applied to holders at their next bind; holders already bound keep the earlier listener.
     */
    public void setOnItemClickListener(BaseOnItemViewClickedListener clickListener) {
        this.mOnItemViewClickedListener = clickListener;
    }

    public void setOnItemSelectedListener(BaseOnItemViewSelectedListener selectedListener) {
        this.mOnItemViewSelectedListener = selectedListener;
    }

    public ListRowMetroPresenter() {
        this(FocusHighlight.ZOOM_FACTOR_MEDIUM);
    }

    public ListRowMetroPresenter(int focusZoomFactor) {
        this(focusZoomFactor, false);
    }

    public ListRowMetroPresenter(int focusZoomFactor, boolean useFocusDimmer) {
        // Rejects zoom values the helper does not handle, before any field is set.
        if (!FocusHighlightHelper.isValidZoomIndex(focusZoomFactor)) {
            throw new IllegalArgumentException("Unhandled zoom factor");
        }
        this.mFocusZoomFactor = focusZoomFactor;
        this.mUseFocusDimmer = useFocusDimmer;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        // The inflated layout must contain metro_content; otherwise gridView is null and a later
        // bind fails when it sets the grid's adapter.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lb_list_row_metro, parent, false);
        MetroGridView gridView = view.findViewById(R.id.metro_content);
        ViewHolder rowViewHolder = new ViewHolder(view, gridView, this);
        // Focus highlighting is attached once per holder, when it is created, using this
        // presenter's zoom and dimmer settings.
        FocusHighlightHelper.setupBrowseItemFocusHighlight(rowViewHolder.mItemBridgeAdapter, mFocusZoomFactor, mUseFocusDimmer);
        return rowViewHolder;
    }

    public static class ViewHolder extends RowPresenter.ViewHolder {
        /**
         * Set on bind and passed to the click listener as the row.
         */
        MetroListRow item;
        ListRowMetroPresenterItemBridgeAdapter mItemBridgeAdapter;
        final MetroGridView mGridView;
        public ViewHolder(View view, MetroGridView gridView, ListRowMetroPresenter presenter) {
            super(view);
            // Each holder owns one bridge adapter, created with a reference back to the holder so
            // item clicks can reach its listener.
            this.mItemBridgeAdapter = new ListRowMetroPresenterItemBridgeAdapter(this);
            this.mGridView = gridView;
        }

        public MetroGridView getGridView() {
            return mGridView;
        }

        public MetroListRow getItem() {
            return item;
        }

        public void setItem(MetroListRow item) {
            this.item = item;
        }
    }

    public static class ListRowMetroPresenterItemBridgeAdapter extends ItemMetroAdapter {
        ListRowMetroPresenter.ViewHolder mRowViewHolder;

        ListRowMetroPresenterItemBridgeAdapter(ListRowMetroPresenter.ViewHolder rowViewHolder) {
            this.mRowViewHolder = rowViewHolder;
        }

        @Override
        public void onAddPresenter(Presenter itemPresenter, int type) {

        }

        @Override
        protected void onCreate(ViewHolder viewHolder) {
        }

        @Override
        public void onBind(ViewHolder viewHolder) {
            // Clickable item views report clicks to the row's click listener.
            if (viewHolder.mHolder.view.isClickable()) {
                // The row's listener is looked up when the click happens, so a click after that
                // listener is cleared does nothing.
                viewHolder.mHolder.view.setOnClickListener(v -> {
                    if (mRowViewHolder.getOnItemViewClickedListener() != null) {
                        mRowViewHolder.getOnItemViewClickedListener().onItemClicked(
                                viewHolder.mHolder,
                                viewHolder.mItem,
                                mRowViewHolder,
                                mRowViewHolder.item);
                    }
                });
            }
        }

        @Override
        public void onUnbind(ViewHolder viewHolder) {
            // Cleared for every item, clickable or not, so a recycled view does not keep the
            // previous item's handler.
            viewHolder.mHolder.view.setOnClickListener(null);
        }

        @Override
        public void onAttachedToWindow(ViewHolder viewHolder) {
        }
    }
}
