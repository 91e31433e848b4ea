/*
 * Builds tables that map enum ordinals to case numbers starting at 1, for use by switch statements
 * over HomeTab and ContentState. Each write sits in its own try block that ignores
 * NoSuchFieldError, so an absent enum constant leaves its slot at 0.
 */
package pages.home;

import app.home.ContentState;
import app.home.HomeTab;

// Ordinal lookup table used by switches over HomeTab.
public abstract class EnumOrdinalMap {
    /**
     * Indexed by HomeTab ordinal; a slot holding 0 matches no case.
     */
    public static final int[] $SwitchMap$app$home$HomeTab;

    static {
        int[] tabOrdinals = new int[HomeTab.values().length];
        try {
            tabOrdinals[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            HomeTab tab = HomeTab.Firefighting;
            tabOrdinals[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            HomeTab tab = HomeTab.Firefighting;
            tabOrdinals[2] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$home$HomeTab = tabOrdinals;
        int[] stateOrdinals = new int[ContentState.values().length];
        try {
            stateOrdinals[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ContentState state = ContentState.Default;
            stateOrdinals[1] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
