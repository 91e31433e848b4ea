/*
 * Finishes a release from SwipeDismissDragCallback one animation frame at a time. It calls the
 * behavior's listener H only when that release chose dismissal.
 */
package app.behavior;

import android.view.View;

import com.google.android.material.behavior.SwipeDismissBehavior;

import l3.e_2;

// Keeps posting itself while the drag helper is settling, then notifies the dismiss listener if needed.
public final class SwipeDismissSettleRunnable implements Runnable {
    public final SwipeDismissBehavior behavior;
    public final View view;
    public final boolean dismiss;

    public SwipeDismissSettleRunnable(SwipeDismissBehavior behavior, View view, boolean dismiss) {
        this.behavior = behavior;
        this.view = view;
        this.dismiss = dismiss;
    }

    @Override
    public final void run() {
        SwipeDismissBehavior behavior = this.behavior;
        e_2 dragHelper = behavior.a;
        View view = this.view;
        // A null behavior.a ends polling at once, behaving as though movement had already stopped.
        if (dragHelper != null && dragHelper.f()) {
            view.postOnAnimation(this);
            return;
        }
        // A snap-back, with dismiss false, ends without notifying anyone.
        if (this.dismiss) {
            lu.e_2 listener = behavior.b;
            if (listener != null) {
                listener.H(view);
            }
        }
    }
}
