/*
 * Fills two ordinal-indexed lookup tables once, at class load.
 */
package pages.forms.items;

import form.StatusLevel;
import form.StatusType;

/** Ordinal-to-case tables for switches over {@link StatusType} and {@link StatusLevel}. */
public abstract class StatusSwitchMap {
    public static final int[] $SwitchMap$af$StatusType;
    public static final int[] $SwitchMap$af$StatusLevel;

    static {
        int[] typeMap = new int[StatusType.values().length];
        try {
            StatusType.Companion companion = StatusType.Companion;
            // Only ordinal 1 maps to case 1; ordinal 0 and any others stay 0 and match no case.
            typeMap[1] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$af$StatusType = typeMap;
        int[] levelMap = new int[StatusLevel.values().length];
        // Ordinals 0, 1 and 2 map to cases 1, 2 and 3. Each is set in its own try block, so a
        // NoSuchFieldError in one leaves the others filled.
        try {
            StatusLevel.Companion companion = StatusLevel.Companion;
            levelMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            StatusLevel.Companion companion = StatusLevel.Companion;
            levelMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            StatusLevel.Companion companion = StatusLevel.Companion;
            levelMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$af$StatusLevel = levelMap;
    }
}
