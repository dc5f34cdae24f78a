package androidx.leanback.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A home metro row puts each tile at its grid cell, after the tiles that end where it starts. */
@RunWith(RobolectricTestRunner.class)
public class ListRowMetroPresenterTest {

    private static MetroItem tile(int col, int row, int colSpan, int rowSpan) {
        return new MetroItem() {
            @Override public int getRowSpan() { return rowSpan; }
            @Override public int getColumnSpan() { return colSpan; }
            @Override public int getColumnStart() { return col; }
            @Override public int getRowStart() { return row; }
        };
    }

    @Test
    public void tilesSitAtTheirCells() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        activity.setContentView(parent);
        ArrayObjectAdapter tiles = new ArrayObjectAdapter(new Presenter() {
            @Override public ViewHolder onCreateViewHolder(ViewGroup p) { return new ViewHolder(new View(p.getContext())); }
            @Override public void onBindViewHolder(ViewHolder vh, Object item) {
                MetroItem m = (MetroItem) item;
                vh.view.setLayoutParams(new ViewGroup.LayoutParams(m.getColumnSpan() * 100, m.getRowSpan() * 100));
            }
            @Override public void onUnbindViewHolder(ViewHolder vh) { }
        });
        // Cells count from the row's first cell (row 4 here is the row's top).
        tiles.add(tile(0, 4, 2, 2));
        tiles.add(tile(2, 4, 1, 1));
        tiles.add(tile(2, 5, 1, 1));
        tiles.add(tile(4, 4, 1, 1));

        ListRowMetroPresenter presenter = new ListRowMetroPresenter();
        ListRowMetroPresenter.ViewHolder holder = (ListRowMetroPresenter.ViewHolder) presenter.onCreateViewHolder(parent);
        presenter.onBindViewHolder(holder, new MetroListRow(tiles));
        parent.addView(holder.view);
        parent.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 1000, 1000);

        MetroGridView grid = holder.getGridView();
        assertEquals(4, grid.getChildCount());
        int[][] expected = {{0, 0}, {200, 0}, {200, 100}, {400, 0}};
        for (int i = 0; i < 4; i++) {
            View child = grid.getLayoutManager().findViewByPosition(i);
            assertEquals("left of " + i, expected[i][0], child.getLeft());
            assertEquals("top of " + i, expected[i][1], child.getTop());
        }
        assertEquals(200, grid.getHeight());
    }
}
