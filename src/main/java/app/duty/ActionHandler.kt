/*
 * A single function object that performs one of several unrelated UI, navigation, storage and
 * layout actions, chosen by kind and applied to a captured value and the invocation argument.
 * Kinds 0 to 28 each select their own case, and any other kind falls to the last case, which
 * copies a form draft's fields into a builder. Each case casts captured and arg to the types it
 * needs, so a kind paired with a value of another type throws ClassCastException when invoked, not
 * when constructed. The result is Unit for pure side effects and otherwise the value the case
 * builds or returns.
 */
package app.duty

import ServiceLocator
import app.sheets.ViewModelActionCoroutine
import activities.MainActivity
import android.content.Intent
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.content.ReceiveContentNode
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.draganddrop.DragAndDropEvent
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.navigation.NavOptionsBuilder
import app.db.queries.NotificationQueries
import app.forms.FormDraft
import app.forms.FormTextItem
import app.forms.TabItem
import app.inputfields.TextValidationResult
import app.ui.AppContext
import app.ui.BaseViewModel
import app.ui.DeviceActionsManager
import app.ui.MemoryCacheService
import app.ui.QrCodeDetector
import app.ui.ScreenViewModel
import app.ui.TextValidator
import auth.AuthScreen
import app.calendar3.CalendarFragment
import controls.mts.RangeSelection
import controls.mts.SingleDateSelection
import clock.TimeSource
import codes.CodeResult
import codes.CodeType
import com.google.mlkit.vision.text.Text
import converters.DateConverter
import app.files.model.DateRange
import dates.DateValue
import app.forms.serialization.FormFilterModel
import fragments.FragmentUtils
import keys.EntryKey
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import form.FormOption
import pages.approvals.ApprovalsBottomSheet
import pages.bottomSheet.BottomSheetOptionsFragment2
import pages.bottomSheet.CachedContentHolder
import pages.forms.ViewModelComposeFragment
import app.calendar2.CalendarResult
import app.push.model.PushNotification
import registry.KeyedEntry
import analysis.NavigationRoute
import schedule.DutyItem2
import schedule.DutyScheduleState
import pages.ppinfo.CoroutineBody
import viewmodels.approvals.ApprovalDetailsViewModel
import viewmodels.base.BottomSheetOptionsViewModel
import viewmodels.forms.FormViewModel
import viewmodels.veltaLix.VeltaLixEntityViewModel
import viewmodels.obneVex.ObneVexEntityViewModel
import java.util.ArrayList

/**
 * One instance binds one captured value to one behaviour, so the same class can be handed out as
 * different callbacks that differ only in kind.
 */
