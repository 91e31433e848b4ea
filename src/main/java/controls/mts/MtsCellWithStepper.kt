/*
 * Shows an MTSCell with the counter text as its title and a stepper as its trailing content,
 * passing every count change straight to onCounterUpdate.
 */
package controls.mts

import androidx.compose.runtime.Composable

@Composable
fun MTSCellWithStepper(
    counter: String,
    itemCount: Int,
    maxCount: IntRange,
    onCounterUpdate: (Int) -> Unit
){

    MTSCell(
        title = counter,
        trailing = {
            MtsStepperContent(
                itemCount = itemCount,
                maxCount = maxCount,
                onItemCounterUpdate = onCounterUpdate
            )
        }
    )
}
