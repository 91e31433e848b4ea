/*
 * Immutable pair of independent flags, isTop and isBottom, which may both be true at once;
 * equality, hashing and the text form all use both.
 */
package app.files.model;


public final class ScrollContext {
   public final boolean isTop;
   public final boolean isBottom;

   public ScrollContext(boolean isTop, boolean isBottom) {
      this.isTop = isTop;
      this.isBottom = isBottom;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ScrollContext)) {
         return false;
      } else {
         ScrollContext that = (ScrollContext)other;
         if (this.isTop != that.isTop) {
            return false;
         } else {
            return this.isBottom == that.isBottom;
         }
      }
   }

   @Override
   public final int hashCode() {
      // Boolean.hashCode gives 1231 for true and 1237 for false, so isTop=true, isBottom=false
      // hashes to 1231*31+1237=39398.
      return Boolean.hashCode(this.isBottom) + Boolean.hashCode(this.isTop) * 31;
   }

   @Override
   public final String toString() {
      boolean isTop = this.isTop;
      boolean isBottom = this.isBottom;
      StringBuilder builder = new StringBuilder("ScrollContext(isTop=");
      builder.append(isTop);
      builder.append(", isBottom=");
      return builder.append(isBottom).append(')').toString();
   }
}
