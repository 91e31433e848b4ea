package viewmodels.authenticator

import authenticator.AuthenticatorPolling
import captions.FormCaption
import kotlinx.coroutines.Job
import app.forms.FormState
import app.forms.ListQuery
import otp.OneTimePasswordModel
import unnamed.AppComponent
import viewmodels.forms.FormSearchableViewModel

class AuthenticatorViewModel :
    FormSearchableViewModel<OneTimePasswordModel>() {

    /**
     * Holds only the job started in onStart, so onStop can cancel it without touching the other
     * coroutines.
     */
    private var observeJob: Job? = null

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
        locator: AppComponent,
        query: ListQuery
    ): FormState<OneTimePasswordModel> {

        val state = FormState<OneTimePasswordModel>()

        // Every page request reloads all accounts from the repository.
        state.updateItems(
            locator.getRepository().loadAccounts()
        )

        // The caption is set on every fetch, whatever the number of accounts loaded.
        state.primary =
            FormCaption(

                title =
                    "Аккаунтов пока нет",

                description =
                    "Чтобы настроить одноразовые коды, " +
                            "отсканируйте QR-код или добавьте ключ вручную",

                icon =
                    "key_alt_light"
            )

        return state
    }

    override suspend fun fetchAll(
        locator: AppComponent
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
}
