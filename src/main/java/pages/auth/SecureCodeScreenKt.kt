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
import androidx.datastore.preferences.protobuf.l1_2
import components.Banner
import app.enummaps.InfoIcon
import app.compose.locals.CompositionLocals
import ru.telvolin.app.R
import states.SecureCodeState
import styles.BackgroundState
import viewmodels.auth.SecureCodeViewModel

@Composable
@SuppressLint("SuspiciousIndentation")
fun SecureCodeScreen(viewModel: SecureCodeViewModel) {

    // Collected as state so that each digit tap recomposes the screen and the circles follow the
    // code length.
    val security_code by viewModel.code.collectAsState()
    val currentState by viewModel.stepState.collectAsState()

        Box(
            modifier = Modifier
                .background(l1_2.x().background())
                .systemBarsPadding()
        ) {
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
                            // ENTER and REPEAT show the same prompt, so only the circle colours
                            // tell these steps apart. The three whens here and in getCircleColor
                            // list every SecureCodeState, so a new state needs a branch in each.
                            val text = when(currentState){
                                SecureCodeState.ENTER -> "Введите код доступа"
                                SecureCodeState.ERROR -> "Неверный код"
                                SecureCodeState.REPEAT -> "Введите код доступа"
                            }
                            val color = when(currentState){
                                SecureCodeState.ENTER -> l1_2.x().textPrimary()
                                SecureCodeState.ERROR -> l1_2.x().textNegative()
                                SecureCodeState.REPEAT -> l1_2.x().textPrimary()
                            }
                            Text(
                                modifier = Modifier.align(Alignment.CenterHorizontally),
                                text = text,
                                style = l1_2.H().title.regular,
                                color = color,
                                textAlign = TextAlign.Center,
                            )

                            Row(
                                modifier = Modifier.align(Alignment.CenterHorizontally),
                                horizontalArrangement = Arrangement.spacedBy(24.dp),
                                verticalAlignment = Alignment.Top
                            ) {
                                // Positions 1 to 4 match the four-digit length checked in
                                // submitCodeIfComplete.
                                val circleColor1 = getCircleColor(1, currentState, security_code)
                                circleView(circleColor1)
                                val circleColor2 = getCircleColor(2, currentState, security_code)
                                circleView(circleColor2)
                                val circleColor3 = getCircleColor(3, currentState, security_code)
                                circleView(circleColor3)
                                val circleColor4 = getCircleColor(4, currentState, security_code)
                                circleView(circleColor4)
                            }
                        }

                    Column(
                        verticalArrangement = Arrangement.spacedBy(18.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(22.dp),
                            verticalAlignment = Alignment.Top
                        ) {
                            // Each tap appends its digit first and then checks for completion, so
                            // the fourth tap submits at once without a separate confirm.
                            digitView("1") {
                                viewModel.code.value += "1"
                                submitCodeIfComplete(viewModel)
                            }
                            digitView("2") {
                                viewModel.code.value += "2"
                                submitCodeIfComplete(viewModel)
                            }
                            digitView("3") {
                                viewModel.code.value += "3"
                                submitCodeIfComplete(viewModel)
                            }
                        }

                        Row(
                            horizontalArrangement = Arrangement.spacedBy(22.dp),
                            verticalAlignment = Alignment.Top
                        ) {
                            digitView("4") {
                                viewModel.code.value += "4"
                                submitCodeIfComplete(viewModel)
                            }
                            digitView("5") {
                                viewModel.code.value += "5"
                                submitCodeIfComplete(viewModel)
                            }
                            digitView("6") {
                                viewModel.code.value += "6"
                                submitCodeIfComplete(viewModel)
                            }
                        }
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(22.dp),
                            verticalAlignment = Alignment.Top
                        ) {
                            digitView("7") {
                                viewModel.code.value += "7"
                                submitCodeIfComplete(viewModel)
                            }
                            digitView("8") {
                                viewModel.code.value += "8"
                                submitCodeIfComplete(viewModel)
                            }
                            digitView("9") {
                                viewModel.code.value += "9"
                                submitCodeIfComplete(viewModel)
                            }
                        }
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(22.dp),
                            verticalAlignment = Alignment.Top
                        ) {
                            Box(
                                modifier = Modifier
                                    .clip(shape = CircleShape)
                                    .size(72.dp)
                                    .clickable(onClick = { submitCodeIfComplete(viewModel) }),
                                contentAlignment =  Alignment.TopStart
                            ) {
                                Text(
                                    modifier = Modifier
                                        .align(alignment = Alignment.Center),
                                    text = "Забыли код?",
                                    style = l1_2.H().caption.medium,
                                    color = l1_2.x().textPrimary(),
                                    textAlign = TextAlign.Center,
                                )
                            }

                            digitView("0") {
                                viewModel.code.value += "0"
                                submitCodeIfComplete(viewModel)
                            }
                            Box(
                                modifier = Modifier
                                    .clip(shape = CircleShape)
                                    .size(72.dp)
                                    .clickable(onClick = {
                                        // Removes the last entered digit
                                        viewModel.code.value =
                                            if (viewModel.code.value.length > 0) viewModel.code.value.substring(
                                                0,
                                                viewModel.code.value.length - 1
                                            ) else ""
                                        submitCodeIfComplete(viewModel)
                                    }),
                                contentAlignment = Alignment.TopStart
                            ) {
                                // The fingerprint icon shows only while no digit is entered; after
                                // the first digit the same key shows backspace.
                                val image = if (viewModel.code.value.length == 0) painterResource(R.drawable.ic_fingerprint) else painterResource(R.drawable.ic_backspace_size_24_style_outline)
                                Icon(
                                    modifier = Modifier
                                        .size(44.dp)
                                        .align(alignment = Alignment.Center),
                                    painter = image,
                                    contentDescription = null,
                                    tint = l1_2.x().iconPrimary()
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
    val circleColor1 =
        when (state) {
            // Only ENTER shows progress. n counts from 1, so for code "12" circles 1 and 2 get
            // color37 and circles 3 and 4 get color39.
            SecureCodeState.ENTER -> if (securityCode.length >= n) {
                CompositionLocals.localValue.current.color37
            }
            else {
                CompositionLocals.localValue.current.color39
            }
            // In ERROR and REPEAT all four circles take one colour whatever the code length.
            SecureCodeState.ERROR -> CompositionLocals.localValue.current.color54
            SecureCodeState.REPEAT -> CompositionLocals.localValue.current.color52
        }

    return circleColor1
}

// Handles a complete four-digit code according to the current step.
private fun submitCodeIfComplete(viewModel: SecureCodeViewModel) {
    // Only an exactly four-digit code is acted on. Shorter codes, including the one left after a
    // backspace, pass through unchanged.
    if(viewModel.code.value.length == 4) {
        when (viewModel.stepState.value) {
            SecureCodeState.ENTER -> {
                // When isExist() is true, this first code is not compared with anything. It only
                // moves the step to REPEAT, and the next four digits are checked against
                // savedCode.
                if (viewModel.isExist()) {
                    viewModel.stepState.value = SecureCodeState.REPEAT
                } else {
                    viewModel.saveCode(viewModel.code.value)
                }
            }

            // Any four digits entered in ERROR only bring the step back to ENTER. The digits
            // themselves are never saved or compared.
            SecureCodeState.ERROR -> {
                viewModel.stepState.value = SecureCodeState.ENTER
            }

            SecureCodeState.REPEAT -> {
                // The comparison is plain string equality, so "0123" and "123" are different
                // codes.
                if(viewModel.code.value == viewModel.savedCode){
                    viewModel.nextScreen()
                }
                else{
                    viewModel.stepState.value = SecureCodeState.ERROR
                }

            }
        }
        // Runs after every branch, so each complete code is discarded and the circles go back to
        // empty. With only the taps on this screen, the code therefore never grows past four
        // digits.
        viewModel.code.value = ""
    }
}
