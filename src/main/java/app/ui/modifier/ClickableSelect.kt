package app.ui.modifier

import androidx.compose.foundation.selection.selectable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role

/**
 * A click target that also reports its selected state to accessibility, as a button. The click
 * runs whatever the state is; the caller decides what a tap does while unselected.
 */
fun Modifier.clickableSelect(onClick: () -> Unit, selected: Boolean): Modifier =
    selectable(selected = selected, role = Role.Button, onClick = onClick)
