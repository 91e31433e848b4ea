package viewmodels.easterEgg

import app.files.model.WebViewCallbackData
import kotlinx.coroutines.flow.asStateFlow
import viewmodels.webView.WebViewModel

class EasterEggViewModel: WebViewModel() {
    // Easter egg reveal state
    private val isRevealed = createState(false)
    // Exposed easter egg reveal state
    val isRevealedState = isRevealed.asStateFlow()

    /**
     * Handle WebView bridge events
     */
    override suspend fun handleEvent(event: WebViewCallbackData) {
        runWithState {
            EasterEgg.processEvent(event)
        }
    }

    /**
     * Reveal the easter egg; does nothing once it is already revealed.
     */
    override suspend fun reveal() {
        if (isRevealedState.value) return
        runWithState {
            loader { delayInterruption(2, 20) }
        }
        isRevealed.value = true
    }
}
