/*
 * Gives a grid item's starting row and column and how many each spans.
 */
package androidx.leanback.widget;

public interface MetroItem {
    int getRowSpan();
    int getColumnSpan();
    int getColumnStart();
    int getRowStart();
}
