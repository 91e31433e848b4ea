@file:OptIn(kotlin.time.ExperimentalTime::class)

package app.forms

import app.files.model.BottomSheetOption
import form.Form
import form.FormOption
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlin.time.Instant
import unnamed.ServiceLocator

/**
 * Drafts are kept only where the configuration turns them on; no configuration in the build names
 * such a flag, so forms keep none.
 */
val ServiceLocator.isFormDraftEnabled: Boolean get() = false

/** The items of a form, built from the server's description of it. */
object FormItems {
    /**
     * One item for each described item, in order, by the first kind it holds; an item holding no
     * kind that the app knows is left out. [onSubmit] is the submit button's action.
     */
    fun build(
        form: Form,
        locator: ServiceLocator,
        scope: CoroutineScope,
        onSubmit: (MutableStateFlow<Boolean>) -> Unit,
    ): List<TabItem> = form.items.mapNotNull { item ->
        item.input?.let {
            TextFieldAttribute(
                it.id, locator, scope, it.title, it.required, it.keyboardCapitalization, it.keyboardType,
                it.defaultValue.orEmpty(), it.placeholder, it.multiline == true, it.updateOnChange == true
            ) {}
        } ?: item.dropdown?.let { dropdown ->
            FormTextItem(
                dropdown.id, locator, scope, dropdown.title, dropdown.required, dropdown.defaultOption?.toOption(),
                dropdown.options.orEmpty().map { it.toOption() }, dropdown.searchable == true, null, dropdown.required, null
            )
        } ?: item.radio?.let { radio ->
            FormViewModel2(radio.id, locator, scope, radio.title, null, ArrayList(radio.options.map { it.toOption() }), false) {}
        } ?: item.button?.let {
            ButtonField(it.id, locator, scope, it.buttonText, onSubmit)
        } ?: item.label?.let {
            StaticTextTab(it.id, locator, scope, it.title, it.text)
        } ?: item.webView?.let {
            WebViewModel2(it.id, locator, scope, it.htmlContent, it.htmlBaseUrl.orEmpty(), {}, { retry -> retry() })
        } ?: item.files?.let {
            FormFileItem(it.id, locator, scope, it.title, it.required, emptyList(), it.buttonText, it.bottomLabel, it.maxFiles, it.extensions)
        } ?: item.divider?.let {
            PlainField(it.id, locator, scope)
        } ?: item.counter?.let {
            NumberRangeField(it.id, locator, scope, it.label, it.value, it.maxValue, it.minValue)
        } ?: item.datePicker?.let {
            DateRangeField(
                it.id, locator, scope, it.title, it.placeholder, it.isPeriod == true, it.defaultValue?.toDate(),
                it.secondDefaultValue?.toDate(), it.maxValue?.toDate(), it.minValue?.toDate()
            )
        } ?: item.timePicker?.let {
            TimeRangeFilter(
                it.id, locator, scope, it.title.orEmpty(), it.placeholder.orEmpty(), it.value,
                it.maxValue ?: LocalTime(23, 59, 59, 999999999), it.minValue ?: LocalTime(0, 0)
            )
        }
    }

    private fun FormOption.toOption() = BottomSheetOption(title = title, subtitle = subtitle, image = image, id = id)

    private fun Instant.toDate() = toLocalDateTime(TimeZone.currentSystemDefault()).date
}
