package viewmodels.userCard

import analysis.NavigationRoute
import android.net.Uri
import pages.userCard.UserCardClickAction
import app.navigation.types.AlertConfig
import app.sheets.ScreenStates
import analysis.AlertLevel
import app.files.model.BottomSheetOption
import app.usercard.UserCardModel
import viewmodels.base.BaseViewModel
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.MutableSharedFlow
import app.ui.AppContext
import app.ui.ContactRepository
import app.data.response.ViewModelArgs
import definitions.api.directory.Company
import definitions.api.directory.DepartmentResponse

class UserCardViewModel(
    private val userId: String
) : BaseViewModel(ScreenStates.failedState) {

    val effects = UserCardEffects { serviceLocator.dialog }
    val closeSubject = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    private val platformActions get() = PlatformActions(AppContext.context)
    private val userApi get() = serviceLocator.userService as ContactRepository

    private val actionsState = createState<List<BottomSheetOption>>(emptyList())
    private val contactState = createState<UserCardModel?>(null)
    private val optionsState = createState<List<BottomSheetOption>>(emptyList())
    private val dialogState = createState<String?>(null)
    private val menuState = createState<List<BottomSheetOption>>(emptyList())
    private val loadingState = createState(false)
    private val errorState = createState<String?>(null)
    private val messageState = createState<String?>(null)
    private val favoriteState = createState(false)

    val actions = actionsState.asStateFlow()
    val options = optionsState.asStateFlow()
    val contact = contactState.asStateFlow()
    val dialog = dialogState.asStateFlow()
    val menu = menuState.asStateFlow()
    override val loading = loadingState.asStateFlow()
    val error = errorState.asStateFlow()
    val message = messageState.asStateFlow()
    /** Whether the user is among the signed-in user's favourites. */
    val favorite = favoriteState.asStateFlow()
    private val accountsState = createState<List<UserCardModel>>(emptyList())
    /** The user's accounts as cards (the top bar's arrow names the account's kind when there are several). */
    val actionsFlow = accountsState.asStateFlow()
    /** Whether the user is a favourite, as the top bar's menu reads it. */
    val errorFlow get() = favorite

    val emailOptions = listOf(
        BottomSheetOption(
            title = "Написать на почту",
            image = "ic_mail_size_24_style_outline",
            action = ::sendEmail
        ),
        BottomSheetOption(
            title = "Скопировать",
            image = "ic_copy_size_24_style_outline",
            action = { contactState.value?.user?.email?.let { copyToClipboard(it) } }
        )
    )

    // ---------- Contact Load ----------

    override suspend fun onStart() {
        // Loads only while no card is held, so a loaded card is never fetched again by this view
        // model.
        if (contactState.value == null) {
            executeWithState(
                state = ScreenStates.failedState,
                alert = AlertConfig().apply {
                    level = AlertLevel.Alert
                    // The load alert cannot be dismissed.
                    cancelable = false
                }
            ) {
                contactState.value = loadUserCard(userId)
                accountsState.value = listOfNotNull(contactState.value)
                favoriteState.value = userApi.isFavoriteUser(userId)
            }
        }
    }

    // ---------- Actions ----------

    /** Leaves the card (the top bar's arrow). */
    fun close() {
        launchIo { serviceLocator.navigation.navigateBack() }
    }

    /** Opens the card of [login] (the manager's). */
    fun openUser(login: String) {
        launchIo { serviceLocator.navigation.navigate(NavigationRoute.userByIdRoute.withId(login)) }
    }

    /** Opens the department [id]. */
    fun openDepartment(id: String) {
        launchIo { serviceLocator.navigation.navigate(NavigationRoute.departmentByIdRoute.withId(id)) }
    }

    /** Opens the user's absence calendar. */
    fun openAbsenceCalendar() {
        launchIo { serviceLocator.navigation.navigate(NavigationRoute.userAbsenceCalendarRoute.withArgument(userId, "userLogin")) }
    }

    /** The departments sheet: the department's path in the directory (the root first, itself last); a row opens its department. */
    suspend fun showDepartmentDialog(department: DepartmentResponse?) {
        val id = department?.id ?: return
        val path = runCatching { serviceLocator.api.apiClient.getDepartment(id).parents }.getOrNull() ?: listOf(department)
        val sheet = BottomSheetDepartmentsViewModel(ViewModelArgs(path.map { BottomSheetOption(title = it.name, action = { openDepartment(it.id) }) }))
        effects.emitAction(BottomSheetAction("Организационная структура", sheet.optionsState.value))
    }

    /** The company's names in a dialog. */
    fun showCompanyDialog(company: Company?) {
        val name = company?.name ?: return
        serviceLocator.dialog.showDialog("Организация", listOfNotNull(name, company.shortName).distinct().joinToString("\n"), null)
    }

    /** Adds the user to the favourites, or takes them out. */
    fun toggleFavorite() {
        launchIo { favoriteState.value = userApi.toggleFavorite(userId) }
    }

    fun sendEmail() {
        // Only the first address is used. With no card, address or email, a message is shown and
        // nothing is launched.
        val email = contactState.value?.user?.email
            ?: run {
                showMessage("Почта не найдена", "Ошибка")
                return
            }

        launchIo {
            val result = platformActions.openUrl("mailto:$email")
            result.onSuccess {
                // tryEmit does not suspend and can drop the close signal if it cannot be delivered
                // at once.
                closeSubject.tryEmit(Unit)
            }.onFailure {
                showMessage("Не удалось открыть почтовое приложение", "Ошибка")
            }
        }
    }

    fun sendSMS() {
        // Texts the loaded card's phone, not any phone passed to the sheet. Does nothing without a
        // card or phone.
        contactState.value?.phone?.let { phone ->
            launchIo {
                platformActions.openUrl("sms:$phone")
            }
        }
    }

    fun copyNumber(phone: String) {
        launchIo {
            val result = platformActions.copyToClipboard(phone, "phone_number")
            result.onSuccess {
                showMessage("Скопировано", null)
            }.onFailure {
                showMessage("Не удалось скопировать", "Ошибка")
            }
        }
    }

    fun copyToClipboard(address: String, title: String? = null) {
        launchIo {
            // A title "X" gives "X скопирован" and also labels the clip. With no title, the
            // message is "Скопировано" and the label is "address".
            val msg = title?.let { "$it скопирован" } ?: "Скопировано"
            val result = platformActions.copyToClipboard(address, title ?: "address")
            result.onSuccess {
                showMessage(msg, null)
            }.onFailure {
                showMessage("Не удалось скопировать", "Ошибка")
            }
        }
    }

    fun saveContact() {
        contactState.value?.let { contact ->
            launchIo {
                platformActions.saveContact(contact).onSuccess {
                    showMessage("Контакт сохранён", null)
                }.onFailure {
                    // A permission denial gets its own text. Every other failure shares one
                    // generic message.
                    val msg = if (it is PermissionDeniedException)
                        "Нет доступа к контактам"
                    else
                        "Ошибка сохранения"
                    showMessage(msg, "Контакт")
                }
            }
        }
    }

    // ---------- The property rows (pages/userCard/UserPropertiesColumn) ----------

    /** The message that the birthday row shows under it; the card's other messages reach the app's messenger. */
    val messageFlow get() = message

    /** A phone row: the phone's actions (copy, save, call, SMS). */
    fun call(phone: String) = showPhoneActions(phone, true)

    /** The internal phone's row: an internal number takes no call or SMS from a mobile, so it is copied or saved. */
    fun addContactToCalendar(card: UserCardModel, phone: String) {
        showActions(
            listOf(
                BottomSheetOption(title = "Скопировать номер", image = "ic_copy_size_24_style_outline", action = { copyNumber(phone) }),
                BottomSheetOption(title = "Сохранить контакт", image = "ic_contacts_size_24_style_outline", action = ::saveContact),
            ),
            card.user?.name ?: "Выберите действие"
        )
    }

    /** The Telegram row: opens the user's chat by its link. */
    fun tryOpenTelegram() {
        val url = contactState.value?.user?.telegram?.id ?: return
        launchIo {
            platformActions.openUrl(url).onFailure { showMessage("Не удалось открыть Telegram", "Ошибка") }
        }
    }

    /** The mail row: its options (write, copy). */
    fun emailBottomSheetOptions() = showActions(emailOptions)

    /** The birthday row: a yearly all-day event of the birthday in the phone's calendar. */
    fun addToCalendar() {
        val user = contactState.value?.user ?: return
        val date = user.birthDate ?: return
        launchIo {
            platformActions.addToCalendar("День рождения: ${user.name ?: user.login}", date.toEpochMilli())
                .onFailure { showMessage("Не удалось открыть календарь", "Ошибка") }
        }
    }

    /** The company row: the company's names (UserCardClickAction's kind 0). */
    fun addCompanyToCalendar(card: UserCardModel) = UserCardClickAction(this, card, 0)()

    /** The department row: the departments sheet (UserCardClickAction's other kind). */
    fun addDepartmentToCalendar(card: UserCardModel) = UserCardClickAction(this, card, 1)()

    /** The address row: the address in the phone's maps. */
    fun openMaps() {
        val address = contactState.value?.user?.address ?: return
        launchIo {
            platformActions.openUrl("geo:0,0?q=" + Uri.encode(address)).onFailure { showMessage("Не удалось открыть карты", "Ошибка") }
        }
    }

    // ---------- Phone logic ----------

    fun buildPhoneActions(
        phone: String,
        supportsSms: Boolean
    ): List<BottomSheetOption> {

        // Call is always present. The SMS option is appended only when supportsSms is true.
        var actions = listOf(
            BottomSheetOption(
                title = "Позвонить",
                image = "ic_call_size_24_style_outline",
                action = {
                    launchIo {
                        platformActions.openUrl("tel:$phone")
                    }
                }
            )
        )

        if (supportsSms) {
            actions = actions + BottomSheetOption(
                title = "Отправить SMS",
                image = "ic_menu_size_24_style_outline",
                action = ::sendSMS
            )
        }

        return actions
    }

    fun showPhoneActions(phone: String, supportsSms: Boolean) {
        // Copy and save options come before the call and SMS options in the sheet.
        showActions(
            listOf(
                BottomSheetOption(
                    title = "Скопировать номер",
                    image = "ic_copy_size_24_style_outline",
                    action = {
                        copyNumber(phone)
                    }
                ),
                BottomSheetOption(
                    title = "Сохранить контакт",
                    image = "ic_contacts_size_24_style_outline",
                    action = ::saveContact
                )
            ) + buildPhoneActions(phone, supportsSms)
        )
    }

    // ---------- UI helpers ----------

    fun showActions(
        actions: List<BottomSheetOption>,
        message: String = "Выберите действие"
    ) {
        launchIo {
            effects.emitAction(
                BottomSheetAction(message, actions)
            )
        }
    }

    fun showMessage(
        message: String?,
        title: String? = null
    ) {
        // A null message emits nothing.
        message?.let {
            launchIo {
                effects.emitAction(
                    ShowMessageAction(title, it)
                )
            }
        }
    }

    // Suspends until the request either completes the card or fails with null.
    private suspend fun loadUserCard(id: String): UserCardModel? {
        // The deferred turns runWithState into a return value. A failed request completes it with
        // null, so the card stays unloaded and onStart loads it again on the next start.
        val deferred = CompletableDeferred<UserCardModel?>()
        val result = runWithState {
            deferred.complete(userApi.getUserCard(id))
        }
        result.onFailure {
            deferred.complete(null)
        }
        return deferred.await()
    }
}
