/*
 * Thirty-four Compose colors built from ARGB literals, with many repeats: swatch19 to swatch22
 * give the literals of swatch05 down to swatch02 in reverse order, and swatch10, swatch25,
 * swatch26 and swatch27 repeat swatch03, swatch09, swatch08 and swatch04.
 */
package app.ui.theme;

import androidx.compose.ui.graphics.ColorKt;

public abstract class ContentSwatches {
    /**
     * swatch01 and swatch02 share their literals with AccentSwatches swatch01 and swatch02.
     */
    public static final long swatch01 = ColorKt.Color(4278190080L);
    public static final long swatch02 = ColorKt.Color(4280098851L);
    public static final long swatch03 = ColorKt.Color(4284640375L);
    public static final long swatch04 = ColorKt.Color(4288061352L);
    public static final long swatch05 = ColorKt.Color(4294638330L);
    public static final long swatch06 = ColorKt.Color(4279415359L);
    public static final long swatch07 = ColorKt.Color(4292362252L);
    public static final long swatch08 = ColorKt.Color(4278218981L);
    public static final long swatch09 = ColorKt.Color(4282758908L);
    public static final long swatch10 = ColorKt.Color(4284640375L);
    public static final long swatch11 = ColorKt.Color(4287117448L);
    public static final long swatch12 = ColorKt.Color(4285429634L);
    public static final long swatch13 = ColorKt.Color(4278213821L);
    public static final long swatch14 = ColorKt.Color(4278220034L);
    public static final long swatch15 = ColorKt.Color(4286603264L);
    public static final long swatch16 = ColorKt.Color(4289541120L);
    public static final long swatch17 = ColorKt.Color(4286133961L);
    /**
     * Literals above the int range, like this one, must keep the L suffix to compile.
     */
    public static final long swatch18 = ColorKt.Color(4294967295L);
    public static final long swatch19 = ColorKt.Color(4294638330L);
    public static final long swatch20 = ColorKt.Color(4288061352L);
    public static final long swatch21 = ColorKt.Color(4284640375L);
    public static final long swatch22 = ColorKt.Color(4280098851L);
    public static final long swatch23 = ColorKt.Color(4285849483L);
    public static final long swatch24 = ColorKt.Color(4294942848L);
    public static final long swatch25 = ColorKt.Color(4282758908L);
    public static final long swatch26 = ColorKt.Color(4278218981L);
    public static final long swatch27 = ColorKt.Color(4288061352L);
    public static final long swatch28 = ColorKt.Color(4290209719L);
    /**
     * An int literal below 2147483648 is widened to long before Color gets it; since it is
     * positive, the result matches writing it with an L suffix.
     */
    public static final long swatch29 = ColorKt.Color(1996488703);
    public static final long swatch30 = ColorKt.Color(4287156223L);
    public static final long swatch31 = ColorKt.Color(4287427234L);
    public static final long swatch32 = ColorKt.Color(4294635166L);
    public static final long swatch33 = ColorKt.Color(4294948766L);
    public static final long swatch34 = ColorKt.Color(4292985343L);
}
