/*
 * Renders a tech block's badges. A kind 0 instance places a nested kind 1 instance inside a flow
 * row's content, so each badge becomes its own flow row child and wraps onto new lines as needed.
 * The flow row has 8 dp gaps in both directions and 16 dp of padding below.
 */
package pages.obneVex

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import controls.mts.MTSBadgeContent
import unnamed.ObneVexDetailModel

/**
 * Content of the title block: kind 0 lays the badges out in a flow row,
 * any other kind emits one badge per entry of [ObneVexDetailModel.badges].
 */
class ObneVexSlotLambda(
    private val obneVex: ObneVexDetailModel?,
    private val kind: Int,
) {
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> {
                // Creating a second instance with the same model and kind 1 makes it take the else
                // branch, so the nesting stops after one level.
                FlowRow(
                    modifier = Modifier.padding(
                        top = 0.dp,
                        bottom = 16.dp
                    ),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    content = {
                        ObneVexSlotLambda(this@ObneVexSlotLambda.obneVex, 1)()
                    }
                )
            }

            else -> {
                val list = obneVex?.badges
                // If the model or its badge list is null, nothing is emitted. An empty list also
                // emits nothing, though the flow row's bottom padding still applies.
                if (list != null) {
                    val iterator = list.iterator()
                    while (iterator.hasNext()) {
                        // One Badge is emitted per string, in the list's order.
                        MTSBadgeContent(
                            text = iterator.next()
                        )
                    }
                }
            }
        }
    }
}
