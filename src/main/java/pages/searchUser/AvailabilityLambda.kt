package pages.searchUser

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import controls.mts.MTSEmptyScreen

/** The favourites screen's placeholders: its loading card, the empty list and the search that found nobody. */
object AvailabilityLambda {
    val shimmerCard: @Composable ColumnScope.() -> Unit = { ShimmerUserElement() }
    val loadingPlaceholder: @Composable () -> Unit = { Shimmer(0f) }
    val emptyPlaceholder: @Composable () -> Unit = { MTSEmptyScreen(text = "В избранном пока никого нет") }
    val emptyFilteredResults: @Composable () -> Unit = { MTSEmptyScreen(text = "Ничего не найдено") }
}
