/*
 * A custom layout manager lays out every adapter item on each pass. Each item gets its own
 * measured size and is placed from its MetroItem cell. Cells are offset by the smallest start row
 * and column among the items. The right and bottom edges of placed items are recorded per column
 * and row, so a later cell begins after the items that end there. Positions therefore depend on
 * adapter order: a cell's start is exact only when the items ending before it come earlier in the
 * adapter.
 */
package androidx.leanback.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Shows the items of one metro row at their grid cells ({@link MetroItem}: start row and column,
 * spans), each at the size its presenter gave it. Cells are placed after the items that end where
 * they start, so the gaps between tiles come from the tiles' margins. Items that are no MetroItem
 * follow each other left to right.
 */
public class MetroGridView extends RecyclerView {

    public MetroGridView(Context context) {
        this(context, null);
    }

    public MetroGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MetroGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new MetroLayoutManager());
        setHasFixedSize(false);
        setClipChildren(false);
        setClipToPadding(false);
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
    }

    private static final class MetroLayoutManager extends LayoutManager {

        private RecyclerView.Adapter<?> mAdapter;

        @Override
        public RecyclerView.LayoutParams generateDefaultLayoutParams() {
            return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        @Override
        public boolean isAutoMeasureEnabled() {
            return true;
        }

        @Override
        public void onLayoutChildren(Recycler recycler, State state) {
            // Each pass scraps and re-adds all count items, so the whole row is rebuilt on every
            // layout.
            detachAndScrapAttachedViews(recycler);
            int count = state.getItemCount();
            if (count == 0) {
                return;
            }
            // Without an ItemMetroAdapter, every item takes the left-to-right flow path.
            ItemMetroAdapter adapter = mAdapter instanceof ItemMetroAdapter ? (ItemMetroAdapter) mAdapter : null;
            int minRow = Integer.MAX_VALUE;
            int minColumn = Integer.MAX_VALUE;
            // This first pass finds the smallest start row and column so that cells count from
            // zero. For example, items starting at columns 3 and 5 map to columns 0 and 2. If no
            // item is a MetroItem, the minimums stay MAX_VALUE and are never read.
            for (int i = 0; i < count && adapter != null; i++) {
                MetroItem item = adapter.getMetroItem(i);
                if (item != null) {
                    minRow = Math.min(minRow, item.getRowStart());
                    minColumn = Math.min(minColumn, item.getColumnStart());
                }
            }
            SparseIntArray columnX = new SparseIntArray();
            SparseIntArray rowY = new SparseIntArray();
            // Cell 0 of both axes starts at the padding. Other cell starts are recorded only as
            // items end there.
            columnX.put(0, getPaddingLeft());
            rowY.put(0, getPaddingTop());
            // Items that are not MetroItems sit on the top padding line, to the right of the
            // furthest right edge laid out so far.
            int flowX = getPaddingLeft();
            for (int i = 0; i < count; i++) {
                View child = recycler.getViewForPosition(i);
                addView(child);
                measureChildWithMargins(child, 0, 0);
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
                int width = getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
                int height = getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
                MetroItem item = adapter == null ? null : adapter.getMetroItem(i);
                int x;
                int y;
                if (item == null) {
                    x = flowX;
                    y = getPaddingTop();
                } else {
                    int column = item.getColumnStart() - minColumn;
                    int row = item.getRowStart() - minRow;
                    // Spans below 1 count as 1, so the pitch division below never divides by zero.
                    int columnSpan = Math.max(1, item.getColumnSpan());
                    int rowSpan = Math.max(1, item.getRowSpan());
                    // The pitch is the item's size per spanned cell, and it is used only for cells
                    // no earlier item has ended at. For example, a 400px item spanning 2 columns
                    // gives a 200px pitch.
                    x = cellStart(columnX, column, width / columnSpan);
                    y = cellStart(rowY, row, height / rowSpan);
                    // Records where the cell after this item begins, keeping the larger edge when
                    // several items end at the same cell. get returns 0 for a missing key, so the
                    // first item to end there always sets it.
                    columnX.put(column + columnSpan, Math.max(columnX.get(column + columnSpan), x + width));
                    rowY.put(row + rowSpan, Math.max(rowY.get(row + rowSpan), y + height));
                }
                layoutDecoratedWithMargins(child, x, y, x + width, y + height);
                // MetroItems also push flowX, so later flow items start after them.
                flowX = Math.max(flowX, x + width);
            }
        }


        @Override
        public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
            // Drops the old adapter's views and keeps the new adapter for getMetroItem lookups.
            removeAllViews();
            mAdapter = newAdapter;
        }

        @Override
        public void onAttachedToWindow(RecyclerView view) {
            super.onAttachedToWindow(view);
            // Picks up an adapter that was set before the manager was attached.
            mAdapter = view.getAdapter();
        }

        /**
         * Where cell index starts: the end of the items that end there, else the nearest known
         * start before it plus one cell pitch per cell between.
         */
        private static int cellStart(SparseIntArray starts, int index, int pitch) {
            int known = starts.indexOfKey(index);
            if (known >= 0) {
                return starts.valueAt(known);
            }
            // Key 0 is always present and index is never negative, so the loop finds the largest
            // known key below index.
            int from = 0;
            for (int i = 0; i < starts.size(); i++) {
                int key = starts.keyAt(i);
                if (key < index && key >= from) {
                    from = key;
                }
            }
            // For example, known starts {0: 0, 2: 500}, index 4 and pitch 200 give 500 + 2 × 200 =
            // 900.
            return starts.get(from) + (index - from) * pitch;
        }
    }
}
