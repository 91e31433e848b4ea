/*
 * Bundles nineteen unrelated single-argument callbacks into one function object. The constructor
 * captures four values and a case number, and invoke casts those values and its own argument to
 * the types that case expects before running it. The cases cover lazy-layout prefetch and
 * text-field effects, context-menu, toolbar and drag setup, navigation, list content for filter,
 * calendar and print screens, a byte-channel read, heartbeat preference bookkeeping, notification
 * storage, and balloon and tooltip display. Every cast is unchecked, so a caller must pass values
 * in exactly the order and types its case reads, or invoke throws ClassCastException. Most cases
 * return Unit, but case 14 returns null, case 16 returns the stored row and case 17 returns the
 * result of BalloonViewEffect.
 */
package androidx.compose.foundation.lazy.layout

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.foundation.contextmenu.ContextMenuScope
import androidx.compose.foundation.contextmenu.ContextMenuState
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.input.internal.selection.TextToolbarState
import androidx.compose.foundation.text.input.internal.selection.b
import androidx.compose.foundation.text.input.internal.selection.g
import androidx.compose.foundation.text.j
import androidx.compose.material.AnchoredDraggableState
import androidx.compose.material.BackdropScaffoldState
import androidx.compose.material.BackdropValue
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.SwipeableState
import androidx.compose.material.a
import androidx.compose.material3.internal.AnchoredDraggableState as Material3AnchoredDraggableState
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.IntState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.layout.SubcomposeLayoutState
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.TextInputService
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.navigation.internal.j_2
import app.balloon.BalloonAnchor
import app.balloon.BalloonState
import balloon.BalloonViewEffect
import app.calendar.CalendarInfo
import app.calendar.CalendarListState
import calendar.CalendarMonthSource
import calendar.calendarMonthItems
import channels.ByteChannelSource
import app.forms.serialization.FormFilterModel
import pages.forms.FilterSheetItems
import app.support.HeartBeatStore
import app.home.HomeTab
import http.HttpRequestData
import httperrors.TimeoutMapper
import keys.buildKey
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import navstate.BackStackEntry
import app.navigation.types.TabState
import app.db.queries.NotificationDao
import notificationdb.NotificationMappers
import app.db.queries.NotificationQueries
import app.db.queries.NotificationQuery
import notifications.NotificationResponse
import prefkeys.stringSetKey
import prefstore.MutablePrefs
import prefstore.PrefKey
import prefutils.readOrDefault
import printphone.PrintPhoneItem
import printphone.VerticalSpace
import app.ui.PushRepository
import time.Clock
import tooltips.TooltipHost
import balloon.BalloonAlignment
import unnamed.ServiceLocator
import viewmodels.forms.FormFilterBottomSheetViewModel
import viewmodels.print.PrintPhoneViewModel
import java.net.SocketTimeoutException
import java.nio.ByteBuffer
import java.nio.channels.ReadableByteChannel

/**
 * Single-argument function whose behaviour is chosen by [caseIndex]; the four captured
 * values are interpreted differently for each case.
 */
