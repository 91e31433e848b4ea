/*
 * Touch listener whose kind chooses its behavior. Kind 0 resets the view to the scroll origin on
 * down, move, up and cancel, posts a follow-up, and lets the event continue. Kind 1 stops the
 * parent from intercepting and feeds the event to the view itself. Kind 2 consumes everything, and
 * other kinds pass events through.
 */
package controls.mts;

import android.view.MotionEvent;
import android.view.View;

import ru.telvolin.design.wheel.view.WheelView;

public final class TouchHandler implements View.OnTouchListener {

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {

        if (kind == 0) {

            if (motionEvent.getActionMasked() == 0 || motionEvent.getActionMasked() == 2 || motionEvent.getActionMasked() == 1
                    || motionEvent.getActionMasked() == 3) {

                view.scrollTo(0, 0);
                view.post(new androidx.core.view.f0_2(1, view));
            }
            return false;
        } else if (kind == 1) {

            // Reads the static field for its class-initialization side effect.
            int wheelValue = WheelView.T0;
            view.getParent().requestDisallowInterceptTouchEvent(true);
            view.onTouchEvent(motionEvent);
            return true;
        } else if (kind == 2) {

            return true;
        } else {

            return false;
        }
    }

    public final int kind;

    public TouchHandler(int kind) {
        this.kind = kind;
    }
}
