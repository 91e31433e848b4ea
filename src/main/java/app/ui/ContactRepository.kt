@file:OptIn(kotlin.time.ExperimentalTime::class)

package app.ui

import androidx.core.app.ShareCompat
import androidx.core.content.FileProvider
import app.api.ApiClient2
import app.files.model.PlatformFile
import io.ktor.utils.io.toByteArray
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import app.forms.FormState
import app.forms.ListQuery
import app.ui.actions.UserRowViewModel
import form.FormSearchableRequest
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import mapping.toModel
import mapping.toRowModel
import model.billing.FormSearchableResponse
import definitions.api.directory.AbsenceCalendarResponse
import definitions.api.directory.UserComplex
import definitions.api.directory.UserResponse
import app.usercard.LoginEvent
import app.usercard.UserTelegram
import app.usercard.UserCardModel
import definitions.api.directory.UserTeamResponse
import messaging.network.UserService
import models.BirthdayComplexModel
import models.toModel
import models.UserMember
import unnamed.ServiceLocator
import analysis.NavigationRoute
import dashboard2.QrDecodeResult
import hw.CodeResult
import hw.CodeStatus

/**
 * The directory of colleagues (ServiceLocator's userService; callers cast it to this class):
 * teams, subordinates, birthdays, absence calendars and the user's own favourites list.
 */
class ContactRepository(app: ServiceLocator) : AppTask(app), UserService {

    /** The typed endpoints of the app's HTTP client. */
    private val api: ApiClient2 get() = app.api.apiClient

    /** The card of the user [login]: the user, the manager, the department and the company, as the directory answers. */
    suspend fun getUserCard(login: String): UserCardModel {
        val card = api.getUserComplex(login)
        val user = card.user
        return UserCardModel(
            id = user?.id ?: login, company = card.company, companyManager = card.companyManager?.toLoginEvent(),
            department = card.department, manager = card.manager?.let { UserResponse(it.login, job = it.job, fullName = it.fullName).toRowModel() },
            otherAccounts = emptyList(), user = user?.toLoginEvent(), secretaries = emptyList(), mainAccount = user?.main ?: true,
            absence = user?.absence?.toModel(), extendedRangeAbsence = null
        )
    }

    private fun UserComplex.toLoginEvent() = LoginEvent(
        id, login, fullName, job, phone, email, internalPhone, otherPhones,
        telegram?.let { UserTelegram(it.url, it.userName) },
        nextBirthday?.let { java.time.Instant.ofEpochMilli(it.toEpochMilliseconds()) }, workAddress, tableNumber,
    )

    /** The directory's user [login] as a row, loaded at once (a user view's loadUser); null when it can't be had. */
    fun loadUser(login: String): UserRowViewModel? =
        runCatching { runBlocking { api.getUsers(listOf(login)) }.firstOrNull()?.toRowModel() }.getOrNull()

    /** The team that [login] belongs to; null when the server knows no team. */
    suspend fun getTeamUser(login: String): UserTeamResponse? = api.getTeam(login)

    /** The subordinates of [login] matching [search], [pageSize] of them from offset [page]. */
    suspend fun searchUsers(login: String?, search: String?, page: Int?, pageSize: Int?): List<UserResponse> =
        api.getSubordinates(login, search, page, pageSize)

