/*
 * Value object for an integer width and height whose position is fixed at the origin. Equality,
 * hashing and the text form therefore depend on width and height alone, and the text always shows
 * x and y as 0.0.
 */
package app.balloon;

import helpers.ModifierExt;

public final class BalloonLayoutInfo {
   public final int width;
   public final int height;

   public BalloonLayoutInfo(int width, int height) {
      this.width = width;
      this.height = height;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof BalloonLayoutInfo)) {
         return false;
      } else {
         BalloonLayoutInfo that = (BalloonLayoutInfo)other;
         // x and y are always 0
         if (Float.compare(0.0F, 0.0F) == 0
            && Float.compare(0.0F, 0.0F) == 0
            && this.width == that.width
            && this.height == that.height) {
            return true;
         }

         return false;
      }
   }

   @Override
   public final int hashCode() {
      // Seeds the hash with the constant position, so any two instances with equal width and
      // height hash alike, as equals requires.
      int positionHash = ModifierExt.combineFloatHash(0.0F, Float.hashCode(0.0F) * 31, 31);
      int widthHash = ModifierExt.combineIntHash(this.width, positionHash, 31);
      return Integer.hashCode(this.height) + widthHash;
   }

   @Override
   public final String toString() {
      return ModifierExt.formatIntPair(this.width, this.height, "BalloonLayoutInfo(x=0.0, y=0.0, width=", ", height=", ")");
   }
}
