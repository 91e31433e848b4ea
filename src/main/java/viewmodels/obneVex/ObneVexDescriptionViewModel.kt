package viewmodels.obneVex

import kotlinx.coroutines.flow.asStateFlow
import viewmodels.base.BaseViewModel

class ObneVexDescriptionViewModel(private val id: String) : BaseViewModel() {

    /**
     * Observers of descriptionStateFlow see an empty string until a value is written.
     */
    private val descriptionState = createState("")

    val descriptionStateFlow = descriptionState.asStateFlow()

    init {
        launchIo {
        }
    }
}
