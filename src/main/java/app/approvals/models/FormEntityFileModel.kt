/*
 * Describes a file attached to a form entity and presents it through the ThemeFileInfo interface,
 * which it implements with its own fields.
 */
package app.approvals.models

import app.files.model.ThemeFileInfo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName(FormEntityFileModel.SERIAL_NAME)
data class FormEntityFileModel(
    override val id: String,
    override val name: String,
    override val fileName: String,
    override val size: Long?,
    val downloadUrl: String,
    val enableCaching: Boolean,
    val inAppView: Boolean
) : ThemeFileInfo {

    companion object {
        /**
         * Read by the SerialName annotation, so the serialized name stays fixed if the class
         * moves.
         */
        const val SERIAL_NAME = "definitions.api.approvals.models.FormEntityFileModel"
    }

    override val mimeType: String
        get() = downloadUrl
    override val isLocal: Boolean
        get() = enableCaching
    override val isCached: Boolean
        get() = inAppView
}
