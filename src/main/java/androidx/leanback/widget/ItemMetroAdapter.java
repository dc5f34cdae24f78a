package androidx.leanback.widget;

/**
 * The bridge adapter of a {@link MetroGridView}: an {@link ItemBridgeAdapter} that also tells
 * where each item sits in the metro grid.
 */
public class ItemMetroAdapter extends ItemBridgeAdapter {

    private ObjectAdapter mObjectAdapter;

    @Override
    public void setAdapter(ObjectAdapter adapter) {
        super.setAdapter(adapter);
        mObjectAdapter = adapter;
    }

    /**
     * The grid cell of the item at position, or null when the item is no {@link MetroItem}.
     */
    public MetroItem getMetroItem(int position) {
        ObjectAdapter adapter = mObjectAdapter;
        if (adapter == null || position < 0 || position >= adapter.size()) {
            return null;
        }
        Object item = adapter.get(position);
        return item instanceof MetroItem ? (MetroItem) item : null;
    }
}
