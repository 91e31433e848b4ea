/*
 * Eighteen Compose colors built from ARGB literals, with only nine distinct ones: swatch10 to
 * swatch14 repeat the literals of swatch05 to swatch09, and swatch15 to swatch18 repeat swatch01
 * to swatch04.
 */
package app.ui.theme;

import androidx.compose.ui.graphics.ColorKt;

public abstract class BrandSwatches {
    public static final long swatch01 = ColorKt.Color(4278222079L);
    public static final long swatch02 = ColorKt.Color(4280733016L);
    public static final long swatch03 = ColorKt.Color(4294623281L);
    public static final long swatch04 = ColorKt.Color(4294530849L);
    public static final long swatch05 = ColorKt.Color(4294901810L);
    public static final long swatch06 = ColorKt.Color(4282758908L);
    public static final long swatch07 = ColorKt.Color(4285849483L);
    public static final long swatch08 = ColorKt.Color(4294628989L);
    public static final long swatch09 = ColorKt.Color(4294609508L);
    /**
     * Each field holds its own copy of the value, so changing swatch05 leaves this twin as it was.
     */
    public static final long swatch10 = ColorKt.Color(4294901810L);
    public static final long swatch11 = ColorKt.Color(4282758908L);
    public static final long swatch12 = ColorKt.Color(4285849483L);
    public static final long swatch13 = ColorKt.Color(4294628989L);
    public static final long swatch14 = ColorKt.Color(4294609508L);
    public static final long swatch15 = ColorKt.Color(4278222079L);
    public static final long swatch16 = ColorKt.Color(4280733016L);
    public static final long swatch17 = ColorKt.Color(4294623281L);
    public static final long swatch18 = ColorKt.Color(4294530849L);
}
