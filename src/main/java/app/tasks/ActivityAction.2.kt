// The rest of app.tasks.ActivityAction, kept out of the build: its cases 0 to 28. Cases 4 to 26 are library lambdas
// merged into it that call the libraries' internals by shrunk names (InfiniteTransitionKt.b, TransitionKt.c,
// SelectionManager_androidKt.h, NavHostKt.r, ...); cases 0 to 3 rest on the cache classes that stay out
// (ContinuationCase6, ConfigHolder, EntryIndex, LruStateCache), case 27 on the duty team's sheet, whose store is in
// no file, and case 28 on androidx.navigation.internal.g_2, in no file. Join them back into ActivityAction.kt once they compile.
package app.tasks

import activities.MainActivity
import analysis.NavigationRoute
import android.content.Context
import android.os.Parcel
import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.InfiniteTransitionKt
import androidx.compose.animation.core.SeekableTransitionState
import androidx.compose.animation.core.SuspendAnimationKt
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.TransitionKt
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.foundation.contextmenu.ContextMenuAreaKt
import androidx.compose.foundation.contextmenu.ContextMenuScope
import androidx.compose.foundation.contextmenu.ContextMenuState
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.style.StyleOuterNode
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.foundation.text.selection.Selection
import androidx.compose.foundation.text.selection.SelectionContainerKt
import androidx.compose.foundation.text.selection.SelectionManager
import androidx.compose.foundation.text.selection.SelectionManagerKt
import androidx.compose.foundation.text.selection.SelectionManager_androidKt
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.State
import androidx.compose.runtime.composer.gapbuffer.changelist.Operations
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.snapshots.`SnapshotStateList$Companion$CREATOR$1`
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.node.TraversableNode
import androidx.compose.ui.platform.Clipboard
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontFamilyResolverImpl
import androidx.compose.ui.text.font.TypefaceRequest
import androidx.compose.ui.text.font.TypefaceRequestCache
import androidx.compose.ui.text.font.TypefaceResult
import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.EditProcessor
import androidx.compose.ui.tooling.animation.PreviewAnimationClock
import androidx.compose.ui.tooling.animation.search.SearchInfo
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.NavHostKt
import app.cache.event.CacheEntry
import app.cache.event.CacheExpiredEvent
import app.cache.event.EntryIndex
import app.cache.event.LruStateCache
import app.compose.lambdas.ComposableHolder
import app.compose.lambdas.DutyTeamMembersSheetContent
import app.compose.lambdas.ScreenContentLambda3
import androidx.navigation.NavGraphBuilder
import app.navigation.types.TabNavigator
import app.tasks2.BaseActivity
import app.tasks2.ComposableLambdaRouter
import app.tasks2.ComposeLambdas
import app.tasks2.NavViewModelFactory
import app.tasks2.ObserverSensorDisposer
import app.tasks2.ViewModelComposable
import app.tasks2.ViewModelDestinationBuilder
import callbacks.BiCallback
import callbacks.Callback
import duty.DutyTeamItem
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import unnamed.ComposeLambdaDispatcher
import unnamed.ServiceLocator
import viewmodels.base.BaseViewModel

/**
 * Single-argument callback that runs one of several captured actions, chosen by [caseId],
 * with the two captured values [first] and [second].
 */
