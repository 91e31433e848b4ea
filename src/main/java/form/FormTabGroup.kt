/*
 * Serializable tab with an id and a label, which may nest child tab groups to any depth.
 */
package form

import kotlinx.serialization.Serializable

@Serializable
data class FormTabGroup(
    val id: String,
    val label: String,
    val internalTabs: List<FormTabGroup>? = null
) {
    /**
     * Explicit two-argument overload that leaves internalTabs null.
     */
    @Suppress("unused")
    constructor(id: String, label: String) : this(id, label, null)
}
