/*
 * Immutable pair of ints, startDay and days, with value equality over both fields.
 */
package pages.searchUser;

import t0.ModifierExt;

public final class VisibleDateRange {
   public final int startDay;
   public final int days;

   public VisibleDateRange(int startDay, int days) {
      this.startDay = startDay;
      this.days = days;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof VisibleDateRange)) {
         return false;
      }
      VisibleDateRange range = (VisibleDateRange)other;
      if (this.startDay != range.startDay) {
         return false;
      }
      return this.days == range.days;
   }

   @Override
   public final int hashCode() {
      // Integer.hashCode returns the int itself, so the hash is startDay * 31 + days, e.g. (2, 5)
      // gives 67.
      int hash = Integer.hashCode(this.startDay) * 31;
      return Integer.hashCode(this.days) + hash;
   }

   @Override
   public final String toString() {
      // Writes the class name and startDay, then passes the builder and days to appendAndToString.
      return ModifierExt.appendAndToString(new StringBuilder("VisibleDateRange(startDay=").append(this.startDay).append(", days="), this.days, ')');
   }
}
