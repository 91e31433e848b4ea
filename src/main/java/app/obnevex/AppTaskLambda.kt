/*
 * Runs one of many small UI and data tasks as a two-argument suspend lambda, picking the task by
 * the integer branch fixed at construction. invoke calls create to get a fresh instance that
 * carries the captured arguments, then runs invokeSuspend on that instance. Most branches open a
 * bottom sheet or navigate through the AppViewModel. The others rebuild a form's field list from
 * its definition and saved draft, refresh the camera list, upsert home widgets in a
 * compare-and-set loop, show balloons, handle pushes, or settle a web view's pending confirmation.
 * Each branch casts firstArg and secondArg to the types it expects, so passing the wrong type for
 * a branch fails with ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.obnevex

import app.keyed.ViewModelActionFunction
import android.content.pm.PackageManager
import android.os.Build
import android.util.Base64
import android.util.Log
import androidx.camera.core.CameraIdentifier
import androidx.compose.runtime.State
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.content.ContextCompat
import pages.approvals.ApprovalsBottomSheet
import camera.CameraPresence
import com.google.firebase.messaging.RemoteMessage
import comments.TrackCommentPayload
import app.pool.ComparatorHolder
import core.AppConfig
import app.ui.AppContext
import app.ui.AppTask
import app.ui.BuildNotification
import app.storage.KeyValueStore
import app.ui.PushRepository
import app.ui.SharedDefaults
import pages.ppinfo.DispatchLambda
import ej.u_2
import fieldactions.FieldAction
import app.forms.serialization.FormFilterModel
import app.forms.serialization.FormKeyedFilters
import app.forms.ButtonField
import formfields.CounterField
import formfields.CounterItem
import formfields.DateTimeField
import formfields.DateTimeRange
import app.forms.FormDraft
import app.forms.FormFileItem
import app.forms.FormFunctionAdapter
import app.forms.FormTextItem
import app.forms.FormRadioItem
import app.forms.StaticTextTab
import app.forms.TabItem
import app.forms.TextFieldAttribute
import app.forms.TimeRangeFilter
import formfields.WebViewLoadTask
import app.forms.WebViewField
import dashboard2.DialogResult
import dashboard2.WidgetModel
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import jsonsupport.JsonProvider
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CompletableDeferred
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import lists.ListState
import analysis.NavigationRoute
import app.push.model.NotificationPayload
import app.push.model.PushNotification
import optionmapping.OptionMapper
import app.files.model.BottomSheetOption
import org.json.JSONObject
import balloon.BalloonAlignment
import messaging.network.UiMessenger
import track.coroutines.TrackEntityCommentModel
import track.coroutines.TrackProjectModel
import pushtasks.PushTaskLambda
import app.data.response.AddFiles
import app.data.response.BottomSheetOptions
import sheetcontent.FormOptions
import sheetcontent.ItemComposables
import app.data.response.ItemListState
import sheets.SheetActions
import app.garnerel.ObneVexEntityModel
import app.balloon.BalloonState
import app.compose.ext.BalloonStateContainer
import uikit.gunzip
import uikit.showBalloonAligned
import app.ui.AppViewModel
import viewmodels.base.BaseViewModel
import viewmodels.forms.FormFilterableViewModel
import viewmodels.forms.FormViewModel
import viewmodels.home.HomeViewModel
import viewmodels.webView.WebViewModel
import webdialogs.WebDialogAction
import app.webview.WebViewCoroutine

class AppTaskLambda : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Chooses the case in invokeSuspend. Values 0 to 16 have their own cases, and any other value
     * runs the web dialog case.
     */
    val branch: Int
    /**
     * Mutable because create fills it in after construction for the branches that take their first
     * input from the invoke call.
     */
    var firstArg: Any? = null
    val secondArg: Any?

    constructor(firstArg: Any?, secondArg: Any?, continuation: Continuation<*>?, branch: Int) :
        super(2, continuation as Continuation<Any?>?) {
        this.branch = branch
        this.firstArg = firstArg
        this.secondArg = secondArg
    }

    /**
     * Leaves firstArg null. create sets it straight after this constructor, so the instance is
     * never run without it.
     */
    constructor(secondArg: Any?, continuation: Continuation<*>?, branch: Int) :
        super(2, continuation as Continuation<Any?>?) {
        this.branch = branch
        this.secondArg = secondArg
    }

    /**
     * Branches 1, 8, 11, 12, 13 and 16 copy both captured arguments, so the value passed in is
     * ignored. Every other branch takes value as firstArg. For example, invoke(vm, cont) on branch
     * 0 yields a new instance with firstArg = vm and the captured secondArg.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val task = when (branch) {
            1, 8, 11, 12, 13, 16 -> AppTaskLambda(firstArg, secondArg, completion, branch)
            else -> AppTaskLambda(secondArg, completion, branch).also { it.firstArg = value }
        }
        return task as Continuation<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // A new instance is built on each call, so this object's own fields are never changed by
        // running it.
        val task = create(p1, p2 as Continuation<*>) as AppTaskLambda
        // Branches 8, 10 and 16 hand back their real result (a FormDraft, the ListState update
        // result, a DialogResult). The rest run for effect only and return Unit.
        return when (branch) {
            8, 10, 16 -> task.invokeSuspend(Result.success(Unit))
            else -> {
                task.invokeSuspend(Result.success(Unit))
                Unit
            }
        }
    }

    /**
     * Adds, replaces or removes secondArg's widget in the home suggestions list. It then reports
     * Cancel when the home view model is neither ready nor appeared, and Continue otherwise.
     */
    private fun runAction(obj: Result<Any?>): Any? {
        obj.getOrThrow()
        val homeViewModel = firstArg as HomeViewModel
        val state = homeViewModel.suggestions
        val widgetModel = secondArg as WidgetModel
        var readValue: Any?
        var mutableList: MutableList<Any?>
        // Builds a new list from a snapshot and retries when compareAndSet finds that the state
        // has changed since the read. This way a concurrent writer's update is never overwritten,
        // and each attempt starts again from the fresh value.
        do {
            readValue = state.value
            mutableList = (readValue as List<Any?>).toMutableList()
            // When u_2.H0 gives false for the widget's items and there is no closeAction, the
            // widget is removed. Otherwise it is inserted or replaced.
            if (!u_2.H0(widgetModel.items) && widgetModel.closeAction == null) {
                val findWidget = HomeViewModel.findItemByKey(homeViewModel, mutableList, widgetModel.id)
                findWidget?.let {
                    val index = it.index
                    // Guards against an index outside the copied list, so a stale lookup removes
                    // nothing rather than throwing.
                    if (mutableList.size > index && index >= 0) {
                        mutableList.removeAt(index)
                    }
                }
            } else {
                val findWidget = HomeViewModel.findItemByKey(homeViewModel, mutableList, widgetModel.id)
                // A widget already present by id is replaced at its index. A new one is appended
                // and then placed by the sort.
                when (findWidget != null) {
                    true -> mutableList[findWidget.index] = widgetModel
                    else -> mutableList.add(widgetModel)
                }
            }
            // Lists of zero or one element are already in order, so sorting is skipped.
            if (mutableList.size > 1) mutableList.sortWith(ComparatorHolder(18))
        } while (!state.compareAndSet(readValue, mutableList))

        // Cancel is returned only when both isReady and isAppeared are false.
        return if (!homeViewModel.isReady && !homeViewModel.isAppeared) {
            DialogResult.Cancel
        } else {
            DialogResult.Continue
        }
    }

    /**
     * Each case calls obj.getOrThrow before any work, so a failed Result rethrows at once. invoke
     * always passes success.
     */
    override fun invokeSuspend(obj: Result<Any?>): Any? {
        when (branch) {
            0 -> {
                val appViewModel = firstArg as AppViewModel
                obj.getOrThrow()
                // Opens the entity's screen, using its id as the route argument.
                appViewModel.navigator().navigate(NavigationRoute.obneVex.route((secondArg as ObneVexEntityModel).id))
            }
            1 -> {
                obj.getOrThrow()
                // The sheet is shown only when the State currently holds true. A false value does
                // nothing.
                if ((secondArg as State<*>).value as Boolean)
                    SheetActions.show(firstArg as ApprovalsBottomSheet)
            }
            2 -> {
                val appViewModel = firstArg as AppViewModel
                obj.getOrThrow()
                // Opens a sheet with an empty title whose content renders the given comment model.
                UiMessenger.show(appViewModel.bottomSheets(), "", null, ItemComposables(secondArg as TrackEntityCommentModel), 122)
            }
            3 -> {
                val appViewModel = firstArg as AppViewModel
                obj.getOrThrow()
                val trackProjectModel = secondArg as TrackProjectModel
                // The sheet title falls back from title to name to an empty string.
                UiMessenger.show(appViewModel.bottomSheets(), trackProjectModel.title ?: trackProjectModel.name ?: "", null, FormOptions(trackProjectModel.options as List<*>), 122)
            }
            4 -> {
                val appViewModel = firstArg as AppViewModel
                obj.getOrThrow()
                // Navigates to the comment author's profile, passing authorLogin together with the
                // "userLogin" argument.
                appViewModel.navigator().navigate(NavigationRoute.userProfile.route((secondArg as TrackCommentPayload).authorLogin, "userLogin"))
            }
            5 -> {
                val appViewModel = firstArg as AppViewModel
                obj.getOrThrow()
                val filterableViewModel = secondArg as FormFilterableViewModel
                // Only the first expanded filter group gets a sheet. When no group is expanded,
                // nothing is shown.
                val indexedItem = (filterableViewModel.filterState.value as FormKeyedFilters).groups.withIndex()
                    .firstOrNull { (it.value as FormFilterModel).isExpanded }
                if (indexedItem != null) {
                    val bottomSheetOptions = indexedItem.value as FormFilterModel
                    // Picks the first selected option, or index 0 when none is selected, since
                    // indexOfFirst gives -1. With options [a, b, c] and b selected this is 1. With
                    // none selected it is 0.
                    val coerceAtLeast = Math.max(0, bottomSheetOptions.options.indexOfFirst { (it as FormFilterModel).isSelected })
                    UiMessenger.show(appViewModel.bottomSheets(), bottomSheetOptions.label, null, BottomSheetOptions(bottomSheetOptions.options.mapIndexed { index, it ->
                        val model = it as FormFilterModel
                        // Each option's action captures the view model, the expanded group and the
                        // option's position, so the choice can be applied to that group.
                        BottomSheetOption(model.label, model.key, null, null, null, null, (index == coerceAtLeast), ViewModelActionFunction(filterableViewModel, indexedItem, index, 7), 188)
                    }), 122)
                }
            }
            6 -> {
                val appViewModel = firstArg as AppViewModel
                obj.getOrThrow()
                val formTextItem = secondArg as FormTextItem
                val selectedOption = formTextItem.selectedOption
                UiMessenger.show(appViewModel.bottomSheets(), formTextItem.label, null, BottomSheetOptions(formTextItem.placeholder, (formTextItem.options as Iterable<*>).map { item ->
                    val option = item as BottomSheetOption
                    // An option is marked selected when its key equals the key of the current
                    // selection. With no current selection, no option is marked.
                    BottomSheetOption.withSelection(option, (option.key == (selectedOption.value as BottomSheetOption?)?.key), null, 447)
                }, (selectedOption.value as BottomSheetOption?), formTextItem.searchable, !formTextItem.readOnly, FieldAction(formTextItem, 28), FormFunctionAdapter(formTextItem, 1)), 122)
            }
            7 -> {
                val appViewModel = firstArg as AppViewModel
                obj.getOrThrow()
                val formFileItem = secondArg as FormFileItem
                // Opens the add-files sheet. Its dispatcher captures the file field and the app
                // view model.
                UiMessenger.show(appViewModel.bottomSheets(), "", null, AddFiles(DispatchLambda(7, formFileItem, appViewModel)), 106)
            }
            8 -> {
                obj.getOrThrow()
                val formViewModel = firstArg as FormViewModel
                // The draft storage key is made from the form URL, so each form URL has at most
                // one stored draft.
                val str = "form-draft?url=" + formViewModel.formUrl
                val appViewModel = secondArg as AppViewModel
                var formDraft = appViewModel.keyValueStore().get(str) as FormDraft?
                if (formDraft == null) {
                    // A missing draft is replaced by an empty one for the current identity and
                    // stored at once. Later reads of the same key then find it.
                    formDraft = FormDraft(appViewModel.identity().currentId(), emptyMap(), emptyList())
                    KeyValueStore.put(appViewModel.keyValueStore(), str, formDraft)
                }
                // The draft is attached to the view model before being returned, so later branches
                // such as 9 read it from there.
                formViewModel.draft = formDraft
                return formDraft
            }
            9 -> {
                val appViewModel = firstArg as AppViewModel
                obj.getOrThrow()
                val formViewModel = secondArg as FormViewModel
                // Runs only when errors.value is non-null. That value serves as the form
                // definition here, supplying the title and items.
                formViewModel.errors.value?.let { definition ->
                    val state = formViewModel.fields
                    // The current on-screen values are saved before the list is rebuilt, so user
                    // input is not lost when the fields are replaced.
                    formViewModel.saveDraft(state.value)
                    formViewModel.formTitle.value = definition.title
                    val items = ArrayList<TabItem>()
                    // Each definition item turns into at most one field. The checks run in a fixed
                    // order: divider, button, text, dropdown, files, radio, label, web view,
                    // counter, date, time. An item that sets none of these is skipped.
                    for (formItem in definition.items) {
                        val divider = formItem.divider
                        val field: TabItem? = if (divider != null) {
                            CounterItem(divider.id, appViewModel, formViewModel.logger)
                        } else {
                            val button = formItem.button
                            if (button != null) {
                                ButtonField(button.id, appViewModel, formViewModel.logger, button.title, DispatchLambda(8, button, formViewModel))
                            } else {
                                // For a text field, the value comes from the draft string first.
                                // If there is none, it comes from the text of the on-screen field
                                // with the same id, then from the definition's default, and
                                // finally from an empty string.
                                formItem.textField?.let { textField ->
                                    val key = textField.id
                                    // A stored draft value wins over the value already on screen
                                    val stringOrNull = formViewModel.draft?.values?.get(key) as? String
                                        ?: (state.value.firstOrNull { it.itemId == key } as? TextFieldAttribute)?.text?.value
                                        ?: textField.defaultValue ?: ""
                                    TextFieldAttribute(textField.id, appViewModel, formViewModel.logger, textField.label, textField.readOnly, textField.keyboardType, textField.validation, stringOrNull, textField.placeholder, (textField.required == true), (textField.multiline == true), formViewModel::updateForm)
                                } ?: formItem.dropdown?.let { dropdown ->
                                    val defaultOption = dropdown.defaultOption
                                    val options = dropdown.options
                                    val key = dropdown.id
                                    val draft = formViewModel.draft
                                    // When the draft holds this key, its value is used even if it
                                    // is not a BottomSheetOption, which then counts as null.
                                    // Otherwise the on-screen selection or the definition default
                                    // is used.
                                    var selected: BottomSheetOption? = if (draft != null && draft.values.containsKey(key)) {
                                        formViewModel.draft?.values?.get(key) as? BottomSheetOption
                                    } else {
                                        (state.value.firstOrNull { it.itemId == key } as? FormTextItem)?.selectedOption?.value
                                            ?: defaultOption?.let { OptionMapper.toOption(it, true) }
                                    }
                                    // Tells a cleared draft entry apart from a key the draft has
                                    // never stored.
                                    val hasDraftValue = formViewModel.draft?.values?.containsKey(key) == true
                                    // A draft entry without a value means the selection was cleared
                                    selected = if (!hasDraftValue || selected != null) {
                                        // Rebuilds the selection from the option list by key. With
                                        // selected key "b" and options [a, b], option b is
                                        // returned marked selected. Key "z" falls back to the
                                        // default option. A selection is kept as-is only when
                                        // there are no options to match it against.
                                        options?.firstOrNull { it.key == selected?.key }?.let { OptionMapper.toOption(it, true) }
                                            ?: selected?.takeIf { options.isNullOrEmpty() }
                                            ?: defaultOption?.let { OptionMapper.toOption(it, true) }
                                    } else {
                                        null
                                    }
                                    // Every option is rebuilt with its selected flag set from key
                                    // equality with the resolved selection. A null option list
                                    // becomes an empty list.
                                    FormTextItem(dropdown.id, appViewModel, formViewModel.logger, dropdown.label, dropdown.readOnly, selected, options?.map { OptionMapper.toOption(it, selected?.key == it.key) } ?: emptyList(), (dropdown.searchable == true), dropdown.placeholder, (dropdown.required == true), formViewModel::updateForm)
                                } ?: formItem.files?.let { files ->
                                    val key = files.id
                                    // The file list comes from the draft first, then from the
                                    // on-screen field's files, and otherwise is empty.
                                    val selectedFiles = formViewModel.draft?.values?.get(key) as? List<*>
                                        ?: (state.value.firstOrNull { it.itemId == key } as? FormFileItem)?.files?.value
                                        ?: emptyList<Any?>()
                                    FormFileItem(files.id, appViewModel, formViewModel.logger, files.label, files.required, selectedFiles, files.description, files.buttonTitle, files.maxFiles, files.fileTypes)
                                } ?: formItem.radio?.let { radio ->
                                    val options = radio.options
                                    val key = radio.id
                                    // The radio selection is kept only by key. A key that matches
                                    // none of the options leaves the radio with nothing selected,
                                    // since no default is applied.
                                    val selectedKey = formViewModel.draft?.values?.get(key) as? String
                                        ?: (state.value.firstOrNull { it.itemId == key } as? FormRadioItem)?.selectedOption?.value?.key
                                    val selected = options.firstOrNull { it.key == selectedKey }?.let { OptionMapper.toOption(it, true) }
                                    FormRadioItem(radio.id, appViewModel, formViewModel.logger, radio.label, selected, options.map { OptionMapper.toOption(it, selected?.key == it.key) }, (radio.required == true), formViewModel::updateForm)
                                } ?: formItem.label?.let { label ->
                                    StaticTextTab(label.id, appViewModel, formViewModel.logger, label.text, label.title)
                                } ?: formItem.webView?.let { webView ->
                                    WebViewField(webView.id, appViewModel, formViewModel.logger, webView.url, webView.html, WebViewLoadTask(formViewModel, appViewModel, null), formViewModel::handleWebViewLoadFailure)
                                } ?: formItem.counter?.let { counter ->
                                    val key = counter.id
                                    val logger = formViewModel.logger
                                    // A draft value that is not an Int falls through to the
                                    // on-screen count, and then to the definition's initial value.
                                    val count = formViewModel.draft?.values?.get(key) as? Int ?: run {
                                        val countFlow = (state.value.firstOrNull { it.itemId == counter.id } as? CounterField)?.count
                                        if (countFlow != null) (countFlow.value as Number).toInt() else counter.initialValue
                                    }
                                    CounterField(key, appViewModel, logger, counter.label, count, counter.min, counter.max)
                                } ?: formItem.datePicker?.let { datePicker ->
                                    val key = datePicker.id
                                    val draftRange = formViewModel.draft?.values?.get(key) as? DateTimeRange
                                    val existing = state.value.firstOrNull { it.itemId == key } as? DateTimeField
                                    // A stored draft range supplies both start and end, even when
                                    // one of them is null. Without a draft range, each end comes
                                    // from the on-screen field or from the definition instant
                                    // converted to the system's local time zone.
                                    val start = if (draftRange != null) {
                                        draftRange.start
                                    } else {
                                        existing?.start?.value ?: datePicker.start?.let {
                                            appViewModel.dateTimes()
                                            it.toLocalDateTime(TimeZone.currentSystemDefault())
                                        }
                                    }
                                    val end = if (draftRange != null) {
                                        draftRange.end
                                    } else {
                                        existing?.end?.value ?: datePicker.end?.let {
                                            appViewModel.dateTimes()
                                            it.toLocalDateTime(TimeZone.currentSystemDefault())
                                        }
                                    }
                                    val maxDate = datePicker.maxDate
                                    // An unset maxDate becomes the distantFuture instant, so the
                                    // picker always gets a non-null upper bound.
                                    val maxDateTime = if (maxDate != null) {
                                        appViewModel.dateTimes()
                                        maxDate.toLocalDateTime(TimeZone.currentSystemDefault())
                                    } else {
                                        val distantFuture = Instant.fromEpochSeconds(3093527980800L, 0)
                                        appViewModel.dateTimes()
                                        distantFuture.toLocalDateTime(TimeZone.currentSystemDefault())
                                    }
                                    val minDate = datePicker.minDate
                                    val minDateTime = if (minDate != null) {
                                        appViewModel.dateTimes()
                                        minDate.toLocalDateTime(TimeZone.currentSystemDefault())
                                    } else {
                                        // An unset minDate likewise becomes the distantPast
                                        // instant as the lower bound.
                                        val distantPast = Instant.fromEpochSeconds(-3217862419201L, 999999999)
                                        appViewModel.dateTimes()
                                        distantPast.toLocalDateTime(TimeZone.currentSystemDefault())
                                    }
                                    DateTimeField(datePicker.id, appViewModel, formViewModel.logger, datePicker.label, datePicker.placeholder, datePicker.includeTime ?: false, start, end, maxDateTime, minDateTime)
                                } ?: formItem.timePicker?.let { timePicker ->
                                    val key = timePicker.id
                                    val logger = formViewModel.logger
                                    val draft = formViewModel.draft
                                    // As with dropdowns, a draft key whose value is not a
                                    // LocalTime yields no time, and the on-screen or default time
                                    // is not used.
                                    val time = if (draft != null && draft.values.containsKey(key)) {
                                        formViewModel.draft?.values?.get(key) as? LocalTime
                                    } else {
                                        (state.value.firstOrNull { it.itemId == key } as? TimeRangeFilter)?.time?.value
                                            ?: timePicker.defaultTime
                                    }
                                    // Missing bounds cover the whole day, from midnight to the
                                    // last nanosecond before the next day.
                                    val maxTime = timePicker.maxTime ?: LocalTime(23, 59, 59, 999999999)
                                    val minTime = timePicker.minTime ?: LocalTime(0, 0, 0, 0)
                                    TimeRangeFilter(key, appViewModel, logger, timePicker.label, timePicker.placeholder, time, maxTime, minTime)
                                }
                            }
                        }
                        // Only built fields are added. Items with no recognised kind leave no gap
                        // in the list.
                        if (field != null) {
                            items.add(field)
                        }
                    }
                    // Replaces the whole field list in one assignment, so observers see the
                    // rebuilt form at once.
                    state.value = items.toMutableList()
                }
            }
            10 -> {
                val listState = firstArg as ListState
                obj.getOrThrow()
                // Returns the result of applying the new items to the list state.
                return ListState.update(listState, (secondArg as ItemListState).items)
            }
            11 -> {
                val refreshResult = secondArg as CallbackToFutureAdapter.Completer<List<CameraIdentifier>>
                val pipePresenceSrc = firstArg as CameraPresence
                obj.getOrThrow()
                try {
                    // Reads the system camera ids. A failure here is caught below and reported
                    // through both the source and the future.
                    val cameraIdList = pipePresenceSrc.cameraManager.cameraIdList
                    val map = ArrayList<CameraIdentifier>()
                    for (element in cameraIdList) {
                        // An id that CameraIdentifier.create rejects with IllegalArgumentException
                        // is logged and skipped, so one bad id does not fail the whole refresh.
                        val cameraIdentifier = try {
                            CameraIdentifier.create(element, null, null)
                        } catch (e: IllegalArgumentException) {
                            Log.w("PipePresenceSrc", "Could not create CameraIdentifier for system ID: $element", e)
                            null
                        }
                        if (cameraIdentifier != null) {
                            map.add(cameraIdentifier)
                        }
                    }
                    Log.d("PipePresenceSrc", "[FetchData] Refreshed camera list from hardware: $map")
                    // The source gets the new list before the future completes, so code that runs
                    // on completion sees the updated data.
                    pipePresenceSrc.updateData(null, map)
                    refreshResult.set(map)
                } catch (e: Exception) {
                    // Any other exception clears nothing in the list. It is passed to updateData
                    // as the error and also fails the future, so the caller is never left waiting.
                    Log.e("PipePresenceSrc", "[FetchData] Failed to refresh camera list from hardware.", e)
                    pipePresenceSrc.updateData(e, null)
                    refreshResult.setException(e)
                }
            }
            12 -> {
                obj.getOrThrow()
                (firstArg as BalloonStateContainer).state.showBalloonAligned(secondArg as BalloonAlignment)
            }
            13 -> {
                obj.getOrThrow()
                (firstArg as BalloonState).showBalloonAligned(secondArg as BalloonAlignment)
            }
            // The receipt of a push stands in PushReceiveTask (moved out of this branch).
            14 -> {
                obj.getOrThrow()
                // Hands the app view model and the received message to PushReceiveTask.
                PushReceiveTask(firstArg as AppViewModel, secondArg as RemoteMessage).run()
            }
            // Home is active only when the remote config, its home section and its enabled flag
            // are all present and true. Otherwise isActive becomes false.
            15 -> {
                val appViewModel = firstArg as AppViewModel
                obj.getOrThrow()
                (secondArg as HomeViewModel).isActive.value = (appViewModel.config() as AppConfig).remoteConfig?.home?.enabled ?: false
            }
            // Delegates to runAction, whose DialogResult becomes this call's result.
            16 -> return runAction(obj)
            else -> {
                val webViewModel = secondArg as WebViewModel
                val action = firstArg as WebDialogAction
                obj.getOrThrow()
                // Ordinal 0 confirms and clears the pending confirmation. Ordinal 1 rejects it,
                // puts a fresh deferred in place and then launches WebViewCoroutine. Ordinal 2
                // rejects and clears. When nothing is pending, the complete calls do nothing, and
                // any other ordinal throws NoWhenBranchMatchedException.
                when (action.ordinal) {
                    0 -> {
                        webViewModel.pendingConfirmation?.complete(true)
                        webViewModel.pendingConfirmation = null
                    }
                    1 -> {
                        webViewModel.pendingConfirmation?.complete(false)
                        // The new deferred is stored before the coroutine starts, so it already
                        // exists when that coroutine runs.
                        webViewModel.pendingConfirmation = CompletableDeferred()
                        BaseViewModel.launch(webViewModel, WebViewCoroutine(webViewModel, null, 1))
                    }
                    2 -> {
                        webViewModel.pendingConfirmation?.complete(false)
                        webViewModel.pendingConfirmation = null
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
        // Every case that does not return earlier ends here with Unit.
        return Unit
    }
}
