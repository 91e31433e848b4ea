/*
 * Reports a CarouselLayoutManager's bounds in one of two modes, mode 0 or any other value, each
 * with its own formulas over the manager's n, o, D(), E(), F() and G(). The constructor passes the
 * matching flag to OrientationBounds. Each getter reads the manager when called, so the results
 * follow its current values.
 */
package app.carousel;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselOffsets extends OrientationBounds {
    public final CarouselLayoutManager layoutManager;
    public final int mode;

    public CarouselOffsets(CarouselLayoutManager carouselLayoutManager, int i) {
        // Maps mode 1 to 0 and any other mode to 1. For example, mode 0 passes 1, and mode 2 also
        // passes 1 while taking the default branches below.
        super(i == 1 ? 0 : 1);
        this.mode = i;
        this.layoutManager = carouselLayoutManager;
    }

    @Override // app.carousel.OrientationBounds
    public final int getContainerSize() {
        switch (this.mode) {
            case 0:
                return 0;
            default:
                return this.layoutManager.G();
        }
    }

    @Override // app.carousel.OrientationBounds
    public final int getEndOffset() {
        switch (this.mode) {
            case 0:
                CarouselLayoutManager carouselLayoutManager = this.layoutManager;
                return carouselLayoutManager.n - carouselLayoutManager.F();
            default:
                return this.layoutManager.n;
        }
    }

    @Override // app.carousel.OrientationBounds
    public final int getEndPadding() {
        switch (this.mode) {
            case 0:
                return 0;
            default:
                // End padding equals n only when D0() is true; otherwise it is 0, as in mode 0.
                if (this.layoutManager.D0()) {
                    return this.layoutManager.n;
                }
                return 0;
        }
    }

    @Override // app.carousel.OrientationBounds
    public final int getStartOffset() {
        switch (this.mode) {
            case 0:
                return this.layoutManager.o;
            default:
                CarouselLayoutManager carouselLayoutManager = this.layoutManager;
                return carouselLayoutManager.o - carouselLayoutManager.D();
        }
    }

    @Override // app.carousel.OrientationBounds
    public final int getStartPadding() {
        switch (this.mode) {
            case 0:
                return this.layoutManager.E();
            default:
                return 0;
        }
    }
}
