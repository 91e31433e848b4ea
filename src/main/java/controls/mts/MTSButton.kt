/*
 * Draws one button in one of three ways. With isTextButton and a non-null iconSize it draws a
 * TextButton with icon content. With isTextButton alone it draws a plain TextButton. Otherwise it
 * falls back to MtsButtonSurface. Haptic feedback is read once in MTSButton and used by every
 * branch. A click only gives haptic feedback and then calls onClick when isEnabled is true.
 */
package controls.mts

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.compose.locals.LocalColors
import app.theme2.ButtonEnabledState
import app.theme2.ButtonSize
import app.theme2.ButtonStyle
import app.theme3.LocalTypography
import app.ui.button.TextButton
import controls.minHeight
import app.ui.modifier.clickableSelect
import androidx.compose.ui.platform.testTag
import modifiers.roundedCorners
import controls.screen.Dimens

/**
 * A null tag becomes an empty test tag through orEmpty. Example: isTextButton=true with
 * iconSize=null takes the second branch, and isTextButton=false takes the surface branch whatever
 * iconSize is.
 */
@Composable
fun MTSButton(
  text: String,
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
  tag: String? = null,
  isEnabled: Boolean = true,
  isSelectable: Boolean = true,
  buttonSize: ButtonSize = ButtonSize.LARGE,
  buttonStyle: ButtonStyle = ButtonStyle.PRIMARY,
  wrapIconRes: Int? = null,
  isTextEnabled: Boolean = false,
  isTextButton: Boolean = true,
  iconSize: Int? = null,
) {
  // Read here in composable scope because the onClick lambdas below are not composable and cannot
  // read composition locals themselves.
  val hapticFeedback = LocalHapticFeedback.current
  if (isTextButton && iconSize != null) {
    TextButton(
      text = text,
      onClick = {
        if (isEnabled) {
          // Feedback fires before onClick, so it still happens if onClick throws.
          hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
          onClick()
        }
      },
      buttonSize = buttonSize,
      buttonStyle = buttonStyle,
      modifier =
        modifier.testTag(tag.orEmpty()).then(if (isSelectable) Modifier.selectableGroup() else Modifier),
      isTextEnabled = if (isTextEnabled) ButtonEnabledState.ENABLED else ButtonEnabledState.DISABLED,
      wrapIconRes = wrapIconRes,
      isClickable = isEnabled,
      content = { ButtonContentWithIcon(isTextEnabled, buttonStyle, buttonSize, text, isEnabled, iconSize) },
    )
  } else if (isTextButton) {
    TextButton(
      text = text,
      onClick = {
        if (isEnabled) {
          hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
          onClick()
        }
      },
      buttonSize = buttonSize,
      buttonStyle = buttonStyle,
      modifier =
        modifier.testTag(tag.orEmpty()).then(if (isSelectable) Modifier.selectableGroup() else Modifier),
      isTextEnabled = if (isTextEnabled) ButtonEnabledState.ENABLED else ButtonEnabledState.DISABLED,
      wrapIconRes = wrapIconRes,
      isClickable = isEnabled,
    )
  } else {
    // This branch uses no tag, buttonStyle, isSelectable, wrapIconRes, isTextEnabled or iconSize.
    MtsButtonSurface(
      modifier = modifier,
      text = text,
      isEnabled = isEnabled,
      buttonSize = buttonSize,
      hapticFeedback = hapticFeedback,
      onClick = onClick,
    )
  }
}

/**
 * Draws a full-width box in the primary color with centered uppercase text, dimmed when disabled.
 * Clicks are dropped while disabled.
 */
@Composable
fun MtsButtonSurface(
  modifier: Modifier,
  text: String,
  isEnabled: Boolean,
  buttonSize: ButtonSize,
  hapticFeedback: HapticFeedback,
  onClick: () -> Unit,
) {
  // Larger sizes get taller minimum heights; fillMaxWidth below fixes the width.
  val minHeight =
    when (buttonSize) {
      ButtonSize.SMALL -> 32.dp
      ButtonSize.MEDIUM -> 44.dp
      ButtonSize.LARGE -> 52.dp
    }
  Box(
    modifier =
      modifier
        .alpha(
          when (isEnabled) {
            true -> 1f
            // The disabled background already has alpha 0.5, so after this 0.6 it shows at about
            // 0.6 × 0.5 = 0.3 opacity.
            false -> 0.6f
          },
        )
        .minHeight(minHeight)
        .fillMaxWidth()
        .clickableSelect(
          onClick = {
            if (isEnabled) {
              hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
              onClick()
            }
          },
          selected = isEnabled,
        )
        .roundedCorners(12)
        .background(
          when (isEnabled) {
            true -> LocalColors.current.primary
            false -> LocalColors.current.stroke2.copy(alpha = 0.5f)
          },
        )
        .padding(Dimens.buttonPadding),
    contentAlignment = Alignment.Center,
  ) {
    // Disabled text switches color here and is also dimmed by the box alpha.
    val textColor =
      when (isEnabled) {
        true -> LocalColors.current.textOnPrimaryLong
        false -> LocalColors.current.textDisabled
      }
    // Text is uppercased and may wrap to at most 5 lines.
    Text(
      text = text.uppercase(),
      color = textColor,
      textAlign = TextAlign.Center,
      maxLines = 5,
      style = LocalTypography.current.c2.bold,
    )
  }
}
