package pages.easterEgg

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.ui.graphics.Color
import app.domain.model.ItemAction
import controls.screen.TopSpacer
import viewmodels.easterEgg.EasterEggViewModel
import webview.UrlSource
import webview.WebView
import webview.WebViewConfiguration

/**
 * Shows the web view only while the view model reports it revealed, and fades it in once its page
 * has finished loading.
 */
@Composable
fun EasterEggScreen(viewModel: EasterEggViewModel) {

    val isRevealed by viewModel.isRevealedState.collectAsState()

    // Holds the last page error state. Every non-error page state clears it, so it is only set
    // while the page is in the error state.
    val failure = remember { mutableStateOf<ItemAction?>(null) }

    // Kept outside the reveal branch and reset when the web view leaves the composition, so a
    // later reveal starts transparent and fades in again.
    val isWebViewLoaded = remember { mutableStateOf(false) }

    val backgroundColor = if (isSystemInDarkTheme()) Color.Black else Color.White

    // "Выйти" in the game-over dialog leaves the screen as back does.
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    DisposableEffect(Unit) {
        viewModel.onExit = { backDispatcher?.onBackPressed() }
        onDispose {
            viewModel.onExit = null
        }
    }

    DisposableEffect(Unit) {
        onDispose {
            viewModel.webViewAction = null
        }
    }

    Column(
        modifier = Modifier
            .background(backgroundColor),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        TopSpacer()
        if (isRevealed) {
            // Clears any web-view failure and the loaded flag once the web view leaves the composition.
            DisposableEffect(Unit) {
                onDispose {
                    failure.value = null
                    isWebViewLoaded.value = false
                }
            }
            // Opacity stays at 0 until the page has loaded, then rises to 1 over 250 ms.
            val alpha by animateFloatAsState(
                targetValue = if (isWebViewLoaded.value) 1f else 0f,
                animationSpec = tween(
                    durationMillis = 250
                ),
                label = "Web-view alpha animation",
            )
            Box(modifier = Modifier.alpha(alpha = alpha)) {
                WebView(
                    source = UrlSource("file:///android_asset/game.html"),
                    configuration = WebViewConfiguration(pageStateChanged = { state, _ ->
                        // The view model keeps the page's load state too.
                        viewModel.webViewState.value = state
                        when (state) {
                            ItemAction.Error -> {
                                failure.value = state
                            }

                            ItemAction.Loading -> {
                                failure.value = null
                            }

                            ItemAction.Default -> {
                                failure.value = null
                                // Fades the web view in once the page has loaded.
                                isWebViewLoaded.value = true
                            }
                        }
                    }, webViewCallback = { jsCall ->
                        viewModel.onWebViewCallback(jsCall)
                    }, configure = {
                        // "Повторить" reloads the game (WebViewAction kind 0).
                        viewModel.webViewAction = { reload() }
                    }),
                )
            }
        }
    }

}