public class ActionHandler(
    private val captured: Any?,
    private val kind: Int
) : (Any?) -> Any? {
    override operator fun invoke(arg: Any?): Any? =
        when (kind) {
            0 -> {
                val capturedItem = captured as DutyItem2
                val state = arg as DutyScheduleState
                // Every field of the captured item is copied unchanged except isExpanded, which is
                // inverted; an item with isExpanded false comes back with true.
                val changedItem = DutyItem2(
                    capturedItem.id,
                    capturedItem.name,
                    capturedItem.info,
                    capturedItem.description,
                    capturedItem.phones,
                    capturedItem.emails,
                    capturedItem.onDuty,
                    capturedItem.members,
                    !capturedItem.isExpanded
                )
                // The toggled item always takes the second slot of the new state, whatever item
                // that slot held before, while userLogin, duties, myDuties and id carry over from
                // the incoming state.
                DutyScheduleState(state.userLogin, changedItem, state.duties, state.myDuties, state.id)
            }
            1 -> {
                val viewModel = captured as ScreenViewModel
                val enabled = arg as Boolean
                // The coroutine is started on the main dispatcher, and the enabled flag is passed
                // on to its body rather than applied here.
                viewModel.launch(Dispatchers.Main, ViewModelActionCoroutine(viewModel, enabled, null, 2))
                Unit
            }
            2 -> {
                val pushNotification = captured as PushNotification
                val payload = pushNotification.payload
                val notificationQueries = arg as NotificationQueries
                // A missing payload still inserts a row: id, contractId, type and category become
                // empty strings, title and body stay null, isRead is false, and the timestamp is
                // read from TimeSource at the moment of the call.
                val payloadId = payload?.id ?: ""
                val contractId = payload?.contractId ?: ""
                val type = payload?.type ?: ""
                notificationQueries.insert(payloadId, contractId, null, type, null, payload?.title, payload?.body, payload?.category ?: "", payload?.isRead ?: false, TimeSource.current.now().millis, false)
                Unit
            }
            3 -> {
                val stateFlow = captured as StateFlow<*>?
                val builder = arg as qh.a_2
                // A null flow appends nothing; otherwise its current value is cast to a list of
                // TabItem without a check, and each tab appends itself to the builder in list
                // order.
                if (stateFlow != null) {
                    val it2 = (stateFlow.value as List<TabItem>).iterator()
                    while (it2.hasNext()) {
                        it2.next().appendTo(builder)
                    }
                }
                Unit
            }
            4 -> {
                val intent = captured as Intent
                val activity = AppContext.activity
                // With no current activity the intent is started from the application context,
                // which Android only allows with FLAG_ACTIVITY_NEW_TASK; addFlags changes the
                // captured intent itself. The case returns true either way.
                if (activity != null) {
                    activity.startActivity(intent)
                } else {
                    AppContext.application().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                }
                true
            }
            5 -> {
                val captured2 = captured as DeviceActionsManager
                val mainActivity = arg as MainActivity
                val accessibilityManager = mainActivity.getApplicationContext().getSystemService("accessibility") as AccessibilityManager
                // When accessibility is enabled, the text in AuthScreen.announcementText is sent
                // as an event for this package; when it is off, the user is shown a dialog message
                // instead.
                if (accessibilityManager.isEnabled) {
                    // The public AccessibilityEvent constructor is used from API 30 on, and the
                    // older obtain() factory below that.
                    val event = if (Build.VERSION.SDK_INT >= 30) {
                        AccessibilityEvent()
                    } else {
                        AccessibilityEvent.obtain()
                    }
                    event.setEventType(16384)
                    event.setClassName(event.javaClass.getName())
                    event.setPackageName(mainActivity.getPackageName())
                    event.getText().add(AuthScreen.announcementText)
                    accessibilityManager.sendAccessibilityEvent(event)
                } else {
                    (captured2.locator as ServiceLocator).getDialog().showMessage("Функции доступности отключены.")
                }
                Unit
            }
            6 -> {
                val capturedRoute = captured as NavigationRoute
                val navOptions = arg as NavOptionsBuilder
                // clearBackStack takes precedence, and popUpToRoute is read only when it is false;
                // when neither is set, the builder is left unchanged. Both branches pop
                // inclusively.
                if (capturedRoute.clearBackStack) {
                    navOptions.popUpTo(0) { inclusive = true }
                } else {
                    val popUpToState = capturedRoute.popUpToRoute
                    if (popUpToState != null) {
                        navOptions.popUpTo(popUpToState.buildRoute(true)) { inclusive = true }
                    }
                }
                Unit
            }
            7 -> {
                val detector = captured as QrCodeDetector
                val wordCollection = arg as Text
                val parsedCodes = ArrayList<CodeResult>()
                // Recognized text is walked block by block, then line by line, then element by
                // element, so codes are collected in reading order.
                for (word in wordCollection.textBlocks) {
                    for (line in word.lines) {
                        for (symbol in line.elements) {
                            val value = symbol.text ?: ""
                            // Each element is trimmed of spaces, dots and colons, split on colons
                            // and each piece trimmed again; for example " AB12:CD34. " gives the
                            // tokens "AB12" and "CD34", and each one is kept only if TextValidator
                            // accepts it.
                            for (token in value.trim(' ', '.', ':').split(':')) {
                                val normalized = token.trim(' ', '.', ':')
                                if (TextValidator.isValidText(normalized)) {
                                    val filters = detector.viewModel?.expectedCodes
                                    // The match value is null when the view model has no expected
                                    // codes or none equals the token exactly, and Int.MAX_VALUE
                                    // when one does.
                                    val isMatch = if (filters.isNullOrEmpty()) null else {
                                        if (filters.any { it.code.value == normalized }) Int.MAX_VALUE else null
                                    }
                                    parsedCodes.add(CodeResult(normalized, CodeType.Text, isMatch))
                                }
                            }
                        }
                    }
                }
                if (parsedCodes.isNotEmpty()) {
                    val viewModel = detector.viewModel
                    // Collected codes are handed on only when a view model exists and its
                    // processingLock is not locked; otherwise this batch is discarded.
                    if (viewModel != null && !viewModel.processingLock.isLocked) {
                        BaseViewModel.launchIn(viewModel, CoroutineBody(viewModel, parsedCodes, null, 21))
                    }
                }
                Unit
            }
            // The argument is ignored, and the captured function's result is returned as is.
            8 -> (captured as () -> Any?).invoke()
            // The horizontal offset equals the current scroll value, and the vertical offset is
            // always zero.
            9 -> IntOffset((captured as ScrollState).value, 0)
            10 -> {
                val currentKey = captured as EntryKey
                (arg as KeyedEntry).key == currentKey
            }
            11 -> {
                val receiveNode = captured
                val dragAndDropEvent = arg
                ReceiveContentNode.a(receiveNode as ReceiveContentNode, dragAndDropEvent as DragAndDropEvent)
            }
            12 -> {
                val emptyHeightController = captured as qm.l
                val expandedContent = arg as Int
                // The Int argument is passed on unchanged, and this call's result becomes the
                // handler's result.
                emptyHeightController.a(expandedContent)
            }
            13 -> {
                (captured as ApprovalDetailsViewModel).selectedTabIndex.value = arg as Int
                Unit
            }
            14 -> {
                val viewList = captured as ApprovalsBottomSheet
                val value = arg as String
                // The query is written to the view model before the validation result is built,
                // and the result echoes the same text.
                viewList.viewModel.searchQuery.value = value
                TextValidationResult(value, "")
            }
            15 -> {
                val entry = captured as View
                val headerContentTypeLayoutInfo = arg as LayoutCoordinates
                val offset = headerContentTypeLayoutInfo.positionInWindow()
                val size = headerContentTypeLayoutInfo.size
                val entryFactory = entry.getLayoutParams()
                // Only MarginLayoutParams are updated, so a view with any other params keeps its
                // layout. Window coordinates are truncated to Int, so 12.7 becomes 12, and as
                // margins they line up with the composable only when the view's parent starts at
                // the window origin.
                if (entryFactory is ViewGroup.MarginLayoutParams) {
                    entryFactory.width = size.width
                    entryFactory.height = size.height
                    entryFactory.leftMargin = offset.x.toInt()
                    entryFactory.topMargin = offset.y.toInt()
                    entry.setLayoutParams(entryFactory)
                }
                Unit
            }
            16 -> {
                val ups = captured as ArrayList<Placeable>
                val placementScope = arg as Placeable.PlacementScope
                val iterator = ups.iterator()
                while (iterator.hasNext()) {
                    // Every placeable is placed at the origin of the layout, in list order, so
                    // they all share the top-left corner.
                    with(placementScope) { iterator.next().place(0, 0) }
                }
                Unit
            }
            17 -> {
                (captured as VeltaLixEntityViewModel).selectedTabIndex.value = arg as Int
                Unit
            }
            18 -> {
                val captured2 = captured as CalendarFragment
                val pickerSheetContent2 = arg as CalendarResult
                val onResult = captured2.onResult
                val start = pickerSheetContent2.start
                val end = pickerSheetContent2.end
                // A start or end that is null reports null to onResult; with both set, the result
                // is built from the two millisecond values.
                if (start != null && end != null) {
                    // Bundle.getInt returns 0 for a missing key, so absent arguments select a
                    // single date, as do null arguments. Another variant invokes no callback, but
                    // the fragment still closes.
                    val variant = captured2.arguments?.getInt("calendar_selection_variant") ?: 0
                    if (variant == 1) {
                        onResult.invoke(RangeSelection(DateRange(DateConverter.fromMillis(start), DateConverter.fromMillis(end))))
                    } else if (variant == 0) {
                        onResult.invoke(SingleDateSelection(DateConverter.fromMillis(start)))
                    }
                    // Close comes after the callback in both branches, so onResult runs before the
                    // fragment is closed.
                    FragmentUtils.close(captured2)
                } else {
                    onResult.invoke(null)
                    FragmentUtils.close(captured2)
                }
                Unit
            }
            19 -> {
                (captured as u6.d_2).l = true
                Unit
            }
            20 -> Pair(c7.g_2.E0(arg as String), captured as uh.g_2)
            // The key takes the same prefix that case 23 stores under, followed by the captured
            // object's string b, so this reads back an entry stored there.
            21 -> (arg as ServiceLocator).getMemoryCache().get("bottom-sheet-cache-entry@${(captured as androidx.fragment.app.e1_2).b as String}") as CachedContentHolder?
            22 -> (captured as ViewModelComposeFragment).viewModelFactory.invoke() as FormViewModel
            23 -> {
                (arg as ServiceLocator).run {
                    val guidStr = getGuid().newId()
                    // A fresh id from the guid generator keys the stored holder, and returning
                    // that id lets a caller look the entry up again through case 21.
                    MemoryCacheService.store(getMemoryCache(), "bottom-sheet-cache-entry@$guidStr", captured as CachedContentHolder)
                    guidStr
                }
            }
            // A null width falls back to zero, so the modifier gets a zero width.
            24 -> (arg as Modifier).width(captured as Dp? ?: 0.dp)
            25 -> {
                ((captured as BottomSheetOptionsFragment2).getViewModel() as BottomSheetOptionsViewModel).query.value = arg as String
                Unit
            }
            26 -> {
                (captured as ObneVexEntityViewModel).selectedTabIndex.value = arg as Int
                Unit
            }
            27 -> {
                val filter2 = captured as FormFilterModel
                val option = arg as FormOption
                // Options are matched to existing children by id. The new model stays selected
                // only when a child with that id exists and is selected, so an option with no
                // matching child starts unselected.
                val existing = filter2.children.firstOrNull { it.id == option.id }
                FormFilterModel(
                    id = option.id,
                    title = option.title,
                    subtitle = option.subtitle,
                    isSelected = existing != null && existing.isSelected
                )
            }
            28 -> {
                (captured as FormTextItem).selection.value = arg as DateValue
                Unit
            }
            else -> {
                val draft = captured as FormDraft
                val builder = arg as qh.a_2
                for (field in draft.fields) {
                    // The first and second values of each field are cast to String, so a field
                    // holding anything else throws ClassCastException.
                    qh.a_2.a(builder, field.first as String, field.second as String)
                }
                Unit
            }
        }
}
