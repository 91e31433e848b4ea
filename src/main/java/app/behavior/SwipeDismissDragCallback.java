/*
 * Drives horizontal swipe-to-dismiss for a view under SwipeDismissBehavior. On capture it records
 * the starting left edge and the pointer. While dragging, it clamps movement to the allowed
 * direction and fades alpha with distance. On release it either dismisses or snaps back, handing
 * the target to behavior.a.o. When that call returns true, SwipeDismissSettleRunnable is posted to
 * finish the job. Drag state changes are forwarded to a callback through o_2.f().
 */
package app.behavior;

import android.view.View;
import android.view.ViewParent;

import com.google.android.material.behavior.SwipeDismissBehavior;

import app.core2.e_2;

import q2.o_2;

import s9.g_2;

import x9.c_2;

public final class SwipeDismissDragCallback extends c_2 {
    public final SwipeDismissBehavior behavior;
    /**
     * Left edge at capture time. Clamping, fading and the release decision all measure from it.
     */
    public int initialLeft;
    /**
     * -1 means no pointer is held. It is reset on release so that any pointer may capture next.
     */
    public int capturedPointerId;

    public SwipeDismissDragCallback(SwipeDismissBehavior swipeDismissBehavior) {
        this.behavior = swipeDismissBehavior;
        this.capturedPointerId = -1;
    }

    /**
     * Records the capturing pointer and the start position, then asks the parent not to intercept
     * touches so that it cannot take over the drag. behavior.d is true only for the duration of
     * that request.
     */
    @Override
    public final void F(int pointerId, View view) {
        this.capturedPointerId = pointerId;
        this.initialLeft = view.getLeft();
        ViewParent parent = view.getParent();
        if (parent != null) {
            SwipeDismissBehavior swipeDismissBehavior = this.behavior;
            swipeDismissBehavior.d = true;
            parent.requestDisallowInterceptTouchEvent(true);
            swipeDismissBehavior.d = false;
        }
    }

    /**
     * With a listener present, state 0 calls q on o_2.f() with the listener's callback, and states
     * 1 and 2 call l. Other states do nothing, and nothing happens without a listener.
     */
    @Override
    public final void G(int state) {
        e_2 listener = this.behavior.b;
        if (listener != null) {
            s9.e_2 callback = ((g_2) listener.b).u;
            if (state != 0) {
                if (state == 1 || state == 2) {
                    o_2.f().l(callback);
                    return;
                }
                return;
            }
            o_2.f().q(callback);
        }
    }

    /**
     * Alpha stays 1 up to f×width of travel, is 0 from g×width onward, and falls linearly in
     * between. Example: width 200, f 0.1 and g 0.6 give bounds 20 and 120, so 70 px of travel
     * gives 1 − 50/100 = 0.5.
     */
    @Override
    public final void H(View view, int left, int top) {
        SwipeDismissBehavior swipeDismissBehavior = this.behavior;
        float width = ((float) view.getWidth()) * swipeDismissBehavior.f;
        float width2 = ((float) view.getWidth()) * swipeDismissBehavior.g;
        float abs = (float) Math.abs(left - this.initialLeft);
        if (abs <= width) {
            view.setAlpha(1.0f);
        } else if (abs >= width2) {
            view.setAlpha(0.0f);
        } else {
            view.setAlpha(Math.min(Math.max(0.0f, 1.0f - ((abs - width) / (width2 - width))), 1.0f));
        }
    }

