/*
 * Resolves one of thirty color slots for Compose callers that invoke it as a two-argument function
 * with a Composer and a Number. Each shared instance fixes its slot through index, and invoke
 * returns directly from the matching branch. Theme branches read ThemeColors from a composition
 * local inside an inner replace group, then pick one getter. Swatch branches (3, 5, 6, 7, 8, 10,
 * 16, 17 and 25) skip the local and return a fixed AccentSwatches value inside a single group.
 * Many slots resolve the same color, but each branch keeps its own group key.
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
 * Apart from the final index this holds no state, so each slot needs only one constant and callers
 * share it.
 */
public final class ThemeColorProvider implements Function2 {
    /**
     * colorSlot0 and colorSlot1 both resolve getColor7. Only the slot decides the color; the
     * Number argument plays no part in choosing it.
     */
    public static final ThemeColorProvider colorSlot0 = new ThemeColorProvider(0);
    public static final ThemeColorProvider colorSlot1 = new ThemeColorProvider(1);
    public static final ThemeColorProvider colorSlot2 = new ThemeColorProvider(2);
    public static final ThemeColorProvider colorSlot3 = new ThemeColorProvider(3);
    public static final ThemeColorProvider colorSlot4 = new ThemeColorProvider(4);
    public static final ThemeColorProvider colorSlot5 = new ThemeColorProvider(5);
    public static final ThemeColorProvider colorSlot6 = new ThemeColorProvider(6);
    public static final ThemeColorProvider colorSlot7 = new ThemeColorProvider(7);
    public static final ThemeColorProvider colorSlot8 = new ThemeColorProvider(8);
    public static final ThemeColorProvider colorSlot9 = new ThemeColorProvider(9);
    public static final ThemeColorProvider colorSlot10 = new ThemeColorProvider(10);
    public static final ThemeColorProvider colorSlot11 = new ThemeColorProvider(11);
    public static final ThemeColorProvider colorSlot12 = new ThemeColorProvider(12);
    public static final ThemeColorProvider colorSlot13 = new ThemeColorProvider(13);
    public static final ThemeColorProvider colorSlot14 = new ThemeColorProvider(14);
    public static final ThemeColorProvider colorSlot15 = new ThemeColorProvider(15);
    public static final ThemeColorProvider colorSlot16 = new ThemeColorProvider(16);
    public static final ThemeColorProvider colorSlot17 = new ThemeColorProvider(17);
    public static final ThemeColorProvider colorSlot18 = new ThemeColorProvider(18);
    public static final ThemeColorProvider colorSlot19 = new ThemeColorProvider(19);
    public static final ThemeColorProvider colorSlot20 = new ThemeColorProvider(20);
    public static final ThemeColorProvider colorSlot21 = new ThemeColorProvider(21);
    public static final ThemeColorProvider colorSlot22 = new ThemeColorProvider(22);
    public static final ThemeColorProvider colorSlot23 = new ThemeColorProvider(23);
    public static final ThemeColorProvider colorSlot24 = new ThemeColorProvider(24);
    public static final ThemeColorProvider colorSlot25 = new ThemeColorProvider(25);
    public static final ThemeColorProvider colorSlot26 = new ThemeColorProvider(26);
    public static final ThemeColorProvider colorSlot27 = new ThemeColorProvider(27);
    public static final ThemeColorProvider colorSlot28 = new ThemeColorProvider(28);
    /**
     * colorSlot29 has no case and takes the default branch.
     */
    public static final ThemeColorProvider colorSlot29 = new ThemeColorProvider(29);

    // Selects which color this instance resolves.
    public final int index;

    /**
     * Accepts any int. For instance, new ThemeColorProvider(-5) or new ThemeColorProvider(30)
     * behaves exactly like colorSlot29 and yields getColor43.
     */
    public ThemeColorProvider(int index) {
        this.index = index;
    }

