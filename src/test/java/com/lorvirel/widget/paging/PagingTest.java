package com.lorvirel.widget.paging;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.owen.tvrecyclerview.widget.TvRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Page-wise loading as the paging fragments set it up: the next page is asked for when focus reaches the end. */
@RunWith(RobolectricTestRunner.class)
public class PagingTest {
    private ComponentActivity activity;
    private final MutableLiveData<List<String>> data = new MutableLiveData<>();
    private final List<Integer> offsets = new ArrayList<>();

    private final IPagingListener<String> listener = new IPagingListener<String>() {
        @Override public void loadMoreData(int offset) { offsets.add(offset); }
        @Override public void adapterNotifyItemRange(int startIndex, @NonNull List<? extends String> d) { }
        @Override public void finishLoadMore() { }
        @Override public void finishLoadWithNoMore() { }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
    }

    private static List<String> page(int size) {
        return new ArrayList<>(Collections.nCopies(size, "app"));
    }

    private static TextView item(ViewGroup parent) {
        TextView view = new TextView(parent.getContext());
        view.setFocusable(true);
        view.setLayoutParams(new ViewGroup.LayoutParams(100, 50));
        return view;
    }

    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 400, 2000);
    }

    /** A full page keeps loading open: focus on the last item asks once for the next offset; after a short page, no more. */
    @Test
    public void tvRecyclerViewAsksForNextPageAtTheEnd() {
        TvRecyclerView list = new TvRecyclerView(activity);
        List<String> items = new ArrayList<>();
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(item(parent)) { };
            }
            @Override public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) { }
            @Override public int getItemCount() { return items.size(); }
        });
        activity.setContentView(list);
        TvRecyclerViewPagingImpl<String> paging = new TvRecyclerViewPagingImpl<>(list, data, activity, 10, 1);
        paging.setPagingListener(listener);

        items.addAll(page(10));
        data.setValue(page(10));
        layOut(list);
        list.findViewHolderForAdapterPosition(2).itemView.requestFocus();
        assertEquals(Collections.emptyList(), offsets);
        list.findViewHolderForAdapterPosition(9).itemView.requestFocus();
        list.findViewHolderForAdapterPosition(8).itemView.requestFocus();
        assertEquals(Collections.singletonList(10), offsets);

        data.setValue(page(5));
        list.findViewHolderForAdapterPosition(9).itemView.requestFocus();
        assertEquals(Collections.singletonList(10), offsets);
    }
}
