/*
 * Describes an application in short form as a serializable record, with a required id and name.
 * Status and the created and deadline instants default to null when absent. The opt-in is needed
 * because kotlin.time.Instant is experimental.
 */
@file:OptIn(kotlin.time.ExperimentalTime::class)

package app.servicedesk2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("definitions.api.servicedesk.ServiceDeskApplicationSimple")
data class ServiceDeskApplicationSimple(
    val id: String,
    val name: String,
    val status: ServiceDeskApplicationStatus? = null,
    val created: kotlin.time.Instant? = null,
    val deadline: kotlin.time.Instant? = null,
)
