package pages.ims;

import androidx.compose.ui.unit.Dp;

import formatting.HashFormat;

import java.util.ArrayList;

import unnamed.ComposeUtils;

/**
 * Immutable value that holds grid measurements: the total width and height as Dp values kept in
 * raw floats, the column and row lists, and the counts of filled and empty columns. equals
 * compares every field, the two sizes through Dp.equals_impl0 and the lists through
 * ArrayList.equals. hashCode combines the same fields in a fixed order, so equal instances hash
 * alike.
 */
public final class ImsLayoutInfo {
    public final float totalWidth;
    public final float totalHeight;
    public final ArrayList columns;
    public final ArrayList rows;
    public final int filledColumnsCount;
    public final int emptyColumnsCount;

    public ImsLayoutInfo(float f, float f2, ArrayList arrayList, ArrayList arrayList2, int i, int i2) {
        this.totalWidth = f;
        this.totalHeight = f2;
        this.columns = arrayList;
        this.rows = arrayList2;
        this.filledColumnsCount = i;
        this.emptyColumnsCount = i2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof ImsLayoutInfo) {
            ImsLayoutInfo imsLayoutInfo = (ImsLayoutInfo) obj;
            // The lists are compared element by element, so whatever types the columns and rows
            // hold need a matching equals for two layouts to count as equal.
            if (Dp.equals_impl0(this.totalWidth, imsLayoutInfo.totalWidth) && Dp.equals_impl0(this.totalHeight, imsLayoutInfo.totalHeight) && this.columns.equals(imsLayoutInfo.columns) && this.rows.equals(imsLayoutInfo.rows) && this.filledColumnsCount == imsLayoutInfo.filledColumnsCount && this.emptyColumnsCount == imsLayoutInfo.emptyColumnsCount) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Fields are folded in the order width, height, columns, rows, filled count and empty
        // count, with a multiplier of 31 between steps, so reordering the steps changes every
        // hash.
        return Integer.hashCode(this.emptyColumnsCount) + HashFormat.hashInt(this.filledColumnsCount, (this.rows.hashCode() + ((this.columns.hashCode() + ComposeUtils.hashDp(this.totalHeight, Dp.hashCode_impl(this.totalWidth) * 31, 31)) * 31)) * 31, 31);
    }

    @Override
    public final String toString() {
        // The printed label is GridConfiguration, not the class name, so log output reads
        // GridConfiguration(totalWidth=..., ...).
        StringBuilder sb = new StringBuilder("GridConfiguration(totalWidth=");
        ComposeUtils.appendDp(this.totalWidth, sb, ", totalHeight=");
        ComposeUtils.appendDp(this.totalHeight, sb, ", columns=");
        sb.append(this.columns);
        sb.append(", rows=");
        sb.append(this.rows);
        sb.append(", filledColumnsCount=");
        sb.append(this.filledColumnsCount);
        sb.append(", emptyColumnsCount=");
        return HashFormat.appendClosing(sb, this.emptyColumnsCount, ')');
    }
}