class ActivityAction(
    val caseId: Int,
    val first: Any?,
    val second: Any?,
) : (Any?) -> Any? {
    /**
     * Every branch casts first, second and p1 to fixed types, so a caseId paired with the wrong
     * captured values or argument throws ClassCastException on invocation. Any caseId outside 0 to
     * 28, negative ones included, falls into the route registration branch, not an error.
     */
    public override operator fun invoke(p1: Any?): Any? =
        when (this.caseId) {
            0 -> {
                // The list is both completed and later removed from owner.pending, so it must hold
                // the same deferred instances stored there.
                val deferreds = this.first as List<CompletableDeferred<Unit>>
                val owner = this.second as ContinuationCase6
                // A null cause means success. Every deferred then completes with Unit; otherwise
                // every one fails with the same cause.
                val cause = p1 as Throwable?
                if (cause != null) {
                    for (deferred in deferreds) {
                        // Each deferred in the list receives the same cause.
                        deferred.completeExceptionally(cause)
                    }
                } else {
                    for (deferred in deferreds) {
                        deferred.complete(Unit)
                    }
                }
                // Completion runs before and outside the lock, so a resumed waiter can still find
                // its deferred in owner.pending until this removal runs. The lock only guards the
                // removal, which drops every deferred in this batch at once.
                synchronized(owner.lock) {
                    owner.pending.removeAll(deferreds)
                }
                Unit
            }
            1 -> {
                // The job is removed under holder.lock, the same lock used in case 0 style for
                // this holder's shared collection.
                val holder = this.first as ConfigHolder
                val job = this.second as Job
                synchronized(holder.lock) {
                    holder.jobs.remove(job)
                }
                Unit
            }
            2 -> {
                // The index is walked from its front; the map in cache.entries is modified
                // alongside it.
                val index = this.first as EntryIndex
                val cache = this.second as LruStateCache
                // Drops expired entries from the front of the index until a live one is met
                val iterator = index.iterator()
                while (iterator.hasNext()) {
                    val entry = iterator.next() as CacheEntry<*>
                    // The scan stops at the first live entry, and entries behind it are not
                    // examined in this call. An empty index ends the loop at once with nothing
                    // removed or notified.
                    if (!cache.isExpired(entry)) {
                        break
                    }
                    // The key is read once and reused for the event, so the map and the event
                    // refer to the same key.
                    val key = entry.key
                    (cache.entries.map as ConcurrentHashMap<Any?, Any?>).remove(key)
                    // The entry leaves the map first and then the index through the same iterator,
                    // so the walk continues from the next entry.
                    iterator.remove()
                    // The event is built from the entry read before removal, and is sent only
                    // after the entry has left both the map and the index. A removal listener
                    // therefore never finds it still cached.
                    cache.notifyRemoval(CacheExpiredEvent(entry.key, entry.dataFlow.value))
                }
                Unit
            }
            3 -> {
                val index = this.first as EntryIndex
                val key: Any? = this.second
                // The removal result alone decides the return value; the containsSafely result on
                // the next line is not used.
                val removed: Boolean = index.remove(key)
                index.containsSafely(key)
                // The result is inverted: true means the key was not in the index, false means an
                // entry was removed.
                !removed
            }
            // Cases 4 through 26 only re-type the captured values and p1 and forward them to the
            // named helper, returning its result unchanged.
            4 ->
                InfiniteTransitionKt.b(this.first as InfiniteTransition,
                    this.second as InfiniteTransition.TransitionAnimationState<*, *>,
                    p1 as DisposableEffectScope)
            5 ->
                SuspendAnimationKt.c(this.first as BiCallback,
                    this.second as TwoWayConverter<*, *>,
                    p1 as AnimationScope<*, *>)
            6 ->
                Transition.b(this.first as CoroutineScope,
                    this.second as Transition<*>,
                    p1 as DisposableEffectScope)
            7 ->
                TransitionKt.c(this.first as SeekableTransitionState<*>,
                    this.second as CoroutineScope,
                    p1 as DisposableEffectScope)
            8 ->
                TransitionKt.f(this.first as Transition<*>,
                    this.second as Transition<*>,
                    p1 as DisposableEffectScope)
            9 ->
                TransitionKt.i(this.first as Transition<*>,
                    this.second as Transition<*>.DeferredAnimation<*, *>,
                    p1 as DisposableEffectScope)
            10 ->
                TransitionKt.b(this.first,
                    this.second as CoroutineScope,
                    p1 as Callback)
            11 ->
                TransitionKt.h(this.first as Transition<*>,
                    this.second as Transition<*>.TransitionAnimationState<*, *>,
                    p1 as DisposableEffectScope)
            12 ->
                ContextMenuAreaKt.c(this.first as Callback,
                    this.second as ContextMenuState,
                    p1 as Offset)
            13 ->
                StyleOuterNode.a(this.first as kotlin.jvm.internal.h0_2,
                    this.second as StyleOuterNode,
                    p1 as TraversableNode)
            14 ->
                SelectionContainerKt.l(this.first as CoroutineScope,
                    this.second as Clipboard,
                    p1 as AnnotatedString)
            // p1 may be null here, because it is cast to a nullable Selection.
            15 ->
                SelectionManager.b(this.first as SelectionManager,
                    this.second as ((Any?) -> Any?),
                    p1 as Selection?)
            16 ->
                SelectionManagerKt.b(this.first as SelectionManager,
                    this.second as ContextMenuState,
                    p1 as ContextMenuScope)
            17 ->
                SelectionManager_androidKt.h(this.first as SelectionManager,
                    this.second as Context,
                    p1 as TextContextMenuBuilderScope)
            // p1 is forwarded without a cast, so any value reaches the helper.
            18 ->
                Operations.a(this.first as Operations,
                    this.second as String,
                    p1)
            // Same forwarding as case 18, but through the linkbuffer Operations type.
            19 ->
                androidx.compose.runtime.composer.linkbuffer.changelist.Operations.a(
                    this.first as androidx.compose.runtime.composer.linkbuffer.changelist.Operations,
                    this.second as String,
                    p1)
            // p1 may be null; it is cast to a nullable Int. The class loader may be null too.
            20 ->
                `SnapshotStateList$Companion$CREATOR$1`.a(this.first as Parcel,
                    this.second as ClassLoader?,
                    p1 as Int?)
            // p1 is itself a Function1 handed to the resolver.
            21 ->
                FontFamilyResolverImpl.c(this.first as FontFamilyResolverImpl,
                    this.second as TypefaceRequest,
                    p1 as ((Any?) -> Any?))
            22 ->
                TypefaceRequestCache.a(this.first as TypefaceRequestCache,
                    this.second as TypefaceRequest,
                    p1 as TypefaceResult)
            // The captured EditCommand comes first and the argument EditCommand last, so the two
            // commands must not be swapped.
            23 ->
                EditProcessor.a(this.first as EditCommand,
                    this.second as EditProcessor,
                    p1 as EditCommand)
            // p1 is forwarded uncast, as in cases 18 and 19.
            24 ->
                PreviewAnimationClock.a(this.first as SearchInfo,
                    this.second as PreviewAnimationClock,
                    p1)
            25 ->
                NavHostKt.r(this.first as State<*>,
                    this.second as ComposeNavigator,
                    p1 as DisposableEffectScope)
            26 ->
                NavHostKt.x(this.first as TabNavigator,
                    this.second as LifecycleOwner,
                    p1 as DisposableEffectScope)
            // Items are added to the LazyListScope given as p1, not to a captured scope.
            27 -> {
                val dutyState = this.first as State<*>
                val onTeamMemberClick = this.second as DutyTeamMembersSheetContent
                val scope = p1 as LazyListScope
                // A null value adds no rows at all, so neither the member rows nor the trailing
                // item appear.
                val value = dutyState.value as DutyTeamItem?
                if (value != null) {
                    val members = value.members
                    // One row per member. The row count, the ItemsLambda and the row content all
                    // capture the same members list, so they stay in step.
                    scope.items(
                        members.size,
                        ItemsLambda(members, 2),
                        itemContent = composableLambdaInstance(-1663984578, true,
                            ScreenContentLambda3(0, members, onTeamMemberClick)),
                    )
                    // The trailing item is added after the member rows, so it always comes last.
                    // It is added even when the members list is empty.
                    scope.item(content = ComposableHolder.trailingItem)
                }
                Unit
            }
            // p1 is ignored in this case; only the captured activity and view model are used.
            28 -> {
                val activity = this.first as BaseActivity
                val viewModel = this.second as BaseViewModel
                // The observer wraps the view model and is built once per invocation.
                val observer = androidx.navigation.internal.g_2(viewModel, 1)
                // The observer is registered on the activity lifecycle before the returned value
                // is built.
                activity.lifecycle.addObserver(observer)
                // The returned value carries the same observer instance that was just added,
                // together with the activity and view model.
                ObserverSensorDisposer(activity, observer, viewModel, 0)
            }
        }
}
