/*
 * Holds one parsed table cell: an alignment code (1 center, 2 opposite, anything else normal, as
 * TableSpan.layoutCell reads it) and the styled text cut out of the render builder.
 */
package markdown.tables;

import android.text.SpannableString;

public final class TableCell {
    public final int alignment;
    public final SpannableString text;

    public TableCell(int i, SpannableString approvalsSheetComponents) {
        this.alignment = i;
        this.text = approvalsSheetComponents;
    }

    @Override
    public final String toString() {
        return "Cell{alignment=" + this.alignment + ", text=" + this.text + '}';
    }
}
