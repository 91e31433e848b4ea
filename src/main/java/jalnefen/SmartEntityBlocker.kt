/*
 * A blocker entry: a required login plus four nullable strings defaulting to null.
 */
package jalnefen

import kotlinx.serialization.Serializable

@Serializable
data class SmartEntityBlocker(
    val login: String,
    val name: String? = null,
    val job: String? = null,
    val title: String? = null,
    val tooltip: String? = null
)
