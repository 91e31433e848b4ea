/*
 * Describes an image attached to a chat message so that code using Identifiable, FileItem or
 * ThemeFileInfo can handle it.
 */
package app.chat

import app.files.model.FileItem
import app.files.model.ThemeFileInfo
import app.forms.Identifiable

/**
 * Width and height may be null; if not passed, enableCaching and inAppView default to true.
 */
data class MessageAttachmentImageModel(
    override val id: String,
    override val name: String,
    val downloadUrl: String,
    override val size: Long?,
    val width: Int?,
    val height: Int?,
    override val fileName: String,
    val enableCaching: Boolean = true,
    val inAppView: Boolean = true,
    val messageId: String,
    val index: Int,
) : Identifiable, FileItem, ThemeFileInfo {
    override val mimeType: String
        get() = downloadUrl
    /**
     * Always true for every instance, as is isLocal below.
     */
    override val isCached: Boolean
        get() = true
    override val isLocal: Boolean
        get() = true
}
