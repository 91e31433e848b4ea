package controls

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import controls.mts.AnimatedMtsSpinner

/** The design system's spinner that fades in while [visible] and out after (controls.mts.AnimatedMtsSpinner). */
@Composable
fun AnimatedSpinner(visible: Boolean, modifier: Modifier = Modifier) {
    AnimatedMtsSpinner(visible = visible, modifier = modifier)
}

/** A placeholder with a picture ([image], none when null), a [title] and a [subtitle] under it. */
@Composable
fun EmptyPlaceholder(title: String?, subtitle: String?, image: Int?) {
    EmptyScreen(title = title.orEmpty(), description = subtitle, iconRes = image)
}
