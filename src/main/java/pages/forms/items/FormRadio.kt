/*
 * Renders a single-choice list whose options and selection are collected from StateFlows, so a new
 * value in either recomposes it. Each option is a cell with a trailing radio button, and tapping
 * either one passes the whole option to onChange. No selection is kept here, so a button shows as
 * selected only after selectedOption emits that option.
 */
package pages.forms.items

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.RadioButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.files.model.BottomSheetOption
import controls.mts.MTSCell
import controls.screen.Dimens
import kotlinx.coroutines.flow.StateFlow

@Composable
fun FormRadio(
    horizontalPadding: Dp,
    topPadding: Dp,
    bottomPadding: Dp,
    title: String?,
    selectedOption: StateFlow<Any?>,
    options: StateFlow<List<BottomSheetOption>>,
    onChange: ((Any) -> Unit)
) {
    val optionList = options.collectAsState()
    val selected = selectedOption.collectAsState()

    Column(
        modifier = Modifier
            .padding(
                top = topPadding, bottom = bottomPadding
            ),
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Only the header gets horizontal padding here; the outer column pads top and bottom, and
        // each cell pads itself horizontally.
        title?.let {
            FormHeader(Modifier.padding(horizontal = horizontalPadding), it, true)
        }

        // Adds 6 dp above and below the options, on top of the 6 dp spacing between header and
        // list.
        Column(
            modifier = Modifier
                .padding(
                    vertical = 6.dp
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            optionList.value.forEach {
                // Selection is found by comparing each option with selected.value through
                // BottomSheetOption's equals, so selectedOption must hold an option that compares
                // equal to one in the list.
                MTSCell(
                    title = it.title,
                    modifier = Modifier.padding(horizontal = horizontalPadding),
                    onClick = {
                        onChange(it)
                    },
                    trailing = {
                        val equals = (it == selected.value)
                        RadioButton(
                            selected = equals,
                            onClick = { onChange(it) }
                        )
                    })
            }
        }
    }
}
