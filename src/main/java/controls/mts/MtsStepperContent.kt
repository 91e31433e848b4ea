package controls.mts

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import app.compose.locals.CompositionLocals
import app.theme3.LocalTypography

/**
 * A stepper: minus, the count, plus. A step that would leave [maxCount] is not offered; each step
 * hands the new count to [onItemCounterUpdate].
 */
@Composable
fun MtsStepperContent(itemCount: Int, maxCount: IntRange, onItemCounterUpdate: (Int) -> Unit) {
    Row(horizontalArrangement = Arrangement.spacedBy(4.dp), verticalAlignment = Alignment.CenterVertically) {
        TextButton(onClick = { onItemCounterUpdate(itemCount - 1) }, enabled = itemCount - 1 in maxCount) { Text("−") }
        Text(itemCount.toString(), color = CompositionLocals.current.primaryText, style = LocalTypography.current.p4.regularCompact)
        TextButton(onClick = { onItemCounterUpdate(itemCount + 1) }, enabled = itemCount + 1 in maxCount) { Text("+") }
    }
}
