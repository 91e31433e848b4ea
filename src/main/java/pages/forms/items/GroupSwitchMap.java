/*
 * Builds two lookup tables indexed by enum ordinal, once, when the class is loaded.
 */
package pages.forms.items;

import form.GroupState;
import form.GroupType;

/** Ordinal-to-case tables for switches over {@link GroupType} and {@link GroupState}. */
public abstract class GroupSwitchMap {
    public static final int[] $SwitchMap$af$GroupType;
    public static final int[] $SwitchMap$af$GroupState;

    static {
        // Sized to the number of GroupType values so every ordinal has a slot; slots left at 0
        // match no case.
        int[] typeMap = new int[GroupType.values().length];
        try {
            GroupType.Companion companion = GroupType.Companion;
            // Ordinal 0 maps to case 1; if the Companion field cannot be resolved, the
            // NoSuchFieldError is caught and the slot stays 0.
            typeMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$af$GroupType = typeMap;
        int[] stateMap = new int[GroupState.values().length];
        try {
            GroupState.Companion companion = GroupState.Companion;
            stateMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$af$GroupState = stateMap;
    }
}
