@file:JvmName("ScreenScaffoldKt")
@file:JvmMultifileClass

package controls.screen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import viewmodels.base.BaseViewModel

/**
 * A screen whose [topBar] and [content] run in one column, scrolling together when [scrollable],
 * with the [fab] floating over its bottom.
 */
@Composable
fun ScreenScaffold(
    controller: BaseViewModel,
    scrollable: Boolean,
    fab: @Composable () -> Unit = {},
    topBar: @Composable ColumnScope.() -> Unit = {},
    content: @Composable ColumnScope.() -> Unit,
) {
    ScreenScaffold(viewModel = controller) {
        Column(
            Modifier.fillMaxSize().then(if (scrollable) Modifier.verticalScroll(rememberScrollState()) else Modifier),
        ) {
            topBar()
            content()
        }
        Box(Modifier.align(Alignment.BottomCenter).padding(Dimens.horizontalPadding)) { fab() }
    }
}

/** A screen with the back bar over [content] when [hasAppBar]; [title] stands in the bar. */
@Composable
fun ScreenScaffold(
    viewModel: BaseViewModel,
    hasAppBar: Boolean = true,
    title: @Composable () -> Unit,
    content: @Composable BoxScope.() -> Unit,
) {
    ScreenScaffold(
        viewModel = viewModel,
        topBar = if (hasAppBar) ({
            Column {
                TopSpacer()
                Box {
                    NavBarWithContent(title = "")
                    Box(Modifier.align(Alignment.Center)) { title() }
                }
            }
        }) else null,
        content = content,
    )
}

/** A card's screen: [content] stands in the bar (with the back arrow when [backButtonEnabled]), [content2] scrolls below. */
@Composable
@JvmName("CardScreenScaffold")
fun ScreenScaffold(
    theme: BaseViewModel,
    backButtonEnabled: Boolean,
    content: @Composable () -> Unit,
    content2: @Composable ColumnScope.() -> Unit,
) {
    ScreenScaffold(controller = theme, scrollable = true, topBar = {
        TopSpacer()
        Box {
            if (backButtonEnabled) NavBarWithContent(title = "")
            Box(Modifier.align(Alignment.Center)) { content() }
        }
    }, content = content2)
}

/**
 * A screen whose [header] and [content] scroll together under the status bar; the content gets the
 * top and bottom insets it lies between (none here: the scaffold keeps it clear of the bars).
 */
@Composable
fun ScreenScaffold(
    viewModel: BaseViewModel,
    header: @Composable () -> Unit,
    content: @Composable ColumnScope.(Dp, Dp) -> Unit,
) {
    ScreenScaffold(viewModel = viewModel) {
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
            TopSpacer()
            header()
            content(0.dp, 0.dp)
        }
    }
}
