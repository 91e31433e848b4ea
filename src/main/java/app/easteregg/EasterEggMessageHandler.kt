package app.easteregg

import app.data.response.DialogResult
import app.files.model.WebViewCallbackData
import app.ui.DeviceActionsManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import ru.telvolin.app.images.SharedResourcesImages
import unnamed.ServiceLocator
import viewmodels.easterEgg.EasterEggViewModel

/** Reacts to the messages sent by the easter egg game. */
fun easterEggMessageHandler(message: WebViewCallbackData, model: EasterEggViewModel): suspend (ServiceLocator) -> Unit = { services ->
    val type = message.action
    if (type == "vibrate") {
        (services.essentials as DeviceActionsManager).vibrate()
    } else if (type == "game-over") {
        val payload = message.payload
        // A missing payload scores 0. A non-numeric payload makes parseInt throw
        // NumberFormatException before any dialog is shown.
        val score = if (payload != null) Integer.parseInt(payload) else 0
        // Without a stored best the record is 0, so the first positive score becomes a new record.
        val bestScore = services.secureStorage.getInt("easter-egg-best-score") ?: 0
        var title = "\u0422\u0432\u043e\u0439 \u0440\u0435\u0437\u0443\u043b\u044c\u0442\u0430\u0442 \u2014 " + score
        var text = "\u0420\u0435\u043a\u043e\u0440\u0434 \u0432 \u0438\u0433\u0440\u0435 \u2014 " + bestScore +
            ". \u0418\u0433\u0440\u0430 \u043e\u043a\u043e\u043d\u0447\u0435\u043d\u0430!"
        // The comparison is strict, so equalling the record neither rewrites the preference nor
        // switches the texts.
        if (score > bestScore) {
            // The record is stored before the dialog opens, so it persists however the dialog is
            // closed.
            services.secureStorage.putInt(score, "easter-egg-best-score")
            title = "\u0422\u0432\u043e\u0439 \u043d\u043e\u0432\u044b\u0439 \u0440\u0435\u043a\u043e\u0440\u0434 \u2014 " + score
            text = "\u0418\u0433\u0440\u0430 \u043e\u043a\u043e\u043d\u0447\u0435\u043d\u0430!"
        }
        val result = services.dialog.showForm(
            title,
            text,
            "\u041f\u043e\u0432\u0442\u043e\u0440\u0438\u0442\u044c",
            "\u041f\u043e\u0434\u0435\u043b\u0438\u0442\u044c\u0441\u044f",
            "\u0412\u044b\u0439\u0442\u0438",
            SharedResourcesImages.mts_favorite
        )
        // Positive and Neutral launch their action in a NonCancellable context. Negative calls
        // onExit only when it is set, and a dismissal does nothing.
        when (result) {
            // "Повторить" reloads the game page (the web view's action, WebViewAction kind 0).
            DialogResult.Positive -> model.launchOn(NonCancellable + Dispatchers.Main) { model.webViewAction?.invoke() }
            DialogResult.Neutral -> model.launchOn(NonCancellable) { EasterEggCoroutine(model).revealSecond() }
            DialogResult.Negative -> model.onExit?.invoke()
            else -> {}
        }
    }
}
