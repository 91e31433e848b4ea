package viewmodels.pdf

import activities.StartCommand
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import app.ui.AppContext
import app.ui.RouteService
import java.io.File
import java.net.URLEncoder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// A PDF that the file provider shares (content://authority/files/<id>/<name>) opens at /pdf/{ID} in the
// bundled viewer, which gets the file's copy under cacheDir/files.
@RunWith(RobolectricTestRunner::class)
class PdfScreenTest {

    @Test
    fun aSharedPdfOpensInTheViewerWithItsCachedCopy() {
        val activity = StartCommand.launchMain()
        StartCommand.signIn(activity)
        val id = URLEncoder.encode("content://ru.telvolin.app.fileprovider/files/doc-1/report.pdf", "UTF-8")
        StartCommand.perform(activity, "route:/pdf/$id")
        var web: WebView? = null
        StartCommand.waitUntil("the viewer") { views(activity.window.decorView).filterIsInstance<WebView>().firstOrNull().also { web = it } != null }
        val file = File(AppContext.context.cacheDir, "files/doc-1/report.pdf").toURI().toString()
        assertEquals("file:///android_asset/pdfjs/web/viewer.html?file=" + URLEncoder.encode(file, "UTF-8"), shadowOf(web).lastLoadedUrl)
    }

    private fun views(v: View): List<View> =
        if (v is ViewGroup) listOf(v) + (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else listOf(v)
}
