package viewmodels.print

import activities.StartCommand
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.provider.OpenableColumns
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.banner.BannerView
import app.ui.RouteService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

// A file shared to the app from another app (the manifest's SEND intent) opens the phone's print
// selection with that file listed.
@RunWith(RobolectricTestRunner::class)
class SharedFilePrintTest {

    /** The other app's provider of the shared file: its name and size. */
    class SharedFiles : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?) =
            MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)).apply { addRow(arrayOf<Any>(uri.lastPathSegment!!, 2048L)) }
        override fun getType(uri: Uri) = "application/pdf"
        override fun insert(uri: Uri, values: ContentValues?) = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    private fun waitFor(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!check() && System.currentTimeMillis() < end) StartCommand.idle(100)
        assertEquals(true, check())
    }

    private fun banners(view: View): List<BannerView> = when (view) {
        is BannerView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { banners(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aSharedFileIsListedForPrint() {
        Robolectric.setupContentProvider(SharedFiles::class.java, "shared.example")
        val shared = Intent(Intent.ACTION_SEND).setType("application/pdf")
            .putExtra(Intent.EXTRA_STREAM, Uri.parse("content://shared.example/report.pdf"))
        val activity = StartCommand.launchMain(shared)
        waitFor { RouteService.controller.currentDestination?.route == "/print/phone" }
        val model = ViewModelProvider(RouteService.controller.currentBackStackEntry!!)[PrintPhoneViewModel::class.java]
        waitFor { model.files.value.map { it.name } == listOf("report.pdf") }
        // The list opens with the hint banner, the design system's view banner.
        waitFor { banners(activity.window.decorView).any { it.isShown && it.text.startsWith("Рекомендуем использовать PDF") } }
    }
}
