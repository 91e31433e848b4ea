/*
 * Shows a time field fed by a StateFlow of LocalTime, padded by the given amounts, and hands each
 * picked time to onChange.
 */
package pages.forms.items

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.inputfields.TimeInputKt
import kotlinx.coroutines.flow.StateFlow
import kotlinx.datetime.LocalTime

@Composable
fun FormTimeInput(
    horizontalPadding: Dp,
    topPadding: Dp,
    bottomPadding: Dp,
    title: String?,
    hint: String?,
    time: StateFlow<LocalTime?>,
    onChange: (value: LocalTime) -> Unit
) {
    val timeValue = time.collectAsState()

    // A null title or hint is passed on as an empty string, while a null time goes through as it
    // is, so TimeInput gets null until a time is set.
    TimeInputKt.TimeInput(
        Modifier
            .padding(
                horizontal = horizontalPadding
            )
            .padding(
                top = topPadding, bottom = bottomPadding
            ), timeValue.value,
        title ?: "",
        hint ?: "",
        true,
        onChange,
        currentComposer, 0
    )
}
