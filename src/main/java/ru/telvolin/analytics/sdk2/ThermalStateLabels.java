/*
 * Maps an integer thermal-state code to a lowercase label; null and unlisted codes give "unknown".
 */
package ru.telvolin.analytics.sdk2;

public final class ThermalStateLabels {

    public static String thermalStateLabel(Integer num) {
        if (num != null && num.intValue() == 1) {
            return "light";
        }
        if (num != null && num.intValue() == 2) {
            return "moderate";
        }
        if (num != null && num.intValue() == 3) {
            return "severe";
        }
        if (num != null && num.intValue() == 4) {
            return "critical";
        }
        if (num != null && num.intValue() == 5) {
            return "emergency";
        }
        if (num != null && num.intValue() == 6) {
            return "shutdown";
        }
        // Only null or codes outside 1 to 6 get this far; null or any nonzero code such as 7 or -1
        // gives "unknown", so only 0 yields "none".
        if (num == null || num.intValue() != 0) {
            return "unknown";
        }
        return "none";
    }
}
