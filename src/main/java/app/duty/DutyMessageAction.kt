package app.duty

import viewmodels.duty.DutyViewModel

internal class DutyMessageAction(
    private val viewModel: DutyViewModel,
    private val message: String,
    private val kind: Int,
) {
    suspend fun execute() {
        // Every kind emits the message as the title inside the DutyState scope, so kind does not
        // change the outcome.
        when (kind) {
            0 -> viewModel.runWithState<DutyState, Unit> {
                mutableTitle.emit(
                    value = message,
                )
            }

            else -> {
                viewModel.runWithState<DutyState, Unit> {
                    mutableTitle.emit(
                        value = message,
                    )
                }
            }
        }
    }
}
