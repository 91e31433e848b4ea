/*
 * Maps a slot number to a color for Compose code that calls it as a two-argument function with a
 * Composer and a Number. Twelve shared instances cover slots 0 to 11, and invoke switches on the
 * slot to fill one color value. Most branches read a color from the ThemeColors held in a
 * composition local. Slot 3 instead returns a fixed accent swatch that does not depend on the
 * theme. Every branch wraps its work in replace groups on the composer, and the packed color is
 * boxed as an Object once after the switch.
 */
package app.theme2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.Color;

import util.StringFormatter;
import kotlin.jvm.functions.Function2;
import app.theme.ThemeColors;
import app.compose.locals.CompositionLocals;
import app.ui.theme.AccentSwatches;

/**
 * Instances carry no state besides the final index, so one constant per slot is enough and callers
 * share them.
 */
public final class SecondaryColorProvider implements Function2 {
    /**
     * secondarySlot0 resolves getColor7. Slots 1, 4, 8 and 11 all end on getColor51, and slots 5
     * and 6 both resolve getColor42, each through its own group key.
     */
    public static final SecondaryColorProvider secondarySlot0 = new SecondaryColorProvider(0);
    public static final SecondaryColorProvider secondarySlot1 = new SecondaryColorProvider(1);
    public static final SecondaryColorProvider secondarySlot2 = new SecondaryColorProvider(2);
    public static final SecondaryColorProvider secondarySlot3 = new SecondaryColorProvider(3);
    public static final SecondaryColorProvider secondarySlot4 = new SecondaryColorProvider(4);
    public static final SecondaryColorProvider secondarySlot5 = new SecondaryColorProvider(5);
    public static final SecondaryColorProvider secondarySlot6 = new SecondaryColorProvider(6);
    public static final SecondaryColorProvider secondarySlot7 = new SecondaryColorProvider(7);
    public static final SecondaryColorProvider secondarySlot8 = new SecondaryColorProvider(8);
    public static final SecondaryColorProvider secondarySlot9 = new SecondaryColorProvider(9);
    public static final SecondaryColorProvider secondarySlot10 = new SecondaryColorProvider(10);
    /**
     * secondarySlot11 has no case of its own and reaches the default branch, as would any index
     * outside 0 to 10 given to the public constructor, such as -1 or 12.
     */
    public static final SecondaryColorProvider secondarySlot11 = new SecondaryColorProvider(11);

    // Selects which color this instance resolves.
    public final int index;

    public SecondaryColorProvider(int index) {
        this.index = index;
    }

