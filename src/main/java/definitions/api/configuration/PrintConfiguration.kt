/*
 * Serializable print limits on copy count and file size, each null when unset.
 */
package definitions.api.configuration

import kotlinx.serialization.Serializable

@Serializable
data class PrintConfiguration(
    val maxCopies: Int? = null,
    val maxFileSize: Long? = null,
)
