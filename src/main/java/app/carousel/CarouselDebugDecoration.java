/*
 * Draws debug keylines over a carousel RecyclerView. For each entry in items it paints one line,
 * using the layout manager's q bounds for the ends and this decoration's single Paint for the
 * colour and stroke. The Paint is shared by every entry, so its width and colour are set again on
 * each draw.
 */
package app.carousel;

import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.recyclerview.widget.RecyclerView;

import colors.ColorBlender;

import com.google.android.material.carousel.CarouselLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import recycler.ItemDecorator;

import ru.telvolin.app.R;

public final class CarouselDebugDecoration extends ItemDecorator {
    public final List items = Collections.unmodifiableList(new ArrayList<>());
    public final Paint paint = new Paint();

    public CarouselDebugDecoration() {
        // Initial stroke only; onDraw replaces it with the keyline-width dimension before anything
        // is drawn.
        paint.setStrokeWidth(5.0f);
        paint.setColor(-65281);
    }

    @Override // recycler.ItemDecorator
    public final void onDraw(Canvas canvas, RecyclerView recyclerView) {
        float dimension = recyclerView.getResources().getDimension(R.dimen.m3_carousel_debug_keyline_width);
        Paint paint = this.paint;
        paint.setStrokeWidth(dimension);
        for (AvailabilityLambda item : (List<AvailabilityLambda>) this.items) {
            // Throws NullPointerException if an entry is null.
            item.getClass();
            paint.setColor(ColorBlender.blend(0.0f, -65281, -16776961));
            // Vertical line for a horizontal carousel, horizontal line otherwise.
            if (((CarouselLayoutManager) recyclerView.getLayoutManager()).C0()) {
                // Both ends have x = 0, so the line runs down the left edge from y = container
                // size to y = start offset.
                canvas.drawLine(0.0f, ((CarouselLayoutManager) recyclerView.getLayoutManager()).q.getContainerSize(), 0.0f, ((CarouselLayoutManager) recyclerView.getLayoutManager()).q.getStartOffset(), paint);
            } else {
                canvas.drawLine(((CarouselLayoutManager) recyclerView.getLayoutManager()).q.getStartPadding(), 0.0f, ((CarouselLayoutManager) recyclerView.getLayoutManager()).q.getEndOffset(), 0.0f, paint);
            }
        }
    }
}
