/*
 * Restarts a styledInput call. The constructor stores every argument together with the two
 * changed-flag words and the defaults mask. invoke, given the Composer as its first argument,
 * calls StyledInputKt.styledInput again with those same values. Values are held as passed, so a
 * re-run uses the instances captured at construction.
 */
package app.inputfields;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.input.VisualTransformation;

import base.EmptyResult;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

public final class InputFieldRecomposer implements Function2 {
    public final boolean enabled;
    public final Integer endIcon;
    public final Boolean isError;
    public final Function0 leadingIcon;
    public final String label;
    public final Function1 onValueChange;
    public final String placeholder;
    public final boolean readOnly;
    public final Integer startIcon;
    public final String suffix;
    /**
     * Second changed-flag word; unlike $$changed it gets no force bit in invoke.
     */
    public final int $$changed1;
    public final VisualTransformation visualTransformation;
    public final int $$changed;
    /**
     * Bitmask of parameters left at their defaults; handed to styledInput unchanged so those
     * parameters stay defaulted on the re-run.
     */
    public final int $$default;
    public final Modifier modifier;
    public final int maxLines;
    public final int minLines;
    public final ParseFlags state;
    public final Function0 trailingIcon;

    public InputFieldRecomposer(Modifier modifier, ParseFlags parseFlags, String str, String str2, String str3, Boolean bool, int i, int i10, VisualTransformation visualTransformation, boolean z, boolean z10, Integer num, Integer num2, Function0 nodeFactory, Function0 nodeFactory2, Function1 valueCallback2, int i11, int i12, int i13) {
        this.modifier = modifier;
        this.state = parseFlags;
        this.label = str;
        this.placeholder = str2;
        this.suffix = str3;
        this.isError = bool;
        this.minLines = i;
        this.maxLines = i10;
        this.visualTransformation = visualTransformation;
        this.enabled = z;
        this.readOnly = z10;
        this.startIcon = num;
        this.endIcon = num2;
        this.leadingIcon = nodeFactory;
        this.trailingIcon = nodeFactory2;
        this.onValueChange = valueCallback2;
        this.$$changed = i11;
        this.$$changed1 = i12;
        this.$$default = i13;
    }

    @Override // functions.SuspendFunction2
    public final Object invoke(Object obj, Object obj2) {
        // OR-ing 1 sets bit 0, the force bit, so the restarted call runs its body instead of
        // skipping. E.g. a $$changed of 0 becomes 1 before updateChangedFlags normalises it.
        int intValue = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed1);
        StyledInputKt.styledInput(this.modifier, this.state, this.label, this.placeholder, this.suffix, this.isError, this.minLines, this.maxLines, this.visualTransformation, this.enabled, this.readOnly, this.startIcon, this.endIcon, this.leadingIcon, this.trailingIcon, this.onValueChange, (Composer) obj, intValue, updateChangedFlags, this.$$default);
        // Returns EmptyResult.INSTANCE every time; the work is done by the styledInput call above.
        return EmptyResult.INSTANCE;
    }
}
