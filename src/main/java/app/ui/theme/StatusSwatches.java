/*
 * Eighteen Compose colors from ARGB literals with repeats: swatch01, swatch06 and swatch10 share
 * one literal, swatch12 to swatch14 another, swatch05, swatch11 and swatch15 a third.
 */
package app.ui.theme;

import androidx.compose.ui.graphics.ColorKt;

public abstract class StatusSwatches {
    public static final long swatch01 = ColorKt.Color(4294901810L);
    public static final long swatch02 = ColorKt.Color(4280098851L);
    public static final long swatch03 = ColorKt.Color(4294112247L);
    /**
     * SurfaceSwatches.swatch04 uses the same literal.
     */
    public static final long swatch04 = ColorKt.Color(2159854544L);
    public static final long swatch05 = ColorKt.Color(4294967295L);
    public static final long swatch06 = ColorKt.Color(4294901810L);
    public static final long swatch07 = ColorKt.Color(4287469215L);
    /**
     * Written as an int literal because it fits below 2147483648; widening to long keeps its
     * value.
     */
    public static final long swatch08 = ColorKt.Color(352321535);
    public static final long swatch09 = ColorKt.Color(4287469215L);
    public static final long swatch10 = ColorKt.Color(4294901810L);
    public static final long swatch11 = ColorKt.Color(4294967295L);
    public static final long swatch12 = ColorKt.Color(1501531289);
    public static final long swatch13 = ColorKt.Color(1501531289);
    public static final long swatch14 = ColorKt.Color(1501531289);
    public static final long swatch15 = ColorKt.Color(4294967295L);
    public static final long swatch16 = ColorKt.Color(1979711487);
    public static final long swatch17 = ColorKt.Color(352321535);
    public static final long swatch18 = ColorKt.Color(4284705650L);
}
