package analysis

import rm.f_2
import app.factory.b_2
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
     * Built once per instance on first use. The first argument gets "?" and later ones get "&", so
     * [(a,1),(b,x)] gives "?a=1&b=x" and no arguments give "". Keys go in as stored; values arrive
     * already encoded by withArgument.
     */
    private val query by lazy { arguments.mapIndexed { i, (k, v) -> "${if (i == 0) "?" else "&"}$k=$v" }.joinToString("") }

    /**
     * Builds a concrete path from route template converting placeholder values and query arguments.
     */
    fun toPath(encodeId: Boolean) = route.replace("{ID}", if (encodeId) b_2.e(id, true) else id) + query

    /**
     * Returns a new [NavigationRoute] with an appended query argument.
     */
    fun withArgument(value: Any?, key: String): NavigationRoute {
        // Matching is on the exact runtime class, so subclasses and other types, such as Long or
        // Double, reach the else branch and throw.
        val stringValue = value?.let {
            when (it::class) {
                String::class -> it as String
                Boolean::class -> it.toString()
                Int::class -> it.toString()
                f_2::class -> it.toString()
                else -> throw NotImplementedError()
            }
        }
        // A null value is passed as an encoded NUL character
        val encodedValue = stringValue?.let { b_2.g(5, it) } ?: "%00"
        // The list is copied, so this instance stays unchanged. A repeated key is appended rather
        // than replaced, and both entries appear in the query in insertion order.
        return copy(arguments = arguments.toMutableList().apply { add(QueryParam(key, encodedValue)) })
    }

    /**
     * Returns a new [NavigationRoute] with route id set.
     */
    fun withId(id: String) = copy(id = id)

    /**
     * Shared collections and route constants used to build navigation paths.
     */
    companion object {

        // Filled in declaration order while the companion initializes, because each constant adds
        // itself through also. A new constant is only listed here if it does the same.
        val routes = ArrayList<NavigationRoute>()

        val developerMenu = NavigationRoute("/developer").also { routes.add(it) }

        // Routes containing {ID} need withId before toPath; otherwise the default id replaces the
        // placeholder. With id "42", "/form/{ID}" becomes "/form/42", plus any query.
        val form = NavigationRoute("/form/{ID}").also { routes.add(it) }

        // Only launch, secureCodeCheck, secureCodeSetup and homeRoute set isRoot. Every other
        // constant keeps false, and none sets popToRoute.
        val launch = NavigationRoute("/launch", isRoot = true).also { routes.add(it) }

        val services = NavigationRoute("/services").also { routes.add(it) }

        val secureCodeCheck = NavigationRoute("/secure-code", isRoot = true).also { routes.add(it) }

        val secureCodeSetup = NavigationRoute("/secure-code-setup", isRoot = true).also { routes.add(it) }

        val homeRoute = NavigationRoute("/home", isRoot = true).also { routes.add(it) }

        val searchUser = NavigationRoute("/search-user").also { routes.add(it) }

        val systemAuthorization = NavigationRoute("/auth").also { routes.add(it) }

        val products = NavigationRoute("/products").also { routes.add(it) }

        val product = NavigationRoute("/products/{ID}").also { routes.add(it) }

        val user = NavigationRoute("/user/{ID}").also { routes.add(it) }

        // Placeholders may sit mid-path. Every occurrence of {ID} is replaced, so
        // "/user/7/subordinates" is built from id "7".
        val userSubordinates = NavigationRoute("/user/{ID}/subordinates").also { routes.add(it) }

        val computerPrint = NavigationRoute("/print/computer").also { routes.add(it) }

        val phonePrint = NavigationRoute("/print/phone").also { routes.add(it) }

        val qrCodePrint = NavigationRoute("/print/qr-code").also { routes.add(it) }

        val userSettings = NavigationRoute("/user-settings").also { routes.add(it) }

        val aboutApp = NavigationRoute("/about-app").also { routes.add(it) }

        val userProfileShare = NavigationRoute("/user-profile-share").also { routes.add(it) }

        val userProfileShareScanner = NavigationRoute("/user-profile-share-scanner").also { routes.add(it) }

        val approvals = NavigationRoute("/approvals").also { routes.add(it) }

        val approval = NavigationRoute("/approvals/{ID}").also { routes.add(it) }

        val notifications = NavigationRoute("/notifications").also { routes.add(it) }

        val notification = NavigationRoute("/notifications/{ID}").also { routes.add(it) }

        val notificationSettings = NavigationRoute("/notifications-settings").also { routes.add(it) }

        val veltaLix = NavigationRoute("/smart-itsm").also { routes.add(it) }

        val veltaLixIssue = NavigationRoute("/smart-itsm/{ID}").also { routes.add(it) }

        val veltaLixIssueDescription = NavigationRoute("/smart-itsm/{ID}/description").also { routes.add(it) }

        val veltaLixIssueApprovalProgress = NavigationRoute("/smart-itsm/{ID}/approval-progress").also { routes.add(it) }

        val veltaLixIssueWorksProgress = NavigationRoute("/smart-itsm/{ID}/works-progress").also { routes.add(it) }

        val serviceDesk = NavigationRoute("/service-desk").also { routes.add(it) }

        val serviceDeskApplications = NavigationRoute("/service-desk/application").also { routes.add(it) }

        val serviceDeskApplication = NavigationRoute("/service-desk/application/{ID}").also { routes.add(it) }

        val serviceDeskApplicationDescription = NavigationRoute("/service-desk/application/{ID}/description").also { routes.add(it) }

        val serviceDeskApplicationApprovalsExecution = NavigationRoute("/service-desk/application/{ID}/approvals-execution").also { routes.add(it) }

        // Distinct prefixes such as "application-task" and "section" keep these templates from
        // sharing a literal path with "/service-desk/application/{ID}".
        val serviceDeskApplicationTask = NavigationRoute("/service-desk/application-task/{ID}").also { routes.add(it) }

        val serviceDeskSection = NavigationRoute("/service-desk/section/{ID}").also { routes.add(it) }

        val serviceDeskCatalogSection = NavigationRoute("/service-desk/catalog/section/{ID}").also { routes.add(it) }

        val serviceDeskCategory = NavigationRoute("/service-desk/category/{ID}").also { routes.add(it) }

        val serviceDeskService = NavigationRoute("/service-desk/service/{ID}").also { routes.add(it) }

        val serviceDeskBlueprint = NavigationRoute("/service-desk/blueprint/{ID}").also { routes.add(it) }

        val serviceDeskFavourite = NavigationRoute("/service-desk/favourite").also { routes.add(it) }

        val duty = NavigationRoute("/duty").also { routes.add(it) }

        val dutyInfo = NavigationRoute("/duty/{ID}").also { routes.add(it) }

        val statusPage = NavigationRoute("/status-page").also { routes.add(it) }

        val statusPageInfo = NavigationRoute("/status-page/{ID}").also { routes.add(it) }

        val callerId = NavigationRoute("/caller-id").also { routes.add(it) }

        val easterEgg = NavigationRoute("/easter-egg").also { routes.add(it) }

        val pdfViewer = NavigationRoute("/pdf/{ID}").also { routes.add(it) }

        val chatConversation = NavigationRoute("/chat/{ID}").also { routes.add(it) }

        val qr = NavigationRoute("/qr").also { routes.add(it) }

        val authenticator = NavigationRoute("/authenticator").also { routes.add(it) }

        val ims = NavigationRoute("/ims").also { routes.add(it) }

        val imsLocations = NavigationRoute("/ims/locations").also { routes.add(it) }

        val imsAsset = NavigationRoute("/ims/{ID}").also { routes.add(it) }

        val imsLocationInfo = NavigationRoute("/ims/location/{ID}").also { routes.add(it) }

        val imsScanResults = NavigationRoute("/ims/scan-results").also { routes.add(it) }

        val userTeam = NavigationRoute("/user-team").also { routes.add(it) }

        val userTeamAbsence = NavigationRoute("/user-team/absence").also { routes.add(it) }

        val userAbsenceCalendar = NavigationRoute("/user/absence-calendar").also { routes.add(it) }

        val favorites = NavigationRoute("/favorites").also { routes.add(it) }

        val birthdays = NavigationRoute("/birthdays").also { routes.add(it) }

        val departmentRoute = NavigationRoute("/department/{ID}").also { routes.add(it) }

        val usersSearchRoute = NavigationRoute("/users-search").also { routes.add(it) }

        val departmentsSearchRoute = NavigationRoute("/departments-search").also { routes.add(it) }

        val tbRoute = NavigationRoute("/tb").also { routes.add(it) }

        val issueRoute = NavigationRoute("/tb/{ID}").also { routes.add(it) }

        val issueDescriptionRoute = NavigationRoute("/tb/{ID}/description").also { routes.add(it) }

        val issueWorksProgressRoute = NavigationRoute("/tb/{ID}/works-progress").also { routes.add(it) }

        val trackRoute = NavigationRoute("/track").also { routes.add(it) }

        val trackInfoRoute = NavigationRoute("/track/{ID}").also { routes.add(it) }

        val trackInfoDescriptionRoute = NavigationRoute("/track/{ID}/description").also { routes.add(it) }

        val trackInfoCommentsRoute = NavigationRoute("/track/{ID}/comments").also { routes.add(it) }

        val coworking = NavigationRoute("/coworking/{ID}").also { routes.add(it) }

        val coworkingSchema = NavigationRoute("/coworking/{ID}/schema").also { routes.add(it) }

        val obsRoute = NavigationRoute("/obs/{ID}").also { routes.add(it) }

        // Declared after obsRoute, so it follows it in routes even though its path is the shorter
        // prefix. Code relying on the order in routes sees "/obs/{ID}" first.
        val obsHomeRoute = NavigationRoute("/obs").also { routes.add(it) }

        val newsRoute = NavigationRoute("/news/{ID}").also { routes.add(it) }
    }
}
