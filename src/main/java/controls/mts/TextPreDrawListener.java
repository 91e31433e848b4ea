/*
 * Pre-draw hook that asks computeEllipsis for the text view's state in the stored mode and reports
 * it once. Ordinals 0 and 1 each remove the listener and pass true or false to the optional
 * callback. Ordinal 2 keeps listening and lets the frame draw.
 */
package controls.mts;

import android.view.ViewTreeObserver;
import android.widget.TextView;

import kotlin.jvm.functions.Function1;

public final class TextPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    @Override
    public final boolean onPreDraw() {

        int i = this.mode;
        TextView view = this.textView;
        int n = TextEllipsisKt.computeEllipsis(view, i).ordinal();
        Function1<? super Boolean, kotlin.Unit> valueCallback2 = this.callback;
        if (n == 0) {

            // The observer may have died since registration, and removing a listener from a dead
            // observer throws IllegalStateException, so aliveness is checked first.
            if (view.getViewTreeObserver().isAlive()) {
                view.getViewTreeObserver().removeOnPreDrawListener(this);
            }
            if (valueCallback2 != null) {
                valueCallback2.invoke(Boolean.TRUE);
            }
            // Returning false cancels this drawing pass; the ordinal 1 case returns true and lets
            // it proceed.
            return false;
        } else if (n == 1) {

            if (view.getViewTreeObserver().isAlive()) {
                view.getViewTreeObserver().removeOnPreDrawListener(this);
            }
            if (valueCallback2 != null) {
                valueCallback2.invoke(Boolean.FALSE);
            }
            return true;
        } else if (n == 2) {

            return true;
        } else {

            throw new kotlin.NoWhenBranchMatchedException();
        }
    }

    public final TextView textView;

    public final int mode;

    public final Function1<? super Boolean, kotlin.Unit> callback;

    public TextPreDrawListener(TextView textView, int i, Function1<? super Boolean, kotlin.Unit> valueCallback2) {
        this.textView = textView;
        this.mode = i;
        this.callback = valueCallback2;
    }
}
