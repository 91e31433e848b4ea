package definitions.api.directory

import kotlinx.serialization.Serializable

/** Kind of a user's absence. */
@Serializable
enum class ItemType {
    Vacation,
    SickLeave,
    BusinessTrip,
    Other,
}
