/*
 * Turns a link string into either an in-app screen or an external opening. handleLink and
 * openLinkUrl first ask mapUrlToDestination for a NavigationRoute. That method parses the text
 * with parseUrl, matches the host and path segments, and falls back to the server's short-link
 * resolution in resolveDestination. A route found this way is navigated to at once, or parked in
 * destination until the user is authenticated. A link with no route goes to openUrl, which applies
 * resolveUrl's domain checks and dialogs before starting an ACTION_VIEW intent. The companion's
 * home host and patterns are shared by all these steps.
 */
package app.ui

import analysis.NavigationRoute
import android.content.Intent
import android.net.Uri
import app.data.response.BottomSheetFormContent
import app.data.response.DialogResult
import app.services.ServiceLocatorOwner
import dashboard2.LinkHandleResult
import dashboard2.QrDecodeResult
import io.ktor.http.URLBuilder
import io.ktor.http.URLProtocol
import io.ktor.http.decodeURLQueryComponent
import io.ktor.http.encodedPath
import io.ktor.http.parseUrl
import io.ktor.http.takeFrom
import messaging.network.ExtraStore
import network.response.CoroutineUtils
import ru.telvolin.app.images.SharedResourcesImages
import unnamed.ServiceLocator
import xf.QueryParam
import kotlin.jvm.internal.Ref

/**
 * The only mutable state is destination. Everything else is computed per call from the link, the
 * app config and server answers.
 */
