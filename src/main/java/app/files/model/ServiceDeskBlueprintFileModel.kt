/*
 * Serializable file record whose payload is read from the "base64Data" key and whose name defaults
 * to fileName; it satisfies ThemeFileInfo by returning downloadUrl, enableCaching and inAppView as
 * mimeType, isLocal and isCached.
 */
package app.files.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ServiceDeskBlueprintFileModel(
    override val fileName: String,
    @SerialName("base64Data")
    val base64String: String,
    override val name: String = fileName,
    val downloadUrl: String = "",
    val enableCaching: Boolean = false,
    val inAppView: Boolean = false,
    override val size: Long? = null,
    override val id: String = ""
) : ThemeFileInfo {
    // As FormEntityFileModel maps them onto ThemeFileInfo.
    override val mimeType: String
        get() = downloadUrl
    override val isLocal: Boolean
        get() = enableCaching
    override val isCached: Boolean
        get() = inAppView
}
