/*
 * Builds a lookup sized to the FormFieldType count that turns an ordinal into a switch case index.
 * Any ordinal that is not set stays 0.
 */
package app.ui;

import forms.FormFieldType;
import forms.FormFieldTypeCompanion;

// Maps FormFieldType ordinals to the case indexes of switches over FormFieldType.
public abstract class FormFieldTypeSwitchMap {
    public static final int[] $SwitchMap$forms$FormFieldType;

    static {
        int[] values = new int[FormFieldType.values().length];
        // Each catch of NoSuchFieldError leaves its slot at 0 instead of failing class setup.
        try {
            FormFieldTypeCompanion companion = FormFieldType.Companion;
            // Ordinal 3 is case 1, ordinals 1 and 2 become cases 2 and 3 below, and ordinal 0
            // keeps 0.
            values[3] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            FormFieldTypeCompanion companion = FormFieldType.Companion;
            values[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            FormFieldTypeCompanion companion = FormFieldType.Companion;
            values[2] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$forms$FormFieldType = values;
    }
}
