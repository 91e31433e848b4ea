package app.ui;

import scanner.CodeType;

// Maps CodeType ordinals to the case indexes of switches over CodeType.
public abstract class CodeTypeSwitchMap {
    public static final int[] $SwitchMap$scanner$CodeType;

    static {
        int[] values = new int[CodeType.values().length];
        try {
            CodeType type = CodeType.BarCode;
            // Only this slot is set; every other ordinal stays 0 and takes the switch's default
            // branch.
            values[2] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$scanner$CodeType = values;
    }
}
