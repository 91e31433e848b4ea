package ui

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier

/** Clickable only while [enabled]; otherwise taps do nothing. */
fun Modifier.clickableWhen(onClick: () -> Unit, enabled: Boolean): Modifier =
    clickable(enabled = enabled, onClick = onClick)
