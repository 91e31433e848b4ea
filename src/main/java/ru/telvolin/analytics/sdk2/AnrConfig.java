/*
 * Immutable value holding ANR monitoring settings: whether monitoring is on, its timeout, and
 * whether ANRs are reported in debug mode. withMonitoringTimeout builds a copy with only the
 * timeout replaced. equals and hashCode both use all three fields, so equal configs hash alike.
 */
package ru.telvolin.analytics.sdk2;

public final class AnrConfig {
   public final boolean monitoringEnabled;
   public final int monitoringTimeout;
   public final boolean shouldReportAnrInDebugMode;

   public AnrConfig(boolean monitoringEnabled, int monitoringTimeout, boolean shouldReportAnrInDebugMode) {
      this.monitoringEnabled = monitoringEnabled;
      this.monitoringTimeout = monitoringTimeout;
      this.shouldReportAnrInDebugMode = shouldReportAnrInDebugMode;
   }

   /**
    * The given config is left unchanged; for example (true, 5000, false) with timeout 8000 gives a
    * new (true, 8000, false).
    */
   public static AnrConfig withMonitoringTimeout(AnrConfig config, int monitoringTimeout) {
      boolean monitoringEnabled = config.monitoringEnabled;
      boolean shouldReportAnrInDebugMode = config.shouldReportAnrInDebugMode;
      return new AnrConfig(monitoringEnabled, monitoringTimeout, shouldReportAnrInDebugMode);
   }

   public final int getMonitoringTimeout() {
      return this.monitoringTimeout;
   }

   public String toString() {
      return "AnrCfg(isMonitoringEnabled=" + this.monitoringEnabled + ", monitoringTimeout=" + this.monitoringTimeout + ", shouldReportAnrInDebugMode=" + this.shouldReportAnrInDebugMode + ")";
   }

   /**
    * Combines the fields in order: for (true, 5000, false) the enabled bit gives 1 * 31 = 31,
    * mixHash gives (31 + 5000) * 31 = 155961, and the debug bit adds 0.
    */
   public int hashCode() {
      int monitoringEnabledHash = this.monitoringEnabled ? 1 : 0;
      int hash = (monitoringEnabledHash != 0 ? 1 : monitoringEnabledHash) * 31;
      hash = HashUtils.mixHash(this.monitoringTimeout, hash, 31);
      int reportHash = this.shouldReportAnrInDebugMode ? 1 : 0;
      return hash + (reportHash == 0 ? reportHash : 1);
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof AnrConfig)) {
         return false;
      } else {
         AnrConfig config = (AnrConfig)other;
         if (this.monitoringEnabled != config.monitoringEnabled) {
            return false;
         } else if (this.monitoringTimeout != config.monitoringTimeout) {
            return false;
         } else {
            return this.shouldReportAnrInDebugMode == config.shouldReportAnrInDebugMode;
         }
      }
   }
}