class LinkHandler(
    override val app: ServiceLocator
) : BaseRepository(app), ServiceLocatorOwner, ExtraStore {

    /**
     * Each link handled while unauthenticated overwrites this, so only the latest one is kept.
     * This class only ever writes it.
     */
    var destination: NavigationRoute? = null

    /**
     * parseUrl returns null for any link whose lower-cased protocol name is not in this list. The
     * non-web schemes here also pass resolveUrl without a dialog.
     */
    val supportedSchemes = listOf("http", "https", "mailto", "tel", "market", "itms-beta")

    /**
     * The offline check comes first, so without a network nothing is parsed, no dialog is shown
     * and the result is Cancel.
     */
    suspend fun handleLink(
        url: String,
        params: Map<String, String>?,
        internalOpen: Boolean
    ): LinkHandleResult {
        return if (CoroutineUtils.isNoNetwork(AppContext.context)) {
            LinkHandleResult(LinkHandleResult.Status.Cancel, null, url)
        } else {
            openLinkUrl(url, params, internalOpen)
        }
    }

    /**
     * The result is assigned inside the execute block and read after it returns.
     */
    suspend fun openLinkUrl(
        url: String,
        params: Map<String, String>?,
        internalOpen: Boolean
    ): LinkHandleResult {
        app.logger.info("Link handler -> $url")
        var result: LinkHandleResult? = null
        execute(null) {
            // A link that maps to a screen of the app opens there, with params as its arguments.
            // Any other link is opened outside the app (after resolveUrl's checks) only when
            // internalOpen allows it.
            val route = mapUrlToDestination(url)?.let { r ->
                params.orEmpty().entries.fold(r) { acc, (key, value) -> acc.withArgument(value, key) }
            }
            // A route takes precedence over internalOpen, so a link that maps to a screen never
            // reaches openUrl, even when internalOpen is true. With internalOpen false and no
            // route, the result stays null and becomes Fail.
            result = when {
                route != null -> {
                    // Before the secure code is entered the route waits in destination; the
                    // secure-code check follows it once the code passes (SecureCodeLambda).
                    if ((app.auth as AuthManager).authenticated) navigate(route) else destination = route
                    LinkHandleResult(LinkHandleResult.Status.Success, route, url)
                }
                // openUrl's own status (Success, Cancel or Fail) is passed through unchanged, with
                // no appRoute.
                internalOpen -> openUrl(url)
                else -> null
            }
        }
        // A null task result, or a failure in it, is reported as Fail.
        return result ?: LinkHandleResult(LinkHandleResult.Status.Fail, null, url)
    }


    /**
     * Checks the network again because it can be called directly, not only through handleLink.
     * Whatever resolveUrl decides is returned; only a Success starts an activity.
     */
    suspend fun openUrl(url: String): LinkHandleResult {

        return if (CoroutineUtils.isNoNetwork(AppContext.context)) {
            LinkHandleResult(LinkHandleResult.Status.Cancel, null, url)
        } else {
            val s = resolveUrl(url)

            if (s.status == LinkHandleResult.Status.Success) {
                val t = Uri.parse(url).let { u ->
                    if (u.scheme != null) u
                    else if (emailPattern.matches(url)) Uri.parse("mailto:$url")
                    else Uri.parse(parseUrl(url)?.buildString() ?: url)
                }
                // True for http and https in any letter case. Only these links get the browsable
                // category and the browser lock check.
                val isMts =
                    t.scheme.equals("http", ignoreCase = true)
                            || t.scheme.equals(
                        "https",
                        ignoreCase = true
                    )
                // FLAG_ACTIVITY_NEW_TASK lets the start work from a context that is not an
                // activity.
                val r = Intent(Intent.ACTION_VIEW, t).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                if (isMts) {
                    r.addCategory(Intent.CATEGORY_BROWSABLE)
                }

                // When the app itself would handle a web link, force an external browser instead
                val needBrowserLock = isMts && (
                        r.resolveActivity(AppContext.context.packageManager)?.packageName == AppContext.context.packageName
                        )

                // No handler in this app was found for the link, so the plain intent goes to
                // whatever the system picks.
                if (!needBrowserLock) {
                    AppContext.context.startActivity(r)
                } else {
                    val openIntent = Intent(Intent.ACTION_VIEW, t).apply {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                    openIntent.addCategory(Intent.CATEGORY_BROWSABLE)

                    // A selector is used to find the target activity, while the data intent is
                    // what gets delivered. ACTION_MAIN with CATEGORY_APP_BROWSER limits the choice
                    // to browser apps, so the app cannot pick up its own link again.
                    val selectorIntent = Intent(Intent.ACTION_MAIN)
                    selectorIntent.addCategory(Intent.CATEGORY_APP_BROWSER)

                    openIntent.selector = selectorIntent

                    AppContext.context.startActivity(openIntent)
                }
            }
            s
        }
    }

    /**
     * The checks run in a fixed order. Unparsable text gives Fail. Non-web schemes give Success at
     * once. For http(s): an e-mail pattern gives Success, then an internal domain gives Cancel
     * with an offer, then a trusted domain gives Success, and anything else gets a confirmation
     * dialog.
     */
    suspend fun resolveUrl(s: String): LinkHandleResult {
        val l = parseUrl(s)

        return if (l == null) {
            LinkHandleResult(LinkHandleResult.Status.Fail, null, s)
        } else if (
            l.protocol == URLProtocol.HTTP
            || l.protocol == URLProtocol.HTTPS
        ) {
            // A bare address that parseUrl placed on the home host arrives here as http. It is let
            // through without a dialog.
            if (emailPattern.matches(s)) {
                LinkHandleResult(LinkHandleResult.Status.Success, null, s)
            } else {
                val x = (app.environment as AppViewModel).config

                val internalDomains = x?.internalDomains
                if (internalDomains != null && internalDomains.isNotEmpty()) {
                    // Unlike the trusted check below, this is an exact, case-sensitive host
                    // comparison, so subdomains of an internal domain do not match.
                    val q = internalDomains.any { domain ->
                        domain == l.host
                    }
                    if (q) {
                        // The positive button has the server send the link to the user's mail.
                        app.dialog.showForm(
                            "Внутренний ресурс",
                            "Внутренний ресурс доступен из корпоративной сети. Отправить ссылку на почту?",
                            "Отправить ссылку",
                            "",
                            "Закрыть",
                            SharedResourcesImages.attention,
                            positiveAction = { _, _ ->
                                execute(null) { it.api.apiClient.sendLink(s) }
                                true
                            }
                        )
                        // Returns Cancel whichever button is chosen, so openUrl never starts an
                        // activity for an internal domain. The only effect of the dialog is the
                        // mail request in positiveAction.
                        return LinkHandleResult(LinkHandleResult.Status.Cancel, null, s)
                    }
                }

                val trusted = x?.trustedDomains
                if (trusted != null && trusted.isNotEmpty()) {
                    val isTrusted = trusted.any { k ->
                        val as1 = parseUrl("https://$k")
                        val a1: String? = as1?.host?.let {
                            if (it.isBlank()) null else it
                        }
                        // Example: the entry "corp.example" trusts "corp.example" and
                        // "a.corp.example", but not "othercorp.example", because the suffix must
                        // start with a dot.
                        a1 != null && (l.host.equals(
                            a1,
                            ignoreCase = true
                        ) || l.host.endsWith(
                            ".${a1}",
                            ignoreCase = true
                        ))
                    }

                    if (isTrusted) {
                        return LinkHandleResult(LinkHandleResult.Status.Success, null, s)
                    }
                }

                val message = "Вы хотите открыть $s?"

                // The dialog's result is awaited before returning. Only Positive yields Success;
                // any other result, including dismissal, yields Cancel.
                val rb = app.dialog.showForm(
                    "Будьте осторожны при переходе по внешним ссылкам",
                    message,
                    "Открыть в браузере",
                    "",
                    "Отменить",
                    SharedResourcesImages.logout_confirm
                )

                if (rb == DialogResult.Positive) {
                    LinkHandleResult(LinkHandleResult.Status.Success, null, s)
                } else {
                    LinkHandleResult(LinkHandleResult.Status.Cancel, null, s)
                }
            }
        } else {
            // Schemes such as mailto, tel, market and itms-beta need no confirmation.
            LinkHandleResult(LinkHandleResult.Status.Success, null, s)
        }
    }

    /**
     * Calls handleLink with internalOpen true. Checking a link therefore also navigates to it or
     * opens it as a side effect.
     */
    suspend fun checkUrl(s: String): QrDecodeResult? {
        val a = handleLink(s, null, true)
        // Success maps to true only when handleLink found no in-app route. Fail maps to false,
        // and Cancel maps to null.
        return when (a.status) {
            LinkHandleResult.Status.Success -> {
                QrDecodeResult(a.appRoute == null)
            }

            LinkHandleResult.Status.Fail -> {
                QrDecodeResult(false)
            }

            LinkHandleResult.Status.Cancel -> {
                null
            }
        }
    }

    /**
     * There are three paths: links on the home host or its subdomains, links on known hosts, and
     * everything else. Any null from these is retried through the server's short-link resolution.
     */
    suspend fun mapUrlToDestination(url: String?): NavigationRoute? {
        val l = parseUrl(url)
        val dest = if (l != null && l.isInExcludedList(true)) {
            // Path segments start with an empty entry for the leading slash. Example:
            // "/emergency-room/X1" gives ["", "emergency-room", "X1"], so the form id is built
            // from "/forms/form/emergency-room/X1/definition" and marked isBottomSheet, which
            // navigate checks.
            val emergency = if (
                l.pathSegments.getOrNull(1).equals(
                    "emergency-room",
                    ignoreCase = true
                )
            ) {
                val dr =
                    l.pathSegments.getOrNull(2)?.takeIf { !it.isBlank() }
                if (dr != null) {
                    val formId = app.api.apiClient.buildUrl(
                        "/forms/form/emergency-room/$dr/definition"
                    )
                    NavigationRoute.formRoute.withId(formId)
                        .withArgument(true, "isBottomSheet")
                } else null
            } else null

            // The order is: an emergency form, then the catalog path (with or without a trailing
            // slash), then resolveServiceDestination.
            emergency
                ?: (if (l.encodedPath.trimEnd('/') == "/service-desk/catalog") catalogDestination(l) else null)
                ?: resolveServiceDestination(l)
        } else if (l == null) {
            null
        } else {
            when (l.host) {
                "tickets.corp.example" -> {
                    val itemId = l.pathSegments.getOrNull(2)
                    when (l.pathSegments.getOrNull(1)) {
                        "changes-s1", "incidents-s1", "incidents", "tasks-s1", "tasks", "changes" -> {
                            val ticketId = itemId?.let { extractMatch(it) }
                            if (ticketId != null) {
                                if (l.pathSegments.getOrNull(3) == "approval-progress") {
                                    NavigationRoute.veltaLixApprovalProgressRoute.withId(ticketId)
                                } else {
                                    NavigationRoute.veltaLixByIdRoute.withId(ticketId)
                                }
                            } else {
                                NavigationRoute.veltaLixRoute
                            }
                        }

                        "duty" -> {
                            // A missing or blank id opens the duty list instead of returning null.
                            if (itemId != null && !itemId.isBlank()) {
                                NavigationRoute.dutyByIdRoute.withId(itemId)
                            } else {
                                NavigationRoute.dutyRoute
                            }
                        }

                        else -> null
                    }
                }

                "requests.corp.example" -> {
                    // An unknown section falls back to the service desk root. A known section with
                    // a missing id gives null, which sends the link on to short-link resolution.
                    when (l.pathSegments.getOrNull(1)) {
                        "catalog" -> catalogDestination(l)

                        "blueprints" -> {
                            l.pathSegments.getOrNull(2)?.takeIf { !it.isBlank() }?.let { id ->
                                val dest =
                                    NavigationRoute.serviceDeskBlueprintByIdRoute
                                        .withId(id)
                                // Every value of a repeated query key becomes its own QueryParam,
                                // still URL-encoded. Example: "?a=1&a=2" gives two "a" arguments.
                                // copy replaces the route's existing arguments.
                                val arguments = l.encodedParameters.entries().map { entry ->
                                    entry.value.map { value -> QueryParam(entry.key, value) }
                                }
                                dest.copy(arguments = arguments.flatten())
                            }
                        }

                        "applications" -> {
                            // Segment 2 must be "details" for a by-id route. Any other segment 2
                            // opens the list, and "details" without an id gives null.
                            if (l.pathSegments.getOrNull(2) == "details") {
                                l.pathSegments.getOrNull(3)?.takeIf { !it.isBlank() }?.let { localId ->
                                    NavigationRoute.serviceDeskApplicationByIdRoute.withId(localId)
                                }
                            } else {
                                NavigationRoute.serviceDeskApplicationRoute
                            }
                        }

                        "sections" -> {
                            l.pathSegments.getOrNull(2)?.takeIf { !it.isBlank() }?.let { localId ->
                                NavigationRoute.serviceDeskSectionRoute.withId(localId)
                            }
                        }

                        "services" -> {
                            l.pathSegments.getOrNull(2)?.takeIf { !it.isBlank() }?.let { localId ->
                                NavigationRoute.serviceDeskServiceByIdRoute.withId(localId)
                            }
                        }

                        else -> NavigationRoute.serviceDeskRoute
                    }
                }

                "offerings.corp.example" -> {
                    if (l.pathSegments.getOrNull(1) != "product") {
                        null
                    } else {
                        var productId = l.pathSegments.getOrNull(2)
                        // Ids prefixed with "BI_" carry the product id after the first underscore
                        if (productId != null && productId.startsWith("BI_", ignoreCase = true)) {
                            // Example: "BI_42_x" gives "42". "BI_" alone gives an empty string,
                            // which the blank check below turns into null.
                            productId = productId.split('_').getOrNull(1)
                        }
                        if (productId != null && !productId.isBlank()) {
                            NavigationRoute.productByIdRoute.withId(productId)
                        } else {
                            null
                        }
                    }
                }

                "people.corp.example" -> {
                    // The section is matched case-insensitively. The login id is lower-cased
                    // before navigating.
                    val section = l.pathSegments.getOrNull(1)?.trim()?.lowercase()
                    if (section == "profile") {
                        val loginId = l.pathSegments.getOrNull(2)?.trim()
                        if (loginId != null && !loginId.isBlank()) {
                            NavigationRoute.userByIdRoute.withId(
                                loginId.lowercase()
                            )
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                }

                "inventory.corp.example" -> {
                    if (l.pathSegments.getOrNull(1) != "equipments") {
                        null
                    } else {
                        // A missing segment 2 opens the list route. Unlike the other hosts, a
                        // present id is not checked for blank.
                        val id = l.pathSegments.getOrNull(2)
                        if (id != null) {
                            NavigationRoute.imsByIdRoute.withId(
                                id
                            )
                        } else {
                            NavigationRoute.imsRoute
                        }
                    }
                }

                "intranet.corp.example" -> {
                    // Only the part after the last backslash is kept, then lower-cased. Example:
                    // "ABC\User" gives "user", and a value without a backslash is used whole.
                    l.parameters["accountname"]?.substringAfterLast('\\')
                        ?.takeIf { !it.isBlank() }?.let { loginId ->
                            NavigationRoute.userByIdRoute.withId(
                                loginId.lowercase()
                            )
                        }
                }

                "support.corp.example" -> {
                    if (l.pathSegments.getOrNull(1) != "RequestDisplay.aspx") {
                        null
                    } else {
                        // The ticket number is taken from the id query parameter through
                        // extractMatch. Without one, the ticket list opens.
                        val localId = l.parameters["RemedyId"]?.let {
                            extractMatch(it)
                        }
                        if (localId != null && !localId.isBlank()) {
                            NavigationRoute.veltaLixByIdRoute.withId(localId)
                        } else {
                            NavigationRoute.veltaLixRoute
                        }
                    }
                }

                "issues.alpha.example", "issues.beta.example" -> {
                    // A bare host or an empty first segment opens the tracker list. "browse/KEY"
                    // opens KEY, and other paths give null.
                    when (l.pathSegments.getOrNull(1)?.lowercase()) {
                        null, "" -> NavigationRoute.trackRoute
                        "browse" -> {
                            l.pathSegments.getOrNull(2)?.takeIf {
                                !it.isBlank()
                            }?.let { i ->
                                NavigationRoute.trackByIdRoute.withId(
                                    i
                                )
                            }
                        }

                        else -> null
                    }
                }

                else -> null
            }
        }

        // Also reached when parseUrl failed, so even unparsable text is offered to the server. The
        // recursion through resolveDestination ends when the server returns nothing, or returns
        // the same address.
        return dest ?: resolveDestination(url)
    }

    /**
     * The ObjectRef carries the route out of the execute block. If the block fails or the server
     * gives no new address, it stays null.
     */
    suspend fun resolveDestination(url: String?): NavigationRoute? {
        if (url == null) return null
        val result = Ref.ObjectRef<NavigationRoute?>()
        execute(null) {
            // A short link is resolved by the server to the full address it stands for, which is
            // then mapped once more; an address that resolves to itself maps to nothing.
            val full = app.api.apiClient.resolveShortUrl(url)?.url
            if (full != null && full != url) {
                result.element = mapUrlToDestination(full)
            }
        }
        return result.element
    }

    /**
     * Example: sectionId=S and categoryId=C give the category route C with sectionId S; sectionId
     * alone gives section S. A categoryId without a sectionId is ignored and the root opens.
     */
    fun catalogDestination(l: URLBuilder): NavigationRoute {
        val si = l.parameters["sectionId"]?.takeIf { !it.isBlank() }
        val ci = l.parameters["categoryId"]?.takeIf { !it.isBlank() }
        return when {
            si != null -> {
                if (ci != null) {
                    NavigationRoute.serviceDeskCategoryByIdRoute.withId(ci)
                        .withArgument(si, "sectionId")
                } else {
                    NavigationRoute.serviceDeskCatalogSectionByIdRoute.withId(si)
                }
            }

            else -> NavigationRoute.serviceDeskRoute
        }
    }

    /**
     * Tries, in order: a link nested in the open_url parameter, mapped recursively; a ticket route
     * chosen by the service and id parameters; then a ticket number in the path, combined with
     * NavigationRoute.fromLink.
     */
    suspend fun resolveServiceDestination(
        l: URLBuilder
    ): NavigationRoute? {
        val nested = mapUrlToDestination(l.parameters["open_url"])
        if (nested != null) {
            return nested
        }

        val i =
            l.parameters["service"]?.lowercase()
        // The service parameter is lower-cased before the comparison. A present service with no
        // usable id still opens the ticket list rather than null.
        val ci = if (i == "remedy") {
            val id = l.parameters["id"]?.let { extractMatch(it) }
            if (id != null && id.isNotEmpty()) {
                NavigationRoute.veltaLixByIdRoute.withId(id)
            } else {
                NavigationRoute.veltaLixRoute
            }
        } else {
            null
        }
        return ci ?: run {
            // A leading "smart-itsm" segment is skipped, so the ticket number is looked for in the
            // next segment.
            val s1 =
                if (
                    l.pathSegments.getOrNull(1) == "smart-itsm"
                ) {
                    l.pathSegments.getOrNull(2)
                } else {
                    l.pathSegments.getOrNull(1)
                }

            val iti = s1?.let { extractMatch(it) }

            // A route from fromLink takes the ticket number as its id. If fromLink gives nothing,
            // the number opens the generic ticket-by-id route.
            if (iti != null) {
                val dest = NavigationRoute.fromLink(l)
                when {
                    dest != null -> dest.withId(iti)
                    else -> NavigationRoute.veltaLixByIdRoute.withId(iti)
                }
            } else {
                NavigationRoute.fromLink(l)
            }
        }
    }

    /**
     * Example: "/path" has no host, so it is placed on HOME_HOST with URLBuilder's default http
     * protocol and then accepted.
     */
    fun parseUrl(url: String?): URLBuilder? {
        if (url != null && !url.isBlank()) {
            try {
                // Trailing slashes are dropped before parsing. Null, blank or unparsable input
                // gives null.
                // Parsed onto an empty host, so a link without one is recognised below.
                val link = URLBuilder(host = "").takeFrom(url.trimEnd('/'))
                // Relative links and bare e-mail addresses are resolved against the app's own host
                if (link.host.length == 0) {
                    // A host-less link that is neither a path nor an e-mail address is kept only
                    // if its scheme is supported. Example: "tel:..." passes and is also placed on
                    // HOME_HOST.
                    if (!url.startsWith("/") && !emailPattern.matches(url)) {
                        val scheme = link.protocol.name.lowercase()
                        if (!supportedSchemes.contains(scheme)) {
                            return null
                        }
                    }
                    link.host = HOME_HOST
                }
                // The final scheme check also covers links that came with their own host.
                val scheme = link.protocol.name.lowercase()
                if (supportedSchemes.contains(scheme)) {
                    return link
                }
            } catch (e: Throwable) {
                // Malformed links are treated as unsupported
            }
        }
        return null
    }

    /**
     * A form route whose isBottomSheet argument decodes to "true" (any case) opens as a titled
     * dialog holding the form id, and no navigation happens. Anything else, including a decoding
     * error, goes to normal navigation.
     */
    fun navigate(r: NavigationRoute) {
        val ri = r.route
        val rid = r.id
        if (ri == NavigationRoute.formRoute.route && !rid.isBlank()) {
            val us = try {
                val a =
                    r.arguments.firstOrNull { ai -> ai.key == "isBottomSheet" }?.value?.let { av ->
                        av.decodeURLQueryComponent()
                    }
                a?.toBoolean()
            } catch (e: Throwable) {
                println(e)
                null
            }

            // Only an explicit true shows the sheet. A null from a missing argument or a failed
            // decode falls through.
            if (us == true) {
                app.dialog.showTitledDialog(
                    "",
                    null,
                    BottomSheetFormContent(rid)
                )
                return
            }
        }
        app.navigation.navigate(r)
    }

    /** Links on the app's own portal host (and, with [withSubdomains], on its subdomains). */
    private fun URLBuilder.isInExcludedList(withSubdomains: Boolean): Boolean =
        host.equals(HOME_HOST, ignoreCase = true) || (withSubdomains && host.endsWith(".$HOME_HOST", ignoreCase = true))

    /**
     * These values are shared by parseUrl, resolveUrl and the route mapping.
     */
    companion object {
        /** The host that relative links and bare addresses are placed on. */
        const val HOME_HOST = "home.corp.example"

        /**
         * The first ticket number (INC, TAS, CQTSK or CRQ and digits) in the text, where words are
         * split at [linkDelimiters]; upper-cased, or null when there is none.
         */
        fun extractMatch(text: String): String? =
            text.split(*linkDelimiters).firstOrNull { ticketPattern.matches(it) }?.uppercase()

        // The pattern is anchored and needs one '@' with no spaces on either side. A dot after the
        // '@' is not required.
        val emailPattern = Regex("^[A-Za-z0-9+_.-]+@[A-Za-z0-9.-]+$")
        // The whole word must be one of the four prefixes followed only by digits, in any case.
        // Example: "inc42" matches, but "inc42a" does not.
        val ticketPattern = Regex("^(INC|TAS|CQTSK|CRQ)\\d+$", RegexOption.IGNORE_CASE)
        // Example: extractMatch("see inc42, please") splits at the space and the comma, finds
        // "inc42" and returns "INC42". The non-breaking space counts as a separator too.
        val linkDelimiters = charArrayOf('/', ' ', '\u00a0', '.', ',', ';', '?', '!', ':')
    }

}
