package viewmodels.easterEgg

import app.easteregg.easterEggMessageHandler
import app.files.model.WebViewCallbackData
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asStateFlow
import viewmodels.webView.WebViewModel

class EasterEggViewModel: WebViewModel() {
    // Easter egg reveal state
    private val isRevealed = createState(false)
    // Exposed easter egg reveal state
    val isRevealedState = isRevealed.asStateFlow()

    /** Set by the screen: leaves the game (the game-over dialog's "Выйти"). */
    var onExit: (() -> Unit)? = null

    /** The game is revealed once the screen appears. */
    override suspend fun onStart() {
        reveal()
    }

    /**
     * Handle WebView bridge events
     */
    override suspend fun handleEvent(event: WebViewCallbackData) {
        runWithState(block = easterEggMessageHandler(event, this))
    }

    /**
     * Reveal the easter egg; does nothing once it is already revealed.
     */
    override suspend fun reveal() {
        if (isRevealedState.value) return
        runLoading(loadingState) {
            delayInterruption(2, 20)
        }
        isRevealed.value = true
    }

    /** Waits [steps] pauses of [stepMillis] ms; a cancellation stops it between them. */
    private suspend fun delayInterruption(steps: Int, stepMillis: Long) {
        repeat(steps) { delay(stepMillis) }
    }
}
