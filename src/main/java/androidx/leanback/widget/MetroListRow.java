/*
 * A ListRow that can also carry a Boolean compat flag, set only by the three-argument constructor;
 * every other constructor leaves it null, so isCompat may return null.
 */
package androidx.leanback.widget;

public class MetroListRow extends ListRow {
    private Boolean compat;

    public MetroListRow(HeaderItem header, ObjectAdapter adapter) {
        super(header, adapter);
    }
    public Boolean isCompat(){
        return compat;
    }

    public MetroListRow(ObjectAdapter adapter) {
        super(adapter);
    }
    public MetroListRow(HeaderItem header, ObjectAdapter adapter, Boolean compat) {
        super(header, adapter);
        this.compat = compat;
    }

    public MetroListRow(long id, HeaderItem header, ObjectAdapter adapter) {
        super(id, header, adapter);
    }
}
