/*
 * Request body naming one bucket by integer index within the identified database.
 */
package app.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("definitions.api.callerid.CallerIdentityBucketRequest")
data class CallerIdentityBucketRequest(
    val bucketIndex: Int,
    val databaseId: String
)
