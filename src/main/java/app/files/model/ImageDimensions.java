/*
 * Immutable pair of integer width and height with value-based equality, a hash built from both
 * fields, and a readable text form.
 */
package app.files.model;

public final class ImageDimensions {
   public final int width;
   public final int height;

   public ImageDimensions(int width, int height) {
      this.width = width;
      this.height = height;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ImageDimensions)) {
         return false;
      } else {
         ImageDimensions that = (ImageDimensions)other;
         if (this.width != that.width) {
            return false;
         } else {
            return this.height == that.height;
         }
      }
   }

   @Override
   public final int hashCode() {
      // Width is weighted by 31 before height is added, so 2x3 hashes to 2*31+3=65 while 3x2 gives
      // 3*31+2=95.
      return Integer.hashCode(this.height) + Integer.hashCode(this.width) * 31;
   }

   @Override
   public final String toString() {
      int width = this.width;
      int height = this.height;
      StringBuilder builder = new StringBuilder("ImageDimensions(width=");
      builder.append(width);
      builder.append(", height=");
      // For width 640 and height 480 the result is ImageDimensions(width=640, height=480).
      return builder.append(height).append(')').toString();
   }
}
