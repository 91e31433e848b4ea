/*
 * Resolves design tokens inside a Compose composition and picks one by kind. Kinds 0 to 2 return a
 * bold TextStyle from the typography local. Kinds 14, 15 and 22 return the constant
 * AccentSwatches.swatch04. Every other kind reads a color from the ThemeColors local. Each call
 * casts its arguments to a Composer and a Number and wraps the read in replace groups keyed per
 * kind. Colors are boxed so that invoke can return an Object. The thirty static instances hold
 * kinds 0 to 29, and kind 29 reaches the default branch.
 */
package app.theme2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.text.TextStyle;

import app.compose.locals.CompositionLocals;
import app.theme.ThemeColors;
import app.theme3.AppThemeKt;
import app.ui.text.DesignSystemTypography;
import app.ui.theme.AccentSwatches;

import kotlin.jvm.functions.Function2;

import util.StringFormatter;

/**
 * As a Function2, each instance is called with a Composer and a Number and returns the token its
 * kind selects.
 */
public final class ThemeTokens implements Function2 {
    /**
     * Thirty shared instances, where providerN holds kind N for N from 0 to 29. The object has no
     * state beyond kind, so one instance per kind can serve every caller.
     */
    public static final ThemeTokens provider0 = new ThemeTokens(0);
    public static final ThemeTokens provider1 = new ThemeTokens(1);
    public static final ThemeTokens provider2 = new ThemeTokens(2);
    public static final ThemeTokens provider3 = new ThemeTokens(3);
    public static final ThemeTokens provider4 = new ThemeTokens(4);
    public static final ThemeTokens provider5 = new ThemeTokens(5);
    public static final ThemeTokens provider6 = new ThemeTokens(6);
    public static final ThemeTokens provider7 = new ThemeTokens(7);
    public static final ThemeTokens provider8 = new ThemeTokens(8);
    public static final ThemeTokens provider9 = new ThemeTokens(9);
    public static final ThemeTokens provider10 = new ThemeTokens(10);
    public static final ThemeTokens provider11 = new ThemeTokens(11);
    public static final ThemeTokens provider12 = new ThemeTokens(12);
    public static final ThemeTokens provider13 = new ThemeTokens(13);
    public static final ThemeTokens provider14 = new ThemeTokens(14);
    public static final ThemeTokens provider15 = new ThemeTokens(15);
    public static final ThemeTokens provider16 = new ThemeTokens(16);
    public static final ThemeTokens provider17 = new ThemeTokens(17);
    public static final ThemeTokens provider18 = new ThemeTokens(18);
    public static final ThemeTokens provider19 = new ThemeTokens(19);
    public static final ThemeTokens provider20 = new ThemeTokens(20);
    public static final ThemeTokens provider21 = new ThemeTokens(21);
    public static final ThemeTokens provider22 = new ThemeTokens(22);
    public static final ThemeTokens provider23 = new ThemeTokens(23);
    public static final ThemeTokens provider24 = new ThemeTokens(24);
    public static final ThemeTokens provider25 = new ThemeTokens(25);
    public static final ThemeTokens provider26 = new ThemeTokens(26);
    public static final ThemeTokens provider27 = new ThemeTokens(27);
    public static final ThemeTokens provider28 = new ThemeTokens(28);
    public static final ThemeTokens provider29 = new ThemeTokens(29);
    /**
     * Selects the branch in invoke. Values 0 to 28 each have their own case. Any other int,
     * including 29 and negative values, takes the default color45 branch.
     */
    public final int kind;

    /**
     * The constructor is public, so instances with kinds outside 0 to 29 can exist; they take the
     * default branch.
     */
    public ThemeTokens(int kind) {
        this.kind = kind;
    }

