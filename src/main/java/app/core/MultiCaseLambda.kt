/*
 * Bundles 30 small callbacks into one function type: the constructor captures an opcode and two
 * values, and each call to invoke picks a branch by opcode. Each branch casts the two captured
 * values and the call argument to the types it needs, so an opcode paired with the wrong values
 * fails with ClassCastException at the first cast. Most branches return Unit. The rest return a
 * row count, a listener, a back stack entry, an offset, a helper's result or null. The object
 * holds no state beyond its three constructor values, so one instance can be invoked repeatedly.
 */
package app.core

import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebView
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset

import app.approvals.models.DetailedApprovalModel
import app.calendar2.CalendarState
import app.forms.FormEntityAttributeModel
import app.navigation.types.NavBackStackEntry
import app.navigation.types.NavController
import app.navigation.types.NavGraphState
import app.navigation.types.NavOptionsBuilder
import app.navigation.types.NavRequestContext
import app.navigation.types.NavigatorChain
import app.navigation.types.TabState
import app.navigation.types.TabStateHierarchy
import app.sqlite.Database
import app.support.HeartBeatStore
import app.tasks.ScheduledRunnable

import compose.BroadcastRegistration
import compose.ProgressChannelHolder

import config.Builder

import converters.WorkTypeConverters

import app.reflect.calls.SupportUtils

import definitions.api.directory.UserResponse

import executors.ExecutorUtils

import pages.forms.items.FormAttributeCell
import pages.forms.items.FormAttributeCellUserParam

import io.ktor.utils.io.g0_2
import io.ktor.utils.io.k_2
import io.ktor.utils.io.q_2

import java.util.concurrent.CompletableFuture

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.android.HandlerContext
import kotlinx.coroutines.future.FutureKt

import listeners.ListenerOwner

import math.MathUtils

import messaging.network.NetworkMessage

import pages.easterEgg.DisposableListener
import pages.easterEgg.WebViewAction
import pages.home.FeedbackFragment

import periods.PeriodOption

import preferences.PreferenceStore

import receivers.ReceiverScope

import ru.telvolin.design.compose.CalendarComposeView

import sequences.Sequences

import serialization.DataSerializer

import sql.Configurator
import sql.PreparedStatement

import units.DimensionUtils

import viewmodels.approvals.ApprovalInitiatorLambda
import viewmodels.easterEgg.EasterEggViewModel
import viewmodels.webView.WebViewModel

import webview.AppChromeClient

import work.WorkOutput
import work.WorkState

import workdb.DependencyDao
import workdb.DependencyRecord
import workdb.PrerequisiteDao
import workdb.PrerequisiteRecord
import workdb.ProgressDao
import workdb.ProgressRecord
import workdb.ProgressSyncDao
import workdb.ProgressSyncRecord
import workdb.TagDao
import workdb.TagRecord
import workdb.WorkDbLambda
import workdb.WorkProgressDao
import workdb.WorkSpec

