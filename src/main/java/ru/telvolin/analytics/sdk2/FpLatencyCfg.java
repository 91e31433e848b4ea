/*
 * Immutable value with three latency-request settings, compared by value. Both constructors set
 * the same fixed values, so every instance is equal to every other and hashes alike.
 */
package ru.telvolin.analytics.sdk2;

public final class FpLatencyCfg {
    public final int sendRequestMinChance;
    public final int sendRequestMaxChance;
    public final double sendRequestMaxChancePercentage;

   public FpLatencyCfg() {
      // Delegates to the int constructor, which sets every field itself.
      this(0);
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof FpLatencyCfg)) {
         return false;
      } else {
         FpLatencyCfg cfg = (FpLatencyCfg) other;
         if (this.sendRequestMinChance != cfg.sendRequestMinChance) {
            return false;
         } else if (this.sendRequestMaxChance != cfg.sendRequestMaxChance) {
            return false;
         } else {
            // Double.compare makes NaN equal to NaN and tells 0.0 from -0.0, which keeps equals
            // consistent with Double.hashCode.
            return (Double.compare(this.sendRequestMaxChancePercentage, cfg.sendRequestMaxChancePercentage) == 0);
         }
      }
   }

   @Override
   public final int hashCode() {
      int minChanceHash = Integer.hashCode(this.sendRequestMinChance);
      // Hashes the min chance, scales it by 31, mixes it with the max chance through
      // HashUtils.mixHash, and adds the percentage's hash. Every field used here is also compared
      // in equals, so equal objects hash alike.
      return Double.hashCode(this.sendRequestMaxChancePercentage) + (HashUtils.mixHash(this.sendRequestMaxChance, minChanceHash * 31, 31));
   }

   @Override
   public final String toString() {
      int minChance = this.sendRequestMinChance;
      int maxChance = this.sendRequestMaxChance;
      double maxChancePercentage = this.sendRequestMaxChancePercentage;
      // Gives, for the fixed values, FpLatencyCfg(sendRequestMinChance=10,
      // sendRequestMaxChance=1000, sendRequestMaxChancePercentage=1.0).
      return new StringBuilder("FpLatencyCfg(sendRequestMinChance=").append(minChance).append(", sendRequestMaxChance=")
              .append(maxChance).append(", sendRequestMaxChancePercentage=").append(maxChancePercentage).append(")").toString();
   }

   public FpLatencyCfg(int unused) {
      this.sendRequestMinChance = 10;
      this.sendRequestMaxChance = 1000;
      // The cast stores the int 1 as the double 1.0.
      this.sendRequestMaxChancePercentage = (double)1;
   }
}
