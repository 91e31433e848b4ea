package viewmodels.duty

import app.ui.ServiceDeskRepository
import duty.DutyRow
import kotlinx.coroutines.flow.asStateFlow
import viewmodels.base.BaseViewModel

/**
 * The view model for the duty-schedule bottom sheet.
 * @param teamId the duty team identifier.
 */
class DutyScheduleBottomSheetViewModel(val teamId: String) : BaseViewModel() {
    // Qualifier: a reactive state holder of the duty schedule ...
    public val mutable = createState<List<DutyRow>?>(null)

    // Qualifier: a read-only view of the state holder ...
    @JvmField public val schedule = mutable.asStateFlow()

    /**
     * The schedule is fetched once per instance and teamId is fixed, so another team needs a new
     * view model. The state stays null until the fetch returns.
     */
    init {
        // Load the schedule on initialization ...
        launchIo { runWithState { locator -> mutable.value = (locator.duty as ServiceDeskRepository).fetchDutyScheduleDialog(teamId) } }
    }
}
