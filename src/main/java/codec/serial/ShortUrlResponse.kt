package codec.serial

import kotlinx.serialization.Serializable

/** Answer to GET /shorty/resolve: the full address a short URL stands for. */
@Serializable
data class ShortUrlResponse(
    val url: String,
)
