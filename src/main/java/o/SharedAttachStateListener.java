/*
 * Routes view attach and detach events to one owner chosen by variant, casting target to that
 * owner's type. On attach, only variant 2 acts, registering the layout's touch-exploration
 * listener. On detach, variants 0 and 1 unhook a popup's global layout listener and then remove
 * this listener from the view. Variant 2, variant 4 and every higher variant unregister
 * touch-exploration listeners, and variant 3 launches a block on the app scope with the target
 * state. Each case casts target without a check, so the variant must match target's type.
 */
package o;

import android.view.View;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityManager;

import androidx.compose.runtime.MutableState;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.behavior.HideViewOnScrollBehavior;

import pages.forms.items.MutableStateSuspendBlock;
import u9.TouchExplorationAwareLayout;
import app.state.AppScope;
import app.behavior.TouchExplorationCallback;

/** Attach state listener shared by several owners; {@link #variant} selects the owner's behaviour. */
public final class SharedAttachStateListener implements View.OnAttachStateChangeListener {
    /**
     * Picks the case in both callbacks: 0 and 1 are menu popups, 2 a touch-exploration layout, 3 a
     * Compose state, 4 the bottom hide behaviour, and any higher value the general hide behaviour.
     */
    public final int variant;
    /**
     * Owner the callbacks act on; if its runtime type does not match variant, the cast in the
     * chosen case throws ClassCastException.
     */
    public final Object target;

    public SharedAttachStateListener(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        switch (variant) {
            case 0:
            case 1:
                break;
            case 2:
                {
                    TouchExplorationAwareLayout layout = (TouchExplorationAwareLayout) target;
                    AccessibilityManager accessibilityManager = layout.accessibilityManager;
                    // The detach branch for variant 2 removes this same listener, so registration
                    // and removal stay paired across attach cycles.
                    if (layout.touchExplorationListener != null && accessibilityManager != null && layout.isAttachedToWindow()) {
                        accessibilityManager.addTouchExplorationStateChangeListener(layout.touchExplorationListener);
                    }
                    break;
                }
            // Variants 3 and above do nothing on attach.
            case 3:
                return;
            default:
                return;
        }
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        switch (variant) {
            case 0:
                {
                    MultiMenuPopup popup = (MultiMenuPopup) target;
                    ViewTreeObserver treeObserver = popup.treeObserver;
                    if (treeObserver != null) {
                        // A ViewTreeObserver that is no longer alive throws when its listeners are
                        // changed, so the view's current observer is fetched and stored before the
                        // removal.
                        if (!treeObserver.isAlive()) {
                            popup.treeObserver = view.getViewTreeObserver();
                        }
                        popup.treeObserver.removeGlobalOnLayoutListener(popup.layoutListener);
                    }
                    // Removing itself makes this a one-shot detach hook; a later attach and detach
                    // of the view will not run it again.
                    view.removeOnAttachStateChangeListener(this);
                    return;
                }
            // Same steps as variant 0, for the popup type that shows a single menu.
            case 1:
                {
                    SingleMenuPopup popup = (SingleMenuPopup) target;
                    ViewTreeObserver treeObserver = popup.treeObserver;
                    if (treeObserver != null) {
                        if (!treeObserver.isAlive()) {
                            popup.treeObserver = view.getViewTreeObserver();
                        }
                        popup.treeObserver.removeGlobalOnLayoutListener(popup.layoutListener);
                    }
                    view.removeOnAttachStateChangeListener(this);
                    return;
                }
            case 2:
                {
                    TouchExplorationAwareLayout layout = (TouchExplorationAwareLayout) target;
                    AccessibilityManager.TouchExplorationStateChangeListener listener = layout.touchExplorationListener;
                    // With no listener or no manager there is nothing to unregister, and the
                    // layout is left unchanged.
                    if (listener != null) {
                        AccessibilityManager accessibilityManager = layout.accessibilityManager;
                        if (accessibilityManager != null) {
                            accessibilityManager.removeTouchExplorationStateChangeListener(listener);
                        }
                    }
                    return;
                }
            case 3:
                {
                    // Detach passes the state to a block launched on the application scope instead
                    // of changing it here.
                    AppScope.launch(new MutableStateSuspendBlock((MutableState) target, null, 2));
                    return;
                }
            case 4:
                {
                    HideBottomViewOnScrollBehavior behavior = (HideBottomViewOnScrollBehavior) target;
                    TouchExplorationCallback callback = behavior.h;
                    if (callback != null) {
                        AccessibilityManager accessibilityManager = behavior.g;
                        if (accessibilityManager != null) {
                            accessibilityManager.removeTouchExplorationStateChangeListener(callback);
                            // The callback is cleared only when there was a manager to remove it
                            // from; without a manager the field keeps its value.
                            behavior.h = null;
                        }
                    }
                    return;
                }
            default:
                {
                    // Same steps as variant 4 for the general hide behaviour; every variant above
                    // 4 lands here.
                    HideViewOnScrollBehavior behavior = (HideViewOnScrollBehavior) target;
                    TouchExplorationCallback callback = behavior.c;
                    if (callback != null) {
                        AccessibilityManager accessibilityManager = behavior.b;
                        if (accessibilityManager != null) {
                            accessibilityManager.removeTouchExplorationStateChangeListener(callback);
                            behavior.c = null;
                        }
                    }
                    return;
                }
        }
    }
}
