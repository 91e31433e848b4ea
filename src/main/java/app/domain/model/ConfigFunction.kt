/*
 * Maps an integer selector, fixed at construction, to one behavior run by invoke: building request
 * path strings from a String argument and an ApiEndpoints segment, returning fixed database file
 * names, flagging an i_2 object, creating a NonInterceptingWebView, keeping the screen on,
 * building a fade transition, passing a ValueHolder through, or forming a Bearer authorization
 * header. Each instance therefore always runs the same branch, and DatabaseConfig uses selectors
 * 20 to 22 as its file name providers. The argument must match the type its branch casts to, or
 * invoke throws ClassCastException.
 */
package app.domain.model

import android.content.Context
import android.view.WindowManager
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import app.ui.AppContext
import core.DutyItemRow
import dj.c0_2
import extensions.ModifierExt
import formatting.StringFormatter
import image.ValueHolder
import kn.i_2
import pages.easterEgg.WindowFlagsEffect
import strings.StringDecoder
import unnamed.ServiceLocator
import pages.coworking.NonInterceptingWebView

/**
 * Any selector outside 0 to 28 reaches the else branch, which requires a ServiceLocator argument.
 */
class ConfigFunction(val field: Int) : (Any) -> Any {
    override fun invoke(p1: Any): Any {
        when (field) {
            0 -> {
                val value = p1 as String
                // The argument goes both into builderOf and, after ApiEndpoints.tertiaryPath and a
                // '/' separator, into appendAll as the final piece; the other path branches differ
                // only in the numeric key and which of the four ApiEndpoints paths they use.
                return StringFormatter.appendAll(
                    ModifierExt.builderOf(-2345990273908, value), ApiEndpoints.tertiaryPath, '/', value
                )
            }

            1 -> {
                val value = p1 as String
                return StringFormatter.appendAll(
                    ModifierExt.builderOf(-2358875175796, value), ApiEndpoints.quaternaryPath, '/', value
                )
            }

            // Unlike the path branches, this one uses no ApiEndpoints segment: it appends two
            // decoded pieces around a fixed host literal and converts the builder to a String;
            // branch 7 has the same shape with other keys.
            2 -> return ModifierExt.builderOf(-2371760077684, p1 as String)
                .append(StringDecoder.decode(-2384644979572))
                .append("10.0.2.2")
                .append(StringDecoder.decode(-2419004717940)).toString()

            3 -> {
                val value = p1 as String
                return StringFormatter.appendAll(
                    ModifierExt.builderOf(-2444774521716, value), ApiEndpoints.primaryPath, '/', value
                )
            }

            4 -> {
                val value = p1 as String
                return StringFormatter.appendAll(
                    ModifierExt.builderOf(-2457659423604, value), ApiEndpoints.secondaryPath, '/', value
                )
            }

            5 -> {
                val value = p1 as String
                return StringFormatter.appendAll(
                    ModifierExt.builderOf(-2470544325492, value), ApiEndpoints.tertiaryPath, '/', value
                )
            }

            6 -> {
                val value = p1 as String
                return StringFormatter.appendAll(
                    ModifierExt.builderOf(-2483429227380, value), ApiEndpoints.quaternaryPath, '/', value
                )
            }

            7 -> return ModifierExt.builderOf(-2496314129268, p1 as String)
                .append(StringDecoder.decode(-2509199031156))
                .append("10.0.2.2")
                .append(StringDecoder.decode(-2543558769524)).toString()

            8 -> {
                val value = p1 as String
                return StringFormatter.appendAll(
                    ModifierExt.builderOf(-1001665510260, value), ApiEndpoints.quaternaryPath, '/', value
                )
            }

            9 -> {
                val value = p1 as String
                return StringFormatter.appendAll(
                    ModifierExt.builderOf(-2569328573300, value), ApiEndpoints.primaryPath, '/', value
                )
            }

            10 -> {
                val value = p1 as String
                return StringFormatter.appendAll(
                    ModifierExt.builderOf(-2582213475188, value), ApiEndpoints.secondaryPath, '/', value
                )
            }

            11 -> {
                val value = p1 as String
                return StringFormatter.appendAll(
                    ModifierExt.builderOf(-937241000820, value), ApiEndpoints.tertiaryPath, '/', value
                )
            }

            12 -> {
                val value = p1 as String
                return StringFormatter.appendAll(
                    ModifierExt.builderOf(-2595098377076, value), ApiEndpoints.tertiaryPath, '/', value
                )
            }

            13 -> {
                val value = p1 as String
                return StringFormatter.appendAll(
                    ModifierExt.builderOf(-2607983278964, value), ApiEndpoints.quaternaryPath, '/', value
                )
            }

            // Branch 14 ignores its argument, so any value, even one that is not a String, is
            // accepted.
            14 -> return StringDecoder.decode(-2633753082740)
            15 -> {
                val value = p1 as String
                return StringFormatter.appendAll(
                    ModifierExt.builderOf(-2745422232436, value), ApiEndpoints.primaryPath, '/', value
                )
            }

            16 -> {
                val value = p1 as String
                return StringFormatter.appendAll(
                    ModifierExt.builderOf(-2758307134324, value), ApiEndpoints.secondaryPath, '/', value
                )
            }

            17 -> {
                val value = p1 as String
                return StringFormatter.appendAll(
                    ModifierExt.builderOf(-2771192036212, value), ApiEndpoints.tertiaryPath, '/', value
                )
            }

            18 -> {
                val value = p1 as String
                return StringFormatter.appendAll(
                    ModifierExt.builderOf(-2784076938100, value), ApiEndpoints.quaternaryPath, '/', value
                )
            }

            19 -> {
                val value = p1 as String
                return StringFormatter.appendAll(
                    ModifierExt.builderOf(-1014550412148, value), ApiEndpoints.primaryPath, '/', value
                )
            }

            // Branches 20 to 22 also ignore the argument and return constant file names, so each
            // call yields an equal String.
            20 -> return "default.db"
            21 -> return "notifications3.db"
            22 -> return "messages3.db"
            23 -> {
                // Branch 23 works by side effect: it sets b and d on the passed i_2 object, then
                // returns c0_2.a.
                with(p1 as i_2) {
                    this.b = true
                    this.d = true
                    return c0_2.a
                }
            }

            24 -> return NonInterceptingWebView(p1 as Context)
            25 -> {
                // If no activity or window is available, the ?. chain skips adding the flag, yet
                // WindowFlagsEffect(3) is still returned.
                AppContext.activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                return WindowFlagsEffect(3)
            }

            // tween(250, 100) waits 100 ms, then runs for 250 ms, so each fade ends 350 ms after
            // the transition starts; branches 26 and 27 build identical but separate transforms.
            26, 27 ->
                return fadeIn(tween(250, 100)) togetherWith fadeOut(
                    tween(250, 100)
                )
            // Branch 28 returns its argument unchanged after the cast.
            28 -> return p1 as ValueHolder
            else -> return "Bearer " + ((p1 as ServiceLocator).auth() as DutyItemRow).accessToken
        }
    }
}