    @Override // functions.SuspendFunction2
    public final Object invoke(Object obj, Object obj2) {
        // Each case returns from inside its block, so no break is needed and no case falls through
        // into the next.
        switch (this.index) {
            case 0: {
                Composer composer = (Composer) obj;
                // The helper receives the Number argument, the composer and two keys. Across all
                // helper calls the second key is identical, and only the first changes per slot.
                StringFormatter.startReplaceGroups((Number) obj2, composer, 372632978, -1307031009);
                // consume reads the current ThemeColors from the composition local. A value of any
                // other type makes the cast below throw ClassCastException.
                Object consume = composer.consume(CompositionLocals.localValue);
                // This ends the inner group right after the read, and the later endReplaceGroup
                // ends the outer group. Their order and count must stay as they are to keep the
                // composer's groups balanced.
                composer.endReplaceGroup();
                long color7 = ((ThemeColors) consume).getColor7();
                composer.endReplaceGroup();
                // Boxes the packed long color so it can leave the generic invoke as an Object.
                return ColorJvm.box_impl(color7);
            }
            case 1: {
                Composer composer = (Composer) obj;
                StringFormatter.startReplaceGroups((Number) obj2, composer, -2128148973, -1307031009);
                Object consume = composer.consume(CompositionLocals.localValue);
                composer.endReplaceGroup();
                // Slot 1 uses the same getter as slot 0 but under its own key, so the two slots
                // remain separate groups even though their colors match.
                long color7 = ((ThemeColors) consume).getColor7();
                composer.endReplaceGroup();
                return ColorJvm.box_impl(color7);
            }
            case 2: {
                Composer composer = (Composer) obj;
                StringFormatter.startReplaceGroups((Number) obj2, composer, -333963628, -1307031009);
                Object consume = composer.consume(CompositionLocals.localValue);
                composer.endReplaceGroup();
                // getColor54 is read only by slot 2 in this class.
                long color54 = ((ThemeColors) consume).getColor54();
                composer.endReplaceGroup();
                return ColorJvm.box_impl(color54);
            }
            case 3: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // Only one group is opened here, matching the single endReplaceGroup, since no
                // composition local is consumed.
                composer.startReplaceGroup(-2038973599);
                // This is a static accent value, unaffected by whatever ThemeColors the
                // composition provides.
                long swatch04 = AccentSwatches.swatch04;
                composer.endReplaceGroup();
                return ColorJvm.box_impl(swatch04);
            }
            case 4: {
                Composer composer = (Composer) obj;
                StringFormatter.startReplaceGroups((Number) obj2, composer, 1460221717, -1307031009);
                Object consume = composer.consume(CompositionLocals.localValue);
                composer.endReplaceGroup();
                // Slot 4 is the first of seven slots (4, 9, 18, 21, 23, 26 and 28) that resolve
                // getColor51, each with a different key.
                long color51 = ((ThemeColors) consume).getColor51();
                composer.endReplaceGroup();
                return ColorJvm.box_impl(color51);
            }
            case 5: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                composer.startReplaceGroup(-1166827220);
                // Slot 5 returns the same swatch04 as slot 3, and slots 10, 16 and 25 do too.
                long swatch04 = AccentSwatches.swatch04;
                composer.endReplaceGroup();
                return ColorJvm.box_impl(swatch04);
            }
            case 6: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                composer.startReplaceGroup(-85018933);
                // Slots 6, 7 and 17 return swatch02, each under its own key.
                long swatch02 = AccentSwatches.swatch02;
                composer.endReplaceGroup();
                return ColorJvm.box_impl(swatch02);
            }
            case 7: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                composer.startReplaceGroup(996789354);
                long swatch02 = AccentSwatches.swatch02;
                composer.endReplaceGroup();
                return ColorJvm.box_impl(swatch02);
            }
            case 8: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                composer.startReplaceGroup(2078597641);
                // swatch01 is returned only by slot 8.
                long swatch01 = AccentSwatches.swatch01;
                composer.endReplaceGroup();
                return ColorJvm.box_impl(swatch01);
            }
            case 9: {
                Composer composer = (Composer) obj;
                // Slot 9 repeats slot 4's getColor51 through a separate group.
                StringFormatter.startReplaceGroups((Number) obj2, composer, -1134561368, -1307031009);
                Object consume = composer.consume(CompositionLocals.localValue);
                composer.endReplaceGroup();
                long color51 = ((ThemeColors) consume).getColor51();
                composer.endReplaceGroup();
                return ColorJvm.box_impl(color51);
            }
            case 10: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                composer.startReplaceGroup(-1979752862);
                long swatch04 = AccentSwatches.swatch04;
                composer.endReplaceGroup();
                return ColorJvm.box_impl(swatch04);
            }
            case 11: {
                Composer composer = (Composer) obj;
                StringFormatter.startReplaceGroups((Number) obj2, composer, -1920532125, -1307031009);
                Object consume = composer.consume(CompositionLocals.localValue);
                composer.endReplaceGroup();
                // Slots 11 and 12 both resolve getColor42.
                long color42 = ((ThemeColors) consume).getColor42();
                composer.endReplaceGroup();
                return ColorJvm.box_impl(color42);
            }
            case 12: {
                Composer composer = (Composer) obj;
                StringFormatter.startReplaceGroups((Number) obj2, composer, 2101427245, -1307031009);
                Object consume = composer.consume(CompositionLocals.localValue);
                composer.endReplaceGroup();
                long color42 = ((ThemeColors) consume).getColor42();
                composer.endReplaceGroup();
                return ColorJvm.box_impl(color42);
            }
            case 13: {
                Composer composer = (Composer) obj;
                StringFormatter.startReplaceGroups((Number) obj2, composer, -907057746, -1307031009);
                Object consume = composer.consume(CompositionLocals.localValue);
                composer.endReplaceGroup();
                // Slots 13, 14 and 15 all resolve getColor5: three consecutive slots with
                // identical results but separate keys.
                long color5 = ((ThemeColors) consume).getColor5();
                composer.endReplaceGroup();
                return ColorJvm.box_impl(color5);
            }
            case 14: {
                Composer composer = (Composer) obj;
                StringFormatter.startReplaceGroups((Number) obj2, composer, 379424559, -1307031009);
                Object consume = composer.consume(CompositionLocals.localValue);
                composer.endReplaceGroup();
                long color5 = ((ThemeColors) consume).getColor5();
                composer.endReplaceGroup();
                return ColorJvm.box_impl(color5);
            }
            case 15: {
                Composer composer = (Composer) obj;
                StringFormatter.startReplaceGroups((Number) obj2, composer, 1665906864, -1307031009);
                Object consume = composer.consume(CompositionLocals.localValue);
                composer.endReplaceGroup();
                long color5 = ((ThemeColors) consume).getColor5();
                composer.endReplaceGroup();
                return ColorJvm.box_impl(color5);
            }
            case 16: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // Slot 16 is one of the swatch04 slots and reads no theme.
                composer.startReplaceGroup(138196120);
                long swatch04 = AccentSwatches.swatch04;
                composer.endReplaceGroup();
                return ColorJvm.box_impl(swatch04);
            }
            case 17: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                composer.startReplaceGroup(-848386569);
                long swatch02 = AccentSwatches.swatch02;
                composer.endReplaceGroup();
                return ColorJvm.box_impl(swatch02);
            }
            case 18: {
                Composer composer = (Composer) obj;
                StringFormatter.startReplaceGroups((Number) obj2, composer, -1834969258, -1307031009);
                Object consume = composer.consume(CompositionLocals.localValue);
                composer.endReplaceGroup();
                long color51 = ((ThemeColors) consume).getColor51();
                composer.endReplaceGroup();
                return ColorJvm.box_impl(color51);
            }
            case 19: {
                Composer composer = (Composer) obj;
                StringFormatter.startReplaceGroups((Number) obj2, composer, -131399297, -1307031009);
                Object consume = composer.consume(CompositionLocals.localValue);
                composer.endReplaceGroup();
                // getColor45 is read only by slot 19.
                long color45 = ((ThemeColors) consume).getColor45();
                composer.endReplaceGroup();
                return ColorJvm.box_impl(color45);
            }
            case 20: {
                Composer composer = (Composer) obj;
                StringFormatter.startReplaceGroups((Number) obj2, composer, -1277939810, -1307031009);
                Object consume = composer.consume(CompositionLocals.localValue);
                composer.endReplaceGroup();
                // Slots 20, 22 and 27 resolve getColor37.
                long color37 = ((ThemeColors) consume).getColor37();
                composer.endReplaceGroup();
                return ColorJvm.box_impl(color37);
            }
            case 21: {
                Composer composer = (Composer) obj;
                StringFormatter.startReplaceGroups((Number) obj2, composer, 1870486973, -1307031009);
                Object consume = composer.consume(CompositionLocals.localValue);
                composer.endReplaceGroup();
                long color51 = ((ThemeColors) consume).getColor51();
                composer.endReplaceGroup();
                return ColorJvm.box_impl(color51);
            }
            case 22: {
                Composer composer = (Composer) obj;
                StringFormatter.startReplaceGroups((Number) obj2, composer, -1270139047, -1307031009);
                Object consume = composer.consume(CompositionLocals.localValue);
                composer.endReplaceGroup();
                long color37 = ((ThemeColors) consume).getColor37();
                composer.endReplaceGroup();
                return ColorJvm.box_impl(color37);
            }
            case 23: {
                Composer composer = (Composer) obj;
                StringFormatter.startReplaceGroups((Number) obj2, composer, 223773402, -1307031009);
                Object consume = composer.consume(CompositionLocals.localValue);
                composer.endReplaceGroup();
                long color51 = ((ThemeColors) consume).getColor51();
                composer.endReplaceGroup();
                return ColorJvm.box_impl(color51);
            }
            case 24: {
                Composer composer = (Composer) obj;
                StringFormatter.startReplaceGroups((Number) obj2, composer, 548338059, -1307031009);
                Object consume = composer.consume(CompositionLocals.localValue);
                composer.endReplaceGroup();
                // getColor41 is read only by slot 24.
                long color41 = ((ThemeColors) consume).getColor41();
                composer.endReplaceGroup();
                return ColorJvm.box_impl(color41);
            }
            case 25: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // Slot 25 is the last swatch branch. Every later case goes back to the composition
                // local.
                composer.startReplaceGroup(-1050305147);
                long swatch04 = AccentSwatches.swatch04;
                composer.endReplaceGroup();
                return ColorJvm.box_impl(swatch04);
            }
            case 26: {
                Composer composer = (Composer) obj;
                StringFormatter.startReplaceGroups((Number) obj2, composer, 2045926884, -1307031009);
                Object consume = composer.consume(CompositionLocals.localValue);
                composer.endReplaceGroup();
                long color51 = ((ThemeColors) consume).getColor51();
                composer.endReplaceGroup();
                return ColorJvm.box_impl(color51);
            }
            case 27: {
                Composer composer = (Composer) obj;
                StringFormatter.startReplaceGroups((Number) obj2, composer, -1037684629, -1307031009);
                Object consume = composer.consume(CompositionLocals.localValue);
                composer.endReplaceGroup();
                long color37 = ((ThemeColors) consume).getColor37();
                composer.endReplaceGroup();
                return ColorJvm.box_impl(color37);
            }
            case 28: {
                Composer composer = (Composer) obj;
                // Slot 28 is the last explicit case and resolves getColor51 like slot 26.
                StringFormatter.startReplaceGroups((Number) obj2, composer, -1971038966, -1307031009);
                Object consume = composer.consume(CompositionLocals.localValue);
                composer.endReplaceGroup();
                long color51 = ((ThemeColors) consume).getColor51();
                composer.endReplaceGroup();
                return ColorJvm.box_impl(color51);
            }
            // Catches index 29 and every value outside 0 to 28, negative ones included. It is the
            // only branch here that resolves getColor43.
            default: {
                Composer composer = (Composer) obj;
                StringFormatter.startReplaceGroups((Number) obj2, composer, 1387779700, -1307031009);
                Object consume = composer.consume(CompositionLocals.localValue);
                composer.endReplaceGroup();
                long color43 = ((ThemeColors) consume).getColor43();
                composer.endReplaceGroup();
                return ColorJvm.box_impl(color43);
            }
        }
    }
}
