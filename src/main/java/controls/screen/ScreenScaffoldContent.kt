/*
 * Builds a screen's frame as a composable object: a themed full-size Box holding a Scaffold with
 * pull-to-refresh, plus a refresh indicator layered over it. A pull calls the view model's refresh
 * in the supplied scope. The caller's content is placed in the Scaffold's bottom bar and receives
 * the current input flag. The Scaffold body only hosts the snackbar and clears focus when tapped.
 */
package controls.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.material3.pulltorefresh.pullToRefresh
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.SoftwareKeyboardController
import app.compose.locals.LocalThemeColors
import controls.refresh.RefreshIndicator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import viewmodels.base.BaseViewModel

/**
 * Holds all its inputs as constructor fields and reads the State values only inside invoke. This
 * way each recomposition picks up the current refreshing and input flags.
 */
internal class ScreenScaffoldContent(
    private val modifier: Modifier,
    private val pullRefreshState: PullToRefreshState,
    private val enabled: Boolean,
    private val scope: CoroutineScope,
    private val viewModel: BaseViewModel,
    private val containerColor: Color,
    private val refreshing: State<Boolean>,
    private val topBar: @Composable (() -> Unit)?,
    private val content: @Composable (Boolean) -> Unit,
    private val inputState: MutableState<Boolean>,
    private val focusManager: FocusManager,
    private val keyboardController: SoftwareKeyboardController?,
    private val snackbarHost: @Composable BoxScope.(PaddingValues) -> Unit,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() = Box(modifier = Modifier
        .background(color = LocalThemeColors.current.color29)
        .fillMaxSize()) {

        // With enabled false the pull gesture is off. The indicator still shows whatever
        // refreshing reports.
        Scaffold(
            modifier = modifier
                .pullToRefresh(
                    isRefreshing = refreshing.value,
                    state = pullRefreshState,
                    enabled = enabled,
                    onRefresh = { scope.launch { viewModel.refresh() } },
                ),
            topBar = { topBar?.invoke() },
            bottomBar = { content(inputState.value) },
            containerColor = containerColor,
            content = { padding ->
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .pointerInput(inputState.value, TapClearFocusHandler(focusManager, keyboardController)),
                ) {
                    // The snackbar host gets the Scaffold's padding, so it can sit clear of the
                    // top and bottom bars.
                    snackbarHost(padding)
                }
            },
        )

        // Drawn after the Scaffold inside the Box, so it paints on top of it. It shares
        // pullRefreshState with the gesture, which lets it track the pull distance.
        RefreshIndicator(
            isRefreshing = refreshing.value,
            state = pullRefreshState,
        )
    }
}
