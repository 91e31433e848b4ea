package viewmodels.coworking

import activities.MainActivity
import app.ui.PushRepository
import coworking.CoworkingReservationResponse
import coworking.reservation.CoworkingAttendee
import coworking.reservation.CoworkingReservationModel
import coworking.reservation.Date
import coworking.reservation.PageContentItem
import form.FormEntityAttribute
import unnamed.ServiceLocator

/**
 * The coworking reservations of the app's services: a reservation for its card (kept in the memory
 * cache once loaded) and for its floor schema (loaded afresh, as the schema page changes it).
 */
class CoworkingRepository(private val services: () -> ServiceLocator) {

    suspend fun fetchReservation(id: String): CoworkingReservationModel =
        toModel((services().track as PushRepository).getCoworkingReservation(id) as CoworkingReservationResponse)

    suspend fun fetchReservationSchema(id: String): CoworkingReservationModel =
        toModel(services().api.apiClient.getCoworkingReservation(id))

    companion object {
        val instance = CoworkingRepository { MainActivity.services }

        fun toModel(response: CoworkingReservationResponse) = CoworkingReservationModel(
            id = response.id,
            header = response.header,
            title = response.title,
            badges = response.badges?.map { PageContentItem(null, it.label) },
            description = response.description?.map { item(it) },
            info = response.info?.map { item(it) },
            attendees = response.attendees?.map { CoworkingAttendee(it.loginValue, it.stringValue) },
            address = response.address,
            dates = response.dates?.map { Date(it.description, it.enumValue) },
            schemaUrl = response.schemaUrl,
            resourceId = response.resourceId,
            headingInfo = response.headingInfo,
        )

        @OptIn(kotlin.time.ExperimentalTime::class)
        private fun item(attribute: FormEntityAttribute) =
            PageContentItem(attribute.name, attribute.stringValue ?: attribute.loginValue ?: attribute.dateValue?.toString())
    }
}
