package app.ui

import analysis.NavigationRoute
import android.content.Intent
import android.net.Uri
import app.data.response.BottomSheetFormContent
import app.data.response.DialogResult
import app.domain.model.ApiEndpoints
import app.endpoints.buildUrl
import app.factory.ArgumentCodec
import app.factory.LinkMatch
import app.factory.LinkSchemeInfo
import app.links.isInExcludedList
import app.links.parseOrNull
import app.lookup.LinkResolveTask
import app.navigation.RouteArgument
import app.net.buildLink
import app.services.ServiceLocatorOwner
import app.tasks.CoroutineTask
import app.tasks.LinkAction
import app.url.encodedPath
import dashboard2.LinkHandleResult
import dashboard2.QrDecodeResult
import mlkit.runtime.VisionTextHelper
import network.response.CoroutineUtils
import ru.telvolin.app.images.SharedResourcesImages
import kotlin.jvm.internal.Ref

class LinkHandler(
    override val app: ServiceLocator
) : BaseRepository(app), ServiceLocatorOwner {

    var destination: NavigationRoute? = null

    val supportedSchemes = listOf("http", "https", "mailto", "tel", "market", "itms-beta")

    suspend fun handleLink(
        url: String,
        params: ParamsBuilder?,
        internalOpen: Boolean
    ): LinkHandleResult {
        // Without a network nothing is attempted, and the link is reported as cancelled.
        return if (CoroutineUtils.isNoNetwork(ChangeHolder.context)) {
            LinkHandleResult(LinkHandleResult.Status.Cancel, null, url)
        } else {
            val result = openLinkUrl(url, params, internalOpen)
            result
        }
    }

    suspend fun openLinkUrl(
        url: String,
        params: ParamsBuilder?,
        internalOpen: Boolean
    ): LinkHandleResult {
        app.logger.info("Link handler -> $url")
        val action = LinkAction(
            internalOpen,
            this,
            url
        )
        val task = CoroutineTask(
            url,
            this,
            params,
            action
        )
        // A null task result is reported as Fail.
        val result = runTask(task) as LinkHandleResult?
        return result ?: LinkHandleResult(LinkHandleResult.Status.Fail, null, url)
    }


    suspend fun openUrl(url: String): LinkHandleResult {

        return if (CoroutineUtils.isNoNetwork(ChangeHolder.context)) {
            LinkHandleResult(LinkHandleResult.Status.Cancel, null, url)
        } else {
            val s = resolveUrl(url)

            // Only a Success result launches anything. Cancel and Fail are returned without
            // starting an activity.
            if (s.status == LinkHandleResult.Status.Success) {
                val t = Uri.parse(url)
                // A null scheme compares as false, so such links get no browsable category.
                val isMts =
                    t.scheme.equals("http", ignoreCase = true)
                            || t.scheme.equals(
                        "https",
                        ignoreCase = true
                    )
                val r = Intent(Intent.ACTION_VIEW, t).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                if (isMts) {
                    r.addCategory(Intent.CATEGORY_BROWSABLE)
                }

                // When the app itself would handle a web link, force an external browser instead
                val needBrowserLock = isMts && (
                        r.resolveActivity(ChangeHolder.context.packageManager)?.packageName == ChangeHolder.context.packageName
                        )

                if (!needBrowserLock) {
                    ChangeHolder.context.startActivity(r)
                } else {
                    val openIntent = Intent(Intent.ACTION_VIEW, t).apply {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                    openIntent.addCategory(Intent.CATEGORY_BROWSABLE)

                    val selectorIntent = Intent(Intent.ACTION_MAIN)
                    selectorIntent.addCategory(Intent.CATEGORY_APP_BROWSER)

                    // The selector limits resolution to browser apps. The app that claimed the
                    // link cannot be picked again, and the original URI is still delivered.
                    openIntent.selector = selectorIntent

                    ChangeHolder.context.startActivity(openIntent)
                }
            }
            s
        }
    }

    /**
     * Order matters. An unparsable link fails, and a non-web scheme succeeds. A bare address
     * succeeds, an internal domain offers mail and cancels, and a trusted domain succeeds.
     * Everything else asks the user.
     */
    suspend fun resolveUrl(s: String): LinkHandleResult {
        val l = parseUrl(s)

        return if (l == null) {
            LinkHandleResult(LinkHandleResult.Status.Fail, null, s)
        } else if (
            l.schemeInfo() == LinkSchemeInfo.HTTP
            || l.schemeInfo() == LinkSchemeInfo.HTTPS
        ) {
            // The whole input must be a bare address here. parseUrl gives such input the home
            // host.
            if (emailPattern.matches(s)) {
                LinkHandleResult(LinkHandleResult.Status.Success, null, s)
            } else {
                val x = (app.environment as AppConfig).configuration

                val internalDomains = x?.internalDomains
                if (internalDomains != null && internalDomains.isNotEmpty()) {
                    // Internal domains match the host exactly and case-sensitively, unlike the
                    // trusted check below.
                    val q = internalDomains.any { domain ->
                        domain == l.host
                    }
                    if (q) {
                        app.dialog.submitForm(
                            title = "Внутренний ресурс",
                            message = "Внутренний ресурс доступен из корпоративной сети. Отправить ссылку на почту?",
                            positiveText = "Отправить ссылку",
                            negativeText = "Закрыть",
                            icon = SharedResourcesImages.attention,
                            caption = FormCaption(this@LinkHandler, s)
                        )
                        // Cancel is returned whatever the user chooses in the form, so the caller
                        // never opens an internal link.
                        return LinkHandleResult(LinkHandleResult.Status.Cancel, null, s)
                    }
                }

                val trusted = x?.trustedDomains
                if (trusted != null && trusted.isNotEmpty()) {
                    val isTrusted = trusted.any { k ->
                        val as1 = "https://$k".parseOrNull()
                        val a1: String? = as1?.host?.let {
                            if (it.isBlank()) null else it
                        }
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

                val rb = app.dialog.submitForm(
                    title = "Будьте осторожны при переходе по внешним ссылкам",
                    message = message,
                    positiveText = "Открыть в браузере",
                    negativeText = "Отменить",
                    icon = SharedResourcesImages.logout_confirm
                )

                // Anything other than Positive, including dismissing the dialog, cancels.
                if (rb == DialogResult.Positive) {
                    LinkHandleResult(LinkHandleResult.Status.Success, null, s)
                } else {
                    LinkHandleResult(LinkHandleResult.Status.Cancel, null, s)
                }
            }
        } else {
            // Non-web schemes such as mailto, tel, market and itms-beta pass without a prompt.
            LinkHandleResult(LinkHandleResult.Status.Success, null, s)
        }
    }

    suspend fun checkUrl(s: String): QrDecodeResult? {
        val a = processLink(s)
        // Success maps to true only when processLink found no in-app route. Fail maps to false,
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

    suspend fun mapUrlToDestination(url: String?): NavigationRoute? {
        val l = parseUrl(url)
        val dest = if (l != null && l.isInExcludedList(true)) {
            val emergency = if (
                l.segments().getOrNull(1).equals(
                    "emergency-room",
                    ignoreCase = true
                )
            ) {
                val dr =
                    l.segments().getOrNull(2)?.takeIf { !it.isBlank() }
                if (dr != null) {
                    // The form id is a full URL under the forms endpoint. The isBottomSheet
                    // argument is what navigate checks to show it as a sheet.
                    val formId = app.buildUrl(
                        ApiEndpoints.forms, "form/emergency-room/$dr/definition"
                    )
                    NavigationRoute.formRoute.withId(formId)
                        .withArgument(true, "isBottomSheet")
                } else null
            } else null

            // Precedence is the emergency form, then the catalog path, then service resolution.
            // The trimEnd lets "/service-desk/catalog/" match as well.
            emergency
                ?: (if (l.encodedPath().trimEnd('/') == "/service-desk/catalog") catalogDestination(l) else null)
                ?: resolveServiceDestination(l)
        } else if (l == null) {
            null
        } else {
            when (l.host) {
                "tickets.corp.example" -> {
                    val itemId = l.segments().getOrNull(2)
                    when (l.segments().getOrNull(1)) {
                        "changes-s1", "incidents-s1", "incidents", "tasks-s1", "tasks", "changes" -> {
                            // When no ticket id can be extracted, the ticket list opens instead.
                            val ticketId = itemId?.let { VisionTextHelper.extractMatch(it) }
                            if (ticketId != null) {
                                if (l.segments().getOrNull(3) == "approval-progress") {
                                    NavigationRoute.veltaLixApprovalProgressRoute.withId(ticketId)
                                } else {
                                    NavigationRoute.veltaLixByIdRoute.withId(ticketId)
                                }
                            } else {
                                NavigationRoute.veltaLixRoute
                            }
                        }

                        "duty" -> {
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
                    when (l.segments().getOrNull(1)) {
                        "catalog" -> catalogDestination(l)

                        "blueprints" -> {
                            l.segments().getOrNull(2)?.takeIf { !it.isBlank() }?.let { id ->
                                val dest =
                                    NavigationRoute.serviceDeskBlueprintByIdRoute
                                        .withId(id)
                                // Every query value becomes its own argument, so repeated keys are
                                // kept. With ?a=1&a=2&b=3 you get (a,1), (a,2), (b,3). The copy
                                // replaces whatever arguments withId produced.
                                val arguments = l.encodedParams.entries().map { entry ->
                                    entry.value.map { value -> RouteArgument(entry.key, value) }
                                }
                                dest.copy(arguments = arguments.flatten())
                            }
                        }

                        "applications" -> {
                            if (l.segments().getOrNull(2) == "details") {
                                l.segments().getOrNull(3)?.takeIf { !it.isBlank() }?.let { localId ->
                                    NavigationRoute.serviceDeskApplicationByIdRoute.withId(localId)
                                }
                            } else {
                                NavigationRoute.serviceDeskApplicationRoute
                            }
                        }

                        "sections" -> {
                            l.segments().getOrNull(2)?.takeIf { !it.isBlank() }?.let { localId ->
                                NavigationRoute.serviceDeskSectionRoute.withId(localId)
                            }
                        }

                        "services" -> {
                            l.segments().getOrNull(2)?.takeIf { !it.isBlank() }?.let { localId ->
                                NavigationRoute.serviceDeskServiceByIdRoute.withId(localId)
                            }
                        }

                        else -> NavigationRoute.serviceDeskRoute
                    }
                }

                "offerings.corp.example" -> {
                    if (l.segments().getOrNull(1) != "product") {
                        null
                    } else {
                        var productId = l.segments().getOrNull(2)
                        // Ids prefixed with "BI_" carry the product id after the first underscore
                        if (productId != null && productId.startsWith("BI_", ignoreCase = true)) {
                            // "BI_42_v2" gives "42". "BI_" gives "", which is rejected as blank
                            // below.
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
                    // The section and login are trimmed and lowercased, so profile links match
                    // regardless of case.
                    val section = l.segments().getOrNull(1)?.trim()?.lowercase()
                    if (section == "profile") {
                        val loginId = l.segments().getOrNull(2)?.trim()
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
                    if (l.segments().getOrNull(1) != "equipments") {
                        null
                    } else {
                        val id = l.segments().getOrNull(2)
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
                    l.params["accountname"]?.substringAfterLast('\\')
                        ?.takeIf { !it.isBlank() }?.let { loginId ->
                            NavigationRoute.userByIdRoute.withId(
                                loginId.lowercase()
                            )
                        }
                }

                "support.corp.example" -> {
                    if (l.segments().getOrNull(1) != "RequestDisplay.aspx") {
                        null
                    } else {
                        val localId = l.params["RemedyId"]?.let {
                            VisionTextHelper.extractMatch(it)
                        }
                        if (localId != null && !localId.isBlank()) {
                            NavigationRoute.veltaLixByIdRoute.withId(localId)
                        } else {
                            NavigationRoute.veltaLixRoute
                        }
                    }
                }

                "issues.alpha.example", "issues.beta.example" -> {
                    when (l.segments().getOrNull(1)?.lowercase()) {
                        // A host with no path, or an empty first segment, opens the tracker list.
                        null, "" -> NavigationRoute.trackRoute
                        "browse" -> {
                            l.segments().getOrNull(2)?.takeIf {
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

        // Any branch that yields null, including an unknown host or an unparsable url, falls back
        // to the resolve task.
        return dest ?: resolveDestination(url)
    }

    suspend fun resolveDestination(url: String?): NavigationRoute? {
        // The task is expected to fill this ref. If it never sets it, the result is null.
        val result = Ref.ObjectRef<NavigationRoute?>()
        execute(null, LinkResolveTask(this, url, result))
        return result.element
    }

    /**
     * categoryId is only honoured together with sectionId. A categoryId on its own yields the
     * general service desk route.
     */
    fun catalogDestination(l: LinkMatch): NavigationRoute {
        val si = l.params["sectionId"]?.takeIf { !it.isBlank() }
        val ci = l.params["categoryId"]?.takeIf { !it.isBlank() }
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

    suspend fun resolveServiceDestination(
        l: LinkMatch
    ): NavigationRoute? {
        // A link wrapped in open_url is mapped first and takes precedence. When open_url is
        // absent, the nested call still ends in resolveDestination(null).
        val nested = mapUrlToDestination(l.params["open_url"])
        if (nested != null) {
            return nested
        }

        val i =
            l.params["service"]?.lowercase()
        // A service value of "remedy" is matched ignoring case. Without an extractable id, it
        // opens the ticket list.
        val ci = if (i == "remedy") {
            val id = l.params["id"]?.let { VisionTextHelper.extractMatch(it) }
            if (id != null && id.isNotEmpty()) {
                NavigationRoute.veltaLixByIdRoute.withId(id)
            } else {
                NavigationRoute.veltaLixRoute
            }
        } else {
            null
        }
        return ci ?: run {
            // A leading "smart-itsm" segment is skipped, so "/smart-itsm/X" and "/X" both read
            // "X".
            val s1 =
                if (
                    l.segments().getOrNull(1) == "smart-itsm"
                ) {
                    l.segments().getOrNull(2)
                } else {
                    l.segments().getOrNull(1)
                }

            val iti = s1?.let { VisionTextHelper.extractMatch(it) }

            if (iti != null) {
                // fromLink chooses the route kind. Without a route, the id is treated as a ticket.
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

    fun parseUrl(url: String?): LinkMatch? {
        if (url != null && !url.isBlank()) {
            try {
                // Trailing slashes are dropped before parsing. Null, blank or unparsable input
                // gives null.
                val link = buildLink(url.trimEnd('/'))
                // Relative links and bare e-mail addresses are resolved against the app's own host
                if (link.host.length == 0) {
                    // Among hostless links, only absolute paths and bare e-mail addresses skip
                    // this scheme check. Both are then given the home host. The check below still
                    // applies to every link.
                    if (!url.startsWith("/") && !emailPattern.matches(url)) {
                        val scheme = link.schemeInfo().name.lowercase()
                        if (!supportedSchemes.contains(scheme)) {
                            return null
                        }
                    }
                    link.host = "home.corp.example"
                }
                // schemeInfo names are compared lowercased against supportedSchemes.
                val scheme = link.schemeInfo().name.lowercase()
                if (supportedSchemes.contains(scheme)) {
                    return link
                }
            } catch (e: Throwable) {
                // Malformed links are treated as unsupported
            }
        }
        return null
    }

    fun navigate(r: NavigationRoute) {
        val ri = r.route
        val rid = r.routeId
        // A form route with a non-blank id opens as a bottom sheet only if isBottomSheet decodes
        // to "true", ignoring case. If decoding fails, it falls through to normal navigation.
        if (ri == NavigationRoute.formRoute.route && !rid.isBlank()) {
            val us = try {
                val a =
                    r.arguments.firstOrNull { ai -> ai.key == "isBottomSheet" }?.value?.let { av ->
                        ArgumentCodec.decode(av)
                    }
                a?.toBoolean()
            } catch (e: Throwable) {
                println(e)
                null
            }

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

    companion object {
        /**
         * Anchored, so it matches only a complete address with no scheme or path.
         */
        val emailPattern = Regex("^[A-Za-z0-9+_.-]+@[A-Za-z0-9.-]+$")
        val ticketPattern = Regex("^(INC|TAS|CQTSK|CRQ)\\d+$", RegexOption.IGNORE_CASE)
        val linkDelimiters = charArrayOf('/', ' ', '\u00a0', '.', ',', ';', '?', '!', ':')
    }

}
