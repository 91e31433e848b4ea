package viewmodels.userCard

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.CalendarContract
import android.provider.ContactsContract
import app.files.model.BottomSheetOption
import app.usercard.UserCardModel
import app.data.response.BottomSheetOptions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import messaging.network.ResultStatus
import messaging.network.UiMessenger

/** What a user's card asks its screen to show: a sheet of actions under a message. */
data class BottomSheetAction(val message: String, val actions: List<BottomSheetOption>)

/** What a user's card asks its screen to show: a message under an optional title. */
data class ShowMessageAction(val title: String?, val message: String)

/** The phone's contacts refused to the app. */
class PermissionDeniedException(message: String? = null) : Exception(message)

/** The card's one-off effects, handed on to the app's messenger: a sheet of actions, or a message (an error when titled). */
class UserCardEffects(private val messenger: () -> UiMessenger) {

    suspend fun emitAction(action: Any) = withContext(Dispatchers.Main) {
        when (action) {
            is BottomSheetAction -> messenger().showTitledDialog(action.message, null, BottomSheetOptions(action.actions))
            is ShowMessageAction -> messenger().showMessage(action.message, if (action.title == null) ResultStatus.Info else ResultStatus.Error)
        }
    }
}

/** The phone's own apps that a card hands on to: links (tel:, sms:, mailto:), the clipboard and the contacts. */
class PlatformActions(private val context: Context) {

    fun openUrl(url: String): Result<Unit> = runCatching {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    fun copyToClipboard(text: String, label: String): Result<Unit> = runCatching {
        (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText(label, text))
    }

    /** A yearly all-day event in the phone's calendar, from [beginMillis]. */
    fun addToCalendar(title: String, beginMillis: Long): Result<Unit> = runCatching {
        context.startActivity(
            Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.Events.TITLE, title)
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, beginMillis)
                .putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, true)
                .putExtra(CalendarContract.Events.RRULE, "FREQ=YEARLY")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    fun saveContact(card: UserCardModel): Result<Unit> = runCatching {
        val user = card.user
        context.startActivity(
            Intent(ContactsContract.Intents.Insert.ACTION).setType(ContactsContract.RawContacts.CONTENT_TYPE)
                .putExtra(ContactsContract.Intents.Insert.NAME, user?.name)
                .putExtra(ContactsContract.Intents.Insert.PHONE, user?.phone)
                .putExtra(ContactsContract.Intents.Insert.EMAIL, user?.email)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
