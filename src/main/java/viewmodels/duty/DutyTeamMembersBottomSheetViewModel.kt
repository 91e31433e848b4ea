package viewmodels.duty

import app.ui.ServiceDeskRepository
import duty.DutyTeam
import kotlinx.coroutines.flow.asStateFlow
import viewmodels.base.BaseViewModel

/**
 * The view model for the duty-team bottom sheet.
 * @param teamId the duty team identifier.
 */
class DutyTeamMembersBottomSheetViewModel(val teamId: String) : BaseViewModel() {
    // Qualifier: a reactive state holder of the team members ...
    public val mutable = createState<DutyTeam?>(null)

    // Qualifier: a read-only view of the state holder ...
    @JvmField public val teamMembers = mutable.asStateFlow()

    /**
     * The members are fetched once per instance and teamId is fixed, so another team needs a new
     * view model. The state stays null until the fetch returns.
     */
    init {
        // Load the team members on initialization ...
        launchIo { runWithState { locator -> mutable.value = (locator.duty as ServiceDeskRepository).fetchDutyTeamDetails(teamId) } }
    }
}
