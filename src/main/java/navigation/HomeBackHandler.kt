package navigation

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable

/** While [enabled], the system back goes to [onBack] (home closes its search) instead of leaving the screen. */
@Composable
fun HomeBackHandler(enabled: Boolean, onBack: () -> Unit) {
    BackHandler(enabled = enabled, onBack = onBack)
}
