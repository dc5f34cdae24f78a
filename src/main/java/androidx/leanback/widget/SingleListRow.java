package androidx.leanback.widget;

/**
 * A {@link ListRow} backed by an {@link ObjectAdapter} holding the items of the row.
 * Optionally, a HeaderItem may be included.
 */
public class SingleListRow extends ListRow {
    /**
     * @param adapter Adapter for the row which contains the list of items.
     */
    public SingleListRow(ObjectAdapter adapter) {
        // Each constructor only forwards to ListRow; this class adds no state or behavior, so it
        // behaves like a ListRow apart from its distinct type.
        super(adapter);
    }

    /**
     * @param headerItem HeaderItem that describes the row.
     * @param adapter ObjectAdapter for the row that contains the list of items.
     */
    public SingleListRow(HeaderItem headerItem, ObjectAdapter adapter) {
        super(headerItem, adapter);
    }

    /**
     * @param id ID for the row.
     * @param headerItem HeaderItem that describes the row.
     * @param adapter ObjectAdapter for the row that contains the list of items.
     */
    public SingleListRow(long id, HeaderItem headerItem, ObjectAdapter adapter) {
        super(id, headerItem, adapter);
    }
}
