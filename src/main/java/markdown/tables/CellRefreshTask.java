/*
 * TableSpan.layoutCell builds one of these with the cell's index and text width, and an async
 * drawable's invalidate callback runs it. It works directly on the owning span's layouts list and
 * invalidator.
 */
package markdown.tables;

import android.widget.TextView;

import java.util.ArrayList;

import state.InvalidateRunnable;

// Lays a cell out again and redraws the text view, e.g. once an image in the cell has loaded.
public final class CellRefreshTask implements Runnable {
    public final TableCell cell;
    public final int index;
    public final TableSpan owner;
    public final int width;

    public CellRefreshTask(TableSpan tableSpan, int i, int i2, TableCell tableCell) {
        this.owner = tableSpan;
        this.index = i;
        this.width = i2;
        this.cell = tableCell;
    }

    @Override
    public final void run() {
        TableSpan tableSpan = this.owner;
        InvalidateRunnable invalidateRunnable = tableSpan.invalidator;
        // Does nothing while the span has no invalidator, which is the case outside the window set
        // by TablePlugin.afterSetText and cleared by beforeSetText.
        if (invalidateRunnable != null) {
            ArrayList arrayList = tableSpan.layouts;
            int i = this.index;
            // The old layout must go first, because layoutCell inserts at this index and would
            // otherwise push the later layouts one place along.
            arrayList.remove(i);
            tableSpan.layoutCell(i, this.width, this.cell);
            TextView textView = invalidateRunnable.textView;
            // Removing before posting keeps at most one pending redraw of this runnable on the
            // view.
            textView.removeCallbacks(invalidateRunnable);
            textView.post(invalidateRunnable);
        }
    }
}
