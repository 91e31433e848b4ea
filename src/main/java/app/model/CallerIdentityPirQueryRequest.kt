/*
 * Query body carrying a Base64 selector string plus a bucket index and a database id.
 */
package app.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("definitions.api.callerid.CallerIdentityPirQueryRequest")
data class CallerIdentityPirQueryRequest(
    val cipherSelectorBase64: String,
    val bucketIndex: Int,
    val databaseId: String
)
