package app.ui

import access.PermissionsHolder
import pages.ppinfo.DispatchLambda
import android.app.UiModeManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.location.Geocoder
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.ShareCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import app.compose.ext.getVibrator
import app.service.ServiceFactory
import app.files.model.PlatformFile
import java.util.Locale
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import messaging.network.CameraSession
import messaging.network.EmailSender
import messaging.network.MessageKind
import permissions.CaptureSource
import permissions.PermissionState
import ru.telvolin.app.images.SharedResourcesImages
import app.data.response.ThemeMode
import unnamed.ServiceLocator
import app.coroutine.ViewModelActionLambda

/**
 * The constructor sets variant. Variant 1 keeps the ServiceLocator in dependency and a
 * MutableStateFlow in state. Variant 0 keeps the factory and a Lazy. requestPermission needs the
 * factory-built instance, and copyToClipboard needs the app-built one.
 */
class DeviceActionsManager : AppTask, CameraSession, EmailSender {
    // 1: built on the app itself, 0: built on the service factory for permission handling
    private val variant: Int
    private val dependency: Any
    private val state: Any

    constructor(app: ServiceLocator) : super(app) {
        variant = 1
        dependency = app
        state = MutableStateFlow(ThemeMode.Auto)
    }

    constructor(app: ServiceLocator, factory: ServiceFactory) : super(app) {
        variant = 0
        dependency = factory
        // PermissionsHolder is built on first use, not at construction.
        state = lazy { PermissionsHolder(factory) }
    }

    suspend fun findLocations(geocoder: Geocoder, s: String): List<Any?> {
        val deferred = CompletableDeferred<List<Any?>>()
        // The result arrives through deferred, which is handed to the IO lambda. await suspends
        // until it is completed.
        withContext(Dispatchers.IO, ViewModelActionLambda(geocoder, s, deferred, null, 16))
        return deferred.await()
    }

