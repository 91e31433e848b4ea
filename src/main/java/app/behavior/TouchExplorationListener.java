/*
 * Reacts to accessibility touch-exploration changes for one of two scroll-hiding behaviors. Kind 0
 * treats the target as HideBottomViewOnScrollBehavior, and any other kind as
 * HideViewOnScrollBehavior. When exploration turns on and the behavior's j equals 1, the listener
 * passes the view to that behavior's v or w. Turning exploration off does nothing.
 */
package app.behavior;

import android.view.View;
import android.view.accessibility.AccessibilityManager;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.behavior.HideViewOnScrollBehavior;

import o2.a_2;

public final class TouchExplorationListener implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final int kind;
    public final a_2 target;
    public final View view;

    public TouchExplorationListener(a_2 behavior, View view, int kind) {
        this.kind = kind;
        this.target = behavior;
        this.view = view;
    }

    @Override
    public final void onTouchExplorationStateChanged(boolean enabled) {
        switch (this.kind) {
            case 0:
                // The cast throws ClassCastException when the target's class does not match the
                // kind. The kind passed to the constructor must therefore agree with the behavior
                // passed with it.
                HideBottomViewOnScrollBehavior hideBottomViewOnScrollBehavior = (HideBottomViewOnScrollBehavior) this.target;
                if (enabled && hideBottomViewOnScrollBehavior.j == 1) {
                    hideBottomViewOnScrollBehavior.v(this.view);
                    return;
                }
                return;
            default:
                HideViewOnScrollBehavior hideViewOnScrollBehavior = (HideViewOnScrollBehavior) this.target;
                if (enabled && hideViewOnScrollBehavior.j == 1) {
                    hideViewOnScrollBehavior.w(this.view);
                    return;
                }
                return;
        }
    }
}
