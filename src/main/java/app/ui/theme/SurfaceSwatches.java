/*
 * Forty-two Compose colors from ARGB literals, mixing int literals below 2147483648 with
 * L-suffixed ones above it. Several repeat: swatch01, 02, 03, 06 and 28 share a literal, as do 05
 * and 11, 07 and 23, 08 and 09, 10 and 14, 20, 36 and 37, 26 and 27, and 22 and 32.
 */
package app.ui.theme;

import androidx.compose.ui.graphics.ColorKt;

/**
 * Abstract and holding only static fields, so it cannot be instantiated itself; the fields are set
 * when the class initializes.
 */
public abstract class SurfaceSwatches {
    public static final long swatch01 = ColorKt.Color(4294967295L);
    public static final long swatch02 = ColorKt.Color(4294967295L);
    public static final long swatch03 = ColorKt.Color(4294967295L);
    /**
     * Same literal as StatusSwatches.swatch04; the L suffix is required since the value exceeds
     * the int range.
     */
    public static final long swatch04 = ColorKt.Color(2159854544L);
    public static final long swatch05 = ColorKt.Color(4294112247L);
    public static final long swatch06 = ColorKt.Color(4294967295L);
    public static final long swatch07 = ColorKt.Color(4280098851L);
    public static final long swatch08 = ColorKt.Color(1713184803);
    /**
     * Each field is a separate copy, so editing one of a repeated group leaves the others
     * unchanged.
     */
    public static final long swatch09 = ColorKt.Color(1713184803);
    public static final long swatch10 = ColorKt.Color(1086112720);
    public static final long swatch11 = ColorKt.Color(4294112247L);
    public static final long swatch12 = ColorKt.Color(3774873599L);
    public static final long swatch13 = ColorKt.Color(4294506747L);
    public static final long swatch14 = ColorKt.Color(1086112720);
    public static final long swatch15 = ColorKt.Color(4291289599L);
    public static final long swatch16 = ColorKt.Color(4290704573L);
    public static final long swatch17 = ColorKt.Color(4294633630L);
    public static final long swatch18 = ColorKt.Color(4294759625L);
    public static final long swatch19 = ColorKt.Color(4293119231L);
    public static final long swatch20 = ColorKt.Color(1723646928);
    public static final long swatch21 = ColorKt.Color(536015863);
    public static final long swatch22 = ColorKt.Color(4278190080L);
    public static final long swatch23 = ColorKt.Color(4280098851L);
    public static final long swatch24 = ColorKt.Color(4281086261L);
    public static final long swatch25 = ColorKt.Color(1501531289);
    public static final long swatch26 = ColorKt.Color(1080192119);
    public static final long swatch27 = ColorKt.Color(1080192119);
    public static final long swatch28 = ColorKt.Color(4294967295L);
    public static final long swatch29 = ColorKt.Color(3860668451L);
    /**
     * Int and long literals mix freely here since Color receives a long either way; only values
     * past 2147483647 need the suffix.
     */
    public static final long swatch30 = ColorKt.Color(2734686208L);
    public static final long swatch31 = ColorKt.Color(871560183);
    public static final long swatch32 = ColorKt.Color(4278190080L);
    public static final long swatch33 = ColorKt.Color(3003121664L);
    public static final long swatch34 = ColorKt.Color(643984503);
    public static final long swatch35 = ColorKt.Color(444566681);
    public static final long swatch36 = ColorKt.Color(1723646928);
    public static final long swatch37 = ColorKt.Color(1723646928);
    public static final long swatch38 = ColorKt.Color(4280827745L);
    public static final long swatch39 = ColorKt.Color(4281486903L);
    public static final long swatch40 = ColorKt.Color(4282926126L);
    public static final long swatch41 = ColorKt.Color(4284167214L);
    public static final long swatch42 = ColorKt.Color(4283577940L);
}
