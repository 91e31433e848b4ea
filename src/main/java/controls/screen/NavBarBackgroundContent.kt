/*
 * Holds navigation bar actions and a background color, and draws them by passing both to Actions
 * inside a Box scope.
 */
package controls.screen

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import pages.forms.NavBarAction

class NavBarBackgroundContent(
    val items: List<NavBarAction>,
    val backgroundColor: Color
) {
    @Composable
    fun BoxScope.invoke(modifier: Modifier) {
        Actions(modifier, items, backgroundColor)
    }
}
