/*
 * Draws a form's action button inside a Column and disables it while the loading flow holds true.
 * Unless hideSpacer is set, a weighted spacer pushes the button to the end of the column.
 */
package pages.forms.items

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import controls.mts.MTSButton
import kotlinx.coroutines.flow.MutableStateFlow

@Composable
fun ColumnScope.FormButton(
    horizontal: Dp,
    top: Dp,
    bottom: Dp,
    isLoadingFlow: MutableStateFlow<Boolean>,
    buttonText: String,
    onClick: () -> Unit,
    hideSpacer: Boolean,
    enabled: Boolean
) {
    // Collecting as state recomposes the button each time the flow changes, so setting the flow
    // elsewhere toggles it.
    val isLoading by isLoadingFlow.collectAsState()
    
    if (!hideSpacer) {
        // Weight 1 gives the spacer the column's leftover height, which is what moves the button
        // down.
        Spacer(modifier = Modifier.weight(1f))
    }
    
    // The button is enabled only when the caller allows it and no load is running, so enabled=true
    // with loading=true still disables it.
    MTSButton(
        text = buttonText,
        onClick = onClick,
        modifier = Modifier
            .padding(horizontal = horizontal)
            .padding(top = top, bottom = bottom),
        isEnabled = enabled && !isLoading,
    )
}