@OptIn(InternalCoroutinesApi::class)
public class DispatchLambda(
    public val first: Any?,
    public val second: Any?,
    public val third: Any?,
    public val fourth: Any?,
    public val caseIndex: Int
) : (Any?) -> Any? {

    /**
     * Any caseIndex other than 0 through 17, negative values included, reaches the else branch.
     * Its casts then throw ClassCastException if the captured values were meant for another case.
     */
    public override fun invoke(p1: Any?): Any? = when (caseIndex) {
        // Passes the four captured values on in order, with the caller's DisposableEffectScope
        // last.
        0 -> e(first as LazyLayoutPrefetchState,
                second as LazyLayoutItemContentFactory,
                third as SubcomposeLayoutState,
                fourth as PrefetchScheduler,
                p1 as DisposableEffectScope)
        1 -> j(first as LegacyTextFieldState,
                second as TextInputService,
                third as TextFieldValue,
                fourth as ImeOptions,
                p1 as DisposableEffectScope)
        // The ContextMenuScope comes from the caller and goes last, after the captured state, menu
        // state, two-argument callback and selection state.
        2 -> b(first as State<*>,
                second as ContextMenuState,
                third as (Any?, Any?) -> Any?,
                fourth as TextFieldSelectionState,
                p1 as ContextMenuScope)
        3 -> g(first as () -> Any?,
                second as () -> Any?,
                third as TextFieldSelectionState,
                fourth as TextToolbarState,
                p1 as TextContextMenuSession)
        // Cases 4 and 7 pass p1 on uncast, so the callee receives it as Any?.
        4 -> AnchoredDraggableState.Companion.b(first as (Any?) -> Any?,
        second as () -> Any?,
        third as AnimationSpec<Float>,
        fourth as (Any?) -> Any?,
        p1)
        // Unlike the other delegating cases, p1 comes first here as a BackdropValue, and the four
        // captured values follow it.
        5 -> BackdropScaffoldState.Companion.b(p1 as BackdropValue,
        first as Density,
        second as AnimationSpec<Float>,
        third as (Any?) -> Any?,
        fourth as SnackbarHostState)
        // The first captured value is passed through uncast, while the others are cast to the
        // swipe state, callback and mutable state.
        6 -> a(
                first,
        second as SwipeableState<*>,
        third as (Any?) -> Any?,
        fourth as MutableState<*>,
        p1 as DisposableEffectScope)
        7 -> Material3AnchoredDraggableState.Companion.b(first as (Any?) -> Any?,
        second as () -> Any?,
        third as () -> Any?,
        fourth as (Any?) -> Any?,
        p1)
        // The shared flag is set before calling a, so any holder of the same BooleanRef sees true
        // even if that call throws. The final argument is always an empty list.
        8 -> {
            (first as Ref.BooleanRef).element = true
            (second as j_2).a(
                third as TabState,
                fourth as Bundle?,
                p1 as BackStackEntry,
                emptyList<Any?>()
            )
            Unit
        }
        // The filter sheet's items, moved to pages/forms/FilterSheetItems.kt.
        9 -> FilterSheetItems(first, second, third, fourth).invoke(p1 as LazyListScope)
        10 -> {
            val pagerState = first as PagerState
            val localDensity = second as Density
            val selectedTab = third as State<*>
            val kebabMenuPosition = fourth as MutableState<Dp>
            val indicatorSize = p1 as IntSize

            // The menu offset follows the measured indicator height only while Firefighting is
            // selected and the pager is not scrolling, so sizes seen mid-swipe are ignored. For
            // example, a height of 96 px at density 2.0 stores 48.dp.
            if (selectedTab.value == HomeTab.Firefighting && !pagerState.isScrollInProgress) {
                kebabMenuPosition.value = with(localDensity) { indicatorSize.height.toDp() }
            }
            Unit
        }
        11 -> {
            val bytesRead = first as Ref.IntRef
            val channel: ReadableByteChannel = second as ByteChannelSource
            val request = third as HttpRequestData
            val context = fourth as CoroutineContext
            val buffer = p1 as ByteBuffer
            // The read fills the caller's buffer. The count it returns, which can be -1 at end of
            // stream, goes into bytesRead, where the caller can read it after invoke returns.
            val read = try {
                channel.read(buffer)
            } catch (cause: Throwable) {
                // A cancelled job reports its cancellation instead of the read failure.
                val cancellation = runCatching { context.job.getCancellationException() }.getOrNull()
                // Both context.job and getCancellationException throw when there is no job or the
                // job is still active. runCatching turns either case into null, so the original
                // read failure is kept.
                val error = cancellation ?: cause
                // Only a SocketTimeoutException is wrapped through TimeoutMapper together with the
                // request. Any other error, including a cancellation, is rethrown unchanged.
                throw if (error is SocketTimeoutException) TimeoutMapper.socketTimeout(request, error) else error
            }
            bytesRead.element = read
            Unit
        }
        12 -> {
            val years = first as Array<Int>
            val onSelectItems = second as (Any?, Any?) -> Any?
            val yearIndex = third as MutableIntState
            val month = fourth as IntState
            val year = p1 as Int
            // indexOf yields -1 when the year is not in years, and that -1 is stored. For example,
            // years 5, 6 and 7 with year 6 store index 1. The callback gets the year and the
            // current month either way.
            yearIndex.intValue = years.indexOf(year)
            onSelectItems(year, month.intValue)
            Unit
        }
        13 -> {
            val calendarState = first as CalendarListState
            val monthSource = second as CalendarMonthSource
            val itemContent = third as Function3<Any?, Any?, Any?, Any?>
            val headerContent = fourth as Function3<Any?, Any?, Any?, Any?>
            val lazyListScope = p1 as LazyListScope
            // The item count comes from the current CalendarInfo. Bound references to the store's
            // get and the tracker's onItemPlaced let calendarMonthItems read items and report
            // placements through the same CalendarListState.
            calendarMonthItems(
                lazyListScope,
                (calendarState.infoState.value as CalendarInfo).itemCount,
                calendarState.store::get,
                monthSource,
                itemContent,
                headerContent,
                calendarState.placementTracker::onItemPlaced
            )
            Unit
        }
        14 -> {
            val payloadStore = (first as HeartBeatStore)
            val userValue = second as String
            val userUsed = third as String
            val deprecateSet = fourth as PrefKey
            val prefs = p1 as MutablePrefs

            // If the stored last-used value already equals userValue, nothing new is counted. The
            // value is only moved into deprecateSet when it is filed under a key whose name
            // differs from userUsed.
            if ((readOrDefault(prefs, HeartBeatStore.LAST_USED_DATE_KEY, "") as String) == userValue) {
                val agentKey = payloadStore.findKeyForUserAgent(prefs, userValue)
                if (agentKey != null && agentKey.name != userUsed) {
                    // Removal and re-adding happen while holding payloadStore's monitor, so other
                    // code that synchronizes on the same store sees both steps or neither.
                    synchronized(payloadStore) {
                        payloadStore.removeUserAgent(prefs, userValue)
                        // The stored set is copied into a fresh HashSet before the add, so the set
                        // read from prefs is not modified in place.
                        val userAgents = HashSet(
                            readOrDefault(prefs, deprecateSet, HashSet<String>()) as Collection<*>
                        )
                        userAgents.add(
                            userValue
                        )
                        prefs.putSet(deprecateSet, userAgents)
                    }
                }
            } else {
                // Otherwise this is a new entry: the value joins deprecateSet, the count rises by
                // one, and LAST_USED_DATE_KEY becomes userValue.
                var currentCount = readOrDefault(prefs, HeartBeatStore.COUNT_KEY, 0L) as Long

                // At 30 stored entries the oldest one is dropped before the new one is added.
                if (currentCount + 1L == 30L) {
                    // Under the lock, the count is read again, and every set-valued preference is
                    // scanned for the string that sorts smallest by compareTo, which is treated as
                    // the oldest.
                    synchronized(payloadStore) {
                        val currentCountLocal =
                            readOrDefault(prefs, HeartBeatStore.COUNT_KEY, 0L) as Long
                        var oldestKeyName = ""
                        var oldestSet: Set<*> = HashSet<String>()
                        var oldestDate: String? = null
                        for (entry in prefs.asMap().entries) {
                            val value = entry.value
                            if (value is Set<*>) {
                                for (date in value as Set<String>) {
                                    val oldest = oldestDate
                                    // A string equal to the current oldest is skipped, so on ties
                                    // the first one found is kept.
                                    if (oldest != null && oldest.compareTo(date) <= 0) {
                                        continue
                                    }
                                    oldestKeyName = (entry.key as PrefKey).name
                                    oldestDate = date
                                    oldestSet = value
                                }
                            }
                        }
                        // The oldest string is removed from a copy of its set, which is written
                        // back under a key rebuilt from the saved name, and the count drops by
                        // one. For example, a count of 29 satisfies 29 + 1 == 30, becomes 28 here,
                        // and ends at 29 after the add below.
                        val remaining = HashSet(oldestSet)
                        remaining.remove(oldestDate)
                        prefs.putSet(stringSetKey(oldestKeyName), remaining)
                        currentCount = currentCountLocal - 1L
                        prefs.put(HeartBeatStore.COUNT_KEY, currentCount)
                    }
                }
                // The new value goes into a copy of deprecateSet, and the count is written as
                // currentCount + 1, which uses the reduced count whenever trimming ran.
                val userAgents = HashSet(
                    readOrDefault(prefs, deprecateSet, HashSet<String>()) as Collection<*>
                )
                userAgents.add(userValue)
                prefs.putSet(deprecateSet, userAgents)
                prefs.put(HeartBeatStore.COUNT_KEY, currentCount + 1L)
                prefs.put(HeartBeatStore.LAST_USED_DATE_KEY, userValue)
            }
            // This case returns null rather than Unit.
            null
        }
        15 -> {
            val checkbox = (first as Dp)
            val checked = second as State<*>
            val checkboxVm = third as PrintPhoneViewModel
            val onCheckedChange = fourth as Dp
            val lazyListScope = p1 as LazyListScope
            // A spacer of height checkbox comes first, then one PrintPhoneItem per element of the
            // list held in checked, then a spacer of height onCheckedChange. The count is read
            // from checked.value when invoke runs, while each item gets the State itself.
            lazyListScope.item {
                VerticalSpace(checkbox)
            }
            lazyListScope.items(
                count = (checked.value as List<*>).size,
                itemContent = {
                    PrintPhoneItem(viewModel = checkboxVm, index = it, items = checked)
                }
            )
            lazyListScope.item {
                VerticalSpace(onCheckedChange)
            }
            Unit
        }
        16->{
            val message = first as NotificationResponse
            val repository = second as PushRepository
            val variable = third as Ref.ObjectRef<*>
            val timestamp = fourth as String
            val transaction1 = p1 as NotificationQueries
            // A missing title falls back to the app name from the repository, and a missing body,
            // expanded message or device id is stored as an empty string.
            val title = message.title ?: repository.app.info().appName()
            val body = message.message ?: ""
            val expandedTitle = message.expandedTitle
            val actionUrl = message.actionUrl
            val actionButtonText = message.actionButtonText
            val expandedMessage = message.expandedMessage ?: ""
            val expandable = message.expandable
            val deviceId = message.deviceId ?: ""
            val existingNotif = variable.element as NotificationDao?
            val tagTimestamp: Long = existingNotif?.receivedAt ?: Clock.DEFAULT.now().epochMillis
            val readStatus: Boolean = (variable.element as NotificationDao?)?.isRead ?: false
            transaction1.insertNotification(
                title,
                body,
                expandedTitle,
                expandedMessage,
                expandable,
                actionUrl,
                actionButtonText,
                deviceId,
                false,
                tagTimestamp,
                readStatus
            )
            // After the insert, the row is fetched back by timestamp in the same transaction and
            // returned. The cast means the query must find a row.
            NotificationQuery(transaction1, timestamp, NotificationMappers(14))
                .fetchOne() as NotificationDao
        }
        17->{
            val target = first as ViewGroup?
            val content = second as View
            val anchor = third as BalloonAnchor
            val state = fourth as BalloonState

            // If target is null, nothing is added, but BalloonViewEffect still receives the null
            // target. Otherwise content joins target with zero size and zero margins.
            target?.apply {
                addView(content, FrameLayout.LayoutParams(0, 0).apply {
                    leftMargin = 0
                    topMargin = 0
                })
            }
            // This case returns whatever BalloonViewEffect returns.
            BalloonViewEffect(
                anchor,
                target,
                content,
                state,
                0
            )
        }
        else -> {
            val appDependencies = p1 as TooltipHost
            val tooltipId = second as String
            val scope = (first as ServiceLocator)
            val viewModel = third as CoroutineScope
            val balloonState = fourth as BalloonAlignment

            // The key embeds the tooltip id and goes through buildKey. It is written to settings
            // synchronously, before the show is launched, so the write happens even if the
            // launched coroutine never runs.
            val key = "feature-tooltip?id=" + tooltipId + "&appVersion=null"
            scope.settings().put(1, buildKey(key, null, true))
            // show runs on the main dispatcher within the given scope, so it never runs if that
            // scope is already cancelled. invoke returns without waiting for it.
            viewModel.launch(
                Dispatchers.Main
            ){
                appDependencies.show(balloonState)
            }
            Unit
        }
    }
}
