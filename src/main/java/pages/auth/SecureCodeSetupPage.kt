/*
 * Builds the two-step secure-code setup screen from the view model's first code, confirmation code
 * and step state. Once the first code reaches four characters, it animates a margin from 48dp to
 * 124dp and an alpha from 0 to 1 for the content. Helper functions map code length or validation
 * state to dot colors.
 */
package pages.auth

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import app.compose.locals.CompositionLocals.localValue
import app.ui.shimmer.ShimmerOverlayWithViewModel
import codestate.SecureCodeState
import viewmodels.auth.SecureCodeSetupViewModel

@Composable
fun SecureCodeSetupScreen(
    viewModel: SecureCodeSetupViewModel,
) {
    // State objects rather than values are passed down, so the content reads the current values
    // itself.
    val firstPart = viewModel.firstPart.collectAsState()
    val secondPart = viewModel.secondPart.collectAsState()
    val state = viewModel.stepState.collectAsState()
    val firstPartCode by firstPart
    val screenHeightDp = LocalConfiguration.current.screenHeightDp.dp
    val animatedMarginDp = animateDpAsState(
        targetValue = if (firstPartCode.length >= 4) 124.dp else 48.dp,
        label = "Animated margin"
    )

    val animatedAlpha = animateFloatAsState(
        targetValue = if (firstPartCode.length >= 4) 1f else 0f,
        label = "Animated alpha"
    )

    ShimmerOverlayWithViewModel(
        viewModel, {
            SecureCodeSetupContent(
                height = screenHeightDp.value,
                bottomPadding = animatedMarginDp,
                code = firstPart,
                alpha = animatedAlpha,
                validationState = state,
                confirmCode = secondPart,
                viewModel = viewModel
            )()
        }
    )
}

/**
 * The dot index is 1-based: with code "12", indices 1 and 2 get color37 and index 3 gets color39.
 */
@Composable
fun getCircleColor(securityCode: String, index: Int): Color =
    if (securityCode.length >= index) {
        localValue.current.color37
    } else {
        localValue.current.color39
    }

/**
 * Only the Default state depends on length; Success or ErrorCode gives every dot the same color.
 */
@Composable
fun getRepeatCircleColor(state: SecureCodeState, repeatSecurityCode: String, index: Int): Color =
    when (state) {
        SecureCodeState.Default -> if (repeatSecurityCode.length >= index) {
            localValue.current.color37
        } else {
            localValue.current.color39
        }
        SecureCodeState.Success -> localValue.current.color52
        SecureCodeState.ErrorCode -> localValue.current.color54
    }