    fun dialPhone(phoneNumber: String) {
        val a = AppContext.context
        // ACTION_DIAL only opens the dialer with the number filled in, so no call is placed.
        val b = Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phoneNumber, null))
        // Required when starting an activity from a non-activity context.
        b.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ContextCompat.startActivity(a, b, Bundle.EMPTY)
    }

    fun shareFile(file: PlatformFile) {
        MainThread.post(DispatchLambda(2, file, this))
    }

    fun openMap(address: String) {
        val a = AppContext.applicationContext
        val b = AppContext.activity
        // Without a current activity nothing is opened.
        if (b != null) {
            // 0,0 with q asks the map app to search the address. Encoding keeps spaces and '?'
            // inside the query, e.g. "Main St 5" becomes "Main%20St%205".
            val uri = Uri.parse("geo:0,0?q=" + Uri.encode(address))
            b.startActivity(Intent(Intent.ACTION_VIEW, uri))
        }
    }

    fun sendEmail(email: String, subject: String, body: String) {
        val a = AppContext.applicationContext
        val b = AppContext.activity
        if (b != null) {
            val intent = Intent(Intent.ACTION_SENDTO)
            // A bare mailto: limits handlers to email apps. The recipient goes in EXTRA_EMAIL,
            // which takes an array.
            intent.setData(Uri.parse("mailto:"))
            intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
            intent.putExtra(Intent.EXTRA_SUBJECT, subject)
            intent.putExtra(Intent.EXTRA_TEXT, body)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            b.startActivity(intent)
        }
    }

    fun sendSms(phoneNumber: String) {
        val a = AppContext.applicationContext
        val b = AppContext.activity
        if (b != null) {
            val intent = Intent(Intent.ACTION_SENDTO)
            intent.setData(Uri.parse("smsto:$phoneNumber"))
            intent.putExtra("sms_body", "")
            b.startActivity(intent)
        }
    }

    override val app: ServiceLocator
        get() = when (variant) {
            1 -> dependency as ServiceLocator
            else -> super.app
        }

    suspend fun requestPermission(
        a: CaptureSource,
        z: Boolean,
        k: suspend () -> Unit,
    ): PermissionState {
        val permission = ((state as Lazy<*>).value as PermissionsHolder).controller
            .requestStatus(a)
        val status = ((state as Lazy<*>).value as PermissionsHolder).controller
            .checkStatus(a)
        // k runs only when the checked status is GRANTED.
        if (status == PermissionState.GRANTED) {
            k()
        }
        // The settings dialog opens only when z is true: on a first notification request, or when
        // the status is DENIED_ALWAYS after a denial.
        if (a == CaptureSource.NOTIFICATION && (permission == PermissionState.NOT_DETERMINED) && (status == PermissionState.NOT_DETERMINED) && z) {
            showPermissionDialog(a)
        }
        if (permission == PermissionState.DENIED || permission == PermissionState.DENIED_ALWAYS) {
            if (status == PermissionState.DENIED_ALWAYS && z) {
                showPermissionDialog(a)
            }
        }
        // Returns the checkStatus result, not the requestStatus one.
        return status
    }

    fun shareText(value: String) {
        val b = AppContext.activity
        // Sharing is skipped unless the activity is resumed.
        if (b != null && b.lifecycle.currentState == Lifecycle.State.RESUMED) {
            val k = ShareCompat.IntentBuilder(b)
            k.setType("text/plain")
            k.setText(value)
            k.startChooser()
        }
    }

    fun showPermissionDialog(a: CaptureSource) {
        val k = app.messenger
        // Only CAMERA and NOTIFICATION are handled. Any other source throws here, before a dialog
        // is shown.
        val title = when (a) {
            CaptureSource.CAMERA -> "Нет доступа к камере"
            CaptureSource.NOTIFICATION -> "Уведомления отключены"
            else -> throw NoWhenBranchMatchedException()
        }

        val text = when (a) {
            CaptureSource.CAMERA -> "Пожалуйста, разрешите доступ к камере в настройках"
            CaptureSource.NOTIFICATION -> "Пожалуйста, разрешите отправку уведомлений в настройках"
            else -> throw NoWhenBranchMatchedException()
        }

        val icon = when (a) {
            CaptureSource.CAMERA -> SharedResourcesImages.attention
            CaptureSource.NOTIFICATION -> SharedResourcesImages.attention
            else -> throw NoWhenBranchMatchedException()
        }

        k.showAlertDialog(title, text, "Открыть настройки", icon, {

        })
    }

    fun vibrate() {
        val vibrator = AppContext.context.getVibrator()
        // 50 ms at amplitude 70 on the 1–255 scale.
        val testVibrationEffect = VibrationEffect.createOneShot(50L, 70)
        if (vibrator.hasVibrator()) {
            vibrator.vibrate(
                testVibrationEffect ?: VibrationEffect.createOneShot(
                    200, VibrationEffect.DEFAULT_AMPLITUDE
                )
            )
        }
    }

    fun applyThemeMode(c: ThemeMode) {
        // Exhaustive, so adding a ThemeMode value breaks compilation until it is mapped here.
        val (modeNight, dayNightMode) = when (c) {
            ThemeMode.Auto -> Pair(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, UiModeManager.MODE_NIGHT_AUTO)
            ThemeMode.Dark -> Pair(AppCompatDelegate.MODE_NIGHT_YES, UiModeManager.MODE_NIGHT_YES)
            ThemeMode.Light -> Pair(AppCompatDelegate.MODE_NIGHT_NO, UiModeManager.MODE_NIGHT_NO)
        }
        AppCompatDelegate.setDefaultNightMode(modeNight)
        // setApplicationNightMode exists only from API 31. Older devices get only the AppCompat
        // setting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val uiModeManager = AppContext.context.getSystemService(
                Context.UI_MODE_SERVICE
            )
                    as UiModeManager
            uiModeManager.setApplicationNightMode(dayNightMode)
        }
    }

    suspend fun hasAddressResults(s: String): Boolean {
        // Without an activity no geocoder is created and the result is false.
        val b = AppContext.activity ?: return false
        val geocoder = Geocoder(b, Locale.getDefault())
        val o = findLocations(geocoder, s)
        return !o.isEmpty()
    }

    fun copyToClipboard(text: String, s: String?) {
        val b = AppContext.context.getSystemService(Context.CLIPBOARD_SERVICE)
        // If the service is not a ClipboardManager, nothing is copied and no message is shown.
        val c = b as? ClipboardManager ?: return
        val clip = ClipData.newPlainText("label", text)
        // The success message is s, or a fixed default text when s is null.
        c.setPrimaryClip(clip)
        ((dependency as ServiceLocator).messenger as AppMessenger).showMessage(s ?: "Скопировано", MessageKind.Success)
    }
}
