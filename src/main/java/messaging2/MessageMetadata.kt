/*
 * Carries an optional sender, recipient, attachment list and action list, each nullable and
 * defaulting to null, and is serialized by MessageMetadataSerializer.
 */
package messaging2

import app.messaging.MessageChatMember
import app.messaging.MessageChatMemberSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable(with = MessageMetadataSerializer::class)
public data class MessageMetadata (

	@Serializable(with = MessageChatMemberSerializer::class)
	public val from: MessageChatMember? = null,
	@Serializable(with = MessageChatMemberSerializer::class)
	public val to: MessageChatMember? = null,
	@Serializable(with = AttachmentSerializer.List::class)
	public val attachments: List<Attachment<MessageUploadParams>?>? = null,
	@Serializable(with = ActionSerializer.List::class)
	public val actions: List<Action<ActionOptions, ActionCallback>?>? = null,

) {

	/**
	 * Indexed like the constructor. The from and to slots stay null because the serializer uses
	 * MessageChatMemberSerializer for them directly, while the attachments and actions serializers
	 * are created lazily on first use.
	 */
	public companion object {

		/** Child serializers. */
		public val childSerializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
			null,
			null,
			lazy(LazyThreadSafetyMode.PUBLICATION) { AttachmentSerializer.List },
			lazy(LazyThreadSafetyMode.PUBLICATION) { ActionSerializer.List }
		)

	}

}
