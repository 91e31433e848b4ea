package app.files.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ServiceDeskBlueprintFileModel(
    override val fileName: String,
    @SerialName("base64Data")
    val base64String: String,
    override val name: String = fileName,
    override val downloadUrl: String = "",
    override val enableCaching: Boolean = false,
    override val inAppView: Boolean = false,
    override val size: Long? = null,
    override val id: String = ""
) : ThemeFileInfo
