package controls

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme2.ButtonStyle
import controls.mts.MTSButton

/** A sheet's full-width button in [style]: a press runs [onPress]. */
@Composable
fun ActionButton(style: ButtonStyle, text: String, onPress: () -> Any?) {
    MTSButton(text = text, onClick = { onPress() }, modifier = Modifier.fillMaxWidth(), buttonStyle = style)
}
