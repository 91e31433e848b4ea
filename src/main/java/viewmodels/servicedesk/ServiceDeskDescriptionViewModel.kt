/*
 * Loads one application once, right when the model is created, and turns it into a single text
 * that descriptionState publishes. The text holds a main description paragraph followed by one
 * paragraph per description attribute. A failure is stored in errorState and then rethrown to the
 * launching job.
 */
@file:OptIn(kotlin.time.ExperimentalTime::class)

package viewmodels.servicedesk

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.ui.ServiceDeskRepository
import viewmodels.base.BaseViewModel

class ServiceDeskDescriptionViewModel(
    id: String,
) : BaseViewModel() {

    private val descriptionId: String
    private val descriptionFlow: MutableStateFlow<String?>
    private val errorFlow: MutableStateFlow<Throwable?>

    val descriptionState: StateFlow<String?>
    val errorState: StateFlow<Throwable?>

    init {
        this.descriptionId = id
        this.descriptionFlow = createState(null)
        this.errorFlow = createState(null)
        this.descriptionState = descriptionFlow.asStateFlow()
        this.errorState = errorFlow.asStateFlow()

        launchIo {
            runWithState { locator -> load(locator.serviceDesk as ServiceDeskRepository) }
        }
    }

    /**
     * The application's description: its start description (else the short one), then each
     * description attribute as "name: value".
     */
    private suspend fun load(repository: ServiceDeskRepository) {
        try {
            val application = repository.loadServiceDeskApplication(descriptionId, false)
            // Each attribute's value is the first non-null of stringValue, loginValue, the link's
            // text and the date's string, falling back to empty. For example, name "Owner" with
            // only loginValue "u1" gives "Owner: u1".
            val attributes = application.descriptionAttributes.orEmpty().map { attribute ->
                "${attribute.name.orEmpty()}: ${attribute.stringValue ?: attribute.loginValue ?: attribute.linkValue?.linkText ?: attribute.dateValue?.toString().orEmpty()}"
            }
            // An empty start description still wins over the short one, because ?: falls back only
            // on null. Paragraphs are separated by a blank line, and with no description and no
            // attributes the text is "".
            descriptionFlow.value = listOfNotNull(application.startDescription ?: application.shortDescription)
                .plus(attributes).joinToString("\n\n")
        } catch (e: Throwable) {
            errorFlow.value = e
            // The error is published before it is rethrown, so the screen sees it even though the
            // job then fails.
            throw e
        }
    }
}
