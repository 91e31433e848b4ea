/*
 * Pins a view at the origin: any scroll change to a nonzero position calls scrollTo(0, 0), and at
 * the origin nothing is called, so the reset's own callback stops there.
 */
package controls.mts;

import android.view.View;

public final class ScrollResetListener implements View.OnScrollChangeListener {

    @Override
    public final void onScrollChange(View view, int i, int i1, int i2, int i3) {

        if (!((i == 0) && (i1 == 0))) {

            view.scrollTo(0, 0);
        }
    }

    public ScrollResetListener() {
    }
}
