/*
 * Turns a hint response and flags into one display state, or null when no hint should be shown;
 * the branches of the when are checked top to bottom, so their order decides which state wins.
 */
package veltalix

import app.state.TextUtils2
import veltalix.models.ErrorState
import veltalix.models.ExpandedState
import veltalix.models.LoadingState
import veltalix.models.PreviewState
import jalnefen.SmartEntityHintResponse

/**
 * Выбор состояния отображения подсказки по ответу и флагам.
 */
internal object DisplayStateResolver {

    suspend operator fun invoke(
        state: SmartEntityHintResponse?,
        requireAccept: Boolean,
        fallbackText: String?,
        showAction: Boolean
    ): Any? {
        // A null response and an enabled flag that is null or false are treated alike, and nothing
        // is shown.
        if(state == null || state.enabled != true) {
            return null
        }

        val title = state.title.orEmpty()

        return when {
            // A null ready counts as not ready, so with requireAccept set this shows loading even
            // when showAction is true.
            requireAccept && state.ready != true -> {
                LoadingState(title)
            }

            state.ready == true && showAction -> {
                ExpandedState(title)
            }

            state.ready == true -> {
                // A null or blank preview falls back to the title, then to an empty string; for
                // example, preview "  " with title "A" shows "A".
                PreviewState(
                    text = state.hintPreview?.takeUnless { TextUtils2.isBlank(it) } ?: state.title ?: ""
                )
            }

            fallbackText != null -> {
                ErrorState(fallbackText)
            }

            else -> null
        }
    }
}
