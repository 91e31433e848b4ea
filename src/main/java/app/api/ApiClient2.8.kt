package app.api

import app.core.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.url
import definitions.api.messaging.ChatResponse
import definitions.api.servicedesk.ServiceDeskCarousel
import definitions.api.servicedesk.ServiceDeskCatalogSection
import definitions.api.servicedesk.ServiceDeskCategoryComplex
import handlers.BaseApiService
import io.ktor.utils.io.ByteReadChannel
import definitions.api.statuspage.FormSearchableResponse
import definitions.api.directory.AbsenceCalendarResponse
import definitions.api.directory.UserComplexResponse
import definitions.api.directory.UserResponse
import definitions.api.smartitsm.SmartChangeApprovalStageResponse

/**
 * Thin GET wrappers: each builds its path through buildUrl and decodes the response into the
 * declared return type.
 */
class ApiClient2(
	val client: HttpClient
) : BaseApiService() {

	// User API
	suspend fun getUserComplex(login: String): UserComplexResponse {
		return client.get {
			url(buildUrl("/users/complex"))
			parameter("login", login)
		}.body()
	}

	suspend fun getUserAbsenceCalendar(login: String, year: Int): AbsenceCalendarResponse =
		client.get {
			url(buildUrl("/users/absence-calendar"))
			parameter("login", login)
			parameter("year", year)
		}.body()

	/**
	 * The body is returned as a raw byte channel rather than a decoded model, so the caller reads
	 * and consumes the bytes.
	 */
	suspend fun getUserImage(login: String): ByteReadChannel =
		client.get {
			url(buildUrl("/users/image"))
			parameter("login", login)
		}.body()

	suspend fun getUserVcard(login: String): ByteReadChannel =
		client.get {
			url(buildUrl("/users/vcard"))
			parameter("login", login)
		}.body()

	suspend fun getUsers(logins: List<String>): List<UserResponse> =
		client.get {
			url(buildUrl("/users"))
			// Each login becomes its own "logins" query parameter, so ["a", "b"] sends
			// ?logins=a&logins=b. An empty list sends no parameter at all.
			logins.forEach { parameter("logins", it) }
		}.body()


	// Team API
	suspend fun getTeamAbsenceCalendar(login: String, year: Int): AbsenceCalendarResponse =
		client.get {
			url(buildUrl("/users/team/absence-calendar"))
			parameter("login", login)
			parameter("year", year)
		}.body()

	// ServiceDesk API
	suspend fun getServiceDeskCarousel(): ServiceDeskCarousel =
		client.get {
			url(buildUrl("/service-desk/carousel"))
		}.body()

	suspend fun getServiceDeskCatalogSection(id: String): ServiceDeskCatalogSection =
		client.get {
			url(buildUrl("/service-desk/catalog/section/${id}"))
		}.body()

	suspend fun getServiceDeskCategoryComplex(sectionId: String, categoryId: String): ServiceDeskCategoryComplex =
		client.get {
			// The category goes into the path, and the section travels as a query parameter.
			// Swapping the two arguments still builds a valid-looking URL.
			url(buildUrl("/service-desk/category/${categoryId}"))
			parameter("sectionId", sectionId)
		}.body()

	// Smart API
	suspend fun getSmartChangeApprovalProgress(id: String): FormSearchableResponse<SmartChangeApprovalStageResponse> =
		client.get {
			url(buildUrl("/smart/${id}/change/approval-progress"))
		}.body()


	// Messaging
	suspend fun getChat(id: String): ChatResponse =
		client.get {
			url(buildUrl("/messaging/chat/${id}"))
		}.body()


}
