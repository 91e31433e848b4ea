package app.servicedesk2

import kotlinx.serialization.Serializable

/** Size of the tiles a service desk section is drawn with. */
@Serializable
enum class ServiceDeskPropertySize {
    Small,
    Medium,
    Large,
}
