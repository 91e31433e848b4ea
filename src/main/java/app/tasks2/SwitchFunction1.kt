/*
 * Bundles many unrelated one-argument lambdas into one Function1 class, where caseIndex fixes the
 * branch at construction. invoke casts arg to the type that branch expects, so an argument of
 * another type throws ClassCastException. Cases 0 and 4 build on other instances and use cases 1,
 * 5 and 6 as offset functions. Branches return animation specs, modifiers, dispose actions or
 * plain values, or they return Unit after a side effect. Any index not listed, including indexes
 * above 28, falls through to the dark-theme check on Resources.
 */
package app.tasks2

import android.content.Context
import android.content.res.Resources
import android.webkit.WebView
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.viewmodel.CreationExtrasKt
import androidx.lifecycle.viewmodel.MutableCreationExtras
import components.OpenLinkTask
import components.slideTransform
import core.ActivityHolder
import core.AuthRepository
import effects.ControllerDisposeAction
import effects.DisposeAction
import kotlinx.datetime.TimeZone
import kotlinx.datetime.daysUntil
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime
import models.Item
import storage.PreferenceStore
import unnamed.ServiceLocator
import utils.launchTask
import utils.normalize
import utils.plural
import widgets.ContentView
import kotlin.time.Clock
import kotlin.time.ExperimentalTime
import kotlin.time.Instant

/** Набор однопараметровых функций, выбираемых по [caseIndex]. */
@OptIn(ExperimentalTime::class)
class SwitchFunction1(val caseIndex: Int) : Function1<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        return when (caseIndex) {
            // Case 1 receives the full width and returns it unchanged, so the content leaves by
            // sliding right by its whole width over 250 ms.
            0 -> slideOutHorizontally(tween(250), SwitchFunction1(1) as (Int) -> Int)
            // Identity offset: the full size passed in is returned as is.
            1 -> arg as Int
            // Negated offset; cases 2, 3, 5 and 6 are identical.
            2 -> -(arg as Int)
            3 -> -(arg as Int)
            4 -> {
                val scope = arg as AnimatedContentTransitionScope<*>
                with(scope) {
                    // Among Booleans true is greater than false, so this branch runs only for a
                    // false to true change: content enters from below (+height) while the old
                    // content exits upward (-height). The else branch mirrors this for true to
                    // false.
                    val transform = if ((targetState as Boolean) > (initialState as Boolean)) {
                        (slideInVertically(initialOffsetY = SwitchFunction1(1) as (Int) -> Int) + fadeIn()) togetherWith
                            (slideOutVertically(targetOffsetY = SwitchFunction1(5) as (Int) -> Int) + fadeOut())
                    } else {
                        (slideInVertically(initialOffsetY = SwitchFunction1(6) as (Int) -> Int) + fadeIn()) togetherWith
                            (slideOutVertically(targetOffsetY = SwitchFunction1(1) as (Int) -> Int) + fadeOut())
                    }
                    // clip = false lets both contents draw outside the container while its size
                    // animates.
                    transform using SizeTransform(clip = false)
                }
            }
            5 -> -(arg as Int)
            6 -> -(arg as Int)
            7 -> {
                val client = arg as bh.c_2
                client.d.g(ph.e_2.j, bh.a_2(3, 1, null))
                val pipeline = client.e
                val phase = rh.b_2.k
                pipeline.g(phase, hh.m(client, null))
                pipeline.g(phase, hh.o_2(3, null))
                Unit
            }
            8 -> Unit
            9 -> Unit
            10 -> {
                // Полноэкранный режим: скрываем строку состояния и панель навигации
                val window = ActivityHolder.currentActivity?.window
                if (window != null) {
                    val controller = WindowInsetsControllerCompat(window, window.decorView)
                    controller.hide(1)
                    controller.hide(2)
                    controller.systemBarsBehavior = 2
                    // With a window present, invoke returns here with an action that holds the
                    // controller; with no current activity it falls back to DisposeAction(0).
                    return ControllerDisposeAction(controller, 0)
                }
                DisposeAction(0)
            }
            11 -> {
                // Не даём экрану погаснуть
                ActivityHolder.currentActivity?.window?.addFlags(128)
                // The flag is set only when an activity with a window exists, but DisposeAction(1)
                // is returned either way.
                DisposeAction(1)
            }
            12 -> (arg as Item).value
            13 -> CreationExtrasKt.a(arg as MutableCreationExtras)
            14 -> (arg as Modifier).fillMaxWidth()
            15 -> (arg as Modifier).fillMaxWidth()
            16 -> {
                (arg as SemanticsPropertyReceiver).testTagsAsResourceId = true
                Unit
            }
            17 -> Unit
            18 -> {
                // Starts a task that opens the given string as a link, then yields Unit.
                launchTask(OpenLinkTask(arg as String, null, 0))
                Unit
            }
            19 -> (arg as Modifier).fillMaxWidth()
            20 -> Unit
            21 -> Unit
            22 -> {
                val scope = arg as AnimatedContentTransitionScope<*>
                // Gives -1 when the target index is at or below the initial one, otherwise 1.
                // Going from 3 to 1 gives -1, from 1 to 3 gives 1, and equal indexes give -1.
                slideTransform(
                    if ((scope.targetState as Number).toInt() <= (scope.initialState as Number).toInt()) -1 else 1
                )
            }
            23 -> Unit
            24 -> ContentView(arg as Context)
            25 -> {
                val view = arg as WebView
                // Color 0 is fully transparent, so whatever lies behind the WebView shows through.
                view.setBackgroundColor(0)
                view.isVerticalScrollBarEnabled = false
                view.isHorizontalScrollBarEnabled = false
                Unit
            }
            // The cast throws if auth() returns anything that is not an AuthRepository.
            26 -> ((arg as ServiceLocator).auth() as AuthRepository).state
            // Предупреждение о скором истечении refresh-токена (RefreshTokenWarning.kt)
            27 -> refreshTokenExpiryWarning(arg as ServiceLocator)
            28 -> normalize(arg as String)
            // Тёмная тема включена
            else -> ((arg as Resources).configuration.uiMode and 0x30) == 32
        }
    }
}
