/*
 * Wraps a screen in a Material 3 Scaffold whose body fills the screen, clears focus and hides the
 * keyboard when tapped, and pads itself for the scaffold bars and the on-screen keyboard. The
 * screen's view model is provided through LocalScaffoldConfig to everything inside. Its loading
 * flow drives a pull-to-refresh indicator around the caller's content, and pulling calls the view
 * model's onStart only when enabled is true.
 */
@file:JvmName("ScreenScaffoldKt")
@file:JvmMultifileClass

package controls.screen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import app.compose.locals.CompositionLocals
import viewmodels.base.BaseViewModel

/**
 * Has no usable default: reading it outside ScreenScaffold's provider runs the factory, which
 * throws. Because it is static, providing a different view model recomposes the whole subtree, not
 * only the composables that read it.
 */
val LocalScaffoldConfig = staticCompositionLocalOf<BaseViewModel?> { error("no viewModel") }

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ScreenScaffold(
    viewModel: BaseViewModel,
    modifier: Modifier = Modifier,
    enabled: Boolean = false,
    containerColor: Color = CompositionLocals.current.background,
    topBar: (@Composable () -> Unit)? = null,
    snackbarHost: (@Composable () -> Unit)? = null,
    content: @Composable BoxScope.() -> Unit,
) {
    val focusManager = LocalFocusManager.current
    val softwareKeyboardController = LocalSoftwareKeyboardController.current
    // Applied as extra bottom padding below the scaffold insets; it starts at 0.dp.
    val bottomOffset: MutableState<Dp> = remember { mutableStateOf(0.dp) }
    val scope = rememberCoroutineScope()
    // collectAsState with no initial value is the StateFlow overload, so the indicator shows the
    // current loading value on the first frame and stays visible whenever loading is true,
    // whatever started it.
    val refreshing by viewModel.loading.collectAsState()

    val pullRefreshState = rememberPullToRefreshState()
    CompositionLocalProvider(LocalScaffoldConfig provides viewModel) {
        // Scaffold passes contentColor down as LocalContentColor, so text and icons inside that
        // rely on it are transparent unless they set their own color.
        Scaffold(
            topBar = topBar ?: {},
            snackbarHost = snackbarHost ?: {},
            containerColor = containerColor,
            contentColor = Color.Transparent,
            content = {
                Column(
                    modifier = modifier
                        .fillMaxSize()
                        .focusable()
                        .clickable(
                            indication = null,
                            interactionSource = remember { MutableInteractionSource() },
                        ) {
                            // The clickable comes before padding(it), so a tap anywhere in the
                            // full-size column, insets included, reaches this handler; indication
                            // null means no ripple is drawn.
                            focusManager.clearFocus()
                            // The controller can be null when no keyboard control is available,
                            // which is why the call is made through a safe call.
                            softwareKeyboardController?.hide()
                        }
                        .padding(it)
                        .padding(bottom = bottomOffset.value)
                        .imePadding(),
                ) {
                    // A pull does nothing unless enabled is true; then onRefresh launches onStart
                    // in the composition's scope, which is cancelled when ScreenScaffold leaves
                    // the composition.
                    PullToRefreshBox(
                        isRefreshing = refreshing,
                        onRefresh = { if (enabled) scope.launch { viewModel.onStart() } },
                        state = pullRefreshState,
                    ) {
                        // Gives content a full-size BoxScope, so callers can align children within
                        // the refreshable area.
                        Box(
                            modifier = Modifier.fillMaxSize(),
                            content = content
                        )
                    }
                }
            }
        )
    }
}
