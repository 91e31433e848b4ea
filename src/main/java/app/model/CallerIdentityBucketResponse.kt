/*
 * Response body holding one bucket's tags as a list of strings, which may be empty.
 */
package app.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("definitions.api.callerid.CallerIdentityBucketResponse")
data class CallerIdentityBucketResponse(
    val tags: List<String>
)