    /**
     * obj must be a Composer and obj2 a Number, or the casts throw ClassCastException. obj2 is
     * passed on to StringFormatter.startReplaceGroups in most branches. In the swatch branches it
     * is only read with intValue.
     */
    @Override // functions.SuspendFunction2
    public final Object invoke(Object obj, Object obj2) {
        // Every branch that calls startReplaceGroups follows the same order: consume a local, call
        // endReplaceGroup, read the token, call endReplaceGroup again. Those two ends must stay
        // matched to what startReplaceGroups opens, or the composer's groups go out of balance.
        switch (this.kind) {
            // Reads the DesignSystemTypography from AppThemeKt.LocalTypography and returns its C2
            // bold style. Only this kind uses C2; kinds 1 and 2 use C1.
            case 0: {
                Composer composer = (Composer) obj;
                // The three typography kinds share this second key. The first key is unique to
                // kind 0, which keeps each kind's group identity in the composition distinct.
                StringFormatter.startReplaceGroups((Number) obj2, composer, 1791883111, -2098943611);
                DesignSystemTypography typography = composer.consume(AppThemeKt.LocalTypography);
                composer.endReplaceGroup();
                TextStyle style = typography.getC2().getBold();
                composer.endReplaceGroup();
                // The TextStyle is returned as it is; only the color results are boxed.
                return style;
            }
            // Returns the C1 bold style. Kind 2 yields the same style under a different first key,
            // so both kinds give the same result but keep separate groups.
            case 1: {
                Composer composer2 = (Composer) obj;
                StringFormatter.startReplaceGroups((Number) obj2, composer2, 1789448101, -2098943611);
                DesignSystemTypography typography = composer2.consume(AppThemeKt.LocalTypography);
                composer2.endReplaceGroup();
                TextStyle style = typography.getC1().getBold();
                composer2.endReplaceGroup();
                return style;
            }
            // Same lookup as kind 1, so for a given typography local both kinds return the same C1
            // bold TextStyle.
            case 2: {
                Composer composer3 = (Composer) obj;
                StringFormatter.startReplaceGroups((Number) obj2, composer3, 1541462171, -2098943611);
                DesignSystemTypography typography = composer3.consume(AppThemeKt.LocalTypography);
                composer3.endReplaceGroup();
                TextStyle style = typography.getC1().getBold();
                composer3.endReplaceGroup();
                return style;
            }
            // From here on, the color branches read ThemeColors from CompositionLocals.localValue
            // and share one second key that differs from the typography branches' key. Kind 3
            // returns color51, as do kinds 8, 13, 17, 23 and 28.
            case 3: {
                Composer composer4 = (Composer) obj;
                StringFormatter.startReplaceGroups((Number) obj2, composer4, -1342578127, -1307031009);
                ThemeColors colors = composer4.consume(CompositionLocals.localValue);
                composer4.endReplaceGroup();
                long color = colors.getColor51();
                composer4.endReplaceGroup();
                // The color is a packed long, and ColorJvm.box_impl wraps it so that invoke can
                // return it as an Object.
                return ColorJvm.box_impl(color);
            }
            // Returns color43; kind 24 is the only other kind that maps to it.
            case 4: {
                Composer composer5 = (Composer) obj;
                StringFormatter.startReplaceGroups((Number) obj2, composer5, 138022929, -1307031009);
                ThemeColors colors = composer5.consume(CompositionLocals.localValue);
                composer5.endReplaceGroup();
                long color = colors.getColor43();
                composer5.endReplaceGroup();
                return ColorJvm.box_impl(color);
            }
            // Returns color37, the most repeated token here. Kinds 5, 7, 9, 11, 16, 19 and 21 all
            // return it.
            case 5: {
                Composer composer6 = (Composer) obj;
                StringFormatter.startReplaceGroups((Number) obj2, composer6, 1214576338, -1307031009);
                ThemeColors colors = composer6.consume(CompositionLocals.localValue);
                composer6.endReplaceGroup();
                long color = colors.getColor37();
                composer6.endReplaceGroup();
                return ColorJvm.box_impl(color);
            }
            // Returns color2, which kinds 10 and 20 also return.
            case 6: {
                Composer composer7 = (Composer) obj;
                StringFormatter.startReplaceGroups((Number) obj2, composer7, -2003837549, -1307031009);
                ThemeColors colors = composer7.consume(CompositionLocals.localValue);
                composer7.endReplaceGroup();
                long color = colors.getColor2();
                composer7.endReplaceGroup();
                return ColorJvm.box_impl(color);
            }
            // Another color37 kind. Its own first key keeps its group separate from kind 5's, even
            // though the result is the same.
            case 7: {
                Composer composer8 = (Composer) obj;
                StringFormatter.startReplaceGroups((Number) obj2, composer8, -927284140, -1307031009);
                ThemeColors colors = composer8.consume(CompositionLocals.localValue);
                composer8.endReplaceGroup();
                long color = colors.getColor37();
                composer8.endReplaceGroup();
                return ColorJvm.box_impl(color);
            }
            // Returns color51, the same token as kind 3. It is read fresh from whatever
            // ThemeColors the composition provides at that point.
            case 8: {
                Composer composer9 = (Composer) obj;
                StringFormatter.startReplaceGroups((Number) obj2, composer9, 149269269, -1307031009);
                ThemeColors colors = composer9.consume(CompositionLocals.localValue);
                composer9.endReplaceGroup();
                long color = colors.getColor51();
                composer9.endReplaceGroup();
                return ColorJvm.box_impl(color);
            }
            // color37 again. Changing which getter one kind calls affects only that kind, not the
            // others that share the token.
            case 9: {
                Composer composer10 = (Composer) obj;
                StringFormatter.startReplaceGroups((Number) obj2, composer10, -1662224467, -1307031009);
                ThemeColors colors = composer10.consume(CompositionLocals.localValue);
                composer10.endReplaceGroup();
                long color = colors.getColor37();
                composer10.endReplaceGroup();
                return ColorJvm.box_impl(color);
            }
            // color2 again, matching kinds 6 and 20.
            case 10: {
                Composer composer11 = (Composer) obj;
                StringFormatter.startReplaceGroups((Number) obj2, composer11, -531437842, -1307031009);
                ThemeColors colors = composer11.consume(CompositionLocals.localValue);
                composer11.endReplaceGroup();
                long color = colors.getColor2();
                composer11.endReplaceGroup();
                return ColorJvm.box_impl(color);
            }
            // color37, the same as kinds 5, 7 and 9.
            case 11: {
                Composer composer12 = (Composer) obj;
                StringFormatter.startReplaceGroups((Number) obj2, composer12, 599348783, -1307031009);
                ThemeColors colors = composer12.consume(CompositionLocals.localValue);
                composer12.endReplaceGroup();
                long color = colors.getColor37();
                composer12.endReplaceGroup();
                return ColorJvm.box_impl(color);
            }
            // Returns color41, which no other kind uses.
            case 12: {
                Composer composer13 = (Composer) obj;
                StringFormatter.startReplaceGroups((Number) obj2, composer13, 2137552223, -1307031009);
                ThemeColors colors = composer13.consume(CompositionLocals.localValue);
                composer13.endReplaceGroup();
                long color = colors.getColor41();
                composer13.endReplaceGroup();
                return ColorJvm.box_impl(color);
            }
            // color51, like kinds 3 and 8.
            case 13: {
                Composer composer14 = (Composer) obj;
                StringFormatter.startReplaceGroups((Number) obj2, composer14, 1730135408, -1307031009);
                ThemeColors colors = composer14.consume(CompositionLocals.localValue);
                composer14.endReplaceGroup();
                long color = colors.getColor51();
                composer14.endReplaceGroup();
                return ColorJvm.box_impl(color);
            }
            // Unlike the theme-color kinds, this reads the static AccentSwatches.swatch04 and
            // consumes no composition local. Its result therefore does not depend on the
            // ThemeColors provider.
            case 14: {
                Composer composer15 = (Composer) obj;
                ((Number) obj2).intValue();
                // One group is opened here and closed once below. obj2 was read with intValue and
                // the value discarded, so obj2 only has to be a Number.
                composer15.startReplaceGroup(-855244071);
                long j = AccentSwatches.swatch04;
                composer15.endReplaceGroup();
                return ColorJvm.box_impl(j);
            }
            // The same constant swatch04 as kind 14, under its own group key; kind 22 is the third
            // kind that returns it.
            case 15: {
                Composer composer16 = (Composer) obj;
                ((Number) obj2).intValue();
                composer16.startReplaceGroup(-1788598408);
                long j2 = AccentSwatches.swatch04;
                composer16.endReplaceGroup();
                return ColorJvm.box_impl(j2);
            }
            // color37, read through the theme local like kinds 5, 7, 9 and 11.
            case 16: {
                Composer composer17 = (Composer) obj;
                StringFormatter.startReplaceGroups((Number) obj2, composer17, 1573014551, -1307031009);
                ThemeColors colors = composer17.consume(CompositionLocals.localValue);
                composer17.endReplaceGroup();
                long color = colors.getColor37();
                composer17.endReplaceGroup();
                return ColorJvm.box_impl(color);
            }
            // color51, shared with kinds 3, 8 and 13.
            case 17: {
                Composer composer18 = (Composer) obj;
                StringFormatter.startReplaceGroups((Number) obj2, composer18, 639660214, -1307031009);
                ThemeColors colors = composer18.consume(CompositionLocals.localValue);
                composer18.endReplaceGroup();
                long color = colors.getColor51();
                composer18.endReplaceGroup();
                return ColorJvm.box_impl(color);
            }
            // Returns color45. The default branch returns the same token, and it is taken by kind
            // 29 and by any kind outside 0 to 28.
            case 18: {
                Composer composer19 = (Composer) obj;
                StringFormatter.startReplaceGroups((Number) obj2, composer19, 1744982099, -1307031009);
                ThemeColors colors = composer19.consume(CompositionLocals.localValue);
                composer19.endReplaceGroup();
                long color = colors.getColor45();
                composer19.endReplaceGroup();
                return ColorJvm.box_impl(color);
            }
            // color37 once more, under a first key no other kind uses.
            case 19: {
                Composer composer20 = (Composer) obj;
                StringFormatter.startReplaceGroups((Number) obj2, composer20, -568823118, -1307031009);
                ThemeColors colors = composer20.consume(CompositionLocals.localValue);
                composer20.endReplaceGroup();
                long color = colors.getColor37();
                composer20.endReplaceGroup();
                return ColorJvm.box_impl(color);
            }
            // color2, the last of the three kinds that map to it.
            case 20: {
                Composer composer21 = (Composer) obj;
                StringFormatter.startReplaceGroups((Number) obj2, composer21, 1412338961, -1307031009);
                ThemeColors colors = composer21.consume(CompositionLocals.localValue);
                composer21.endReplaceGroup();
                long color = colors.getColor2();
                composer21.endReplaceGroup();
                return ColorJvm.box_impl(color);
            }
            // color37; this is the seventh and last kind that returns it.
            case 21: {
                Composer composer22 = (Composer) obj;
                StringFormatter.startReplaceGroups((Number) obj2, composer22, -901466256, -1307031009);
                ThemeColors colors = composer22.consume(CompositionLocals.localValue);
                composer22.endReplaceGroup();
                long color = colors.getColor37();
                composer22.endReplaceGroup();
                return ColorJvm.box_impl(color);
            }
            // The third constant swatch04 kind. Like kinds 14 and 15, it needs no ThemeColors
            // provider and opens a single group.
            case 22: {
                Composer composer23 = (Composer) obj;
                ((Number) obj2).intValue();
                composer23.startReplaceGroup(-2098194336);
                long j3 = AccentSwatches.swatch04;
                composer23.endReplaceGroup();
                return ColorJvm.box_impl(j3);
            }
            case 23: {
                // color51, as with kinds 3, 8, 13 and 17.
                Composer composer24 = (Composer) obj;
                StringFormatter.startReplaceGroups((Number) obj2, composer24, 1079695823, -1307031009);
                ThemeColors colors = composer24.consume(CompositionLocals.localValue);
                composer24.endReplaceGroup();
                long color = colors.getColor51();
                composer24.endReplaceGroup();
                return ColorJvm.box_impl(color);
            }
            // color43, paired with kind 4.
            case 24: {
                Composer composer25 = (Composer) obj;
                StringFormatter.startReplaceGroups((Number) obj2, composer25, -210657901, -1307031009);
                ThemeColors colors = composer25.consume(CompositionLocals.localValue);
                composer25.endReplaceGroup();
                long color = colors.getColor43();
                composer25.endReplaceGroup();
                return ColorJvm.box_impl(color);
            }
            // Returns color7; kind 26 returns the same token.
            case 25: {
                Composer composer26 = (Composer) obj;
                StringFormatter.startReplaceGroups((Number) obj2, composer26, 1770504178, -1307031009);
                ThemeColors colors = composer26.consume(CompositionLocals.localValue);
                composer26.endReplaceGroup();
                long color = colors.getColor7();
                composer26.endReplaceGroup();
                return ColorJvm.box_impl(color);
            }
            // color7 again, under a key separate from kind 25's.
            case 26: {
                Composer composer27 = (Composer) obj;
                StringFormatter.startReplaceGroups((Number) obj2, composer27, -543301039, -1307031009);
                ThemeColors colors = composer27.consume(CompositionLocals.localValue);
                composer27.endReplaceGroup();
                long color = colors.getColor7();
                composer27.endReplaceGroup();
                return ColorJvm.box_impl(color);
            }
            // Returns color54, which no other kind uses.
            case 27: {
                Composer composer28 = (Composer) obj;
                StringFormatter.startReplaceGroups((Number) obj2, composer28, 1437861040, -1307031009);
                ThemeColors colors = composer28.consume(CompositionLocals.localValue);
                composer28.endReplaceGroup();
                long color = colors.getColor54();
                composer28.endReplaceGroup();
                return ColorJvm.box_impl(color);
            }
            // color51, the sixth and last kind mapped to it.
            case 28: {
                Composer composer29 = (Composer) obj;
                StringFormatter.startReplaceGroups((Number) obj2, composer29, -875944177, -1307031009);
                ThemeColors colors = composer29.consume(CompositionLocals.localValue);
                composer29.endReplaceGroup();
                long color = colors.getColor51();
                composer29.endReplaceGroup();
                return ColorJvm.box_impl(color);
            }
            // Catches kind 29 and any other value, such as new ThemeTokens(40) or new
            // ThemeTokens(-1). It returns color45, the same token as kind 18.
            default: {
                Composer composer30 = (Composer) obj;
                StringFormatter.startReplaceGroups((Number) obj2, composer30, -1421552367, -1307031009);
                ThemeColors colors = composer30.consume(CompositionLocals.localValue);
                composer30.endReplaceGroup();
                long color = colors.getColor45();
                composer30.endReplaceGroup();
                return ColorJvm.box_impl(color);
            }
        }
    }
}
