/*
 * Calls the stored callback with the stored BottomSheetOption when invoked with no arguments, then
 * returns c0_2.a.
 */
package pages.forms.items;

import app.files.model.BottomSheetOption;

import dj.c0_2;

import sj.a_2;
import sj.k_2;

public final class DispatchAction implements a_2 {
    public final int variant;
    public final k_2 callback;
    public final BottomSheetOption event;

    public DispatchAction(k_2 callback, BottomSheetOption event, int variant) {
        this.variant = variant;
        this.callback = callback;
        this.event = event;
    }

    @Override
    public final Object invoke() {
        // Both branches make the same call, so variant does not change the result.
        switch (variant) {
            case 0: {
                callback.invoke(this.event);
                break;
            }
            default: {
                callback.invoke(this.event);
                break;
            }
        }
        return c0_2.a;
    }
}
