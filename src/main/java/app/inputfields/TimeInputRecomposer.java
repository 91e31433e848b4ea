/*
 * Restarts an inputField call. It keeps every argument, including the shared text and focus
 * MutableState objects, plus two flag words. invoke calls StyledInputKt.inputField again on the
 * Composer given as its first argument. Because the state objects are held by reference, a re-run
 * reads their current values rather than those at construction.
 */
package app.inputfields;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.text.input.VisualTransformation;

import base.EmptyResult;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

public final class TimeInputRecomposer implements Function2 {
    public final boolean enabled;
    public final Integer endIcon;
    public final MutableState focused;
    public final boolean isError;
    public final Function0 leadingIcon;
    public final String label;
    public final Function1 onValueChange;
    public final Integer startIcon;
    public final MutableState text;
    public final long timeoutMillis;
    public final int $$changed;
    public final int $$default;
    public final int maxLines;
    public final int minLines;
    public final ParseFlags state;
    public final Function0 trailingIcon;
    public final VisualTransformation visualTransformation;

    /**
     * Arguments arrive in inputField's order, with the two flag words last; each is stored as
     * given.
     */
    public TimeInputRecomposer(ParseFlags parseFlags, MutableState mutableState, MutableState mutableState2, int i, int i10, VisualTransformation visualTransformation, boolean z, long j4, String str, boolean z10, Integer num, Integer num2, Function0 nodeFactory, Function0 nodeFactory2, Function1 valueCallback2, int i11, int i12) {
        this.state = parseFlags;
        this.text = mutableState;
        this.focused = mutableState2;
        this.minLines = i;
        this.maxLines = i10;
        this.visualTransformation = visualTransformation;
        this.enabled = z;
        this.timeoutMillis = j4;
        this.label = str;
        this.isError = z10;
        this.startIcon = num;
        this.endIcon = num2;
        this.leadingIcon = nodeFactory;
        this.trailingIcon = nodeFactory2;
        this.onValueChange = valueCallback2;
        this.$$changed = i11;
        this.$$default = i12;
    }

    @Override // functions.SuspendFunction2
    public final Object invoke(Object obj, Object obj2) {
        // Bit 0 is forced on so the restarted call does not skip; e.g. a $$changed of 8 becomes 9
        // before updateChangedFlags.
        int intValue = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        // The field named $$default is used here as inputField's second changed-flag word; no
        // defaults mask is passed.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$default);
        StyledInputKt.inputField(this.state, this.text, this.focused, this.minLines, this.maxLines, this.visualTransformation, this.enabled, this.timeoutMillis, this.label, this.isError, this.startIcon, this.endIcon, this.leadingIcon, this.trailingIcon, this.onValueChange, (Composer) obj, intValue, updateChangedFlags);
        return EmptyResult.INSTANCE;
    }
}
