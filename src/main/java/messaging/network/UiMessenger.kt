package messaging.network

import app.data.response.DialogListener
import app.tasks.ActionCoroutine
import app.ui.ButtonClickHandler
import app.ui.ClientHost
import app.ui.GrantProvider
import app.ui.ShowDialogCoroutine
import app.ui.SubmitCoroutine
import functions.SuspendFunction2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pages.home.HomeScreenCoroutine
import print.PrintSendContinuation
import unnamed.AppInfoSupplier

/**
 * Messages sent to the user; the UI work runs on the main dispatcher.
 */
interface UiMessenger {

    /**
     * Every default here casts this to ClientHost, so implementers must also be one or get a
     * ClassCastException.
     */
    fun showToast(message: String) {
        (this as ClientHost).showToast(message, ToastStyle.Default)
    }

    /**
     * Launched on Main and not awaited, so this returns before the toast shows.
     */
    fun showShortToast(text: String) {
        val host = this as ClientHost
        host.launchOn(Dispatchers.Main, HomeScreenCoroutine(host, text, null))
    }

    fun showDialog(
        title: String,
        message: String = "",
        listener: DialogListener?,
        cancelable: Boolean = true,
        closable: Boolean = true,
    ) {
        (this as ClientHost).launchOn(
            Dispatchers.Main,
            ShowDialogCoroutine(listener, title, message, cancelable, closable, null)
        )
    }

    /**
     * Suspends until the Main-dispatched request finishes and returns its result. The current
     * value is passed as an empty string.
     */
    suspend fun sendRequest(
        id: String,
        title: String,
        message: String,
        buttonText: String,
        onConfirmed: () -> Any?,
    ): Any? {
        val clickHandler = ButtonClickHandler(onConfirmed)
        val host = this as ClientHost
        return withContext(
            Dispatchers.Main,
            SubmitCoroutine(host, id, title, message, "", buttonText, null, null, clickHandler, null, null, null)
        )
    }

    /**
     * Has no default, so every implementer must supply it.
     */
    suspend fun submitForm(
        id: String,
        title: String,
        message: String,
        current: String = "",
        buttonText: String = "",
        hintCode: Int? = null,
        onSelected: SuspendFunction2<*, *, *>? = null,
        onInput: SuspendFunction2<*, *, *>? = null,
        printData: PrintSendContinuation? = null,
        onDisclaimRequest: AppInfoSupplier? = null,
    ): ResultStatus

    fun showAlertDialog(
        title: String,
        text: String,
        action: String,
        code: Int? = null,
        field: GrantProvider? = null,
    ) {
        val host = this as ClientHost
        // Returns at once. The dialog is posted to Main.
        host.launchOn(Dispatchers.Main, ActionCoroutine(host, title, text, action, code, null, field, null, 2))
    }
}
