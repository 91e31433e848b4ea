package controls.mts;

import androidx.compose.ui.hapticfeedback.HapticFeedback;
import androidx.compose.ui.hapticfeedback.HapticFeedbackType;

/**
 * Click handler that plays a text-handle-move haptic and then runs action. Variant 0 and every
 * other value behave the same.
 */
public final class HapticFeedbackAction implements sj.a_2 {
  public final int variant;

  public final boolean enabled;

  public final HapticFeedback hapticFeedback;

  public final sj.a_2 action;

  public HapticFeedbackAction(boolean enabled, HapticFeedback hapticFeedback, sj.a_2 action, int variant) {
    this.variant = variant;
    this.enabled = enabled;
    this.hapticFeedback = hapticFeedback;
    this.action = action;
  }

  @Override
  public final Object invoke() {
    switch (this.variant) {
      case 0:
        // When disabled, neither the haptic nor the action runs, and the call still returns
        // normally.
        if (this.enabled) {
          int textHandleMove = HapticFeedbackType.Companion.getTextHandleMove_5zf0vsI();
          this.hapticFeedback.performHapticFeedback_CdsT49E(textHandleMove);
          this.action.invoke();
        }
        return dj.c0_2.a;
      default:
        if (this.enabled) {
          int textHandleMove = HapticFeedbackType.Companion.getTextHandleMove_5zf0vsI();
          this.hapticFeedback.performHapticFeedback_CdsT49E(textHandleMove);
          this.action.invoke();
        }
        return dj.c0_2.a;
    }
  }
}
