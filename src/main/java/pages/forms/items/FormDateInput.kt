/*
 * Shows a padded date field that reads its dates from two StateFlows. When hasEndDate is true it
 * shows a range picker, and otherwise it shows a single-date picker. Both pickers report choices
 * through onChange as a start date and an end date.
 */
package pages.forms.items

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.files.model.DateRange
import app.inputfields.DateInputs
import app.inputfields.DateRangeInputKt
import kotlinx.coroutines.flow.StateFlow
import kotlinx.datetime.LocalDate

@Composable
fun FormDateInput(
	paddingHorizontal: Dp,
	paddingTop: Dp,
	paddingBottom: Dp,
	label: String?,
	placeholder: String?,
	initialValue: LocalDate?,
	value: LocalDate?,
	firstDate: StateFlow<LocalDate?>,
	secondDate: StateFlow<LocalDate?>,
	hasEndDate: Boolean,
	onChange: (LocalDate?, LocalDate?) -> Unit,
) {
	// Collecting both flows recomposes the field whenever the caller publishes new dates after
	// onChange.
	val onChangeValue = firstDate.collectAsState()
	val onChangeValueTo = secondDate.collectAsState()
	Box(
		modifier = Modifier.padding(horizontal = paddingHorizontal).padding(top = paddingTop, bottom = paddingBottom),
		contentAlignment = Alignment.TopStart) {
		// hasEndDate picks a range picker with two dates; otherwise a single date picker is shown.
		if (hasEndDate) {
			DateRangeInputKt.DateRangeInput(
				Modifier,
				if (onChangeValue.value!= null && onChangeValueTo.value!=null)DateRange(onChangeValue.value!!,onChangeValueTo.value!!) else null,
				true,
				label?:"",
				placeholder?:"",
				{ range: DateRange? -> onChange(range?.dateStart, range?.dateEnd) },
				currentComposer, 0
			)
		} else {
			// Single mode reads only firstDate and always reports null as the end date.
			DateInputs.DateInput(
				value = onChangeValue.value,
				required = true,
				label = label?:"",
				placeholder = placeholder?:"",
				onChange = { onChange(it, null) }
			)
		}
	}
}
