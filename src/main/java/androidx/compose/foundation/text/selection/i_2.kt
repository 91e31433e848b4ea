/*
 * Packs several unrelated one-argument callbacks into a single function class. Each instance keeps
 * three untyped captured values, a boolean flag and a selector. On each call, invoke casts those
 * values and its argument to the types the selected branch needs, then either returns that
 * branch's result or applies side effects and returns Unit. The secondary constructors only
 * reorder arguments into the primary constructor. A selector paired with values of the wrong types
 * fails with a ClassCastException at the first cast.
 */
package androidx.compose.foundation.text.selection

import android.content.Context
import android.os.Build
import android.util.Log
import android.view.ContextThemeWrapper
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.foundation.x_2
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material3.ModalWideNavigationRailState
import androidx.compose.material3.RailPredictiveBackState
import androidx.compose.material3.i
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.unit.Density

import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.Executor

import org.chromium.support_lib_boundary.ProxyControllerBoundaryInterface
import org.chromium.support_lib_boundary.WebSettingsBoundaryInterface
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface

import app.cache.event.Wrapper
import app.theme2.ButtonEnabledState
import app.ui.DelayController
import app.ui.QrCodeDetector
import app.util3.AppUtils
import app.tasks2.ComposeContentLambda as TaskContentLambda
import app.sqlite.ContinuationCase0
import webview.WebBridge
import webview.AppChromeClient
import webview.AppWebViewClient
import webview.DirectExecutor
import webview.WebViewConfiguration
import webview.WebViewFactory
import app.ui.wheel.ItemAction
import app.capture.tasks.ActionRunnable
import app.domain.model.NetworkConfig
import pages.bottomSheet.BottomSheetFormContentFragment
import pages.bottomSheet.ServiceLocatorHolder
import ru.telvolin.app.R

class i_2(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val flag: Boolean,
    val selector: Int
) : (Any?) -> Any? {

    /**
     * Each secondary constructor maps onto the same fields, so only the values passed decide
     * behaviour, not where flag sits in the call.
     */
    constructor(first: Any?, second: Any?, flag: Boolean, third: Any?, selector: Int) :
        this(first, second, third, flag, selector)

    constructor(first: Any?, flag: Boolean, second: Any?, third: Any?, selector: Int) :
        this(first, second, third, flag, selector)

    /**
     * This overload also makes callers pass State objects as second and third, as branch 4
     * expects.
     */
    constructor(flag: Boolean, first: Any?, second: State<*>, third: State<*>, selector: Int) :
        this(first, second, third, flag, selector)

    override fun invoke(p1: Any?): Any? {
        // Branches that only change their argument return this Unit value.
        val result = Unit
        val flag = flag
        return when (selector) {
            // The captured function, bitmap and colour filter go to e along with the draw scope
            // given per call, and the flag is passed through unchanged.
            0 -> e(
                first as Function0<*>,
                flag,
                second as ImageBitmap,
                third as ColorFilter,
                p1 as ContentDrawScope,
            )
            // The sheet value arrives as the argument, while density, the function and the
            // animation spec are fixed when the instance is built.
            1 -> {
                val density = first as Density
                val function2 = second as Function1<*, *>
                val animationSpec = third as AnimationSpec<*>
                ModalBottomSheetState.Companion.a(
                    p1 as ModalBottomSheetValue,
                    density,
                    function2,
                    animationSpec,
                    flag,
                )
            }
            // Selector 2 forwards the captured animatable and rail states, the flag and the
            // per-call graphics layer scope to i.
            2 -> i(
                first as Animatable<*, *>,
                second as ModalWideNavigationRailState,
                third as RailPredictiveBackState,
                flag,
                p1 as GraphicsLayerScope,
            )
            // Sets button semantics on the receiver. The description comes from the context, the
            // string, the flag and whether the state equals ENABLED, so any other state value
            // passes false.
            3 -> {
                val context = first as Context
                val string = second as String
                val buttonEnabledState = third as ButtonEnabledState
                val semanticsPropertyReceiver = p1 as SemanticsPropertyReceiver
                semanticsPropertyReceiver.role = Role.Button
                semanticsPropertyReceiver.contentDescription =
                    AppUtils.buildButtonDescription(
                        context,
                        string,
                        flag,
                        buttonEnabledState == ButtonEnabledState.ENABLED,
                    )
                result
            }
            // The web view factory of webview.WebView, moved to webview/WebViewFactory.kt.
            4 -> WebViewFactory(flag, first as WebViewConfiguration, second as State<*>, third as State<*>).invoke(p1 as Context)
            // The detector takes the holder from the argument and the remaining parts from the
            // captures. The captured two-argument function is wrapped in TaskContentLambda with
            // tag 5, and delayController.b is read at call time.
            5 -> {
                val function23 = first as Function1<*, *>
                val delayController = second as DelayController
                val function22 = third as Function2<*, *, *>
                QrCodeDetector(
                    p1 as ServiceLocatorHolder,
                    function23,
                    TaskContentLambda(5, function22),
                    delayController.b,
                    flag,
                )
            }
            // Adds exactly one item to the lazy list, with null key and content type. Its content
            // is a composable lambda built from x_2 with selector 3 and the captured values.
            6 -> {
                val context = first as BottomSheetFormContentFragment
                val function23 = second as MutableState<*>
                val function22 = third as State<*>
                (p1 as LazyListScope).item(
                    null,
                    null,
                    composableLambdaInstance(
                        1756313050,
                        true,
                        x_2(flag, context, function23, function22, 3),
                    ),
                )
                result
            }
            else -> {
                // This branch handles a failure: the argument must be a Throwable, and every
                // selector other than 0 through 6 ends up here.
                val holder = first as v5.v_2
                val tag = second as String?
                val cacheEntry = third as w5.c0_2
                val cacheException = p1 as Throwable
                // Other Throwable types skip this step and leave holder.c untouched.
                if (cacheException is w5.u_2) {
                    // Record the reason only while no reason has been set yet (-256).
                    holder.c.compareAndSet(-256, cacheException.a)
                }
                // The call runs only when the flag is set and a tag is present, so a null tag
                // skips it even if flag is true. It receives the hash code of cacheEntry.a_5.
                if (flag && tag != null) {
                    om.f_2.I(cacheEntry.a_5.hashCode(), tag)
                }
                result
            }
        }
    }
}
