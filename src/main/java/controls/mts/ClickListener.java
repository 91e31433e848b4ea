/*
 * Click listener that invokes a stored Kotlin callback. Kinds 0, 1 and 2 call it unconditionally;
 * any other kind skips the call when the callback is null.
 */
package controls.mts;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class ClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {

        // With kind 0, 1 or 2 a null callback throws NullPointerException on click.
        if (this.kind != 0) {

            if (this.kind != 1) {

                if (this.kind != 2) {

                    Function0 nF = this.callback;

                    if (nF != null) {

                        nF.invoke();
                    }
                } else {

                    callback.invoke();
                }
            } else {

                callback.invoke();
            }
        } else {

            callback.invoke();
        }
    }

    public final Function0 callback;

    public final int kind;

    public ClickListener(int i, Function0 nodeFactory) {
        this.kind = i;
        this.callback = nodeFactory;
    }
}
