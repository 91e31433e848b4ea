package webview

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.domain.model.ItemAction
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The web view composable loads its HTML source on its base address and reports the load as started.
@RunWith(RobolectricTestRunner::class)
class WebViewTest {
    @Test
    fun loadsHtmlSourceAndReportsLoading() {
        val states = mutableListOf<ItemAction>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            WebView(
                source = HtmlSource("<p>Привет</p>", "https://portal.example"),
                configuration = WebViewConfiguration(pageStateChanged = { state, _ -> states += state }),
            )
        }
        shadowOf(Looper.getMainLooper()).idle()

        val loaded = shadowOf(find(activity.window.decorView)!!).lastLoadDataWithBaseURL
        assertEquals("<p>Привет</p>", loaded.data)
        assertEquals("https://portal.example", loaded.baseUrl)
        assertEquals(ItemAction.Loading, states.first())
    }

    private fun find(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }
}
