/*
 * Replays one FormInput.content call. The thirteen constructor values are kept in final fields and
 * passed back in the same order, with the Composer from invoke. Both int flag words are run
 * through updateChangedFlags before the call.
 */
package pages.forms.items;

import form.CapitalizationMode;
import form.FormAlignment;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import core.Unit;

import kotlinx.coroutines.flow.MutableStateFlow;

import functions.SuspendFunction2;

public final class FormLambda implements SuspendFunction2 {
    public final boolean $enabled;
    public final boolean $excluded;
    public final MutableStateFlow $expanded;
    public final boolean $hint;
    public final float $horizontalMargins;
    public final float $horizontalPadding;
    /**
     * Typed CapitalizationMode and passed in the keyboardOptions position of FormInput.content.
     */
    public final CapitalizationMode $keyboardOptions;
    public final FormAlignment $textAlign;
    public final String $title;
    public final String $validation;
    public final float $verticalMargins;
    /**
     * Changed flags of the original call. Invoke sets bit 0 first, so 8 becomes 9 and the replayed
     * call is forced to run.
     */
    public final int $$changed;
    /**
     * Second flag word. Unlike $$changed it gets no bit ORed in; it only passes through
     * updateChangedFlags.
     */
    public final int $$default;

    public FormLambda(float horizontalMargins, float verticalMargins, float horizontalPadding, MutableStateFlow expanded, boolean excluded, FormAlignment textAlign, CapitalizationMode keyboardOptions, String title, String validation, boolean enabled, boolean hint, int changed, int defaultFlags) {
        this.$horizontalMargins = horizontalMargins;
        this.$verticalMargins = verticalMargins;
        this.$horizontalPadding = horizontalPadding;
        this.$expanded = expanded;
        this.$excluded = excluded;
        this.$textAlign = textAlign;
        this.$keyboardOptions = keyboardOptions;
        this.$title = title;
        this.$validation = validation;
        this.$enabled = enabled;
        this.$hint = hint;
        this.$$changed = changed;
        this.$$default = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // Content reads these positionally, so swapping two floats such as the margins would
        // compile and silently exchange their values.
        FormInput.content(this.$horizontalMargins, this.$verticalMargins, this.$horizontalPadding, this.$expanded, this.$excluded, this.$textAlign, this.$keyboardOptions, this.$title, this.$validation, this.$enabled, this.$hint, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.$$default));
        return Unit.INSTANCE;
    }
}
