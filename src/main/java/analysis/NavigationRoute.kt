/*
 * Models an app navigation target as a path template with an optional id and query arguments, and
 * keeps a registry of every template the companion declares. Callers start from a companion
 * constant, derive variants with withId and withArgument, and render them with toPath, which fills
 * in the id and appends the query string. Each derivation returns a copy, so the shared constants
 * never change. fromLink goes the other way: it maps an incoming URL path back to a registered
 * constant by comparing its segments with the templates in routes. Each constant adds itself to
 * routes while the companion object is initialized, so routes keeps declaration order.
 */
package analysis

import io.ktor.http.URLBuilder
import io.ktor.http.encodeURLParameter
import io.ktor.http.encodedPath
import kotlinx.datetime.LocalDateTime
import xf.QueryParam

/**
 * Navigation route model and route constants for the application.
 *
 * A route can carry an id that replaces the `{ID}` placeholder and argument values
 * that are appended to the route as query parameters. It also centralizes route path
 * definitions used by navigation providers.
 */
data class NavigationRoute(
    val route: String,
    val isRoot: Boolean = false,
    val popToRoute: NavigationRoute? = null,
    val id: String = "",
    val arguments: List<QueryParam> = emptyList(),
) {
    /**
     * Built once per instance on first use; a copy made by withArgument or withId builds its own.
     * Keys go in as they stand, while values arrive already encoded from withArgument. For
     * example, arguments (a, 1) and (b, x) give "?a=1&b=x", and an empty list gives "".
     */
    private val query by lazy { arguments.mapIndexed { i, (k, v) -> "${if (i == 0) "?" else "&"}$k=$v" }.joinToString("") }

    /**
     * Builds a concrete path from route template converting placeholder values and query arguments.
     */
    fun toPath(encodeId: Boolean) = route.replace("{ID}", if (encodeId) id.encodeURLParameter(spaceToPlus = true) else id) + query

    /**
     * Returns a new [NavigationRoute] with an appended query argument.
     */
    fun withArgument(value: Any?, key: String): NavigationRoute {
        // A null value skips the type check and stays null, so it reaches the "%00" fallback below
        // rather than the exception.
        val stringValue = value?.let {
            // The match is on the exact runtime class, so any type other than these four, such as
            // a Long, fails with NotImplementedError instead of being converted.
            when (it::class) {
                String::class -> it as String
                Boolean::class -> it.toString()
                Int::class -> it.toString()
                LocalDateTime::class -> it.toString()
                else -> throw NotImplementedError()
            }
        }
        // A null value is passed as an encoded NUL character
        val encodedValue = stringValue?.encodeURLParameter() ?: "%00"
        // toMutableList makes a fresh list, so the receiver's arguments stay unchanged. An
        // existing key is not replaced, so adding "tab" twice puts both pairs in the query in the
        // order they were added.
        return copy(arguments = arguments.toMutableList().apply { add(QueryParam(key, encodedValue)) })
    }

    /** The route's `{ID}` value, which the screens opened with an id read. */
    val routeId: String get() = id

    /**
     * Returns a new [NavigationRoute] with route id set.
     */
    fun withId(id: String) = copy(id = id)

    /**
     * Shared collections and route constants used to build navigation paths.
     */
    companion object {

        // Must be declared before every constant below. Companion initializers run top to bottom,
        // and each constant's also block adds itself to this list. Its order is what fromLink
        // falls back on when two templates match equally well.
        val routes = ArrayList<NavigationRoute>()

        // A route without "{ID}" ignores id in toPath, so withId on it changes nothing in the
        // rendered path.
        val developerRoute = NavigationRoute("/developer").also { routes.add(it) }

        // toPath replaces every "{ID}" in the template. With encodeId true and id "a b", this
        // renders "/form/a+b".
        val formRoute = NavigationRoute("/form/{ID}").also { routes.add(it) }

        // Only launchRoute, secureCodeRoute, secureCodeSetupRoute and homeRoute set isRoot. Every other
        // constant keeps false, and none sets popToRoute.
        val launchRoute = NavigationRoute("/launch", isRoot = true).also { routes.add(it) }

        val servicesRoute = NavigationRoute("/services").also { routes.add(it) }

        val secureCodeRoute = NavigationRoute("/secure-code", isRoot = true).also { routes.add(it) }

        val secureCodeSetupRoute = NavigationRoute("/secure-code-setup", isRoot = true).also { routes.add(it) }

        val homeRoute = NavigationRoute("/home", isRoot = true).also { routes.add(it) }

        val searchUserRoute = NavigationRoute("/search-user").also { routes.add(it) }

        val authRoute = NavigationRoute("/auth").also { routes.add(it) }

        val productsRoute = NavigationRoute("/products").also { routes.add(it) }

        // Splits into three segments, "", "products" and "{ID}". A link like "/products/42/"
        // matches it once fromLink trims the trailing slash.
        val productByIdRoute = NavigationRoute("/products/{ID}").also { routes.add(it) }

        // Competes in fromLink with "/user/absence-calendar", since both have three segments and
        // "{ID}" accepts "absence-calendar". The literal template has no "{ID}" and wins.
        val userByIdRoute = NavigationRoute("/user/{ID}").also { routes.add(it) }

        val userSubordinatesRoute = NavigationRoute("/user/{ID}/subordinates").also { routes.add(it) }

        val printComputerRoute = NavigationRoute("/print/computer").also { routes.add(it) }

        val printPhoneRoute = NavigationRoute("/print/phone").also { routes.add(it) }

        val printQrCodeRoute = NavigationRoute("/print/qr-code").also { routes.add(it) }

        val userSettingsRoute = NavigationRoute("/user-settings").also { routes.add(it) }

        val aboutAppRoute = NavigationRoute("/about-app").also { routes.add(it) }

        val userProfileShareRoute = NavigationRoute("/user-profile-share").also { routes.add(it) }

        val userProfileShareScannerRoute = NavigationRoute("/user-profile-share-scanner").also { routes.add(it) }

        val approvalsRoute = NavigationRoute("/approvals").also { routes.add(it) }

        val approvalByIdRoute = NavigationRoute("/approvals/{ID}").also { routes.add(it) }

        val notificationsRoute = NavigationRoute("/notifications").also { routes.add(it) }

        val notificationByIdRoute = NavigationRoute("/notifications/{ID}").also { routes.add(it) }

        val notificationsSettingsRoute = NavigationRoute("/notifications-settings").also { routes.add(it) }

        val veltaLixRoute = NavigationRoute("/smart-itsm").also { routes.add(it) }

        val veltaLixByIdRoute = NavigationRoute("/smart-itsm/{ID}").also { routes.add(it) }

        // Four segments, so "/smart-itsm/7/description" cannot match the three-segment
        // "/smart-itsm/{ID}". Only this template and the other four-segment ones are compared with
        // it.
        val veltaLixDescriptionRoute = NavigationRoute("/smart-itsm/{ID}/description").also { routes.add(it) }

        val veltaLixApprovalProgressRoute = NavigationRoute("/smart-itsm/{ID}/approval-progress").also { routes.add(it) }

        val veltaLixWorksProgressRoute = NavigationRoute("/smart-itsm/{ID}/works-progress").also { routes.add(it) }

        val serviceDeskRoute = NavigationRoute("/service-desk").also { routes.add(it) }

        // Distinct from "/service-desk/application/{ID}" by segment count. A link ending in
        // "/application" matches only this template.
        val serviceDeskApplicationRoute = NavigationRoute("/service-desk/application").also { routes.add(it) }

        val serviceDeskApplicationByIdRoute = NavigationRoute("/service-desk/application/{ID}").also { routes.add(it) }

        val serviceDeskApplicationDescriptionRoute = NavigationRoute("/service-desk/application/{ID}/description").also { routes.add(it) }

        val serviceDeskApplicationApprovalsExecutionRoute = NavigationRoute("/service-desk/application/{ID}/approvals-execution").also { routes.add(it) }

        val serviceDeskApplicationTaskByIdRoute = NavigationRoute("/service-desk/application-task/{ID}").also { routes.add(it) }

        val serviceDeskSectionRoute = NavigationRoute("/service-desk/section/{ID}").also { routes.add(it) }

        val serviceDeskCatalogSectionByIdRoute = NavigationRoute("/service-desk/catalog/section/{ID}").also { routes.add(it) }

        val serviceDeskCategoryByIdRoute = NavigationRoute("/service-desk/category/{ID}").also { routes.add(it) }

        // For "/service-desk/service/5", this template and the catalog, category and section ones
        // all have four segments. Only this one matches, because the third segment must equal
        // "service".
        val serviceDeskServiceByIdRoute = NavigationRoute("/service-desk/service/{ID}").also { routes.add(it) }

        // The form of a service, registered beside the service itself.
        val serviceDeskServiceFormRoute = NavigationRoute("/service-desk/service/{ID}/form").also { routes.add(it) }

        val serviceDeskBlueprintByIdRoute = NavigationRoute("/service-desk/blueprint/{ID}").also { routes.add(it) }

        val serviceDeskFavouriteRoute = NavigationRoute("/service-desk/favourite").also { routes.add(it) }

        val dutyRoute = NavigationRoute("/duty").also { routes.add(it) }

        val dutyByIdRoute = NavigationRoute("/duty/{ID}").also { routes.add(it) }

        val statusPageRoute = NavigationRoute("/status-page").also { routes.add(it) }

        val statusPageByIdRoute = NavigationRoute("/status-page/{ID}").also { routes.add(it) }

        val callerIdRoute = NavigationRoute("/caller-id").also { routes.add(it) }

        val easterEggRoute = NavigationRoute("/easter-egg").also { routes.add(it) }

        val pdfByIdRoute = NavigationRoute("/pdf/{ID}").also { routes.add(it) }

        val chatByIdRoute = NavigationRoute("/chat/{ID}").also { routes.add(it) }

        val qrRoute = NavigationRoute("/qr").also { routes.add(it) }

        val authenticatorRoute = NavigationRoute("/authenticator").also { routes.add(it) }

        val imsRoute = NavigationRoute("/ims").also { routes.add(it) }

        // Same segment count as "/ims/{ID}", so "/ims/locations" matches both. fromLink picks this
        // one because it has no "{ID}" segment.
        val imsLocationsRoute = NavigationRoute("/ims/locations").also { routes.add(it) }

        val imsByIdRoute = NavigationRoute("/ims/{ID}").also { routes.add(it) }

        val imsLocationByIdRoute = NavigationRoute("/ims/location/{ID}").also { routes.add(it) }

        val imsScanResultsRoute = NavigationRoute("/ims/scan-results").also { routes.add(it) }

        val userTeamRoute = NavigationRoute("/user-team").also { routes.add(it) }

        val userTeamAbsenceRoute = NavigationRoute("/user-team/absence").also { routes.add(it) }

        // Wins over userByIdRoute for "/user/absence-calendar" because it has zero "{ID}" segments
        // against one.
        val userAbsenceCalendarRoute = NavigationRoute("/user/absence-calendar").also { routes.add(it) }

        val favoritesRoute = NavigationRoute("/favorites").also { routes.add(it) }

        val birthdaysRoute = NavigationRoute("/birthdays").also { routes.add(it) }

        val departmentByIdRoute = NavigationRoute("/department/{ID}").also { routes.add(it) }

        val usersSearchRoute = NavigationRoute("/users-search").also { routes.add(it) }

        val departmentsSearchRoute = NavigationRoute("/departments-search").also { routes.add(it) }

        val tbRoute = NavigationRoute("/tb").also { routes.add(it) }

        val tbByIdRoute = NavigationRoute("/tb/{ID}").also { routes.add(it) }

        val tbDescriptionRoute = NavigationRoute("/tb/{ID}/description").also { routes.add(it) }

        val tbWorksProgressRoute = NavigationRoute("/tb/{ID}/works-progress").also { routes.add(it) }

        val trackRoute = NavigationRoute("/track").also { routes.add(it) }

        val trackByIdRoute = NavigationRoute("/track/{ID}").also { routes.add(it) }

        val trackDescriptionRoute = NavigationRoute("/track/{ID}/description").also { routes.add(it) }

        val trackCommentsRoute = NavigationRoute("/track/{ID}/comments").also { routes.add(it) }

        val coworkingByIdRoute = NavigationRoute("/coworking/{ID}").also { routes.add(it) }

        val coworkingSchemaRoute = NavigationRoute("/coworking/{ID}/schema").also { routes.add(it) }

        val obsByIdRoute = NavigationRoute("/obs/{ID}").also { routes.add(it) }

        // Declared after obsByIdRoute, so it follows it in routes even though its path is the shorter
        // prefix. Code relying on the order in routes sees "/obs/{ID}" first.
        val obsRoute = NavigationRoute("/obs").also { routes.add(it) }

        // The last constant. Anything declared after it would still be added to routes as long as
        // it follows the routes declaration.
        val newsByIdRoute = NavigationRoute("/news/{ID}").also { routes.add(it) }

        /**
         * The route in [routes] whose template matches the link's path segment by segment,
         * "{ID}" standing for any non-blank segment, preferring the fewest "{ID}" segments and then
         * the earliest; the route comes without an id. Null when none matches.
         */
        fun fromLink(link: URLBuilder): NavigationRoute? {
            // Only the encoded path is used, so the link's query and host never affect matching,
            // and segments are compared in their encoded form. A root link "/" trims to "" and
            // splits to a single empty segment. Every template splits into at least two, so it
            // matches nothing and the result is null.
            val segments = link.encodedPath.trimEnd('/').split('/')
            // Scans every registered route. minByOrNull returns the first of any routes tied on
            // the lowest "{ID}" count, so declaration order breaks ties.
            return routes.filter { route ->
                val parts = route.route.split('/')
                // Differing segment counts fail at once. That is why "/user/{ID}/subordinates"
                // never matches "/user/9".
                parts.size == segments.size && parts.indices.all { i ->
                    if (parts[i] == "{ID}") segments[i].isNotBlank() else parts[i] == segments[i]
                }
            }.minByOrNull { route -> route.route.split('/').count { it == "{ID}" } }
        }
    }
}
