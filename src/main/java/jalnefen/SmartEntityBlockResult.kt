/*
 * Serializable outcome of a blocking attempt; every field may be absent and defaults to null.
 */
package jalnefen

import kotlinx.serialization.Serializable

@Serializable
data class SmartEntityBlockResult(
    val isBlockingPerformed: Boolean? = null,
    val title: String? = null,
    val text: String? = null,
)
