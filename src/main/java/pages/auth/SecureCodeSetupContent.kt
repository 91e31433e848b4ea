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
import androidx.datastore.preferences.protobuf.H
import androidx.datastore.preferences.protobuf.x
import app.compose.ext.semanticsWithIds
import models.SecureCodeState
import viewmodels.auth.SecureCodeSetupViewModel

/**
 * The screen state arrives as State holders rather than plain values, and each .value is read
 * inside invoke, so a change to any of them recomposes only the parts that read it.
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
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier
                .background(x().i())
                .systemBarsPadding()
                .fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Both inner columns align BottomCenter in this fixed 180.dp box, so they are drawn
            // over each other. The setup row is lifted by bottomPadding, and the confirm row fades
            // in through alpha above a fixed 48.dp.
            Box(
                modifier = Modifier.height(180.dp),
                contentAlignment = Alignment.TopStart
            ) {
                Column(
                    modifier = Modifier
                        .padding(bottom = bottomPadding.value)
                        .align(Alignment.BottomCenter),
                    verticalArrangement = Arrangement.spacedBy(18.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        text = "Придумайте код доступа",
                        color = x().x(),
                        textAlign = TextAlign.Center,
                        style = H().h.b,
                        modifier = Modifier.align(Alignment.CenterHorizontally)
                    )
                    Row(
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        horizontalArrangement = Arrangement.spacedBy(24.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        // There are four circles for positions 1 to 4, each filled according to
                        // the current code. Changing the code length means changing these calls.
                        CodeCircle(setupCircleState(1, code.value))
                        CodeCircle(setupCircleState(2, code.value))
                        CodeCircle(setupCircleState(3, code.value))
                        CodeCircle(setupCircleState(4, code.value))
                    }
                }
                Column(
                    modifier = Modifier
                        .alpha(alpha.value)
                        .align(Alignment.BottomCenter)
                        .padding(bottom = 48.dp),
                    verticalArrangement = Arrangement.spacedBy(18.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Because this when is used as an expression with no else, every
                    // SecureCodeState must have a branch. Adding a state forces an update here and
                    // in the colour mapping below.
                    val text1 = when (validationState.value) {
                        SecureCodeState.Initial -> "Повторите код"
                        SecureCodeState.Incorrect -> "Коды не совпадают"
                        SecureCodeState.Correct -> "Коды совпадают"
                    }

                    val color1 = when (validationState.value) {
                        SecureCodeState.Initial -> x().x()
                        SecureCodeState.Incorrect -> x().w()
                        SecureCodeState.Correct -> x().d()
                    }
                    // The semantics tag exposes validationState's toString, so renaming a state
                    // changes what the tag reports.
                    Text(
                        text = text1,
                        color = color1,
                        textAlign = TextAlign.Center,
                        style = H().h.b,
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .semanticsWithIds("MultiHub@SecureState", validationState.value.toString(), "")
                    )

                    Row(
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        horizontalArrangement = Arrangement.spacedBy(24.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        // The confirm circles depend on the validation state as well as on
                        // confirmCode, so a mismatch can restyle all four at once.
                        CodeCircle(validateCircleState(1, validationState.value, confirmCode.value))
                        CodeCircle(validateCircleState(2, validationState.value, confirmCode.value))
                        CodeCircle(validateCircleState(3, validationState.value, confirmCode.value))
                        CodeCircle(validateCircleState(4, validationState.value, confirmCode.value))
                    }
                }
            }

            // The bottom padding is 10% of height, read as dp. For example, a height of 800 gives
            // 80.dp.
            Column(
                modifier = Modifier.padding(bottom = (height * 0.1f).dp),
                verticalArrangement = Arrangement.spacedBy(18.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // The value given to each SecureCodeSetupInput is not the digit on its label. For
                // example, "1" passes 3 and "8" passes 0, so a label and its value must always be
                // moved together. remember(viewModel) keeps one input object per button across
                // recompositions and rebuilds it only when the view model changes.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(22.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    //1
                    DigitButton("1", remember(viewModel) { SecureCodeSetupInput(viewModel = viewModel, value = 3) } )
                    //2
                    DigitButton("2", remember(viewModel) { SecureCodeSetupInput(viewModel = viewModel, value = 4) } )
                    //3
                    DigitButton("3", remember(viewModel) { SecureCodeSetupInput(viewModel = viewModel, value = 5) } )
                }
                Row(
                    horizontalArrangement = Arrangement.spacedBy(22.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    //4
                    DigitButton("4", remember(viewModel) { SecureCodeSetupInput(viewModel = viewModel, value = 6) } )
                    //5
                    DigitButton("5", remember(viewModel) { SecureCodeSetupInput(viewModel = viewModel, value = 7) } )
                    //6
                    DigitButton("6", remember(viewModel) { SecureCodeSetupInput(viewModel = viewModel, value = 8) } )
                }
                Row(
                    horizontalArrangement = Arrangement.spacedBy(22.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    //7
                    DigitButton("7", remember(viewModel) { SecureCodeSetupInput(viewModel = viewModel, value = 9) } )
                    //8
                    DigitButton("8", remember(viewModel) { SecureCodeSetupInput(viewModel = viewModel, value = 0) } )
                    //9
                    DigitButton("9", remember(viewModel) { SecureCodeSetupInput(viewModel = viewModel, value = 1) } )
                }
                Row(
                    horizontalArrangement = Arrangement.spacedBy(22.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // This empty 72.dp box matches the backspace box, so "0" stays in the middle
                    // column.
                    Box(modifier = Modifier.size(72.dp))
                    //0
                    DigitButton("0", remember(viewModel) { SecureCodeSetupInput(viewModel = viewModel, value = 2) } )
                    // Backspace is clickable only while code or confirmCode holds a digit.
                    // Otherwise an empty modifier is attached, so no Backspace action is sent. The
                    // icon's visibility follows code alone.
                    Box(
                        modifier = Modifier
                            .clip(shape = CircleShape)
                            .size(72.dp)
                            .then(if (code.value.isNotEmpty() || confirmCode.value.isNotEmpty()) Modifier
                                .clickable(
                                    onClick = remember(viewModel) { { viewModel.dispatchAction(SecureCodeSetupAction.Backspace) } } )
                            else Modifier),
                        contentAlignment = Alignment.TopStart
                    ) {
                        AnimatedVisibility(
                            visible = code.value.isNotEmpty(),
                            modifier = Modifier
                                .size(44.dp)
                                .align(Alignment.Center),
                            enter = fadeIn(),
                            exit = fadeOut()

                        ) {
                            SecureCodeSetupPage.page().pageComponent().backSpace()
                        }
                    }
                }
            }

        }
    }
}
