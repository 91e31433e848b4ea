/*
 * Holds an attachment's optional image, file and link parts.
 */
package app.chat

data class MessageAttachmentModel(
	val image: MessageAttachmentImageModel?,
	val file: MessageAttachmentFileModel?,
	val link: MessageAttachmentLinkModel?,
)
