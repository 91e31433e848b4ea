/*
 * Describes a service desk section by its required id, name and tapUrl, plus optional size and
 * icon URLs. Json writes the size under "size" and, when decoding, also accepts the key
 * "propertySize".
 */
package app.servicedesk2

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class ServiceDeskSection(
    @SerialName("id")
    val id: String,
    @SerialName("name")
    val name: String,
    @SerialName("tapUrl")
    val tapUrl: String,
    @SerialName("size")
    @JsonNames("propertySize")
    val propertySize: ServiceDeskPropertySize? = null,
    @SerialName("iconUrlLight")
    val iconUrlLight: String? = null,
    @SerialName("iconUrlDark")
    val iconUrlDark: String? = null,
)
