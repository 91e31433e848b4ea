package messaging.network

import app.data.response.DialogResult
import app.data.response.SeparatorWidget
import app.ui.ClientHost
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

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
        host.launchOn(Dispatchers.Main) { host.showToast(text, ToastStyle.Short) }
    }

    /**
     * A status message: warnings and errors stay for the long duration, the others for the short.
     */
    fun showMessage(message: String, status: ResultStatus = ResultStatus.Info) {
        val style = if (status == ResultStatus.Warning || status == ResultStatus.Error) ToastStyle.Default else ToastStyle.Short
        (this as ClientHost).showToast(message, style)
    }

    /**
     * A dialog with one close button when closable; listener runs when the dialog closes.
     */
    fun showDialog(
        title: String,
        message: String = "",
        listener: (() -> Unit)?,
        cancelable: Boolean = true,
        closable: Boolean = true,
    ) {
        val host = this as ClientHost
        host.launchOn(Dispatchers.Main) {
            host.awaitDialog(title, message, if (closable) "Закрыть" else "", cancelable = cancelable)
            listener?.invoke()
        }
    }

    /**
     * Suspends until the Main-dispatched request finishes and returns its result. onConfirm runs
     * when the confirm button is tapped.
     */
    suspend fun sendRequest(
        title: String,
        message: String,
        confirm: String,
        dismiss: String,
        onConfirm: () -> Unit,
    ): DialogResult {
        val host = this as ClientHost
        return withContext(Dispatchers.Main) {
            host.showForm(title, message, confirm, negativeText = dismiss, onConfirm = onConfirm)
        }
    }

    /**
     * Has no default, so every implementer must supply it. Shows a dialog with up to three
     * buttons and suspends until it closes; the tapped button's action gets the messenger and the
     * result, and onConfirm runs on the positive button, onClose on any other close.
     */
    suspend fun showForm(
        title: String,
        message: String,
        positiveText: String,
        neutralText: String = "",
        negativeText: String = "",
        image: Int? = null,
        positiveAction: (suspend (Any, Any) -> Boolean)? = null,
        neutralAction: (suspend (Any, Any) -> Boolean)? = null,
        onConfirm: (() -> Unit)? = null,
        onClose: (() -> Any?)? = null,
    ): DialogResult

    /**
     * A titled sheet with the given content (one SeparatorWidget kind per sheet); onDone runs
     * when it closes.
     */
    fun showTitledDialog(
        title: String,
        subtitle: String? = null,
        content: SeparatorWidget,
        onDone: (() -> Unit)? = null,
    ) {
        (this as ClientHost).showSheet(title, subtitle, content, onDone)
    }

    fun showAlertDialog(
        title: String,
        message: String,
        button: String,
        icon: Int? = null,
        onClick: (() -> Any?)? = null,
    ) {
        val host = this as ClientHost
        // Returns at once. The dialog is posted to Main.
        host.launchOn(Dispatchers.Main) {
            if (host.showForm(title, message, button, image = icon) == DialogResult.Positive) onClick?.invoke()
        }
    }
}
