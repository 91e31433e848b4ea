package viewmodels.authenticator

import authenticator.AuthenticatorPolling
import app.ui.AccountRepository
import authenticator.ShowScanHintLambda
import form.FormEmptyScreen
import io.ktor.http.encodeURLParameter
import io.ktor.http.encodeURLPathPart
import kotlinx.coroutines.Job
import messaging.network.ResultStatus
import app.forms.FormState
import app.forms.ListQuery
import otp.OneTimePasswordModel
import unnamed.ServiceLocator
import viewmodels.forms.FormSearchableViewModel

class AuthenticatorViewModel :
    FormSearchableViewModel<OneTimePasswordModel>() {

    /**
     * Holds only the job started in onStart, so onStop can cancel it without touching the other
     * coroutines.
     */
    var observeJob: Job? = null

    /** The hand-entry dialog of an account (manualSetupCode) is shown while this is true. */
    val manualEntryState = createState(false)

    init {
        launchIo(
            AuthenticatorPolling(
                this,
                null,
                0
            )
        )

        launchIo(
            AuthenticatorPolling(
                this,
                null,
                1
            )
        )
    }

    override suspend fun fetchPage(
        locator: ServiceLocator,
        query: ListQuery
    ): FormState {

        val state = FormState()

        // Every page request reloads all accounts from the repository.
        state.setItems(
            (locator.oneTimePassword as AccountRepository).loadAccounts()
        )

        // The caption is set on every fetch, whatever the number of accounts loaded.
        state.primary =
            FormEmptyScreen(

                title =
                    "Аккаунтов пока нет",

                description =
                    "Чтобы настроить одноразовые коды, " +
                            "отсканируйте QR-код или добавьте ключ вручную",

                image =
                    "key_alt_light"
            )

        return state
    }

    override suspend fun fetchAll(
        locator: ServiceLocator
    ) {
        // заглушка
    }

    override suspend fun onStart() {

        super.onStart()

        // This job is not kept, so onStop leaves it running.
        launchIo(
            AuthenticatorPolling(
                this,
                null,
                7
            )
        )

        observeJob =
            launchIo(
                AuthenticatorPolling(
                    this,
                    null,
                    5
                )
            )
    }

    override suspend fun onStop() {
        super.onStop()
        // observeJob is null if onStop runs before any onStart, and cancelling an already finished
        // job does nothing.
        observeJob?.cancel()
    }

    /** Reloads the accounts, so each shows the code of the current period and its time left. */
    suspend fun refresh() {
        refreshSearch()
    }

    /** The authenticator's description (onboarding's dialog). */
    fun info() {
        launchIo(AuthenticatorPolling(this, null, 2))
    }

    /** Opens the code scanner, for an account's otpauth QR code. */
    fun scanQr() {
        launchIo { ShowScanHintLambda(serviceLocator, null, 0).invoke(null) }
    }

    /** Opens the hand-entry dialog: an account's name and secret, or its otpauth link. */
    fun manualSetupCode() {
        manualEntryState.value = true
    }

    /**
     * Adds the account that the dialog names: an otpauth link as it is, else a name and a secret
     * as the link that holds them. A secret that gives no code is refused and the dialog stays.
     */
    fun addManual(name: String, secret: String) {
        launchIo {
            runWithState { locator ->
                val link = if (secret.trim().startsWith("otpauth://")) secret.trim()
                else "otpauth://totp/" + name.trim().encodeURLPathPart() + "?secret=" + secret.replace(" ", "").encodeURLParameter()
                if ((locator.oneTimePassword as AccountRepository).addAccount(link) == null) {
                    locator.dialog.showMessage("Неверный ключ", ResultStatus.Error)
                } else {
                    manualEntryState.value = false
                    refresh()
                }
            }
        }
    }
}
