package viewmodels.duty

import app.util.CommonUtils
import kotlinx.coroutines.flow.asStateFlow
import viewmodels.base.BaseViewModel

/**
 * The view model for the duty-team bottom sheet.
 * @param teamId the duty team identifier.
 */
class DutyTeamMembersBottomSheetViewModel(val teamId: String) : BaseViewModel() {
    // Qualifier: a reactive state holder of the team members ...
    public val mutable = createState<DutyTeamDetailsResponse?>(null)

    // Qualifier: a read-only view of the state holder ...
    public val state = mutable.asStateFlow()

    /**
     * The members are fetched once per instance and teamId is fixed, so another team needs a new
     * view model. The state stays null until the fetch returns.
     */
    init {
        // Load the team members on initialization ...
        launchIo { mutable.value = CommonUtils.dutyRepository.fetchDutyTeamDetails(teamId) }
    }
}
