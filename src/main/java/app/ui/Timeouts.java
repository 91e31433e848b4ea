/*
 * Exposes one ten-minute duration as a long, built in the static initializer.
 */
package app.ui;

import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

public abstract class Timeouts {
  public static final long timeout;

  static {
    timeout = DurationKt.toDuration(10, DurationUnit.MINUTES);
  }
}