@Suppress("UNCHECKED_CAST")
class MultiCaseLambda(
    @JvmField val opcode: Int,
    @JvmField val firstArg: Any?,
    @JvmField val secondArg: Any?,
) : (Any?) -> Any? {

    /**
     * Any opcode outside 0 to 28 falls to the else branch rather than failing, so that branch also
     * catches a mistyped opcode.
     */
    override fun invoke(p: Any?): Any? {
        return when (opcode) {
            // The caller's block runs first and the configurator second, so the configurator sees,
            // and can overwrite, whatever the block set on the same builder.
            0 -> {
                val block = firstArg as (Builder) -> Any?
                val configurator = secondArg as Configurator
                val x = p as Builder
                block.invoke(x)
                configurator.invoke(x)
                Unit
            }

            1 -> {
                val firstChannel = firstArg as g0_2
                val secondChannel = secondArg as k_2
                // The argument is a completion cause: null means normal completion and leaves both
                // channels untouched, while a non-null cause is passed to the first channel, then
                // the second.
                val cause = p as Throwable?
                if (cause != null) {
                    q_2.d(firstChannel, cause)
                    q_2.d(secondChannel, cause)
                }
                Unit
            }

            // Same shape as case 1, but both channels are cancelled directly with the cause; a
            // null cause does nothing.
            2 -> {
                val ch1 = firstArg as k_2
                val ch2 = secondArg as k_2
                val cause = p as Throwable?
                if (cause != null) {
                    ch1.cancel(cause)
                    ch2.cancel(cause)
                }
                Unit
            }

            3 -> {
                val owner: WebViewModel = firstArg as EasterEggViewModel
                val webViewState = secondArg as MutableState<WebView?>
                val webViewAction = p as WebView
                // The WebView goes into compose state before the view model gets its WebViewAction
                // with 0, so observers of the state and the view model refer to the same instance.
                webViewState.value = webViewAction
                owner.webViewAction = WebViewAction(webViewAction, 0)
                Unit
            }

            // The only branch that builds another callable per call, and it returns that
            // callable's result instead of Unit.
            4 -> return ApprovalInitiatorLambda(firstArg, secondArg).invoke(p)

            5 -> {
                val function = firstArg as (Dp) -> Any?
                val textSize = secondArg as MutableFloatState
                val layoutCoordinates = p as LayoutCoordinates

                // The float state gets the raw pixel height, while the callback receives that same
                // height after DimensionUtils.toDp, so the two hold one measurement in different
                // units.
                textSize.floatValue = layoutCoordinates.size.height.toFloat()
                function.invoke(DimensionUtils.toDp(layoutCoordinates.size.height))
                Unit
            }

            // Cases 6 to 9, 12 and 13 share one shape: the DAO's target is executed against the
            // database passed in, with the captured record; only the DAO and record types differ.
            6 -> {
                val dependencyDao = firstArg as DependencyDao
                val dependencyRecord = secondArg as DependencyRecord
                val db =  p as Database
                dependencyDao.target.execute(db, dependencyRecord)
                Unit
            }

            7 -> {
                val prerequisiteDao = firstArg as PrerequisiteDao
                val prerequisiteRecord = secondArg as PrerequisiteRecord
                val db =  p as Database
                prerequisiteDao.target.execute(db, prerequisiteRecord)
                Unit
            }

            8 -> {
                val dao = firstArg as TagDao
                val tagRecord = secondArg as TagRecord
                val db =  p as Database
                dao.target.execute(db, tagRecord)
                Unit
            }

            9 -> {
                val dao = firstArg as ProgressDao
                val progressRecord = secondArg as ProgressRecord
                val db =  p as Database
                dao.target.execute(db, progressRecord)
                Unit
            }


            10 -> {
                val newState = firstArg as WorkState
                val id = secondArg as String
                val db =  p as Database

                // Placeholders are bound in order, the state at position 1 and the id at 2; the
                // enum is stored as the integer from WorkTypeConverters.stateToInt.
                val statement = db.prepare("UPDATE workspec SET state=? WHERE id=?")
                val changed = try {
                    statement.bindLong(1, WorkTypeConverters.stateToInt(newState).toLong())
                    statement.bindText(2, id)
                    statement.step()
                    // The count is read after step and before close, and it becomes this branch's
                    // return value.
                    SupportUtils.getChangedRowCount(db)
                } finally {
                    // Closing in finally releases the statement even when binding or stepping
                    // throws; the exception still propagates to the caller.
                    statement.close()
                }
                changed
            }

            11 -> {
                val newOutput = firstArg as WorkOutput
                val id = secondArg as String
                val db =  p as Database

                // Unlike case 10, this update writes the output as a serialized blob and returns
                // nothing about how many rows matched.
                val statement = db.prepare("UPDATE workspec SET output=? WHERE id=?")
                try {
                    val empty = WorkOutput.EMPTY
                    statement.bindBlob(1, DataSerializer.toByteArray(newOutput))
                    statement.bindText(2, id)
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }

            12 -> {
                val dao = firstArg as WorkProgressDao
                val progressRecord = secondArg as WorkSpec
                val db =  p as Database
                dao.target.execute(db, progressRecord)
                Unit
            }

            13 -> {
                val dao = firstArg as ProgressSyncDao
                val progressRecord = secondArg as ProgressSyncRecord
                val db =  p as Database
                dao.target.execute(db, progressRecord)
                Unit
            }

            14 -> {
                val userParam = firstArg as FormAttributeCellUserParam
                val model: State<FormEntityAttributeModel> =
                    secondArg as MutableState<FormEntityAttributeModel>
                val attr = p as String?
                val value = model.value

                // One action per tap, in priority order: an explicit tapAction wins, else a model
                // with a linkValue is tracked, and only when both are absent is loginValue handed
                // to ExecutorUtils.execute.
                val tapAction = userParam.tapAction
                if (tapAction != null) {
                    tapAction.invoke()
                } else if (value.linkValue != null) {
                    FormAttributeCell.trackAttribute(value)
                } else {
                    ExecutorUtils.execute(value.loginValue)
                }

                Unit
            }

            15 -> {
                val owner = firstArg as ListenerOwner
                val listener = secondArg as BroadcastRegistration
                val scope = p as DisposableEffectScope?
                owner.register(listener)
                DisposableListener(2, owner, listener)
            }

            // Same as case 15 for a progress channel holder, with code 3 in the
            // DisposableListener.
            16 -> {
                val owner = firstArg as ListenerOwner
                val listener = secondArg as ProgressChannelHolder
                val scope = p as DisposableEffectScope?
                owner.register(listener)
                DisposableListener(3, owner, listener)
            }

            17 -> {
                val current = firstArg as TabState
                val controllerImpl = (secondArg as NavRequestContext).impl
                val builder = p as NavOptionsBuilder

                // Animations are zeroed before any check, so they apply even on the early returns
                // below.
                builder.anim.enter = 0
                builder.anim.exit = 0
                // Only graph states get pop settings; any other tab state keeps just the zeroed
                // animations.
                if (current !is NavGraphState) return Unit
                // Nothing to pop when the current destination's parent is already in this graph's hierarchy
                if (TabStateHierarchy.hierarchy(current).any { it == controllerImpl.h()?.parent }) return Unit

                // The pop target is the last element of the sequence generated from
                // controllerImpl.i() with WorkDbLambda(15); only its id is kept, and saveState is
                // set with inclusive false.
                builder.popUpToId = (Sequences.last(
                    Sequences.generate(controllerImpl.i(), WorkDbLambda(15))
                ) as TabState).id
                builder.inclusive = false
                builder.inclusive = false
                builder.saveState = true
                Unit
            }

            18 -> {
                val controller = firstArg as NavController
                val route = secondArg as NavigatorChain
                val entry = p as NavBackStackEntry

                val navOptions = entry.impl
                // Returns null when the entry has no destination or navigate yields nothing;
                // otherwise the result is a back stack entry for wherever navigation landed.
                val destination = entry.destination ?: return null
                val navigated = controller.navigate(destination, navOptions.a(), route, null)
                    ?: return null
                // Landing on the entry's own destination reuses the entry; a different destination
                // gets a new entry whose arguments are navOptions.a() passed through
                // addInDefaultArgs.
                if (navigated == destination) {
                    entry
                } else {
                    controller.state.createBackStackEntry(navigated, navigated.addInDefaultArgs(navOptions.a()))
                }
            }

            19 -> {
                val graphicsLayerBlock = firstArg as androidx.compose.runtime.snapshots.e_2
                val layer = secondArg as GraphicsLayer
                val drawScope = p as DrawScope
                // The block receives the draw scope and the captured layer together, in that
                // order.
                graphicsLayerBlock.invoke(drawScope, layer)
                Unit
            }

            20 -> {
                val pickedStateState = firstArg as MutableIntState
                val temporarySection = secondArg as FeedbackFragment
                val lazyListScope = p as LazyListScope
                // Adds exactly one item, whose content is a composable lambda built from the
                // picked-index state and the fragment; the constant and true go to
                // composableLambdaInstance unchanged.
                lazyListScope.item(
                    content = composableLambdaInstance(
                        -839855303,
                        true,
                        androidx.compose.foundation.contextmenu.g_2(5, pickedStateState, temporarySection)
                    )
                )
                Unit
            }

            // Same ordering as case 0: the read block runs on the scope before the configurator
            // does.
            21 -> {
                val read = firstArg as (ReceiverScope) -> Any?
                val write = secondArg as Configurator
                val info = p as ReceiverScope
                read.invoke(info)
                write.invoke(info)
                Unit
            }

            22 -> {
                val view = firstArg as CalendarComposeView
                val calendarState = secondArg as State<CalendarState>
                val first = p as Long
                // The view's own state is replaced by a copy with only from changed, so the other
                // fields of the current state carry over.
                view.calendarState.value = (view.calendarState.value as CalendarState).copy(from = first)

                // The selection variant and the end date come from the captured state, not the
                // view's state; only in DATE mode is the new start with that end passed on to
                // CalendarComposeView.b.
                if (calendarState.value.selectionVariant == PeriodOption.DATE) {
                    CalendarComposeView.b(
                        view,
                        first,
                        calendarState.value.to
                    )
                }
                Unit
            }

            23 -> {
                val state1 = firstArg as State<Number>
                val state2 = secondArg as State<Number>
                val density = p as Density
                val width = state1.value.toFloat()

                // Only x is set: for states 40.4 and 10.3 the sum 50.7 goes to MathUtils.round,
                // and y is always 0.
                IntOffset(
                    MathUtils.round(state2.value.toFloat()
                            + width),
                    0
                )
            }

            24 -> {
                val messageHandler = firstArg as (NetworkMessage?) -> Any?
                val deferred = secondArg as CompletableDeferred<NetworkMessage?>
                val packet = p as NetworkMessage?

                messageHandler.invoke(packet)
                // The handler runs before the deferred completes, so code awaiting the deferred
                // sees the handler's effects; if the deferred was already completed, complete has
                // no effect.
                deferred.complete(packet)
                Unit
            }

            25 -> {
                val context = firstArg as AppChromeClient
                val callback = secondArg as ValueCallback<Array<Uri?>>
                val results = p as Array<Uri?>?
                if (context.filePathCallback === callback) {
                    context.filePathCallback = null
                    callback.onReceiveValue(results)
                }
                Unit
            }

            26 -> {
                val message = firstArg as String?
                val role = secondArg as String?
                val variable = p as PreparedStatement
                // The message and the role are bound to the statement passed in, in that order;
                // null values are passed to bindString as they are.
                variable.bindString(0, message)
                variable.bindString(1, role)
                Unit
            }

            // Cases 27 and 28 forward the cause with both captured values to a static helper and
            // return that helper's result.
            27 -> HandlerContext.b(firstArg as HandlerContext, secondArg as ScheduledRunnable, p as Throwable?)

            28 -> FutureKt.d(firstArg as CompletableFuture<*>, secondArg as Deferred<*>, p as Throwable?)

            else -> {
                // Fallback branch: the string is stored under LAST_USED_DATE_KEY, then the
                // heartbeat store is asked to remove that same string as a user agent from the
                // preference store, and null is returned instead of Unit.
                val lastUsedDateCache: HeartBeatStore = firstArg as HeartBeatStore
                val userAgent: String = secondArg as String
                val layer = p as PreferenceStore
                layer.putString(HeartBeatStore.LAST_USED_DATE_KEY, userAgent)
                lastUsedDateCache.removeUserAgent(layer, userAgent)
                null
            }
        }
    }
}
