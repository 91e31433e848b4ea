/*
 * Draws a PIN entry screen driven entirely by a SecureCodeViewModel: the view model's code string
 * and step state are collected as Compose state, and from them the screen derives the prompt text
 * and colour, four progress circles and the icon in the keypad's bottom-right cell. Circle colours
 * come from getCircleColor, which combines the step state with the length of the entered code.
 * User input goes the other way: digit keys hand a SecureCodeInput to DigitView, and the two
 * special cells invoke SecureCodeAction with 0 or 1. The screen holds no state of its own, so
 * every emission from either flow recomputes all of this.
 */
package pages.auth

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.compose.locals.CompositionLocals
import app.compose.locals.CompositionLocals.localValue
import app.theme3.LocalTypography
import codestate.SecureCodeState
import ru.telvolin.app.R
import viewmodels.auth.SecureCodeViewModel

/**
 * Both flows are collected at the top of this function, so a change to the code or to the step
 * state recomposes the screen and recomputes the prompt, the circle colours and the keypad icon
 * together.
 */
@Composable
@SuppressLint("SuspiciousIndentation")
fun SecureCodeScreen(viewModel: SecureCodeViewModel) {

    // Only the length of this string is used for the circles, so "123" fills three circles in
    // Default whatever the digits are.
    val security_code by viewModel.code.collectAsState()
    // The step state chooses the prompt text and its colour, and how getCircleColor paints the
    // circles.
    val currentState by viewModel.stepState.collectAsState()

        // The background colour comes from the composition local palette. systemBarsPadding keeps
        // the content clear of the status and navigation bars.
        Box(
            modifier = Modifier
                .background(localValue.current.background)
                .systemBarsPadding()
        ) {
                // fillMaxSize with Center arrangement centres the prompt block and the keypad
                // together on the screen. The 52 dp bottom padding on the inner column is the gap
                // between them.
                Column(
                    modifier = Modifier
                        .fillMaxSize(),

                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {

                        Column(
                            modifier = Modifier.padding(bottom = 52.dp),
                            verticalArrangement = Arrangement.spacedBy(18.dp),
                            horizontalAlignment = Alignment.Start
                        ) {
                            // Default and Success show the same prompt, so only the circle colours
                            // tell these steps apart. The three whens here and in getCircleColor
                            // list every SecureCodeState, so a new state needs a branch in each.
                            val text = when(currentState){
                                SecureCodeState.Default -> "Введите код доступа"
                                // ErrorCode pairs this text with the negative colour and color54
                                // circles, so an error shows in the wording, the text colour and
                                // the circles at once.
                                SecureCodeState.ErrorCode -> "Неверный код"
                                SecureCodeState.Success -> "Введите код доступа"
                            }
                            val color = when(currentState){
                                SecureCodeState.Default -> localValue.current.textPrimary
                                SecureCodeState.ErrorCode -> localValue.current.negative
                                SecureCodeState.Success -> localValue.current.textPrimary
                            }
                            // The column aligns its children to Start, so this text and the circle
                            // row each need their own CenterHorizontally to sit in the middle.
                            Text(
                                modifier = Modifier.align(Alignment.CenterHorizontally),
                                text = text,
                                style = LocalTypography.current.h2.medium,
                                color = color,
                                textAlign = TextAlign.Center,
                            )

                            Row(
                                modifier = Modifier.align(Alignment.CenterHorizontally),
                                horizontalArrangement = Arrangement.spacedBy(24.dp),
                                verticalAlignment = Alignment.Top
                            ) {
                                // Positions 1 to 4 match the four-digit length that the
                                // view model verifies.
                                val circleColor1 = getCircleColor(1, currentState, security_code)
                                // Each circle computes its colour separately, and the four calls
                                // differ only in n.
                                CircleView(circleColor1)
                                val circleColor2 = getCircleColor(2, currentState, security_code)
                                CircleView(circleColor2)
                                val circleColor3 = getCircleColor(3, currentState, security_code)
                                CircleView(circleColor3)
                                val circleColor4 = getCircleColor(4, currentState, security_code)
                                CircleView(circleColor4)
                            }
                        }

                    // The keypad is four rows spaced 18 dp apart, with three cells per row spaced
                    // 22 dp apart. In the last row, two of the digit cells are replaced by the
                    // forgot-code button and the icon button.
                    Column(
                        verticalArrangement = Arrangement.spacedBy(18.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(22.dp),
                            verticalAlignment = Alignment.Top
                        ) {
                            // Each tap appends its digit; the view model checks the code once it
                            // has four digits, so the fourth tap submits without a separate confirm.
                            DigitView("1", SecureCodeInput(viewModel))
                            // Each key gets its own SecureCodeInput built from the same view
                            // model. Only the digit string differs between keys.
                            DigitView("2", SecureCodeInput(viewModel))
                            DigitView("3", SecureCodeInput(viewModel))
                        }

                        Row(
                            horizontalArrangement = Arrangement.spacedBy(22.dp),
                            verticalAlignment = Alignment.Top
                        ) {
                            DigitView("4", SecureCodeInput(viewModel))
                            DigitView("5", SecureCodeInput(viewModel))
                            DigitView("6", SecureCodeInput(viewModel))
                        }
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(22.dp),
                            verticalAlignment = Alignment.Top
                        ) {
                            DigitView("7", SecureCodeInput(viewModel))
                            DigitView("8", SecureCodeInput(viewModel))
                            DigitView("9", SecureCodeInput(viewModel))
                        }
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(22.dp),
                            verticalAlignment = Alignment.Top
                        ) {
                            // The clip comes before clickable, so the tap ripple is drawn inside
                            // the circle and not in a square.
                            Box(
                                modifier = Modifier
                                    .clip(shape = CircleShape)
                                    .size(72.dp)
                                    .clickable(onClick = { SecureCodeAction(viewModel, 0).invoke() }),
                                contentAlignment =  Alignment.TopStart
                            ) {
                                // The label is centred inside the 72 dp circle and uses the
                                // smaller caption style so it fits.
                                Text(
                                    modifier = Modifier
                                        .align(alignment = Alignment.Center),
                                    text = "Забыли код?",
                                    style = LocalTypography.current.caption.medium,
                                    color = localValue.current.textPrimary,
                                    textAlign = TextAlign.Center,
                                )
                            }

                            DigitView("0", SecureCodeInput(viewModel))
                            // This cell passes 1 to SecureCodeAction whether it is showing the
                            // fingerprint or the backspace icon, so the screen itself does not
                            // tell the two cases apart.
                            Box(
                                modifier = Modifier
                                    .clip(shape = CircleShape)
                                    .size(72.dp)
                                    .clickable(onClick = { SecureCodeAction(viewModel, 1).invoke() }),
                                contentAlignment = Alignment.TopStart
                            ) {
                                // The icon depends on whether any digits have been entered. For
                                // example, an empty code shows the fingerprint icon, and "7" shows
                                // backspace.
                                val image = if (viewModel.code.value.length == 0) painterResource(R.drawable.ic_fingerprint) else painterResource(R.drawable.ic_backspace_size_24_style_outline)
                                // contentDescription is null, so accessibility services get no
                                // label for this button.
                                Icon(
                                    modifier = Modifier
                                        .size(44.dp)
                                        .align(alignment = Alignment.Center),
                                    painter = image,
                                    contentDescription = null,
                                    tint = localValue.current.iconPrimary
                                )
                            }
                        }
                    }
                }
        }
}



// A circle is filled once the entered code has at least n digits.
@Composable
@SuppressLint("SuspiciousIndentation")
fun getCircleColor(n: Int, state: SecureCodeState, securityCode: String): Color {
    // The colour depends on the state, and in Default also on the code length. n is read only in
    // the Default branch.
    val circleColor1 =
        when (state) {
            // Only Default shows progress. n counts from 1, so for code "12" circles 1 and 2 get
            // color37 and circles 3 and 4 get color39.
            SecureCodeState.Default -> if (securityCode.length >= n) {
                // The comparison is >= and not >, so with code "1234" the fourth circle also
                // fills, since 4 >= 4.
                CompositionLocals.localValue.current.color37
            }
            else {
                CompositionLocals.localValue.current.color39
            }
            // In ErrorCode and Success all four circles take one colour whatever the code length.
            SecureCodeState.ErrorCode -> CompositionLocals.localValue.current.color54
            // Because Success keeps the Default prompt text, color52 on the circles is the only
            // visible change when the code is accepted.
            SecureCodeState.Success -> CompositionLocals.localValue.current.color52
        }

    return circleColor1
}
