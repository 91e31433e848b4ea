/*
 * Shows a padded, labelled stepper cell whose count comes from a StateFlow and whose changes go to
 * onChange.
 */
package pages.forms.items

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import controls.mts.MTSCellWithStepper
import kotlinx.coroutines.flow.StateFlow

@Composable
fun FormCounter(
	paddingHorizontal: Dp,
	paddingTop: Dp,
	paddingBottom: Dp,
	label: String?,
	minCount: Int,
	maxCount: Int,
	count: StateFlow<Int>,
	onChange: (Int) -> Unit,
) {
	// The stepper shows only the collected flow value, so a step appears on screen only after the
	// caller's onChange updates count.
	val countValue = count.collectAsState()
	Box(
		modifier = Modifier.padding(horizontal = paddingHorizontal).padding(top = paddingTop, bottom = paddingBottom),
		contentAlignment = Alignment.TopStart) {
		// The inclusive range minCount..maxCount is passed as maxCount, and a null label is shown
		// as an empty string.
		MTSCellWithStepper(
			counter = label?:"",
			itemCount = countValue.value,
			maxCount = minCount.rangeTo(maxCount),
			onCounterUpdate = {
				onChange(it.toInt())
			}
		)
	}
}
