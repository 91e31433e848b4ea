/*
 * Shows a bottom tab bar that follows the navigation back stack. A collector copies the current
 * destination into state. An effect maps that destination's route to a BottomTab and decides from
 * it, and from the keyboard, whether the bar is shown. The bar then slides in and out at the
 * bottom centre of the caller's Box. Each tab item is styled by its selection and the theme, and a
 * tap launches a route change through RouteService.
 */
package controls.mts

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.compose.ext.clickableNoRipple
import app.compose.ext.rememberKeyboardState
import app.compose.locals.CompositionLocals
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import app.ui.RouteService
import app.theme3.LocalTypography
import kotlinx.coroutines.launch
import ru.telvolin.app.R

@Composable
fun MtsTabBar(scope: BoxScope, navigator: NavHostController) {
    // Holds the selected tab and whether the bar is shown. It starts as HOME with the bar hidden,
    // so nothing appears until the first matching destination arrives.
    val tabState = remember { mutableStateOf(TabBarState(BottomTab.HOME, false)) }
    // Stays null until the first back stack entry is collected.
    val bottomTabState = remember { mutableStateOf<NavDestination?>(null) }
    val keyboardState = rememberKeyboardState()

    // Keyed on Unit, so this starts once when the bar enters composition and keeps running while
    // it stays.
    // The destination the navigator shows now.
    LaunchedEffect(Unit) {
        navigator.currentBackStackEntryFlow.collect { bottomTabState.value = it.destination }
    }

    // Runs again each time the keyboard state or the destination changes.
    LaunchedEffect(keyboardState.value, bottomTabState.value) {
        // A tab's own screen shows the bar with that tab selected, unless the keyboard is up; any
        // other screen hides it and keeps the last tab.
        val route = bottomTabState.value?.route
        // Matching uses exact route equality. A null route finds a tab only if some tab's
        // route().route is null too.
        val tab = BottomTab.tabs.firstOrNull { it.route().route == route }
        // On HOME's route with the keyboard hidden, this gives TabBarState(HOME, true), and
        // opening the keyboard there gives (HOME, false). Moving to a non-tab screen keeps HOME
        // but sets enabled to false, so the bar slides out still showing HOME.
        tabState.value = if (tab != null) TabBarState(tab, !keyboardState.value)
        else tabState.value.copy(enabled = false)
    }

    AnimatedVisibility(
        visible = tabState.value.enabled,
        modifier = with(scope) { Modifier.align(Alignment.BottomCenter) },
        // From and to the bar's own height below its place.
        enter = slideInVertically(tween(250)) { it },
        exit = slideOutVertically(tween(250)) { it },
    ) {
        // This reads the latest state, so during the exit slide the bar keeps drawing the last
        // selected tab.
        TabBarImpl(tabState.value.item, Modifier)
    }
}

@Composable
fun TabBarImpl(tab: BottomTab, modifier: Modifier) {
    // Route changes launched here are cancelled if the bar leaves composition.
    val scope = rememberCoroutineScope()

    Surface(
        modifier = modifier,
        color = CompositionLocals.localValue.current.color19,
    ) {
        Row(modifier = Modifier.fillMaxWidth()) {
            // Every tab is drawn in BottomTab.tabs order. An item counts as selected when it
            // equals the tab that was passed in.
            BottomTab.tabs.forEach { item ->
                TabBarItemWidget(item, item == tab) { clicked ->
                    // A tab opens its root screen.
                    scope.launch { RouteService.applyRoute(clicked.route(), false) }
                }
            }
        }
    }
}

@Composable
fun TabBarItemWidget(
    item: BottomTab,
    selected: Boolean,
    onClick: (BottomTab) -> Unit
) {
    // A selected tab uses color37 in the dark theme and color60 otherwise. Unselected tabs use
    // color38 in either theme.
    val contentColor = when {
        selected && isSystemInDarkTheme() -> CompositionLocals.localValue.current.color37
        selected -> CompositionLocals.localValue.current.color60
        else -> CompositionLocals.localValue.current.color38
    }

    val textStyle = if (selected) {
        LocalTypography.current.caption.medium
    } else {
        LocalTypography.current.caption.regular
    }

    // This when has no else, so a new BottomTab entry won't compile until it gets a fraction here
    // and an icon below. Inside a Row, each fraction applies to the width still left after the
    // items before it. For example, a first item of HOME takes 0.33 of the bar, and an INVESTMENT
    // item takes all that remains.
    val fillFraction = when (item) {
        BottomTab.HOME -> 0.33f
        BottomTab.INVESTMENT -> 1.0f
        BottomTab.PROFILE -> 0.5f
    }

    Column(
        modifier = item.modifier().fillMaxWidth(fillFraction)
            .clickableNoRipple({ onClick(item) }, true),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val iconRes = when (item) {
            BottomTab.HOME -> R.drawable.ic_home_size_24_style_fill
            BottomTab.PROFILE -> R.drawable.ic_contacts_size_24_style_fill
            BottomTab.INVESTMENT -> R.drawable.ic_applications_size_24_style_fill
        }

        Icon(
            painterResource(iconRes),
            contentDescription = "Bottom navbar icon",
            tint = contentColor
        )
        Text(text = item.label.text.toString(), color = contentColor, style = textStyle)
    }
}
