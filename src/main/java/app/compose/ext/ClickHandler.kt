/*
 * Packs many unrelated one-argument callbacks into one class, and the integer given at
 * construction picks which body runs. Some cases launch background work through
 * BackgroundLauncher, on Main for case 1 and on IO for the Uri and String cases. Others create or
 * set up WebViews and TextViews. Cases 17 to 28 and the default build date-time and offset formats
 * through LayoutDsl, and some of them construct further ClickHandler instances as the body of an
 * optional section. Each case casts the argument to the type it expects, so a mismatched argument
 * throws ClassCastException.
 */
package app.compose.ext

import android.content.Context
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import controls.mts.MessageCoroutine
import controls.applyMaxLines
import dsl.LayoutDsl
import pages.easterEgg.WindowFlagsEffect
import app.config.ConfigFunction
import formats.DateTimeLayout
import formats.FractionPart
import formats.OffsetLayout
import formats.StructuredLayout
import formats.TimeLayout
import app.factory.FormApiContext
import kotlinx.coroutines.Dispatchers
import segments.Segment
import app.tasks2.StartupTasks
import app.state.BackgroundLauncher
import pages.track.UriLaunchSuspend
import webview.TouchInterceptWebView

/** Shared callback whose behavior is selected by [type]. */
class ClickHandler(private val type: Int) : (Any?) -> Any? {
    /**
     * The result depends on the case: a new object, Unit, true, or a length.
     */
    override fun invoke(p1: Any?): Any? = when (type) {
        0 -> { WindowFlagsEffect(2) }

        1 -> {
            // Needs a non-null Boolean; the two launches differ only in the second StartupTasks
            // argument, 7 when enabled and 8 otherwise.
            val enabled = p1 as Boolean
            if (enabled) BackgroundLauncher.launchOn(Dispatchers.Main, StartupTasks(2, 7, null))
            else BackgroundLauncher.launchOn(Dispatchers.Main, StartupTasks(2, 8, null))
            Unit
        }

        2 -> { p1 as View; Unit }

        // Returns true even when the Uri is null and nothing is launched; case 7 is the same
        // except that its last argument is 1 instead of 0.
        3 -> { val uri = p1 as Uri?; if (uri != null) BackgroundLauncher.launchOnIo(UriLaunchSuspend(uri, null, 0)); true }

        4 -> { TouchInterceptWebView(p1 as Context) }

        5 -> {
            val wv = p1 as WebView
            // Colour 0 is fully transparent; case 9 repeats this exact setup.
            wv.setBackgroundColor(0)
            wv.setVerticalScrollBarEnabled(false)
            wv.setHorizontalScrollBarEnabled(false)
            wv.getSettings().setJavaScriptEnabled(false)
            Unit
        }

        // Cases 6, 10, 12 and 14 differ only in the last MessageCoroutine argument: 9, 10, 13 and
        // 14.
        6 -> { BackgroundLauncher.launchOnIo(MessageCoroutine(p1 as String, null, 9)); Unit }

        7 -> { val uri = p1 as Uri?; if (uri != null) BackgroundLauncher.launchOnIo(UriLaunchSuspend(uri, null, 1)); true }

        8 -> { TouchInterceptWebView(p1 as Context) }

        9 -> {
            val wv = p1 as WebView
            wv.setBackgroundColor(0)
            wv.setVerticalScrollBarEnabled(false)
            wv.setHorizontalScrollBarEnabled(false)
            wv.getSettings().setJavaScriptEnabled(false)
            Unit
        }

        10 -> { BackgroundLauncher.launchOnIo(MessageCoroutine(p1 as String, null, 10)); Unit }

        // Cases 11 and 13 differ only in the second argument, 3 here and 5 there.
        11 -> { applyMaxLines(p1 as TextView, 3, null, 4); Unit }

        12 -> { BackgroundLauncher.launchOnIo(MessageCoroutine(p1 as String, null, 13)); Unit }

        13 -> { applyMaxLines(p1 as TextView, 5, null, 4); Unit }

        14 -> { BackgroundLauncher.launchOnIo(MessageCoroutine(p1 as String, null, 14)); Unit }

        15 -> { (p1 as CharSequence).length }

        16 -> { (p1 as FormApiContext).text.length }

        17 -> { LayoutDsl.appendChar(p1 as DateTimeLayout, 't'); Unit }

        18 -> { LayoutDsl.appendChar(p1 as DateTimeLayout, 'T'); Unit }

        19 -> { p1 as TimeLayout; Unit }

        20 -> {
            val w = p1 as TimeLayout
            LayoutDsl.appendChar(w, ':')
            TimeLayout.seconds(w)
            // The optional section's content is built by case 21, which appends '.' and then a
            // fraction segment.
            LayoutDsl.optional(w, "", ClickHandler(21))
            Unit
        }

        21 -> {
            val w = p1 as TimeLayout
            LayoutDsl.appendChar(w, '.')
            (w as StructuredLayout).addPart(Segment(FractionPart()))
            Unit
        }

        22 -> { val x = p1 as OffsetLayout; LayoutDsl.appendChar(x, ':'); OffsetLayout.seconds(x); Unit }

        23 -> { OffsetLayout.seconds(p1 as OffsetLayout); Unit }

        24 -> { (p1 as OffsetLayout).appendText("z"); Unit }

        // Case 25 chains to case 28, which writes hours, ':' and minutes, then opens another
        // optional section through case 22 for ':' and seconds.
        25 -> { LayoutDsl.optional(p1 as OffsetLayout, "Z", ClickHandler(28)); Unit }

        26 -> { (p1 as OffsetLayout).appendText("z"); Unit }

        // ClickHandler(29) matches no numbered case, so it takes the else branch: hours, then an
        // optional section built by ConfigFunction(0).
        27 -> { LayoutDsl.optional(p1 as OffsetLayout, "Z", ClickHandler(29)); Unit }

        28 -> { val x = p1 as OffsetLayout; OffsetLayout.hours(x); LayoutDsl.appendChar(x, ':'); OffsetLayout.minutes(x); LayoutDsl.optional(x, "", ClickHandler(22)); Unit }

        else -> { val x = p1 as OffsetLayout; OffsetLayout.hours(x); LayoutDsl.optional(x, "", ConfigFunction(0)); Unit }
    }
}
