package app.forms

import activities.MainActivity
import activities.StartCommand
import analysis.NavigationRoute
import app.files.model.BottomSheetOption
import form.Form
import form.FormButton
import form.FormCounter
import form.FormDatePicker
import form.FormDivider
import form.FormDropdown
import form.FormInput
import form.FormItem
import form.FormLabel
import form.FormOption
import form.FormRadio
import form.FormTimePicker
import io.ktor.client.request.forms.formData
import io.ktor.http.content.PartData
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalTime
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import viewmodels.forms.FormViewModel

// The items a form is built from its description (FormItemsTask, AppTaskLambda's case 9, on the started app's
// services), the checks they make before it is sent, and the values they send.
@RunWith(RobolectricTestRunner::class)
class FormItemsTest {
    private val description = """{"title":"Заявка","submitUrl":"/forms/x/submit","items":[
        {"input":{"id":"topic","title":"Тема","placeholder":"","required":true}},
        {"dropdown":{"id":"kind","title":"Вид","required":true,"options":[{"id":"a","title":"А"},{"id":"b","title":"Б"}]}},
        {"radio":{"id":"place","title":"Где","options":[{"id":"city","title":"Город"},{"id":"away","title":"Отъезд"}]}},
        {"button":{"id":"send","buttonText":"Отправить","buttonType":"submit"}},
        {"label":{"id":"intro","text":"Текст"}},
        {"divider":{"id":"line"}},
        {"counter":{"id":"days","required":true,"value":7,"minValue":1,"maxValue":28}},
        {"datePicker":{"id":"from","required":false,"minValue":"2026-01-01T00:00:00Z","maxValue":"2026-12-31T00:00:00Z"}},
        {"timePicker":{"id":"at","required":false,"minValue":"09:00","maxValue":"18:00"}},
        {}
    ]}"""

    private fun build(): List<TabItem> {
        StartCommand.launchMain()
        val model = FormViewModel(NavigationRoute.formRoute.withId("/forms/x"))
        model.formFlow.value = Json.decodeFromString<Form>(description)
        FormItemsTask(MainActivity.services, model)()
        return model.fields.value
    }

    private fun values(items: List<TabItem>) = formData { items.forEach { it.configure(this) } }
        .filterIsInstance<PartData.FormItem>().associate { it.name to it.value }

    @Test
    fun eachDescribedKindBecomesItsItemInOrderAndAnItemOfNoKnownKindIsLeftOut() {
        assertEquals(
            listOf(TextFieldAttribute::class, FormTextItem::class, FormRadioItem::class, ButtonField::class, StaticTextTab::class,
                PlainField::class, NumberRangeField::class, DateRangeField::class, TimeRangeFilter::class),
            build().map { it::class })
    }

    @Test
    fun requiredItemsAndBoundsAreCheckedAndOnlyFilledValuesAreSent() {
        val items = build()
        val text = items[0] as TextFieldAttribute
        val dropdown = items[1] as FormTextItem
        val counter = items[6] as NumberRangeField
        val date = items[7] as DateRangeField
        val time = items[8] as TimeRangeFilter
        assertFalse(text.isEnabled)
        assertFalse(dropdown.isEnabled)
        assertFalse(date.isEnabled)
        assertFalse(time.isEnabled)
        // An untouched form sends the empty text, the radio's first option and the counter, nothing of the other empty items.
        assertEquals(mapOf("topic" to "", "place" to "city", "days" to "7"), values(items))

        text.value.value = "Отпуск"
        dropdown.valueFlow.value = BottomSheetOption(title = "Б", id = "b")
        counter.onValueChange(29)
        date.onValueChange(LocalDate(2027, 1, 5), null)
        time.onValueChange(LocalTime(8, 30))
        assertTrue(text.isEnabled && dropdown.isEnabled)
        assertFalse(counter.isEnabled || date.isEnabled || time.isEnabled)

        date.onValueChange(LocalDate(2026, 3, 9), null)
        time.onValueChange(LocalTime(9, 5))
        counter.onValueChange(28)
        assertTrue(counter.isEnabled && date.isEnabled && time.isEnabled)
        assertEquals(
            mapOf("topic" to "Отпуск", "kind" to "b", "place" to "city", "days" to "28", "from" to "2026-03-09", "at" to "09:05"),
            values(items))
    }
}
