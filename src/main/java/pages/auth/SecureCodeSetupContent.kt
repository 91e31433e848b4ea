/*
 * Renders a screen for setting a four-digit access code: a heading with four indicators for the
 * first entry, an overlaid block with a status message and four indicators for the repeat entry,
 * and a keypad of ten digits plus a backspace. Every changing value comes in as a Compose State,
 * so reading it inside invoke subscribes this composition and redraws it on change. Digit presses
 * go through SecureCodeSetupInput objects built over the shared view model, and backspace calls
 * popDigit on that view model directly. The class keeps no state of its own.
 */
package pages.auth

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Icon
import androidx.compose.ui.res.painterResource
import app.compose.ext.semanticsWithIds
import app.compose.locals.CompositionLocals.localValue
import app.theme3.LocalTypography
import codestate.SecureCodeState
import ru.telvolin.app.R
import viewmodels.auth.SecureCodeSetupViewModel

/**
 * height is a plain Float, read only when composing and used for the keypad's bottom padding. The
 * other values are State holders, so the view model can change them without building a new
 * instance.
 */
internal class SecureCodeSetupContent(
    private val height: Float,
    private val bottomPadding: androidx.compose.runtime.State<Dp>,
    private val code: androidx.compose.runtime.State<String>,
    private val alpha: androidx.compose.runtime.State<Float>,
    private val validationState: androidx.compose.runtime.State<SecureCodeState>,
    private val confirmCode: androidx.compose.runtime.State<String>,
    private val viewModel: SecureCodeSetupViewModel
) {
    /**
     * Must be called from a composable scope, because it reads CompositionLocals and creates
     * remembered objects.
     */
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier
                .background(localValue.current.background)
                .systemBarsPadding()
                .fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The fixed 180 dp box lets the first-code block and the confirmation block share the
            // same bottom-centred spot, one on top of the other.
            Box(
                modifier = Modifier.height(180.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // Its bottom padding comes from bottomPadding, so changes to that state move this
                // block up or down inside the box while the confirmation block stays 48 dp above
                // the bottom.
                Column(
                    modifier = Modifier
                        .padding(bottom = bottomPadding.value)
                        .align(Alignment.BottomCenter),
                    verticalArrangement = Arrangement.spacedBy(18.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        text = "Придумайте код доступа",
                        color = localValue.current.textPrimary,
                        textAlign = TextAlign.Center,
                        style = LocalTypography.current.h2.medium,
                        modifier = Modifier.align(Alignment.CenterHorizontally)
                    )
                    Row(
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        horizontalArrangement = Arrangement.spacedBy(24.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        // The four calls differ only in their position argument, 1 to 4, each
                        // paired with the current first code.
                        CircleView(getCircleColor(code.value, 1))
                        CircleView(getCircleColor(code.value, 2))
                        CircleView(getCircleColor(code.value, 3))
                        CircleView(getCircleColor(code.value, 4))
                    }
                }
                // Drawn after the first-code block, so it sits on top of it, with its opacity
                // taken from the alpha state.
                Column(
                    modifier = Modifier
                        .alpha(alpha.value)
                        .align(Alignment.BottomCenter)
                        .padding(bottom = 48.dp),
                    verticalArrangement = Arrangement.spacedBy(18.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // This when is used as a value and has no else branch, so it must cover every
                    // SecureCodeState. A new state will not compile until each when here handles
                    // it.
                    val text1 = when (validationState.value) {
                        SecureCodeState.Default -> "Повторите код"
                        SecureCodeState.ErrorCode -> "Коды не совпадают"
                        SecureCodeState.Success -> "Коды совпадают"
                    }

                    // This when matches text1 branch for branch, so a state always gets its own
                    // message and colour together.
                    val color1 = when (validationState.value) {
                        SecureCodeState.Default -> localValue.current.textPrimary
                        SecureCodeState.ErrorCode -> localValue.current.negative
                        SecureCodeState.Success -> localValue.current.systemPositive
                    }
                    // The semantics call gets validationState's toString, so the tag changes
                    // whenever the state changes.
                    Text(
                        text = text1,
                        color = color1,
                        textAlign = TextAlign.Center,
                        style = LocalTypography.current.h2.medium,
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .semanticsWithIds("MultiHub@SecureState", validationState.value.toString(), "")
                    )

                    Row(
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        horizontalArrangement = Arrangement.spacedBy(24.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        // Each indicator also gets the validation state, so the repeat row can
                        // show a mismatch or a match, not only how many digits are in.
                        CircleView(getRepeatCircleColor(validationState.value, confirmCode.value, 1))
                        CircleView(getRepeatCircleColor(validationState.value, confirmCode.value, 2))
                        CircleView(getRepeatCircleColor(validationState.value, confirmCode.value, 3))
                        CircleView(getRepeatCircleColor(validationState.value, confirmCode.value, 4))
                    }
                }
            }

            // The padding grows with the height value. For example, a height of 800 gives 80 dp
            // below the keypad.
            Column(
                modifier = Modifier.padding(bottom = (height * 0.1f).dp),
                verticalArrangement = Arrangement.spacedBy(18.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // Each button passes its own label to SecureCodeSetupInput. remember(viewModel)
                // keeps one input object per button across recompositions and rebuilds it only when
                // the view model changes.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(22.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    //1
                    DigitView("1", remember(viewModel) { SecureCodeSetupInput(viewModel = viewModel) } )
                    //2
                    DigitView("2", remember(viewModel) { SecureCodeSetupInput(viewModel = viewModel) } )
                    //3
                    DigitView("3", remember(viewModel) { SecureCodeSetupInput(viewModel = viewModel) } )
                }
                Row(
                    horizontalArrangement = Arrangement.spacedBy(22.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    //4
                    DigitView("4", remember(viewModel) { SecureCodeSetupInput(viewModel = viewModel) } )
                    //5
                    DigitView("5", remember(viewModel) { SecureCodeSetupInput(viewModel = viewModel) } )
                    //6
                    DigitView("6", remember(viewModel) { SecureCodeSetupInput(viewModel = viewModel) } )
                }
                Row(
                    horizontalArrangement = Arrangement.spacedBy(22.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    //7
                    DigitView("7", remember(viewModel) { SecureCodeSetupInput(viewModel = viewModel) } )
                    //8
                    DigitView("8", remember(viewModel) { SecureCodeSetupInput(viewModel = viewModel) } )
                    //9
                    DigitView("9", remember(viewModel) { SecureCodeSetupInput(viewModel = viewModel) } )
                }
                Row(
                    horizontalArrangement = Arrangement.spacedBy(22.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // This empty 72 dp box fills the left slot, so 0 sits in the middle column
                    // under 2, 5 and 8, across from the backspace box of the same size.
                    Box(modifier = Modifier.size(72.dp))
                    //0
                    DigitView("0", remember(viewModel) { SecureCodeSetupInput(viewModel = viewModel) } )
                    // The backspace box keeps its 72 dp slot at all times. It is clickable only
                    // while the first or the repeat code has at least one digit, so it does
                    // nothing when both are empty.
                    Box(
                        modifier = Modifier
                            .clip(shape = CircleShape)
                            .size(72.dp)
                            .then(if (code.value.isNotEmpty() || confirmCode.value.isNotEmpty()) Modifier
                                .clickable(
                                    onClick = remember(viewModel) { { viewModel.popDigit() } } )
                            else Modifier),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The icon is shown or hidden from the first code alone. It fades in and
                        // out rather than appearing at once.
                        this@Row.AnimatedVisibility(
                            visible = code.value.isNotEmpty(),
                            modifier = Modifier
                                .size(44.dp)
                                .align(Alignment.Center),
                            enter = fadeIn(),
                            exit = fadeOut()

                        ) {
                            // contentDescription is null, so accessibility services get no spoken
                            // label from the icon itself.
                            Icon(
                                painter = painterResource(R.drawable.ic_backspace_size_24_style_outline),
                                contentDescription = null,
                                tint = localValue.current.iconPrimary
                            )
                        }
                    }
                }
            }

        }
    }
}
