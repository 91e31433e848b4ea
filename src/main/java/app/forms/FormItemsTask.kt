@file:OptIn(kotlin.time.ExperimentalTime::class)

package app.forms

import androidx.lifecycle.viewModelScope
import app.files.model.BottomSheetOption
import app.files.model.PlatformFile
import form.FormOption
import java.util.UUID
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlin.time.Instant
import unnamed.ServiceLocator
import viewmodels.forms.FormViewModel

// A form's draft and items, moved unchanged out of the merged app/obnevex/AppTaskLambda (its cases 8 and
// 9), with the names they call pointed at the built ones: the form's description is the model's formFlow,
// its items are built on the model's scope, the draft is kept in the locator's memory cache.

/** Drafts are kept: the form model reads and saves them (FormViewModel.saveDraft). */
val ServiceLocator.isFormDraftEnabled: Boolean get() = true

/** This run of the app, as a draft names it: a draft of another run is left as it is (FormViewModel.saveDraft). */
object FormDraftIdentity {
    private val id = UUID.randomUUID().toString()

    fun currentId(): String = id
}

fun ServiceLocator.identity() = FormDraftIdentity

/** A described option as a sheet's option, marked [selected]. */
object OptionMapper {
    fun toOption(option: FormOption, selected: Boolean) =
        BottomSheetOption(title = option.title, subtitle = option.subtitle, image = option.image, id = option.id, isSelected = selected)
}

/** The form's draft (AppTaskLambda's case 8), [firstArg] the form's model and [secondArg] the locator: the one kept for its URL, else a new one kept from now on. */
class FormDraftTask(val firstArg: Any?, val secondArg: Any?) : () -> FormDraft {
    override fun invoke(): FormDraft {
        val formViewModel = firstArg as FormViewModel
        // Drafts are stored per form URL. For example, a formUrl of "x" uses the key
        // "form-draft?url=x".
        val str = "form-draft?url=" + formViewModel.formUrl
        val appViewModel = secondArg as ServiceLocator
        var formDraft = appViewModel.memoryCache.get(str) as FormDraft?
        if (formDraft == null) {
            formDraft = FormDraft(appViewModel.identity().currentId(), emptyMap(), emptyList())
            appViewModel.memoryCache.put(str, formDraft)
        }
        formViewModel.draft = formDraft
        // The draft is returned so the caller of invoke receives it.
        return formDraft
    }
}

/**
 * The form's items from its description (AppTaskLambda's case 9), [firstArg] the locator and [secondArg]
 * the form's model.
 */
