/*
 * Serializable incident record where only id is required; every other field is null when absent
 * from the input.
 */
package model.billing

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Badge elements are contextual Any, so encoding or decoding them needs a serializer registered in
 * the format's serializers module.
 */
@Serializable
@SerialName("definitions.api.statuspage.StatusPageIncident")
data class StatusPageIncident(
    val id: String,
    val description: String? = null,
    val emergencyRoomUrl: String? = null,
    val badges: List<@Contextual Any>? = null,
    val isMeToo: Boolean? = null
)
