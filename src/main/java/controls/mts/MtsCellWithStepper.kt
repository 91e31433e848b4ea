package controls.mts

import androidx.compose.runtime.Composable

/**
 * Shows the stepper inside an mtsCell titled with counter. Each count change goes straight to
 * onCounterUpdate.
 */
@Composable
fun MTSCellWithStepper(
    counter: String,
    itemCount: Int,
    maxCount: yj.h_2,
    onCounterUpdate: (Int) -> Unit
){

    MtsCell.mtsCell(
        title = counter,
        content = {
            MtsStepperContent(
                itemCount = itemCount,
                maxCount = maxCount,
                onItemCounterUpdate = onCounterUpdate
            )
        }
    )
}
