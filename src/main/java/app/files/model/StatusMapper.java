/*
 * Builds a table from GradientDirection ordinals to switch case numbers 1 to 4 once, at class
 * load. Any slot not set stays 0, which matches no case.
 */
package app.files.model;

// Ordinal lookup table for switching over GradientDirection
public abstract class StatusMapper {
   public static final int[] $SwitchMap$files$GradientDirection;

   static {
      // Sized from values(), so every current ordinal has a slot.
      int[] mapping = new int[GradientDirection.values().length];

      try {
         // Catching NoSuchFieldError means a missing constant leaves its slot at 0 rather than
         // failing class initialization.
         ThemeSerializersC companion = GradientDirection.Companion;
         mapping[1] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         ThemeSerializersC companion = GradientDirection.Companion;
         mapping[2] = 2;
      } catch (NoSuchFieldError e) {
      }

      try {
         ThemeSerializersC companion = GradientDirection.Companion;
         mapping[3] = 3;
      } catch (NoSuchFieldError e) {
      }

      try {
         ThemeSerializersC companion = GradientDirection.Companion;
         // Ordinal 0 gets case 4, so case numbers do not follow ordinal order.
         mapping[0] = 4;
      } catch (NoSuchFieldError e) {
      }

      $SwitchMap$files$GradientDirection = mapping;
   }
}
