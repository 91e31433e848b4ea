package app.home

import kotlinx.coroutines.flow.MutableStateFlow

/** How a home section's last load went: isInternetError when it could not reach the server. */
data class ContentLoad(val isInternetError: Boolean = false)

/**
 * A home section's data (the dashboard, the stories): reload() loads it again through load and
 * clears a previous internet error; value is the outcome of the last load.
 */
class ContentData(private val load: suspend () -> Unit) {

    val state = MutableStateFlow(ContentLoad())

    var value: ContentLoad
        get() = state.value
        set(value) {
            state.value = value
        }

    suspend fun reload() {
        load()
        value = value.copy(isInternetError = false)
    }
}
