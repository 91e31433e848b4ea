/*
 * Immutable state for one hint request: the optional response plus loading and error flags.
 */
package app.firefighting

import jalnefen.SmartEntityHintResponse

data class FirefightingAnalysisState @JvmOverloads constructor(
    val hint: SmartEntityHintResponse? = null,
    val isLoading: Boolean = false,
    val hasError: Boolean = false
)
