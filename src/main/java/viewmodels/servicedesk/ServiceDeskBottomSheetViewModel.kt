package viewmodels.servicedesk

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.servicedesk.BottomSheetCoroutine
import app.ui.ServiceDeskRepository
import unnamed.ServiceLocator
import viewmodels.base.BaseViewModel

class ServiceDeskBottomSheetViewModel : BaseViewModel() {
    private val activeCountFlow: MutableStateFlow<Any?>

    val activeCount: StateFlow<Any?>

    init {
        // The count starts null, so observers see null until the job launched below
        // publishes a value.
        this.activeCountFlow = createState(null)
        this.activeCount = activeCountFlow.asStateFlow()

        launchIo(
            BottomSheetCoroutine(
                this,
                null,
                0,
            )
        )
    }

    /** The count of the user's active applications, which the sheet's "Мои заявки" shows. */
    suspend fun loadActive(locator: ServiceLocator) {
        activeCountFlow.value = (locator.serviceDesk as ServiceDeskRepository).countActiveApplications()
    }

    /** A new application starts from the service desk's catalogue. */
    fun onNewApplicationClick() {
        launchIo(BottomSheetCoroutine(this, null, 1))
    }

    fun onMyApplicationsClick() {
        launchIo(BottomSheetCoroutine(this, null, 2))
    }
}
