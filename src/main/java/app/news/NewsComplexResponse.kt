/*
 * Holds one news item. id is the only required value, and every other property defaults to null
 * when it is absent from the input read by NewsComplexResponseSerializer.
 */
package app.news

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

@Serializable(with = NewsComplexResponseSerializer::class)
data class NewsComplexResponse(
    val id: String,
    val title: String? = null,
    val date: String? = null,
    val imageUrl: String? = null,
    val shortContent: String? = null,
    val tapUrl: String? = null,
    val htmlContent: String? = null,
    val htmlBaseUrl: String? = null,
    val shareUrl: String? = null,
    val badges: List<String>? = null
) {
    companion object {
        /**
         * There is one slot per property, in declaration order. Only slot 9, for badges, holds a
         * serializer. It is built lazily and may be built by racing threads, but all of them see
         * the first published instance.
         */
        val childSerializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
            null, null, null, null, null, null, null, null, null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(String.serializer()) }
        )
    }
}
