/*
 * Supplies the decoration box for a text field as a row with a weighted text area and at most one
 * icon. A placeholder shows under the inner field only while the shared text state is empty. The
 * icon is the leading one while the text is empty and the trailing one otherwise. Clicking either
 * icon clears the text, hides the keyboard, then calls onClear and onTextChange(null).
 */
package app.inputfields

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.compose.ext.clickableNoRipple
import app.compose.locals.LocalColors
import app.theme3.LocalTypography

internal class InputLayout(
    private val centerVertically: Boolean,
    private val text: MutableState<String>,
    private val leadingIconRes: Int?,
    private val trailingIconRes: Int?,
    private val placeholder: String,
    private val keyboardController: SoftwareKeyboardController?,
    private val onClear: () -> Unit,
    private val onTextChange: (Any?) -> Unit
) : @Composable (@Composable () -> Unit) -> Unit {

    @Composable
    override operator fun invoke(innerTextField: @Composable () -> Unit) {
        // centerVertically chooses between centring the field and icon and aligning them to the
        // top, which matters when the field grows taller than the icon.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = if (centerVertically) Alignment.CenterVertically else Alignment.Top
        ) {
            // weight(1f) gives the text area all the width that the icon leaves.
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.TopStart
            ) {
                // The placeholder is drawn before innerTextField so the field sits on top of it.
                // It disappears as soon as the state holds one character.
                if (text.value.isEmpty()) {
                    Text(
                        text = placeholder,
                        color = LocalColors.current.color3,
                        style = LocalTypography.current.p3.regular
                    )
                }
                innerTextField()
            }

            // For example, with empty text and leadingIconRes set, the leading icon shows; after
            // one typed character the trailing icon replaces it. A null resource for the current
            // case shows no icon.
            val iconRes = if (text.value.isEmpty()) {
                leadingIconRes
            } else {
                trailingIconRes
            }

            iconRes?.let { resId ->
                Icon(
                    painter = painterResource(resId),
                    contentDescription = null,
                    modifier = Modifier.padding(end = 15.dp).requiredSize(24.dp).clickableNoRipple(
                        {
                            // The text is cleared before the callbacks run, so anything that reads
                            // the state during onClear or onTextChange already sees it empty.
                            text.value = ""
                            keyboardController?.hide()
                            onClear()
                            onTextChange(null)
                        },
                        true
                    ),
                    tint = LocalColors.current.color38
                )
            }
        }
    }
}
