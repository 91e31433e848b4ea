package viewmodels.developer

import app.data.response.ItemAction
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import viewmodels.base.BaseViewModelWithFeedback

/**
 * Represents the view model for the developer screen.
 */
class DeveloperViewModel : BaseViewModelWithFeedback() {
    // Qualifier: a reactive state holder of the analytics flag state ...
    public val analyticsEnabled = createState(fetchValue { it.analyticsEnabled } ?: false)

    public val analyticsEnabledState = analyticsEnabled.asStateFlow()

    // Qualifier: a reactive state holder of the debug menu flag state ...
    public val debugMenuEnabled = createState(fetchValue { it.debugMenuEnabled } ?: false)

    public val debugMenuEnabledState = debugMenuEnabled.asStateFlow()

    // Qualifier: a reactive state holder of the environment value ...
    public val environment = createState(fetchValue { it.environment } ?: ItemAction.Production)

    public val environmentState = environment.asStateFlow()

    // Qualifier: a reactive state holder of the API key value ...
    public val apiKey = createState(fetchValue { it.apiKey } ?: "")

    public val apiKeyState = apiKey.asStateFlow()

    // Qualifier: a reactive state holder of the text input state ...
    public var savedText = fetchValue { it.savedText } ?: ""

    /**
     * textState is seeded with savedText's value at construction. Reassigning savedText afterwards
     * does not update textState.
     */
    public val textState = createState(savedText)

    init {
        // A StateFlow emits its current value on collection, so the stored flag is applied at once
        // and then on every change. The manager and its instance are always set together.
        analyticsEnabledState.onEach {
            analyticsManager.isEnabled = it
            analyticsManager.instance.isEnabled = it
        }.launchIn(createScope())
    }
}
