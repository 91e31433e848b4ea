package definitions.api.ims

import kotlinx.serialization.Serializable

/** Where a location's units are counted from, shown by the arrow on the location card. */
@Serializable
enum class ArrowPlacement {
    Above,
    Below,
}
