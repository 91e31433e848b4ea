/*
 * Runs one of four actions on a duty schedule view model, chosen by the integer kind. Kinds 0 to 2
 * copy a value from the schedule state into mutableSelection. Any other kind runs a loading flow
 * that shows a toast alert and hands any failure back to the view model's execute.
 */
package app.duty

import analysis.AlertLevel
import app.navigation.types.AlertConfig
import state.DutyScheduleState
import viewmodels.duty.DutyScheduleViewModel

internal class DutyScheduleAction(
    private val kind: Int,
    private val viewModel: DutyScheduleViewModel,
) {
    suspend fun execute() {
        when (kind) {
            0 -> viewModel.runWithState<DutyScheduleState, Unit> {
                mutableSelection.value = this.team
            }

            1 -> viewModel.runWithState<DutyScheduleState, Unit> {
                mutableSelection.value = this.substitutionDate.toBirthDate()
            }

            2 -> viewModel.runWithState<DutyScheduleState, Unit> {
                mutableSelection.value = this.replacementDate.toBirthDate()
            }

            else -> {
                // Any kind other than 0, 1 or 2, negatives included, lands here.
                viewModel.runLoadingFlow(
                    activityEvent = viewModel.mutableLoading,
                    AlertConfig(
                        level = AlertLevel.Toast,
                    ),
                ) {
                    it.background()
                }.onFailure { error ->
                    viewModel.execute(error)
                }
            }
        }
    }
}
