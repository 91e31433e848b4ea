/*
 * Composable wrapper for one reorderable cell: it records the cell's layout position, gives its
 * content a CellStyle keyed by state and key, and launches a sync coroutine whenever the
 * selection, the keys or the state change.
 */
package app.reorderable

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.onGloballyPositioned
import app.ui.DashboardSyncCoroutine
import app.util2.SwitchLambda
import kotlinx.coroutines.CoroutineScope

@Composable
fun ReorderableItem(state: FlowHolderViewModel, key: Any, modifier: Modifier, selected: Boolean, alignment: Boolean, content: @Composable (CellStyle, Boolean) -> Unit) {
    val offsetRef = remember { mutableStateOf(Offset.Zero) }
    // The callback is remembered once, so onGloballyPositioned gets the same instance on every
    // recomposition.
    val positionCallback = remember { SwitchLambda(offsetRef, 9) }
    Box(modifier = modifier.onGloballyPositioned(positionCallback), contentAlignment = Alignment.TopStart) {
        // reorder reads offsetRef lazily, so the style stays the same object yet still sees later
        // position updates.
        val style = remember(state, key) { CellStyle(state = state, key = key, reorder = { offsetRef.value }) }
        content(style, alignment)
    }
    @Suppress("UNCHECKED_CAST")
    val syncEffect = remember(selected, state, key) {
        DashboardSyncCoroutine(selected, state, key, null) as suspend CoroutineScope.() -> Unit
    }
    // The effect restarts when state.keys, selected or the remembered block change, and a change
    // of state or key also yields a new block through remember.
    LaunchedEffect(state.keys, selected, syncEffect, block = syncEffect)
}
