/*
 * Callback that, when enabled, plays a text-handle-move haptic through the given HapticFeedback
 * and then runs the wrapped action. When disabled it does nothing and still returns Unit.
 */
package controls.mts;

import androidx.compose.ui.hapticfeedback.HapticFeedback;
import androidx.compose.ui.hapticfeedback.HapticFeedbackType;

public final class HapticFeedbackAction implements kotlin.jvm.functions.Function0 {
  /**
   * Both switch branches do the same work, so every variant value gives identical behaviour.
   */
  public final int variant;

  public final boolean enabled;

  public final HapticFeedback hapticFeedback;

  public final kotlin.jvm.functions.Function0 action;

  public HapticFeedbackAction(boolean enabled, HapticFeedback hapticFeedback, kotlin.jvm.functions.Function0 action, int variant) {
    this.variant = variant;
    this.enabled = enabled;
    this.hapticFeedback = hapticFeedback;
    this.action = action;
  }

  @Override
  public final Object invoke() {
    switch (this.variant) {
      case 0:
        if (this.enabled) {
          // Feedback is performed before the action runs, so the haptic fires even if the action
          // then throws.
          int textHandleMove = HapticJvm.getTextHandleMove_5zf0vsI();
          HapticJvm.performHapticFeedback_CdsT49E(this.hapticFeedback, textHandleMove);
          this.action.invoke();
        }
        return kotlin.Unit.INSTANCE;
      default:
        if (this.enabled) {
          int textHandleMove = HapticJvm.getTextHandleMove_5zf0vsI();
          HapticJvm.performHapticFeedback_CdsT49E(this.hapticFeedback, textHandleMove);
          this.action.invoke();
        }
        return kotlin.Unit.INSTANCE;
    }
  }
}
