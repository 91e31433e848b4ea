package pages.coworking

import android.webkit.WebView
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.domain.model.ItemAction
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.ui.Modifier
import app.compose.locals.LocalAppColors

/** The floor schema page's load state: once it has loaded (or failed, to show its error) it fades in. */
class SchemaPageStateChanged(private val pageLoading: MutableState<Boolean>) : (ItemAction, WebView?) -> Unit {
    override fun invoke(state: ItemAction, view: WebView?) {
        if (state != ItemAction.Loading) pageLoading.value = true
    }
}

/** The schema page runs its own script (the floor plan, picking a place and a time). */
val SchemaPageSetup: WebView.() -> Unit = { settings.javaScriptEnabled = true }

/** The overlay over the schema while its page loads. */
internal object BannerSwitchMaps {
    val content: @Composable AnimatedVisibilityScope.() -> Unit = { Box(Modifier.fillMaxSize().background(LocalAppColors.current.backgroundSecondary)) }
}