    /**
     * Any nonzero x velocity decides on its own. Direction 2 dismisses either way. Direction 0
     * dismisses on a fling toward the end edge (rightward in LTR, leftward in RTL), and direction
     * 1 on a fling toward the start edge. With zero velocity, dismissal needs travel of at least
     * half the width, rounded.
     */
    @Override
    public final void I(View view, float xVelocity, float yVelocity) {
        boolean dismiss;
        int targetLeft;
        this.capturedPointerId = -1;
        int width = view.getWidth();
        SwipeDismissBehavior swipeDismissBehavior = this.behavior;
        boolean shouldDismiss = false;
        if (xVelocity != 0.0f) {
            boolean isRtl = true;
            if (view.getLayoutDirection() != 1) {
                isRtl = false;
            }
            int direction = swipeDismissBehavior.e;
            if (direction == 2 || (direction == 0 ? isRtl ? xVelocity < 0.0f : xVelocity > 0.0f : direction == 1 && (isRtl ? xVelocity > 0.0f : xVelocity < 0.0f))) {
                shouldDismiss = true;
            }
        } else if (Math.abs(view.getLeft() - this.initialLeft) >= Math.round(((float) view.getWidth()) * 0.5f)) {
            shouldDismiss = true;
        }
        // The dismiss target is one full width past initialLeft, on the side of a negative fling
        // or of the current offset. Otherwise the view returns to initialLeft.
        if (shouldDismiss) {
            int currentLeft = view.getLeft();
            int startLeft = this.initialLeft;
            if (xVelocity < 0.0f || currentLeft < startLeft) {
                targetLeft = startLeft - width;
            } else {
                targetLeft = startLeft + width;
            }
            dismiss = true;
        } else {
            targetLeft = this.initialLeft;
            dismiss = false;
        }
        // If behavior.a.o accepts the target, a runnable is posted per animation frame. If it
        // refuses, a dismissal notifies the listener immediately and a snap-back ends silently.
        if (swipeDismissBehavior.a.o(targetLeft, view.getTop())) {
            view.postOnAnimation(new SwipeDismissSettleRunnable(swipeDismissBehavior, view, dismiss));
        } else if (dismiss) {
            e_2 listener = swipeDismissBehavior.b;
            if (listener != null) {
                listener.H(view);
            }
        }
    }

    /**
     * Capture is allowed only when no pointer is held or the same pointer returns, and the
     * behavior's v also accepts the view.
     */
    @Override
    public final boolean U(int pointerId, View view) {
        int captured = this.capturedPointerId;
        if ((captured == -1 || captured == pointerId) && this.behavior.v(view)) {
            return true;
        }
        return false;
    }

    /**
     * Direction 0 permits only the end-side width, direction 1 only the start-side width, and any
     * other direction a full width either way; all of these are mirrored for RTL. Example: LTR,
     * direction 0, initialLeft 0, width 300. A left of −50 clamps to 0, and 400 clamps to 300.
     */
    @Override
    public final int f(int left, View view) {
        int min;
        int max;
        boolean isRtl;
        if (view.getLayoutDirection() == 1) {
            isRtl = true;
        } else {
            isRtl = false;
        }
        SwipeDismissBehavior swipeDismissBehavior = this.behavior;
        int direction = swipeDismissBehavior.e;
        if (direction == 0) {
            if (isRtl) {
                min = this.initialLeft - view.getWidth();
            } else {
                min = this.initialLeft;
            }
            if (isRtl) {
                max = this.initialLeft;
            } else {
                max = this.initialLeft + view.getWidth();
            }
        } else if (direction != 1) {
            min = this.initialLeft - view.getWidth();
            max = this.initialLeft + view.getWidth();
        } else {
            if (isRtl) {
                min = this.initialLeft;
            } else {
                min = this.initialLeft - view.getWidth();
            }
            if (isRtl) {
                max = this.initialLeft + view.getWidth();
            } else {
                max = this.initialLeft;
            }
        }
        return Math.min(Math.max(min, left), max);
    }

    /**
     * Pins vertical position to the current top, so drags stay horizontal.
     */
    @Override
    public final int g(int top, View view) {
        return view.getTop();
    }

    /**
     * Reports the view's width as the horizontal drag range.
     */
    @Override
    public final int v(View view) {
        return view.getWidth();
    }
}