    @Override // functions.SuspendFunction2
    public final Object invoke(Object obj, Object obj2) {
        // Exactly one branch fills this, and it is boxed once after the switch, so every branch
        // must assign it before its break.
        long color;
        switch (index) {
            case 0: {
                Composer composer = (Composer) obj;
                // The helper takes the Number argument, the composer and two keys. The second key
                // is the same in every helper call here, while the first differs per branch so the
                // composer can tell the branches apart.
                StringFormatter.startReplaceGroups((Number) obj2, composer, 2082426707, -1307031009);
                // Reads the current value of the composition local. The cast below throws
                // ClassCastException if the provided value is not a ThemeColors.
                Object consume = composer.consume(CompositionLocals.localValue);
                // This ends the inner group right after the read, before the color is taken from
                // it, and the second endReplaceGroup closes the outer one. Both must stay balanced
                // with the groups started before them.
                composer.endReplaceGroup();
                color = ((ThemeColors) consume).getColor7();
                composer.endReplaceGroup();
                break;
            }
            case 1: {
                Composer composer = (Composer) obj;
                StringFormatter.startReplaceGroups((Number) obj2, composer, -1517893582, -1307031009);
                Object consume = composer.consume(CompositionLocals.localValue);
                composer.endReplaceGroup();
                color = ((ThemeColors) consume).getColor51();
                composer.endReplaceGroup();
                break;
            }
            case 2: {
                Composer composer = (Composer) obj;
                StringFormatter.startReplaceGroups((Number) obj2, composer, 1463757396, -1307031009);
                Object consume = composer.consume(CompositionLocals.localValue);
                composer.endReplaceGroup();
                color = ((ThemeColors) consume).getColor38();
                composer.endReplaceGroup();
                break;
            }
            case 3: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                composer.startReplaceGroup(1679124684);
                // This is a static accent value, so the slot gives the same color whatever
                // ThemeColors the composition provides.
                color = AccentSwatches.swatch04;
                composer.endReplaceGroup();
                break;
            }
            case 4: {
                Composer composer = (Composer) obj;
                StringFormatter.startReplaceGroups((Number) obj2, composer, 530403059, -1307031009);
                Object consume = composer.consume(CompositionLocals.localValue);
                composer.endReplaceGroup();
                color = ((ThemeColors) consume).getColor51();
                composer.endReplaceGroup();
                break;
            }
            case 5: {
                Composer composer = (Composer) obj;
                StringFormatter.startReplaceGroups((Number) obj2, composer, -1485055987, -1307031009);
                Object consume = composer.consume(CompositionLocals.localValue);
                composer.endReplaceGroup();
                color = ((ThemeColors) consume).getColor42();
                composer.endReplaceGroup();
                break;
            }
            case 6: {
                Composer composer = (Composer) obj;
                StringFormatter.startReplaceGroups((Number) obj2, composer, -1811473447, -1307031009);
                Object consume = composer.consume(CompositionLocals.localValue);
                composer.endReplaceGroup();
                color = ((ThemeColors) consume).getColor42();
                composer.endReplaceGroup();
                break;
            }
            case 7: {
                Composer composer = (Composer) obj;
                StringFormatter.startReplaceGroups((Number) obj2, composer, 1300476314, -1307031009);
                Object consume = composer.consume(CompositionLocals.localValue);
                composer.endReplaceGroup();
                color = ((ThemeColors) consume).getColor5();
                composer.endReplaceGroup();
                break;
            }
            case 8: {
                Composer composer = (Composer) obj;
                StringFormatter.startReplaceGroups((Number) obj2, composer, 117458779, -1307031009);
                Object consume = composer.consume(CompositionLocals.localValue);
                composer.endReplaceGroup();
                color = ((ThemeColors) consume).getColor51();
                composer.endReplaceGroup();
                break;
            }
            case 9: {
                Composer composer = (Composer) obj;
                StringFormatter.startReplaceGroups((Number) obj2, composer, 371955901, -1307031009);
                Object consume = composer.consume(CompositionLocals.localValue);
                composer.endReplaceGroup();
                // Slot 9 is the only slot here that resolves getColor43, and slot 10 is the only
                // one resolving getColor37.
                color = ((ThemeColors) consume).getColor43();
                composer.endReplaceGroup();
                break;
            }
            case 10: {
                Composer composer = (Composer) obj;
                StringFormatter.startReplaceGroups((Number) obj2, composer, 431176638, -1307031009);
                Object consume = composer.consume(CompositionLocals.localValue);
                composer.endReplaceGroup();
                color = ((ThemeColors) consume).getColor37();
                composer.endReplaceGroup();
                break;
            }
            // Reached for index 11 and any other value outside 0 to 10. For example, new
            // SecondaryColorProvider(42) returns getColor51 through this branch.
            default: {
                Composer composer = (Composer) obj;
                StringFormatter.startReplaceGroups((Number) obj2, composer, 490397375, -1307031009);
                Object consume = composer.consume(CompositionLocals.localValue);
                composer.endReplaceGroup();
                color = ((ThemeColors) consume).getColor51();
                composer.endReplaceGroup();
                break;
            }
        }
        // Boxes the packed long color into an Object, as the generic invoke signature requires.
        return ColorJvm.box_impl(color);
    }
}
