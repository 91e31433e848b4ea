package app.calendar;

import androidx.compose.foundation.gestures.snapping.SnapLayoutInfoProvider;

/**
 * Delegates snap offsets to another provider but skips the approach phase.
 */
public final class DelegatingSnapLayoutInfo implements SnapLayoutInfoProvider {
  public final SnapLayoutInfoProvider delegate;

  public DelegatingSnapLayoutInfo(SnapLayoutInfoProvider delegate) {
    this.delegate = delegate;
  }

  /**
   * Snap offsets come unchanged from the delegate; only the approach phase is replaced.
   */
  @Override
  public final float calculateSnapOffset(float velocity) {
    return delegate.calculateSnapOffset(velocity);
  }

  /**
   * A zero approach offset makes the fling go straight to the snap phase.
   */
  @Override
  public final float calculateApproachOffset(float velocity, float decayOffset) {
    return 0f;
  }
}
