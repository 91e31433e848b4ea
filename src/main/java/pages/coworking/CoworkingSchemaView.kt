/*
 * Shows the schema page of a coworking reservation in a WebView that fades in over an overlay. One
 * Boolean state, updated by the page-state callback, drives both fades: the overlay shows while it
 * is false, and the WebView is opaque while it is true. Nothing is drawn without a reservation or
 * a schema URL. The proxy flag swaps in a NonInterceptingWebView factory.
 */
package pages.coworking

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import coworking.reservation.CoworkingReservationModel
import webview.UrlSource
import webview.WebView
import webview.WebViewConfiguration
import android.content.Context

internal object CoworkingSchemaView {
    @Composable
    fun render(
        reservation: CoworkingReservationModel?,
        useProxy: Boolean
    ) {
        val scope = rememberCoroutineScope()
        // This flag and its animation are created before the early returns, so they persist
        // through compositions where the reservation or URL is missing.
        val pageLoading = remember { mutableStateOf(false) }
        // Animates between 0 and 1 over 250ms. The overlay below uses the same duration, so both
        // fades run together.
        val alpha by animateFloatAsState(if (pageLoading.value) 1f else 0f, tween(250))
        if (reservation == null) return
        val schemaUrl = reservation.schemaUrl ?: return

        // Keying on the reservation id throws away and rebuilds the WebView subtree when a
        // different reservation arrives, instead of reusing the previous one.
        key(reservation.id) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                WebView(
                    modifier = Modifier
                        .fillMaxSize()
                        .alpha(alpha),
                    source = UrlSource(schemaUrl),
                    configuration = WebViewConfiguration(
                        pageStateChanged = remember(scope, reservation) {
                            SchemaPageStateChanged(pageLoading)
                        },
                        factory = if (useProxy) remember { { context: Context -> NonInterceptingWebView(context) } } else null,
                        configure = remember(useProxy) {
                            SchemaPageSetup
                        }
                    )
                )

                // Overlay shown until the page has finished loading
                AnimatedVisibility(
                    visible = !pageLoading.value,
                    enter = fadeIn(tween(250)),
                    exit = fadeOut(tween(250)),
                    content = BannerSwitchMaps.content
                )
            }
        }
    }
}
