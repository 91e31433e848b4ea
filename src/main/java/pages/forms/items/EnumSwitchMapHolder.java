/*
 * Builds a lookup from FormDataType ordinals to small case numbers: ordinal 1 gives 1, ordinal 0
 * gives 2, and any other ordinal keeps the default 0.
 */
package pages.forms.items;

import form.FormDataType;
import form.FormDataTypeCompanion;

public abstract class EnumSwitchMapHolder {
    public static final int[] $SwitchMap$form$FormDataType;

    // Maps FormDataType ordinals to switch case labels.
    static {
        // Sized by values().length so every ordinal has a slot. Each try block leaves its entry at
        // 0 if a NoSuchFieldError is thrown.
        int[] mapping = new int[FormDataType.values().length];
        try {
            FormDataTypeCompanion companion = FormDataType.Companion;
            mapping[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            FormDataTypeCompanion companion = FormDataType.Companion;
            mapping[0] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$form$FormDataType = mapping;
    }
}
