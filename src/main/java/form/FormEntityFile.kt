/*
 * Serializable file entry with a required id; name, length, download URL, file name and
 * viewing/caching flags may be omitted.
 */
package form

import kotlinx.serialization.Serializable

@Serializable
public data class FormEntityFile(
    val id: String,
    val name: String? = null,
    val length: Long? = null,
    val downloadUrl: String? = null,
    val fileName: String? = null,
    val inAppView: Boolean? = null,
    val enableCaching: Boolean? = null
)
