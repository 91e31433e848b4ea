/*
 * Holds the display data of one coworking reservation, where each field except id may be absent,
 * and adds read-only aliases for the card's names.
 */
package coworking.reservation

import app.data.response.BaseEnumType
import app.forms.Identifiable
import coworking.CoworkingAddress

/**
 * Any list may be null rather than empty, so readers must handle both cases, and the aliases below
 * pass null through unchanged.
 */
data class CoworkingReservationModel(
    override val id: String,
    val header: String?,
    val title: String?,
    val badges: List<PageContentItem>?,
    val description: List<PageContentItem>?,
    val info: List<PageContentItem>?,
    val attendees: List<CoworkingAttendee>?,
    val address: CoworkingAddress?,
    val dates: List<Date>?,
    val schemaUrl: String?,
    val resourceId: String?,
    val headingInfo: BaseEnumType?,
) : Identifiable {
    /** The card's names for the same lists and the schema's address. */
    val dateTimes get() = dates
    val descriptions get() = description
    val infos get() = info
    val schema get() = schemaUrl
}
