/*
 * Draws one table row as a replacement span. Each cell's text is laid out in a StaticLayout of
 * equal column width and drawn over an optional header or stripe fill, with borders. draw lays the
 * cells out again whenever the canvas width changes and stores that width, which getSize returns;
 * getSize also reserves line height from the tallest cell layout. Cells holding async images hook
 * a CellRefreshTask into their drawable, so a finished load lays that cell out again, and the
 * invalidator set by TablePlugin posts redraws to the text view.
 */
package markdown.tables;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;
import android.widget.TextView;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;

import io.noties.markwon.core.spans.TextLayoutSpan;
import io.noties.markwon.image.AsyncDrawable;
import io.noties.markwon.image.AsyncDrawableSpan;
import io.noties.markwon.utils.ColorUtils;
import io.noties.markwon.utils.LeadingMarginUtils;
import io.noties.markwon.utils.SpanUtils;

import java.util.ArrayList;
import java.util.List;

import state.InvalidateRunnable;

public final class TableSpan extends ReplacementSpan {
    /**
     * One layout per cell, where index i matches cells.get(i); draw rebuilds the list and
     * CellRefreshTask patches single entries.
     */
    public final ArrayList<Layout> layouts;
    public final TextPaint textPaint;
    public final List<TableCell> cells;
    public final Rect bounds = new Rect();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Canvas width of the last layout pass. It is 0 until the first draw, so getSize reports zero
     * width before then.
     */
    public int measuredWidth;
    /**
     * Height of the tallest cell layout, as measured in getSize.
     */
    public int layoutHeight;
    public final boolean header;
    public final boolean striped;
    private final TableTheme theme;
    /**
     * While null, CellRefreshTask does nothing and draw posts no redraw.
     */
    public InvalidateRunnable invalidator;

    public TableSpan(TableTheme tableTheme, ArrayList arrayList, boolean z, boolean z2) {
        this.theme = tableTheme;
        this.cells = arrayList;
        this.layouts = new ArrayList<>(arrayList.size());
        this.textPaint = new TextPaint();
        this.header = z;
        this.striped = z2;
    }

    /**
     * Lays out cell i at text width i2 and inserts the layout at index i. The caller must leave
     * index i free: draw does this by clearing the list first, and CellRefreshTask by removing the
     * old layout.
     */
    public final void layoutCell(int i, int i2, TableCell tableCell) {
        CellRefreshTask cellRefreshTask = new CellRefreshTask(this, i, i2, tableCell);
        SpannableString approvalsSheetComponents = tableCell.text;
        int i3 = tableCell.alignment;
        Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;
        // Alignment code 1 centers, code 2 aligns to the opposite side, and any other value keeps
        // normal alignment.
        if (i3 != 1) {
            if (i3 == 2) {
                alignment = Layout.Alignment.ALIGN_OPPOSITE;
            }
        } else {
            alignment = Layout.Alignment.ALIGN_CENTER;
        }
        // Uses a line spacing multiplier of 1, no extra spacing and no font padding.
        StaticLayout staticLayout = new StaticLayout(approvalsSheetComponents, this.textPaint, i2, alignment, 1.0f, 0.0f, false);
        // Replaces any earlier layout span with one for the new layout.
        TextLayoutSpan.applyTo(approvalsSheetComponents, staticLayout);
        AsyncDrawableSpan[] drawableSpans = approvalsSheetComponents.getSpans(0, approvalsSheetComponents.length(), AsyncDrawableSpan.class);
        if (drawableSpans != null && drawableSpans.length > 0) {
            for (AsyncDrawableSpan drawableSpan : drawableSpans) {
                AsyncDrawable asyncDrawable = drawableSpan.getDrawable();
                // Drawables that already have a callback keep it, so a cell image is hooked only
                // once across repeated layouts.
                if (asyncDrawable.getCallback() == null) {
                    // A loaded image in a cell lays that cell out again.
                    asyncDrawable.setCallback2(new Drawable.Callback() {
                        @Override
                        public void invalidateDrawable(Drawable who) {
                            cellRefreshTask.run();
                        }

                        @Override
                        public void scheduleDrawable(Drawable who, Runnable what, long when) {
                        }

                        @Override
                        public void unscheduleDrawable(Drawable who, Runnable what) {
                        }
                    });
                }
            }
        }
        this.layouts.add(i, staticLayout);
    }

