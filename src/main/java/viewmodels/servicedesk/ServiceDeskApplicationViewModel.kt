/*
 * Holds one application's details and its last load error as state flows. Loading and navigation
 * work is launched as ServiceDeskApplicationCoroutine instances that differ only in their third
 * argument: 0 at creation, 3 on refresh, 4 and 5 in lifecycle callbacks, and 2 to open approvals.
 * The remaining actions read the loaded details: sharing the application's link and opening an
 * action's URL. The help sheet, by contrast, is shown on the main thread and needs no loaded
 * details.
 */
package viewmodels.servicedesk

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.joinAll
import app.servicedesk.ServiceDeskApplicationCoroutine
import servicedesk2.ServiceDeskApplicationComplexModel
import androidx.lifecycle.viewModelScope
import app.banner.MTSModalPageFragment
import app.servicedesk2.ServiceDeskEntityLink
import app.ui.DeviceActionsManager
import app.ui.FragmentHelper
import app.ui.LinkHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import pages.servicedesk.HelpBottomSheetFragment
import viewmodels.base.BaseViewModel

class ServiceDeskApplicationViewModel(
    applicationId: String,
) : BaseViewModel() {

    val applicationId: String
    val detailsFlow: MutableStateFlow<ServiceDeskApplicationComplexModel?>
    val errorFlow: MutableStateFlow<Throwable?>

    val details: StateFlow<ServiceDeskApplicationComplexModel?>
    val error: StateFlow<Throwable?>

    init {
        this.applicationId = applicationId
        this.detailsFlow = createState(null)
        this.errorFlow = createState(null)

        this.details = detailsFlow.asStateFlow()
        this.error = errorFlow.asStateFlow()

        launchIo(
            ServiceDeskApplicationCoroutine(
                this,
                null,
                0,
            )
        )
    }

    fun refreshIfNeeded() {
        // Before the first details arrive there is nothing to refresh, so the call returns early.
        val current = details.value ?: return
        // Nothing to reload when there is neither a start description nor attributes
        val hasNoDescription = current.startDescription.isNullOrEmpty() &&
            current.descriptionAttributes.isEmpty()
        // For example, an empty start description with no attributes returns here. A null start
        // description with one attribute still relaunches the load.
        if (hasNoDescription) {
            return
        }

        launchIo(
            ServiceDeskApplicationCoroutine(
                this,
                null,
                3,
            )
        )
    }

    suspend fun awaitJobs() {
        // Each call launches two new jobs and suspends until both finish, so every lifecycle
        // callback that calls it starts its own pair.
        listOf(
            launchIo(
                ServiceDeskApplicationCoroutine(
                    this,
                    null,
                    4,
                )
            ),
            launchIo(
                ServiceDeskApplicationCoroutine(
                    this,
                    null,
                    5,
                )
            ),
        ).joinAll()
    }

    override suspend fun onCreate() {
        super.onCreate()
        // The base's onCreate runs to completion before the jobs are launched.
        awaitJobs()
    }

    override suspend fun onStart() {
        awaitJobs()
    }

    override suspend fun onDestroy() {
        super.onDestroy()
        // Here too the base handling runs first, and the jobs are awaited afterwards.
        awaitJobs()
    }

    /** Opens the approvals and execution of the application. */
    fun openApprovalsExecution() {
        launchIo(ServiceDeskApplicationCoroutine(this, null, 2))
    }

    /** The support's contacts (the help sheet), over the application. */
    fun showInfoBottomSheet() {
        // The fragment manager is used on the main dispatcher, since fragment transactions must
        // happen on the main thread.
        viewModelScope.launch(Dispatchers.Main) {
            FragmentHelper.runWithFragmentManager { _, fragmentManager ->
                MTSModalPageFragment(titleText = "Помощь", contentFragment = HelpBottomSheetFragment()).show(fragmentManager, "c7.g")
            }
        }
    }

    /** Shares the application's link. */
    fun shareLink() {
        // Nothing is shared until details with a share link exist.
        val link = details.value?.shareLink ?: return
        launchIo { runWithState { (it.essentials as DeviceActionsManager).shareText(link) } }
    }

    /** Opens the page of one of the application's actions. */
    fun openAction(action: ServiceDeskEntityLink) {
        // An action without a URL is ignored.
        val url = action.url ?: return
        launchIo { runWithState { (it.linkHandler as LinkHandler).handleLink(url, null, true) } }
    }
}
