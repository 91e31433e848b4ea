package app.servicedesk2

import kotlinx.serialization.Serializable

/** Id of an application type, sent and read as a plain string. */
@Serializable
@JvmInline
value class ServiceDeskApplicationTypeId(val value: String)
