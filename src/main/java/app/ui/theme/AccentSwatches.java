/*
 * Holds five Compose colors as static longs, each made by ColorKt.Color from a 32-bit ARGB literal
 * when the class is initialized.
 */
package app.ui.theme;

import androidx.compose.ui.graphics.ColorKt;

/**
 * Abstract with no instance members, so it serves only as a holder for the static fields.
 */
public abstract class AccentSwatches {
    /**
     * Because the value comes from a method call, it is not a compile-time constant: callers read
     * it when the class initializes, so editing a literal needs no recompiling of callers.
     */
    public static final long swatch01 = ColorKt.Color(4278190080L);
    public static final long swatch02 = ColorKt.Color(4280098851L);
    public static final long swatch03;
    public static final long swatch04;
    public static final long swatch05;

    static {
        ColorKt.Color(4281086261L);
        ColorKt.Color(4282600017L);
        ColorKt.Color(4284640375L);
        ColorKt.Color(4288061352L);
        // swatch03 to swatch05 are assigned in this block in source order, once each, as static
        // final fields require.
        swatch03 = ColorKt.Color(4290494919L);
        ColorKt.Color(4293060075L);
        ColorKt.Color(4294112247L);
        // A literal of 2147483648 or more, such as this one, needs its L suffix; without it the
        // int literal is out of range and fails to compile.
        swatch04 = ColorKt.Color(4294967295L);
        ColorKt.Color(4278198420L);
        ColorKt.Color(4278205879L);
        ColorKt.Color(4278276046L);
        ColorKt.Color(4284712160L);
        ColorKt.Color(4293389050L);
        ColorKt.Color(4278208682L);
        ColorKt.Color(4278222079L);
        ColorKt.Color(4278228989L);
        ColorKt.Color(4282758908L);
        ColorKt.Color(4292998142L);
        ColorKt.Color(4278219341L);
        ColorKt.Color(4278428027L);
        ColorKt.Color(4278239643L);
        ColorKt.Color(4278245820L);
        ColorKt.Color(4292868597L);
        ColorKt.Color(4278351650L);
        ColorKt.Color(4278495810L);
        ColorKt.Color(4280733016L);
        ColorKt.Color(4285849483L);
        ColorKt.Color(4293458667L);
        ColorKt.Color(4286611969L);
        ColorKt.Color(4289118464L);
        ColorKt.Color(4290898717L);
        ColorKt.Color(4292080491L);
        ColorKt.Color(4294508263L);
        ColorKt.Color(4294147865L);
        ColorKt.Color(4294623281L);
        ColorKt.Color(4294698809L);
        ColorKt.Color(4294832503L);
        ColorKt.Color(4294966760L);
        ColorKt.Color(4290393610L);
        ColorKt.Color(4292889111L);
        ColorKt.Color(4294530849L);
        ColorKt.Color(4294942848L);
        ColorKt.Color(4294699495L);
        ColorKt.Color(4287496255L);
        ColorKt.Color(4291105605L);
        ColorKt.Color(4293533513L);
        ColorKt.Color(4294270846L);
        ColorKt.Color(4294960361L);
        ColorKt.Color(4286526307L);
        ColorKt.Color(4290461817L);
        ColorKt.Color(4293216391L);
        ColorKt.Color(4293293997L);
        ColorKt.Color(4294567920L);
        ColorKt.Color(4282850401L);
        ColorKt.Color(4285345145L);
        ColorKt.Color(4287117448L);
        ColorKt.Color(4289228455L);
        ColorKt.Color(4293978096L);
        // Same literal as BrandSwatches.swatch05, so both yield the same color.
        swatch05 = ColorKt.Color(4294901810L);
    }
}
