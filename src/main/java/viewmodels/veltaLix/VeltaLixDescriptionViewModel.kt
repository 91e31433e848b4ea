package viewmodels.veltaLix

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import veltalix.SmartItsmRepository
import viewmodels.base.BaseViewModel

/** A Smart ITSM entity's whole description (/smart-itsm/{ID}/description). */
class VeltaLixDescriptionViewModel(private val id: String) : BaseViewModel() {

    private val descriptionState = createState<String?>(null)

    val description: StateFlow<String?> = descriptionState.asStateFlow()

    /** A description being edited, shown above the saved one; the screen edits none. */
    val editing: StateFlow<String?> = createState<String?>(null).asStateFlow()

    override suspend fun onStart() {
        super.onStart()
        runWithState { locator ->
            descriptionState.value = (locator.veltaLix as SmartItsmRepository).loadEntity(id).description
        }
    }
}
