/*
 * Stops and resets any running container animation so it cannot continue after dismissal, then
 * hides the balloon before the optional callback.
 */
package balloon;

import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * Implementation of {@code PopupWindow.OnDismissListener} that hides popup
 * and then runs the optional dismiss callback.
 *
 * @see Balloon
 */
public final class PopupDismissListener implements PopupWindow.OnDismissListener {

    public final Balloon popup;
    public final ButtonSize onDismissCallback;

    public PopupDismissListener(Balloon popup, ButtonSize onDismissCallback) {
        this.popup = popup;
        this.onDismissCallback = onDismissCallback;
    }

    @Override
    public final void onDismiss() {
        FrameLayout container = (FrameLayout) popup.binding.container;
        Animation anim = container.getAnimation();
        if (anim != null) {
            anim.cancel();
            anim.reset();
        }
        // Detaches the cancelled animation from the container view.
        container.clearAnimation();
        popup.hide();

        var cb = onDismissCallback;
        if (cb != null) {
            // The callback must be a ClickHandler; any other ButtonSize implementation fails here
            // with ClassCastException before invoke.
            ClickHandler action = (ClickHandler) cb;
            final var handler = action.action;
            handler.invoke();
        }
    }
}
