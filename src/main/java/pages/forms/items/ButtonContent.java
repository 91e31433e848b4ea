/*
 * Stores the arguments of one form field composable so it can be run again later with a Composer.
 * That field is either a radio field or a time input field, fixed by which constructor was used
 * through variant. invoke reads the stored fields back and forwards them with adjusted changed
 * flags, returning c0_2.a on both paths.
 */
package pages.forms.items;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import dj.c0_2;

import kotlinx.coroutines.flow.StateFlow;

import sj.k_2;
import sj.n_2;

public final class ButtonContent implements n_2 {
    /**
     * Set to 0 by the constructor taking two StateFlows, which leads to FormRadio, and to 1 by the
     * constructor taking a second String, which leads to FormTimeInput.
     */
    public final int variant;
    public final float width;
    public final float height;
    public final float padding;
    public final String label;
    /**
     * Holds a StateFlow in variant 0 and a String in variant 1, so its cast in invoke has to match
     * the variant.
     */
    public final Object extra;
    public final StateFlow stateFlow;
    public final k_2 onClick;
    public final int changedFlags;

    public ButtonContent(final float width, final float height, final float padding, final String label, final StateFlow stateFlow, final StateFlow extra, final k_2 onClick, final int changedFlags) {
        this.variant = 0;
        this.width = width;
        this.height = height;
        this.padding = padding;
        this.label = label;
        this.stateFlow = stateFlow;
        this.extra = extra;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    public ButtonContent(float width, float height, float padding, String label, String label2, StateFlow stateFlow, k_2 onChange, int changedFlags) {
        this.variant = 1;
        this.width = width;
        this.height = height;
        this.padding = padding;
        this.label = label;
        this.extra = label2;
        this.stateFlow = stateFlow;
        this.onClick = onChange;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(final Object obj, final Object o) {
        switch (variant) {
            // Any variant other than 0 takes the time input path, and only the second constructor
            // sets such a value.
            default: {
                final Composer composer = (Composer)obj;
                ((Integer)o).intValue();
                final float width = this.width;
                final float height = this.height;
                final float padding = this.padding;
                final String extra = (String) this.extra;
                // Sets the lowest bit of the saved flags before Compose's updateChangedFlags, the
                // bit Compose uses to force the replayed call.
                final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
                FormTimeInputKt.FormTimeInput(width, height, padding, this.label, extra, this.stateFlow, this.onClick, composer, updateChangedFlags);
                break;
            }
            case 0: {
                StateFlow mutableStateFlow = (StateFlow) this.extra;
                final Composer composer = (Composer)obj;
                ((Integer)o).intValue();
                final float width = this.width;
                final float height = this.height;
                final float padding = this.padding;
                final StateFlow mutableStateFlow2 = this.stateFlow;
                final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
                // The field stateFlow goes before the StateFlow held in extra, so the two
                // StateFlows reach FormRadio in the order the first constructor received them.
                FormRadioKt.FormRadio(width, height, padding, this.label, mutableStateFlow2, mutableStateFlow, this.onClick, composer, updateChangedFlags);
                break;
            }
        }
        return c0_2.a;
    }
}
