/*
 * Builds, at class load, an int table indexed by VarianceKind ordinal. Switch statements read it
 * to map a kind to the case labels 1, 2 and 3.
 */
package app.util3;

import app.variance.VarianceKind;

// Lookup table used by switch statements over VarianceKind
public abstract class VarianceSwitchMap {

  public static final int[] $SwitchMap$app$variance$VarianceKind;

  static {
    // The table is sized to the number of constants. An entry that is never assigned stays 0,
    // which matches no case label.
    int[] ordinals = new int[VarianceKind.values().length];
    try {
      VarianceKind kind = VarianceKind.INVARIANT;
      // A NoSuchFieldError from the referenced constant leaves that entry at 0, and the next
      // assignment still runs.
      ordinals[0] = 1;
    } catch (NoSuchFieldError ignored) {}
    try {
      VarianceKind kind = VarianceKind.INVARIANT;
      ordinals[1] = 2;
    } catch (NoSuchFieldError ignored) {}
    try {
      VarianceKind kind = VarianceKind.INVARIANT;
      ordinals[2] = 3;
    } catch (NoSuchFieldError ignored) {}
    $SwitchMap$app$variance$VarianceKind = ordinals;
  }
}
