/*
 * Wraps a full-size LazyColumn of firefighting items whose scroll position lives in the caller's
 * listState, so the position outlives this object and can be read or driven from outside.
 */
package pages.home

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.sheets.ViewState

class FirefightingLazyList(
    val bottomPadding: Float,
    val listState: LazyListState,
    val itemSpacing: Float
) {

    @Composable
    operator fun invoke(
        content: ViewState,
        top: Dp,
        bottom: Dp
    ) {
        // Insets become content padding, with bottomPadding added below so the last item can scroll clear of it.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState,
            contentPadding = PaddingValues(
                top = top,
                bottom = bottom + bottomPadding.dp,
            ),
        ) {
            // The spacing is stored as a Float and converted here, so 8f becomes 8.dp. The bottom
            // padding above works the same way: 24.dp plus 56f gives 80.dp.
            firefightingItems(itemSpacing.dp)
        }
    }

}
