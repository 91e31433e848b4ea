package viewmodels.servicedesk

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.timing.ViewModelActionContinuation
import viewmodels.base.BaseViewModel

class ServiceDeskDescriptionViewModel(
    id: String,
) : BaseViewModel() {

    private val descriptionId: String
    private val descriptionFlow: MutableStateFlow<Any?>
    private val errorFlow: MutableStateFlow<Throwable?>

    val descriptionState: StateFlow<Any?>
    val errorState: StateFlow<Throwable?>

    init {
        this.descriptionId = id
        // The description and error both start null, and the load launched from init is not
        // awaited.
        this.descriptionFlow = createState(null)
        this.errorFlow = createState(null)
        this.descriptionState = descriptionFlow.asStateFlow()
        this.errorState = errorFlow.asStateFlow()

        launchIo(
            ViewModelActionContinuation(
                this,
                null,
                11,
            )
        )
    }
}
