package androidx.leanback.widget;

/**
 * A {@link ListRow} of videos; its own type lets a presenter selector give video rows their own
 * presenter.
 */
public class VideoListRow extends ListRow {

    public VideoListRow(HeaderItem header, ObjectAdapter adapter) {
        super(header, adapter);
    }
}
