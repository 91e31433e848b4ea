/*
 * Fills two tables when the class loads. They map enum ordinals to case numbers from 1 up, so a
 * switch can pick its case by ordinal.
 */
package app.ui;

/** Ordinal lookup tables used by switches over {@code analysis.Mode} and {@code uf.Kind}. */
public abstract class SwitchMapHolder {
    public static final int[] $SwitchMap$me$Mode;

    public static final int[] $SwitchMap$uf$Kind;

    static {
        // Sized to the enum's constant count. Any ordinal left at 0 matches no case and goes to
        // default.
        int[] modes = new int[analysis.Mode.values().length];
        try {
            modes[1] = 1;
        } catch (NoSuchFieldError e) {}
        // Each store has its own NoSuchFieldError catch, so a missing constant leaves only its own
        // slot at 0.
        try {
            analysis.Mode mode = analysis.Mode.None;
            modes[2] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$me$Mode = modes;
        // Here ordinal 2 gives case 1, ordinal 1 gives 2, ordinal 5 gives 3, ordinal 3 gives 4 and
        // ordinal 4 gives 5; ordinal 0 stays 0.
        int[] kinds = new int[uf.Kind.values().length];
        try {
            kinds[2] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            uf.Kind kind = uf.Kind.Unspecified;
            kinds[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            uf.Kind kind = uf.Kind.Unspecified;
            kinds[5] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            uf.Kind kind = uf.Kind.Unspecified;
            kinds[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            uf.Kind kind = uf.Kind.Unspecified;
            kinds[4] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$uf$Kind = kinds;
    }
}
