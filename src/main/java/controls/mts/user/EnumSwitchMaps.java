/*
 * Builds int tables when the class loads, mapping enum ordinals to case numbers that start at 1,
 * so a switch can use fixed constants that do not depend on where each constant sits in its enum.
 */
package controls.mts.user;

// Ordinal lookup tables used by switches over the layout enums.
public abstract class EnumSwitchMaps {

    public static final int[] $SwitchMap$controls$user$ButtonLayout;

    static {
        int[] layoutMap = new int[ButtonLayout.values().length];
        try {
            layoutMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ButtonLayout row = ButtonLayout.Row;
            layoutMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        int[] sizeMap = new int[AvatarSize.values().length];
        try {
            // AvatarSize ordinals map to 1, 2 and 3, and any slot left unset stays 0; if a
            // constant is missing at runtime, its NoSuchFieldError is swallowed and that slot also
            // stays 0.
            sizeMap[AvatarSize.Default.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            sizeMap[AvatarSize.Small.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            sizeMap[AvatarSize.ExtraSmall.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        // The public field holds the AvatarSize table, so a lookup indexes it with an AvatarSize
        // ordinal; for example, Small.ordinal() gives 2.
        $SwitchMap$controls$user$ButtonLayout = sizeMap;
        int[] formMap = new int[FormLayoutType.values().length];
        try {
            formMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            FormLayoutType titleThenSubtitle = FormLayoutType.TitleThenSubtitle;
            formMap[1] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