    @Override
    public final void draw(Canvas canvas, CharSequence charSequence, int i, int i2, float f, int i3, int i4, int i5, Paint paint2) {
        int strokeWidth;
        int i6;
        int c0 = SpanUtils.width(canvas, charSequence);
        // Lays the cells out again only when the width changes. measuredWidth starts at 0, so the
        // first draw on a non-zero width always lays out.
        if (this.measuredWidth != c0) {
            this.measuredWidth = c0;
            boolean z2 = paint2 instanceof TextPaint;
            TextPaint textPaint2 = this.textPaint;
            if (z2) {
                // Cell text copies the drawing paint and is bold when this is a header row.
                textPaint2.set((TextPaint) paint2);
            } else {
                textPaint2.set(paint2);
            }
            textPaint2.setFakeBoldText(this.header);
            int c02 = this.measuredWidth;
            List<TableCell> cells2 = this.cells;
            // Column width is the total width divided by the cell count, rounded. For example,
            // 1000 px over 3 cells gives 333, and with cellPadding 8 the text width is 317.
            int size = (int) (((((float) c02) * 1.0f) / ((float) cells2.size())) + 0.5f);
            TableTheme tableTheme = this.theme;
            int i7 = tableTheme.cellPadding;
            int i8 = size - (i7 * 2);
            this.layouts.clear();
            int size2 = cells2.size();
            for (int i9 = 0; i9 < size2; i9++) {
                layoutCell(i9, i8, cells2.get(i9));
            }
        }
        TableTheme tableTheme2 = this.theme;
        int i10 = tableTheme2.cellPadding;
        boolean z3 = this.header;
        boolean z4 = this.striped;
        ArrayList<Layout> arrayList = this.layouts;
        int size3 = arrayList.size();
        int i11 = this.measuredWidth;
        // i12 is the rounding excess of the column width, either 0 or 1. For example, 1001 px over
        // 2 columns rounds to 501 against 500, so i12 is 1 and the last right border is pulled
        // left by one pixel to end at 1001.
        int size4 = (int) (((((float) i11) * 1.0f) / ((float) size3)) + 0.5f);
        int i12 = size4 - (i11 / size3);
        Paint paint3 = this.paint;
        // Header rows fill with headerColor. Other rows fill with stripeColor when striped (or, if
        // that is 0, the paint's current color at alpha 22); otherwise they stay transparent and
        // the fill is skipped.
        if (z3) {
            paint3.setColor(tableTheme2.headerColor);
            paint3.setStyle(Paint.Style.FILL);
        } else {
            if (z4) {
                int i13 = tableTheme2.stripeColor;
                if (i13 == 0) {
                    i13 = ColorUtils.applyAlpha(paint3.getColor(), 22);
                }
                paint3.setColor(i13);
            } else {
                paint3.setColor(Color.TRANSPARENT);
            }
            paint3.setStyle(Paint.Style.FILL);
        }
        int color = paint3.getColor();
        Rect rect = this.bounds;
        if (color != Color.TRANSPARENT) {
            int save = canvas.save();
            try {
                // The fill covers the whole row, from top i3 to bottom i5.
                rect.set(0, 0, this.measuredWidth, i5 - i3);
                canvas.translate(f, (float) i3);
                canvas.drawRect(rect, paint3);
            } finally {
                canvas.restoreToCount(save);
            }
        }
        // Borders start from the drawing paint, so a borderColor of 0 yields the text color at
        // alpha 75.
        paint3.set(paint2);
        int i14 = tableTheme2.borderColor;
        if (i14 == 0) {
            i14 = ColorUtils.applyAlpha(paint3.getColor(), 75);
        }
        paint3.setColor(i14);
        paint3.setStyle(Paint.Style.FILL);
        int i15 = tableTheme2.borderWidth;
        // A borderWidth of -1 means the paint's stroke width, rounded; a resulting width of 0 or
        // less draws no borders at all.
        if (i15 == -1) {
            strokeWidth = (int) (paint3.getStrokeWidth() + 0.5f);
        } else {
            strokeWidth = i15;
        }
        boolean z5 = strokeWidth > 0;
        // A quarter of the row height not used by the tallest cell, added to the text's top
        // offset. For example, a 60 px row with layoutHeight 40 gives 5.
        int i16 = ((i5 - i3) - this.layoutHeight) / 4;
        if (!z5) {
            i6 = 0;
        } else {
            // The top border is drawn only for the first row of the table.
            TableRowSpan[] rowSpans = ((Spanned) charSequence).getSpans(i, i2, TableRowSpan.class);
            if (rowSpans != null && rowSpans.length > 0 && LeadingMarginUtils.selfStart(i, charSequence, rowSpans[0])) {
                rect.set((int) f, i3, this.measuredWidth, i3 + strokeWidth);
                canvas.drawRect(rect, paint3);
                // Pushes the vertical borders down below the top border when one is drawn.
                i6 = strokeWidth;
            } else {
                i6 = 0;
            }
            // Every row draws its bottom border, so the line between two rows comes from the upper
            // row.
            rect.set((int) f, i5 - strokeWidth, this.measuredWidth, i5);
            canvas.drawRect(rect, paint3);
        }
        int i17 = strokeWidth / 2;
        // Vertical borders run from i6 down to just above the bottom border.
        int i18 = (i5 - strokeWidth) - i3;
        int i19 = 0;
        for (int i20 = 0; i20 < size3; i20++) {
            Layout layout = arrayList.get(i20);
            int save2 = canvas.save();
            try {
                // Each column starts size4 pixels after the previous one, offset by the span's x
                // position.
                canvas.translate(((float) (i20 * size4)) + f, (float) i3);
                if (z5) {
                    if (i20 == 0) {
                        // The first column's left border lies inside the column; later left
                        // borders are centered on the column edge, with half-width i17 on each
                        // side.
                        rect.set(0, i6, strokeWidth, i18);
                    } else {
                        rect.set(-i17, i6, i17, i18);
                    }
                    canvas.drawRect(rect, paint3);
                    if (i20 == size3 - 1) {
                        rect.set((size4 - strokeWidth) - i12, i6, size4 - i12, i18);
                        canvas.drawRect(rect, paint3);
                    }
                }
                // Text is inset by cellPadding on both axes, plus the i16 offset at the top.
                canvas.translate((float) i10, (float) (i10 + i16));
                layout.draw(canvas);
                if (layout.getHeight() > i19) {
                    i19 = layout.getHeight();
                }
            } finally {
                canvas.restoreToCount(save2);
            }
        }
        // When the tallest layout just drawn differs from the height getSize reserved, the view's
        // invalidator is posted, after any pending one is removed.
        if (this.layoutHeight != i19) {
            InvalidateRunnable invalidateRunnable = this.invalidator;
            if (invalidateRunnable != null) {
                TextView textView = invalidateRunnable.textView;
                textView.removeCallbacks(invalidateRunnable);
                textView.post(invalidateRunnable);
            }
        }
    }

    @Override
    public final int getSize(Paint paint, CharSequence charSequence, int i, int i2, Paint.FontMetricsInt fontMetricsInt) {
        ArrayList<Layout> arrayList = this.layouts;
        // Without layouts (before the first draw) or without metrics, the line metrics are left
        // untouched.
        if (arrayList.size() > 0 && fontMetricsInt != null) {
            int i3 = 0;
            for (Layout height : arrayList) {
                int height2 = height.getHeight();
                if (height2 > i3) {
                    i3 = height2;
                }
            }
            this.layoutHeight = i3;
            TableTheme tableTheme = this.theme;
            int i4 = tableTheme.cellPadding;
            // Reserves the tallest cell plus padding above the baseline. For example, a tallest
            // cell of 40 with cellPadding 8 sets ascent and top to -56, and descent and bottom to
            // 0.
            int i5 = -(i3 + (i4 * 2));
            fontMetricsInt.ascent = i5;
            fontMetricsInt.descent = 0;
            fontMetricsInt.top = i5;
            fontMetricsInt.bottom = 0;
        }
        // Returns the width from the last draw rather than a width measured here.
        return this.measuredWidth;
    }
}
