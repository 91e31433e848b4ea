package markdown

import activities.MainActivity
import activities.StartCommand
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ui.AuthManager
import app.ui.RouteService
import io.noties.markwon.core.spans.BulletListItemSpan
import io.noties.markwon.core.spans.EmphasisSpan
import io.noties.markwon.core.spans.HeadingSpan
import io.noties.markwon.core.spans.StrongEmphasisSpan
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Markdown that the server sends (a product's incident analysis) shows on the home screen with its structure. */
@RunWith(RobolectricTestRunner::class)
class FirefightingAnalysisMarkdownTest {

    @Test
    fun theAnalysisOfAProductShowsItsHeadingBoldRootIncidentAndListOfIncidents() {
        val activity = StartCommand.launchMain()
        val auth = MainActivity.services.auth as AuthManager
        runBlocking {
            auth.loadConfig()
            auth.finishLogin("callback-code")
        }
        waitFor { RouteService.controller.currentDestination?.route == "/secure-code-setup" }
        "11111111".forEach { StartCommand.perform(activity, "tap:$it") }
        waitFor { RouteService.controller.currentDestination?.route == "/home" }
        // The products load after the home screen shows; their list is laid out when a frame is drawn, as a device draws
        // each frame (Robolectric draws none by itself).
        waitFor(30_000) { drawFrame(activity); StartCommand.nodes(activity).any { it.config.toString().contains("Корпоративная почта") } }
        StartCommand.perform(activity, "tap:Корпоративная почта")
        waitFor { StartCommand.nodes(activity).any { it.config.toString().contains("ИИ-анализ аварии") } }
        StartCommand.perform(activity, "tap:ИИ-анализ аварии")

        var text: Spanned? = null
        waitFor { shownMarkdown(activity).also { text = it } != null }
        val shown = text!!
        assertTrue(shown.toString(), shown.startsWith("Корпоративная почта"))
        assertEquals(2, shown.getSpans(0, shown.length, HeadingSpan::class.java).single().level)
        assertEquals("INC-1001", shown.spanned<StrongEmphasisSpan>().single())
        // One list item per open incident, its priority in italics.
        assertEquals(2, shown.getSpans(0, shown.length, BulletListItemSpan::class.java).size)
        assertEquals(listOf("Критичный", "Высокий"), shown.spanned<EmphasisSpan>())
    }

    private inline fun <reified T> Spanned.spanned(): List<String> =
        getSpans(0, length, T::class.java).sortedBy { getSpanStart(it) }.map { subSequence(getSpanStart(it), getSpanEnd(it)).toString() }

    private fun shownMarkdown(activity: Activity): Spanned? =
        views(activity.window.decorView).filterIsInstance<TextView>().map { it.text }
            .filterIsInstance<Spanned>().firstOrNull { it.getSpans(0, it.length, HeadingSpan::class.java).isNotEmpty() }

    private fun drawFrame(activity: Activity) {
        val root = activity.window.decorView
        // Compose lays out what changed at the start of the draw; Robolectric's canvas may fail later, on a vector icon.
        if (root.width > 0 && root.height > 0) runCatching { root.draw(Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888))) }
    }

    private fun views(v: View): List<View> =
        if (v is ViewGroup) listOf(v) + (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else listOf(v)

    private fun waitFor(millis: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        while (!condition() && System.currentTimeMillis() < end) StartCommand.idle(50)
        assertEquals(true, condition())
    }
}
