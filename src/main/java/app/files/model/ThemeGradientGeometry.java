/*
 * Immutable start and end coordinates of a gradient line, held as doubles. Equality compares all
 * four values with Double.compare, the hash folds them with 31 in field order, and the text form
 * lists them in that same order.
 */
package app.files.model;

public final class ThemeGradientGeometry {
   public final double startX;
   public final double startY;
   public final double endX;
   public final double endY;

   public ThemeGradientGeometry(double startX, double startY, double endX, double endY) {
      this.startX = startX;
      this.startY = startY;
      this.endX = endX;
      this.endY = endY;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ThemeGradientGeometry)) {
         return false;
      } else {
         ThemeGradientGeometry that = (ThemeGradientGeometry)other;
         // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==,
         // which keeps equals consistent with Double.hashCode.
         if (Double.compare(this.startX, that.startX) != 0) {
            return false;
         } else if (Double.compare(this.startY, that.startY) != 0) {
            return false;
         } else if (Double.compare(this.endX, that.endX) != 0) {
            return false;
         } else {
            return Double.compare(this.endY, that.endY) == 0;
         }
      }
   }

   @Override
   public final int hashCode() {
      // The fold runs startX, startY, endX, endY, so swapping the start and end points generally
      // gives a different hash.
      int startXHash = Double.hashCode(this.startX) * 31;
      int startYHash = (Double.hashCode(this.startY) + startXHash) * 31;
      int endXHash = (Double.hashCode(this.endX) + startYHash) * 31;
      return Double.hashCode(this.endY) + endXHash;
   }

   @Override
   public final String toString() {
      double startX = this.startX;
      double startY = this.startY;
      double endX = this.endX;
      double endY = this.endY;
      StringBuilder builder = new StringBuilder("ThemeGradientGeometry(startX=");
      builder.append(startX);
      builder.append(", startY=");
      builder.append(startY);
      builder.append(", endX=");
      builder.append(endX);
      builder.append(", endY=");
      builder.append(endY);
      builder.append(')');
      // For a line from (0,0) to (1,1) this yields ThemeGradientGeometry(startX=0.0, startY=0.0,
      // endX=1.0, endY=1.0).
      return builder.toString();
   }
}