    /** One page of the directory's users whose name, login or job hold [query]'s search, from its offset. */
    suspend fun searchContacts(query: ListQuery): FormState {
        val request = FormSearchableRequest(
            query.offset,
            query.limit,
            query.category,
            query.group.takeIf { !it.isNullOrBlank() },
            query.search,
            query.filters.takeIf { it.isNotEmpty() }
        )
        val response = api.client.post(api.buildUrl("/users/search")) {
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body<FormSearchableResponse<UserResponse>>()
        return FormState(
            primary = response.emptyScreen,
            secondary = response.focusSearchEmptyScreen,
            label = response.title,
            items = response.items.map { it.toRowModel() }
        )
    }

    /** The users of today's birthday groups, as list rows. */
    suspend fun getBirthdayUsers(): List<UserRowViewModel> =
        api.getBirthdaysComplex().flatMap { it.users }.map { it.toRowModel() }

    /** Today's birthday groups, each with its users. */
    suspend fun getBirthdayGroups(): List<BirthdayComplexModel> =
        api.getBirthdaysComplex().map { group ->
            BirthdayComplexModel(group.id, group.title, group.users.map { UserMember(it.login) })
        }

    /** Whether [login] has a birthday today. */
    suspend fun isBirthdayUser(login: String): Boolean = login in api.getBirthdays()

    /** The absence calendar of [login] for [year]. */
    suspend fun getUserAbsenceCalendar(login: String, year: Int): models.AbsenceCalendarModel =
        api.getUserAbsenceCalendar(login, year).toModel()

    /** The absence calendar of a team for [year]: the team [teamId], else the team of [login]. */
    suspend fun getTeamAbsenceCalendar(login: String, year: Int, teamId: String?): AbsenceCalendarResponse =
        if (teamId != null) api.getAbsenceCalendar(teamId, year) else api.getTeamAbsenceCalendar(login, year)

    /** The logins the user marked as favourites, in the order they were added. */
    private fun favoriteLogins(): List<String> =
        app.secureStorage.getString(FAVORITES_KEY)?.split(',')?.filter { it.isNotEmpty() }.orEmpty()

    suspend fun isFavoriteUser(login: String): Boolean = login in favoriteLogins()

    /** Adds [login] to the favourites, or removes it when it is there; returns whether it is now one. */
    suspend fun toggleFavorite(login: String): Boolean {
        val logins = favoriteLogins()
        val added = login !in logins
        val updated = if (added) logins + login else logins - login
        app.secureStorage.setString(FAVORITES_KEY, updated.joinToString(","))
        return added
    }

    /** The logins of the favourite colleagues (their screens load each one by login). */
    suspend fun getFavoriteUsers(): List<String> = favoriteLogins()

    /** Keeps [logins] as the favourites, in this order. */
    suspend fun setFavoriteUsers(logins: List<String>) = app.secureStorage.setString(FAVORITES_KEY, logins.joinToString(","))

    /**
     * The QR image of [login]'s card (GET /users/vcard-qr), kept under the cache folder's files/,
     * which the app's file provider shares.
     */
    suspend fun getVcardQr(login: String): PlatformFile {
        val file = File(AppContext.context.cacheDir, "files/vcard-qr-$login.png").apply { parentFile?.mkdirs() }
        file.writeBytes(api.getVcardQr(login).toByteArray())
        return PlatformFile(file.name, file.path, file.length())
    }

    /** The card's QR image goes to the share sheet. */
    suspend fun showShareDialog(login: String) {
        val file = File(getVcardQr(login).path)
        val activity = AppContext.activity ?: return
        val uri = FileProvider.getUriForFile(activity, "${activity.packageName}.fileprovider", file)
        withContext(Dispatchers.Main) {
            ShareCompat.IntentBuilder(activity).setType("image/png").setStream(uri).startChooser()
        }
    }

    /** A shared profile's QR (a vCard) leads to that colleague's card, found by the login of its e-mail. */
    suspend fun buildVcardQr(code: String): QrDecodeResult? {
        if (!code.startsWith("BEGIN:VCARD")) return null
        val login = code.lineSequence().firstOrNull { it.startsWith("EMAIL") }?.substringAfter(':')?.substringBefore('@')
            ?: return null
        return QrDecodeResult(true, NavigationRoute.userByIdRoute.withId(login.trim()))
    }

    /** A scanned shared profile (a vCard) titled with the colleague's name; a tap opens their card. Null for another code. */
    suspend fun parseVcard(code: CodeResult): CodeResult? {
        val card = buildVcardQr(code.value)?.route ?: return null
        val name = code.value.lineSequence().firstOrNull { it.startsWith("FN") }?.substringAfter(':')
        return code.copy(barcodeData = name ?: code.value, iconName = "ic_user_size_24_style_outline",
            status = CodeStatus.Found, onClick = { app.navigation.navigate(card) })
    }

    companion object {
        private const val FAVORITES_KEY = "favorite-users"

        /** The memory-cache key of one user's directory entry. */
        @JvmStatic
        fun userCacheKey(login: String): String = "user-$login"
    }
}
