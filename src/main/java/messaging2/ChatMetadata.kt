/*
 * Holds an optional string-keyed context map; the companion keeps its lazily created map
 * serializer at index 0, where ChatMetadataSerializer reads it.
 */
package messaging2

import kotlinx.serialization.Contextual
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable(with = ChatMetadataSerializer::class)
public data class ChatMetadata (

	public val context: @Serializable(with = StringAnyMapSerializer::class) Map<String, @Contextual Any?>? = null,

) {

	public companion object {

		/** Child serializers. */
		public val childSerializers: Array<Lazy<KSerializer<*>>> = arrayOf(
			lazy(LazyThreadSafetyMode.PUBLICATION) { StringAnyMapSerializer }
		)

	}
}