class FormItemsTask(val firstArg: Any?, val secondArg: Any?) : () -> Unit {
    override fun invoke() {
        val appViewModel = firstArg as ServiceLocator
        val formViewModel = secondArg as FormViewModel
        // The form is rebuilt only when formFlow holds the form definition. Each field takes its value from the draft first, then from
        // the matching field already on screen by id, then from the definition's
        // default.
        formViewModel.formFlow.value?.let { definition ->
            val state = formViewModel.fields
            // The current field values are saved before the list is rebuilt and replaced
            // wholesale below.
            formViewModel.saveDraft(state.value)
            formViewModel.formTitle.value = definition.title
            val items = ArrayList<TabItem>()
            for (formItem in definition.items) {
                val divider = formItem.divider
                val field: TabItem? = if (divider != null) {
                    PlainField(divider.id, appViewModel, formViewModel.viewModelScope)
                } else {
                    val button = formItem.button
                    if (button != null) {
                        ButtonField(button.id, appViewModel, formViewModel.viewModelScope, button.buttonText, formViewModel::send)
                    } else {
                        formItem.input?.let { textField ->
                            val key = textField.id
                            // A stored draft value wins over the value already on screen
                            val stringOrNull = formViewModel.draft?.values?.get(key) as? String
                                ?: (state.value.firstOrNull { it.id == key } as? TextFieldAttribute)?.value?.value
                                ?: textField.defaultValue ?: ""
                            TextFieldAttribute(textField.id, appViewModel, formViewModel.viewModelScope, textField.title, textField.required, textField.keyboardCapitalization, textField.keyboardType, stringOrNull, textField.placeholder, (textField.multiline == true), (textField.updateOnChange == true), formViewModel::updateForm)
                        } ?: formItem.dropdown?.let { dropdown ->
                            val defaultOption = dropdown.defaultOption
                            val options = dropdown.options
                            val key = dropdown.id
                            val draft = formViewModel.draft
                            // containsKey separates "never saved" from "saved as cleared".
                            // A stored null is read as null instead of falling back to the
                            // screen value or the default.
                            var selected: BottomSheetOption? = if (draft != null && draft.values.containsKey(key)) {
                                formViewModel.draft?.values?.get(key) as? BottomSheetOption
                            } else {
                                (state.value.firstOrNull { it.id == key } as? FormTextItem)?.onChange?.value
                                    ?: defaultOption?.let { OptionMapper.toOption(it, true) }
                            }
                            val hasDraftValue = formViewModel.draft?.values?.containsKey(key) == true
                            // A draft entry without a value means the selection was cleared
                            selected = if (!hasDraftValue || selected != null) {
                                // The selection is matched again by key against the
                                // current options. If the options list is null or empty,
                                // the stored option is kept as it is. If its key is no
                                // longer offered, the default option is used.
                                options?.firstOrNull { it.id == selected?.id }?.let { OptionMapper.toOption(it, true) }
                                    ?: selected?.takeIf { options.isNullOrEmpty() }
                                    ?: defaultOption?.let { OptionMapper.toOption(it, true) }
                            } else {
                                null
                            }
                            FormTextItem(dropdown.id, appViewModel, formViewModel.viewModelScope, dropdown.title, dropdown.required, selected, options?.map { OptionMapper.toOption(it, selected?.id == it.id) } ?: emptyList(), (dropdown.searchable == true), dropdown.fetchUrl, (dropdown.updateOnChange == true), formViewModel::updateForm)
                        } ?: formItem.files?.let { files ->
                            val key = files.id
                            val selectedFiles = formViewModel.draft?.values?.get(key) as? List<PlatformFile>
                                ?: (state.value.firstOrNull { it.id == key } as? FormFileItem)?.onChange?.value
                                ?: emptyList()
                            FormFileItem(files.id, appViewModel, formViewModel.viewModelScope, files.title, files.required, selectedFiles, files.buttonText, files.bottomLabel, files.maxFiles, files.extensions)
                        } ?: formItem.radio?.let { radio ->
                            val options = radio.options
                            val key = radio.id
                            // A radio group has no default here. A key that matches no
                            // option leaves it unselected.
                            val selectedKey = formViewModel.draft?.values?.get(key) as? String
                                ?: (state.value.firstOrNull { it.id == key } as? FormRadioItem)?.selected?.value?.id
                            val selected = options.firstOrNull { it.id == selectedKey }?.let { OptionMapper.toOption(it, true) }
                            FormRadioItem(radio.id, appViewModel, formViewModel.viewModelScope, radio.title, selected, ArrayList(options.map { OptionMapper.toOption(it, selected?.id == it.id) }), (radio.updateOnChange == true), formViewModel::updateForm)
                        } ?: formItem.label?.let { label ->
                            StaticTextTab(label.id, appViewModel, formViewModel.viewModelScope, label.title, label.text)
                        } ?: formItem.webView?.let { webView ->
                            WebViewField(webView.id, appViewModel, formViewModel.viewModelScope, webView.htmlContent, webView.htmlBaseUrl.orEmpty(), {}, formViewModel::handleWebViewLoadFailure)
                        } ?: formItem.counter?.let { counter ->
                            val key = counter.id
                            val logger = formViewModel.viewModelScope
                            // The order is the draft count first, then the live counter on
                            // screen, then initialValue.
                            val count = formViewModel.draft?.values?.get(key) as? Int ?: run {
                                val countFlow = (state.value.firstOrNull { it.id == counter.id } as? NumberRangeField)?.valueState
                                if (countFlow != null) (countFlow.value as Number).toInt() else counter.value
                            }
                            NumberRangeField(key, appViewModel, logger, counter.label, count, counter.maxValue, counter.minValue)
                        } ?: formItem.datePicker?.let { datePicker ->
                            val key = datePicker.id
                            val draftRange = formViewModel.draft?.values?.get(key) as? FormDateRangeDraft
                            val existing = state.value.firstOrNull { it.id == key } as? DateRangeField
                            // A draft range wins for both ends, even when one of its ends
                            // is null.
                            val start = if (draftRange != null) {
                                draftRange.start
                            } else {
                                existing?.startDateState?.value ?: datePicker.defaultValue?.let {
                                    it.toLocalDateTime(TimeZone.currentSystemDefault()).date
                                }
                            }
                            val end = if (draftRange != null) {
                                draftRange.end
                            } else {
                                existing?.endDateState?.value ?: datePicker.secondDefaultValue?.let {
                                    it.toLocalDateTime(TimeZone.currentSystemDefault()).date
                                }
                            }
                            val maxDate = datePicker.maxValue
                            // Without a maxDate the field gets a far-future upper bound,
                            // so no later date is excluded.
                            val maxDateTime = if (maxDate != null) {
                                maxDate.toLocalDateTime(TimeZone.currentSystemDefault()).date
                            } else {
                                val distantFuture = Instant.fromEpochSeconds(3093527980800L, 0)
                                distantFuture.toLocalDateTime(TimeZone.currentSystemDefault()).date
                            }
                            val minDate = datePicker.minValue
                            // Without a minDate the field gets a far-past lower bound, so
                            // no earlier date is excluded.
                            val minDateTime = if (minDate != null) {
                                minDate.toLocalDateTime(TimeZone.currentSystemDefault()).date
                            } else {
                                val distantPast = Instant.fromEpochSeconds(-3217862419201L, 999999999)
                                distantPast.toLocalDateTime(TimeZone.currentSystemDefault()).date
                            }
                            DateRangeField(datePicker.id, appViewModel, formViewModel.viewModelScope, datePicker.title, datePicker.placeholder, datePicker.isPeriod ?: false, start, end, maxDateTime, minDateTime)
                        } ?: formItem.timePicker?.let { timePicker ->
                            val key = timePicker.id
                            val logger = formViewModel.viewModelScope
                            val draft = formViewModel.draft
                            // As with dropdowns, a draft entry that holds no LocalTime
                            // clears the time instead of using defaultTime.
                            val time = if (draft != null && draft.values.containsKey(key)) {
                                formViewModel.draft?.values?.get(key) as? LocalTime
                            } else {
                                (state.value.firstOrNull { it.id == key } as? TimeRangeFilter)?.state?.value
                                    ?: timePicker.value
                            }
                            // Without limits, the whole day is allowed, from midnight to
                            // the last nanosecond before the next day.
                            val maxTime = timePicker.maxValue ?: LocalTime(23, 59, 59, 999999999)
                            val minTime = timePicker.minValue ?: LocalTime(0, 0, 0, 0)
                            TimeRangeFilter(key, appViewModel, logger, timePicker.title.orEmpty(), timePicker.placeholder.orEmpty(), time, maxTime, minTime)
                        }
                    }
                }
                // Items with no recognised field type produce null and are left out of the
                // form.
                if (field != null) {
                    items.add(field)
                }
            }
            state.value = items.toMutableList()
        }
    }
}
