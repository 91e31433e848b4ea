package controls.mts

import analysis.NavigationRoute
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.AnnotatedString

/**
 * The tabs of the bottom bar, in the order they sit in the row: home, contacts, services. Each
 * opens its root screen.
 */
enum class BottomTab(val label: AnnotatedString, private val navigationRoute: NavigationRoute) {
    HOME(AnnotatedString("Главная"), NavigationRoute.homeRoute),
    PROFILE(AnnotatedString("Контакты"), NavigationRoute.searchUserRoute),
    INVESTMENT(AnnotatedString("Сервисы"), NavigationRoute.servicesRoute);

    /** The screen the tab opens. */
    fun route(): NavigationRoute = navigationRoute

    /** The tab's own modifier: its test tag. */
    fun modifier(): Modifier = Modifier.testTag("bottom_tab_" + name.lowercase())

    companion object {
        /** Every tab, in row order. */
        @JvmField
        val tabs: List<BottomTab> = entries
    }
}
