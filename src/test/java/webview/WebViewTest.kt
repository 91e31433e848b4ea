package webview

import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.PermissionRequest
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.domain.model.ItemAction
import handlers.BaseApiService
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

    // A page of another origin than the app's server is refused the camera it asks for; the server's own page gets it.
    @Test
    fun permissionRequestsAreGrantedOnlyToTheAppsServer() {
        val before = System.setProperty(BaseApiService.BASE_URL_SETTING, "https://portal.example/api/")
        try {
            fun ask(origin: String): String {
                var answer = "none"
                AppChromeClient().onPermissionRequest(object : PermissionRequest() {
                    override fun getOrigin() = Uri.parse(origin)
                    override fun getResources() = arrayOf(PermissionRequest.RESOURCE_VIDEO_CAPTURE)
                    override fun grant(resources: Array<String>) { answer = "granted" }
                    override fun deny() { answer = "denied" }
                })
                return answer
            }
            assertEquals("denied", ask("https://other.example/"))
            assertEquals("granted", ask("https://portal.example/"))
        } finally {
            if (before == null) System.clearProperty(BaseApiService.BASE_URL_SETTING)
            else System.setProperty(BaseApiService.BASE_URL_SETTING, before)
        }
    }

    private fun find(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }
}
