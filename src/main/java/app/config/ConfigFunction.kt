/*
 * Maps an integer kind to one of many single-argument actions, so one class can stand in for many
 * lambdas. The kind is fixed at construction, and each invoke dispatches on it. Some kinds
 * configure their argument in place and return Unit, some read from a ServiceLocator's view model,
 * and some construct views or serializers. The rest pass the argument, with one of four API
 * endpoint URLs, to string-building helpers.
 */
package app.config

import android.content.Context
import android.webkit.WebView
import app.domain.model.ApiEndpoints
import decoding.StringDecoder
import formatbuilder.CoroutineContextHolder
import formatsteps.FormatStep
import joining.StringFormatter
import serializers.DelegatingSerializer
import textbuild.ModifierExt
import unnamed.ServiceLocator
import webview.TouchInterceptWebView

class ConfigFunction(val kind: Int) : (Any?) -> Any? {
    /**
     * Every branch casts p1 to the type it needs, so an argument of the wrong type throws
     * ClassCastException. The List cast in kinds 6 and 7 cannot check its element type at runtime.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        // Adds time fields and an optional part built from FormatStep(23) to the builder. It
        // returns Unit because only the side effect on p1 matters.
        0 -> {
            (p1 as CalendarComposables).apply {
                CalendarComposables.appendTime(this)
                CoroutineContextHolder.optional(this, "", FormatStep(23))
            }
            Unit
        }

        1 -> TouchInterceptWebView(p1 as Context)
        // Prepares a WebView for static content: colour 0 is fully transparent, both scrollbars
        // are hidden and JavaScript is turned off. It returns Unit.
        2 -> {
            (p1 as WebView).apply {
                setBackgroundColor(0)
                isVerticalScrollBarEnabled = false
                isHorizontalScrollBarEnabled = false
                settings.javaScriptEnabled = false
            }
            Unit
        }

        // Kinds 3 to 5 read from the locator's view model. Kind 4 yields null whenever config is
        // null.
        3 -> (p1 as ServiceLocator).asAppViewModel().configFor("firefighting")

        4 -> (p1 as ServiceLocator).asAppViewModel().config?.search

        // Kinds 6 and 7 wrap the same list result and differ only in the second constructor
        // argument, 0 or 1.
        6 -> DelegatingSerializer(ej.u_2.S0(p1 as List<fn.a_2<*>>), 0)
        7 -> DelegatingSerializer(ej.u_2.S0(p1 as List<fn.a_2<*>>), 1)
        // The branches are matched by value, so listing kind 5 after 6 and 7 changes nothing.
        5 -> (p1 as ServiceLocator).asAppViewModel().developerMode
        // Starts from ModifierExt.newBuilder with a key and p1, then appends a decoded string, the
        // literal host and a second decoded string, in that order, and returns the resulting
        // String.
        8 -> ModifierExt.newBuilder(-2796961839988L, p1 as String)
            .append(StringDecoder.decode(-2809846741876L))
            .append("10.0.2.2")
            .append(StringDecoder.decode(-2844206480244L))
            .toString()

        // Kinds 9 to 28 and else differ only in the builder key and which endpoint URL they pass.
        // p1 goes in twice, once to the builder and once as the last argument, with '/' as the
        // third argument. Any kind not listed, negative or above 28, reaches else, which uses
        // urlProd.
        9 -> StringFormatter.join(
            ModifierExt.newBuilder(-2869976284020L, p1 as String),
            ApiEndpoints.urlProd,
            '/',
            p1
        )

        10 -> StringFormatter.join(
            ModifierExt.newBuilder(-2882861185908L, p1 as String),
            ApiEndpoints.urlStage,
            '/',
            p1
        )

        11 -> StringFormatter.join(
            ModifierExt.newBuilder(-950125902708L, p1 as String),
            ApiEndpoints.urlMock,
            '/',
            p1
        )

        12 -> StringFormatter.join(
            ModifierExt.newBuilder(-1027435314036L, p1 as String),
            ApiEndpoints.urlStage,
            '/',
            p1
        )

        13 -> StringFormatter.join(
            ModifierExt.newBuilder(-1040320215924L, p1 as String),
            ApiEndpoints.urlDev,
            '/',
            p1
        )

        14 -> StringFormatter.join(
            ModifierExt.newBuilder(-1053205117812L, p1 as String),
            ApiEndpoints.urlMock,
            '/',
            p1
        )

        15 -> StringFormatter.join(
            ModifierExt.newBuilder(-1066090019700L, p1 as String),
            ApiEndpoints.urlProd,
            '/',
            p1
        )

        16 -> StringFormatter.join(
            ModifierExt.newBuilder(-1078974921588L, p1 as String),
            ApiEndpoints.urlStage,
            '/',
            p1
        )

        17 -> StringFormatter.join(
            ModifierExt.newBuilder(-774032243572L, p1 as String),
            ApiEndpoints.urlProd,
            '/',
            p1
        )

        18 -> StringFormatter.join(
            ModifierExt.newBuilder(-1091859823476L, p1 as String),
            ApiEndpoints.urlDev,
            '/',
            p1
        )

        19 -> StringFormatter.join(
            ModifierExt.newBuilder(-1104744725364L, p1 as String),
            ApiEndpoints.urlMock,
            '/',
            p1
        )

        20 -> StringFormatter.join(
            ModifierExt.newBuilder(-1117629627252L, p1 as String),
            ApiEndpoints.urlProd,
            '/',
            p1
        )

        21 -> StringFormatter.join(
            ModifierExt.newBuilder(-1130514529140L, p1 as String),
            ApiEndpoints.urlStage,
            '/',
            p1
        )

        22 -> StringFormatter.join(
            ModifierExt.newBuilder(-1143399431028L, p1 as String),
            ApiEndpoints.urlDev,
            '/',
            p1
        )

        23 -> StringFormatter.join(
            ModifierExt.newBuilder(-1156284332916L, p1 as String),
            ApiEndpoints.urlMock,
            '/',
            p1
        )

        24 -> StringFormatter.join(
            ModifierExt.newBuilder(-1169169234804L, p1 as String),
            ApiEndpoints.urlProd,
            '/',
            p1
        )

        25 -> StringFormatter.join(
            ModifierExt.newBuilder(-1182054136692L, p1 as String),
            ApiEndpoints.urlStage,
            '/',
            p1
        )

        26 -> StringFormatter.join(
            ModifierExt.newBuilder(-1194939038580L, p1 as String),
            ApiEndpoints.urlDev,
            '/',
            p1
        )

        27 -> StringFormatter.join(
            ModifierExt.newBuilder(-1207823940468L, p1 as String),
            ApiEndpoints.urlMock,
            '/',
            p1
        )

        28 -> StringFormatter.join(
            ModifierExt.newBuilder(-786917145460L, p1 as String),
            ApiEndpoints.urlStage,
            '/',
            p1
        )

        else -> StringFormatter.join(
            ModifierExt.newBuilder(-1220708842356L, p1 as String),
            ApiEndpoints.urlProd,
            '/',
            p1
        )
    }
}
