/*
 * Acts on a view's layout change only when its size changes: width (right minus left) and height
 * (bottom minus top) are compared with the old values, so a pure move does nothing. For kind 0 it
 * posts an AboutAppRefreshBlock for a carousel layout manager. For any other kind it flushes a
 * SequentialTaskQueue, calls CommonUtils.checkMainThread() and reads the queue's viewport.
 */
package app.carousel;

import android.view.View;

import com.google.android.material.carousel.CarouselLayoutManager;

import app.capture.tasks.AboutAppRefreshBlock;

import app.helpers.CommonUtils;

import runtime.state.SequentialTaskQueue;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final int kind;
    public final Object target;

    public LayoutChangeListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int i, int i10, int i11, int i12, int i13, int i14, int i15, int i16) {
        int i17 = this.kind;
        Object obj = this.target;
        switch (i17) {
            case 0:
                CarouselLayoutManager carouselLayoutManager = (CarouselLayoutManager) obj;
                int i18 = i11 - i;
                int i19 = i15 - i13;
                int i20 = i12 - i10;
                int i21 = i16 - i14;
                // E.g. old 0..80 and new 0..100 give widths 80 and 100, so the refresh is posted;
                // shifting 0..100 to 10..110 keeps width 100 and is ignored.
                if (i18 != i19 || i20 != i21) {
                    view.post(new AboutAppRefreshBlock(carouselLayoutManager, 13));
                    return;
                }
                return;
            default:
                SequentialTaskQueue sequentialTaskQueue = (SequentialTaskQueue) obj;
                if (i11 - i != i15 - i13 || i12 - i10 != i16 - i14) {
                    sequentialTaskQueue.flush();
                    CommonUtils.checkMainThread();
                    sequentialTaskQueue.getViewPort();
                    return;
                }
                return;
        }
    }
}
