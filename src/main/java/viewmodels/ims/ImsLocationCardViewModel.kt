package viewmodels.ims

import kotlinx.coroutines.flow.asStateFlow
import viewmodels.base.BaseViewModel

class ImsLocationCardViewModel(
    private val cardId: String
) : BaseViewModel() {
    private val titleMutableState = createState<String?>(null)
    private val detailMutableState = createState<String?>(null)
    val title = titleMutableState.asStateFlow()
    val detail = detailMutableState.asStateFlow()

    /**
     * Title and detail load in separate coroutines, so either may arrive first.
     */
    init {
        launchIo {
            val location = serviceLocator.ims.loadLocationCardTitle(
                locationId = cardId,
                allowCaching = true
            )
            // name wins over title. With no location or neither field set, the state stays null.
            titleMutableState.set(location?.name ?: location?.title)
        }
        launchIo {
            val location = serviceLocator.ims.loadLocationCardDetail(
                locationId = cardId,
                allowCaching = true
            )
            detailMutableState.set(location?.name ?: location?.title)
        }
    }
}
