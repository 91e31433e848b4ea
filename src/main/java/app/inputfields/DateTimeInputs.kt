package app.inputfields

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.files.model.DateRange
import controls.mts.MTSTextArea
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalTime

/**
 * The date and time fields of forms and filters: typed text (dd.mm.yyyy, hh:mm) that is handed on
 * once it reads as a date or a time; an emptied field hands on null.
 */
object DateInputs {
    @Composable
    fun DateInput(
        modifier: Modifier = Modifier,
        value: LocalDate?,
        isOpaque: Boolean = false,
        label: String,
        placeholder: String = "дд.мм.гггг",
        onChange: (LocalDate?) -> Unit = {},
        onValue: (LocalDate?) -> Unit = onChange,
    ) {
        val text = remember(value) { mutableStateOf(value?.let { formatDate(it) } ?: "") }
        MTSTextArea(
            modifier = modifier,
            label = label,
            value = text.value,
            placeholder = placeholder,
            keyboardType = KeyboardType.Number,
            singleLine = true,
            onChange = {
                text.value = it
                if (it.isEmpty()) onValue(null) else parseDate(it)?.let(onValue)
            },
        )
    }

    fun formatDate(date: LocalDate): String =
        "%02d.%02d.%04d".format(date.day, date.month.ordinal + 1, date.year)

    /** The date that dd.mm.yyyy names, or null while the text is no such date. */
    fun parseDate(text: String): LocalDate? {
        val parts = text.split('.')
        if (parts.size != 3 || parts[2].length != 4) return null
        return runCatching { LocalDate(parts[2].toInt(), parts[1].toInt(), parts[0].toInt()) }.getOrNull()
    }

    /** The time that hh:mm names, or null while the text is no such time. */
    fun parseTime(text: String): LocalTime? {
        val parts = text.split(':')
        if (parts.size != 2 || parts[1].length != 2) return null
        return runCatching { LocalTime(parts[0].toInt(), parts[1].toInt()) }.getOrNull()
    }
}

/** Two date fields, from and to; [onChange] gets the range once both ends are dates. */
@Composable
fun DateRangeInput(
    initialValue: DateRange?,
    value: DateRange?,
    isOpaque: Boolean,
    label: String,
    placeholder: String,
    onChange: (vm.DateRange?) -> Unit,
) {
    val start = remember(value) { mutableStateOf(value?.dateStart ?: initialValue?.dateStart) }
    val end = remember(value) { mutableStateOf(value?.dateEnd ?: initialValue?.dateEnd) }
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        DateInputs.DateInput(Modifier.weight(1f), start.value, isOpaque, label, placeholder, onChange = {
            start.value = it
            onChange(if (it != null && end.value != null) vm.DateRange(it, end.value) else null)
        })
        DateInputs.DateInput(Modifier.weight(1f), end.value, isOpaque, "", placeholder, onChange = {
            end.value = it
            onChange(if (it != null && start.value != null) vm.DateRange(start.value, it) else null)
        })
    }
}

/** A time field (hh:mm); [onChange] gets the time once the text reads as one. */
@Composable
fun TimeInput(
    modifier: Modifier = Modifier,
    value: LocalTime?,
    title: String,
    hint: String,
    editable: Boolean = true,
    onChange: (LocalTime) -> Unit,
) {
    val text = remember(value) { mutableStateOf(value?.let { "%02d:%02d".format(it.hour, it.minute) } ?: "") }
    MTSTextArea(
        modifier = modifier,
        label = title,
        value = text.value,
        placeholder = hint.ifEmpty { "чч:мм" },
        keyboardType = KeyboardType.Number,
        singleLine = true,
        onChange = {
            text.value = it
            DateInputs.parseTime(it)?.let(onChange)
        },
    )
}
