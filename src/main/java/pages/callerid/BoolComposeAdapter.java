/*
 * Adapts a two-argument Compose call into a call of CallerIdentityAlertPreview with the captured
 * enabled value, so the preview can be invoked again with its original argument.
 */
package pages.callerid;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import dj.c0_2;

import sj.n_2;

public final class BoolComposeAdapter implements n_2 {
    public final boolean enabled;
    public final int changedFlags;

    public BoolComposeAdapter(boolean enabled, int changedFlags) {
        this.enabled = enabled;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object o1, Object o2) {
        Composer composer = (Composer) o1;
        ((Integer) o2).intValue();
        // Sets bit 0 on the captured flags and normalises them through updateChangedFlags; the
        // second invoke argument is unboxed but its value is not used.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        CallerIdentityAlertKt.CallerIdentityAlertPreview(enabled, composer, updateChangedFlags);
        return c0_2.a;
    }
}
