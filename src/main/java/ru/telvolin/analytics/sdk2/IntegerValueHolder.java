/*
 * Holds a nullable Integer with a timeout in milliseconds; enabled is always true, and getValue
 * returns the Integer, possibly null.
 */
package ru.telvolin.analytics.sdk2;

public final class IntegerValueHolder extends NullableValue {
   public final Integer value;
   public final long timeoutMs;
   public final boolean enabled;

   public IntegerValueHolder(Integer initialValue, long ttl) {
      this.value = initialValue;
      this.timeoutMs = ttl;
      this.enabled = true;
   }

   @Override
   public final Object getValue() {
      return this.value;
   }
}
