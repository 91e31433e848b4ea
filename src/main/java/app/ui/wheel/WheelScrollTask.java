/*
 * A Runnable posted to a WheelView, with mode choosing the work. Mode 0 compares scroll offsets,
 * mode 1 calls WheelView.u, and any other mode calls WheelView.v.
 */
package app.ui.wheel;

import ru.telvolin.design.wheel.view.WheelView;

public final class WheelScrollTask implements Runnable {

    public final int mode;
    public final WheelView wheel;

    public WheelScrollTask(WheelView wheelView, int mode) {
        this.mode = mode;
        wheel = wheelView;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                // Once scrolling has stopped, snap to the nearest item; otherwise check again later.
                int currentScrollPos = wheel.getScrollY();
                // J0 holds the offset stored by the previous run. Example with M0 = 100: J0 = 260
                // gives rem 60, which is above 50, so mode 3 is posted; J0 = 230 gives rem 30 and
                // mode 4; J0 = 300 gives 0 and calls x().
                if (wheel.J0 == currentScrollPos) {
                    int rem =
                            wheel.J0 % wheel.M0;

                    if (rem != 0) {
                        if (rem > wheel.M0
                                / 2) {
                            wheel.post(
                                    new WheelScrollTask2(wheel,
                                            rem, 3));
                            return;
                        }
                        wheel.post(
                                new WheelScrollTask2(wheel,
                                        rem, 4));
                        return;
                    }

                    wheel.x();
                    return;
                }
                // Stores the new offset, then posts I0 to run after 50 ms so the comparison can be
                // repeated.
                wheel.J0 =
                        wheel.getScrollY();
                wheel.postDelayed(
                        wheel.I0,
                        50L);
                return;
            }
            case 1: {
                WheelView.u(wheel);
                return;
            }
        }

        WheelView.v(wheel);
    }
}
