package loader

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.locals.CompositionLocals
import controls.mts.MtsSpinner
import controls.mts.SpinnerSize

/** The design system's loader in a content slot: the spinner (MtsSpinner) in the theme's primary colour, centred. */
@Composable
fun MtsLoader() {
    Box(modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp), contentAlignment = Alignment.Center) {
        MtsSpinner(SpinnerSize.Default, CompositionLocals.current.primary)
    }
}
