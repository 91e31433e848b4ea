/*
 * Runs device-side actions for the UI through Android intents and system services: dialing, SMS,
 * email, maps, sharing text and files, clipboard, vibration, theme mode and geocoding. Most
 * actions read the current context or activity from AppContext and do nothing when no activity is
 * available. Geocoding completes a CompletableDeferred, so both the listener API on Android 13+
 * and the older blocking call end in one awaited list. Permission requests go through the lazily
 * built MutexHolder's delegate, and a denial can end in an alert built by showPermissionDialog.
 */
package app.ui

import android.app.UiModeManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.ActivityNotFoundException
import android.content.Intent
import android.location.Geocoder
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.webkit.MimeTypeMap
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.ShareCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.Lifecycle
import app.service.ServiceFactory
import app.files.model.PlatformFile
import app.permission.MutexHolder
import grant.AppGrant
import grant.GrantStatus
import java.io.File
import java.util.Locale
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import messaging.network.CameraSession
import messaging.network.EmailSender
import messaging.network.ResultStatus
import ru.telvolin.app.images.SharedResourcesImages
import app.data.response.ThemeMode
import unnamed.ServiceLocator

/**
 * The constructor sets variant. Variant 1 keeps the ServiceLocator in dependency and a
 * MutableStateFlow in themeState. Variant 0 keeps the factory and a Lazy. requestPermission needs the
 * factory-built instance, and copyToClipboard needs the app-built one.
 */
class DeviceActionsManager : AppTask, CameraSession, EmailSender {
    // 1: built on the app itself, 0: built on the service factory for permission handling
    private val variant: Int
    /**
     * Holds the object the chosen constructor was given; copyToClipboard reads it as the
     * ServiceLocator.
     */
    private val dependency: Any
    // Variant 1: the theme mode flow; variant 0: the lazily built permission holder.
    @JvmField
    val themeState: Any

    constructor(app: ServiceLocator) : super(app) {
        variant = 1
        dependency = app
        themeState = MutableStateFlow(ThemeMode.Auto)
    }

    constructor(app: ServiceLocator, factory: ServiceFactory) : super(app) {
        variant = 0
        dependency = factory
        // The permission holder is built on first use, not at construction.
        themeState = lazy { factory() as MutexHolder }
    }

    /**
     * Returns at most one address for s, or an empty list when the geocoder fails or finds
     * nothing.
     */
    suspend fun findLocations(geocoder: Geocoder, s: String): List<Any?> {
        val deferred = CompletableDeferred<List<Any?>>()
        // On the listener path the result can arrive after withContext returns, which is why the
        // deferred is awaited afterwards rather than inside.
        withContext(Dispatchers.IO) {
            // A failed lookup counts as no locations, so await never waits forever.
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    geocoder.getFromLocationName(s, 1, object : Geocoder.GeocodeListener {
                        override fun onGeocode(addresses: MutableList<android.location.Address>) {
                            deferred.complete(addresses)
                        }

                        override fun onError(errorMessage: String?) {
                            deferred.complete(emptyList())
                        }
                    })
                } else {
                    // Older releases block on this call and may return null, which orEmpty turns
                    // into an empty list.
                    @Suppress("DEPRECATION")
                    deferred.complete(geocoder.getFromLocationName(s, 1).orEmpty())
                }
            } catch (e: Exception) {
                deferred.complete(emptyList())
            }
        }
        return deferred.await()
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in; it does not place the call, so no
     * call permission is needed.
     */
    fun dialPhone(phoneNumber: String) {
        val a = AppContext.context
        val b = Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phoneNumber, null))
        // NEW_TASK lets the intent start from a context that is not an activity.
        b.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ContextCompat.startActivity(a, b, Bundle.EMPTY)
    }

    fun shareFile(file: PlatformFile) {
        val activity = AppContext.activity ?: return
        // Building the intent and starting the viewer run on the main thread; the activity is
        // captured before posting.
        Handler(Looper.getMainLooper()).post {
            val filePath = file.path
            val contentUri = if (filePath.startsWith("content://")) {
                Uri.parse(filePath)
            } else {
                FileProvider.getUriForFile(AppContext.context, "${AppContext.context.packageName}.fileprovider", File(filePath))
            }
            val intent = Intent(Intent.ACTION_VIEW).apply {
                // The MIME type comes from the text after the last dot, for example report.pdf
                // gives pdf; a path with no dot passes an empty extension.
                setDataAndType(contentUri, MimeTypeMap.getSingleton().getMimeTypeFromExtension(filePath.substringAfterLast('.', "")))
                // Lets the receiving viewer read the URI without its own storage permission.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            try {
                activity.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                app.dialog.showMessage("Нет приложения для просмотра этого файла", ResultStatus.Warning)
            }
        }
    }

    fun openMap(address: String) {
        val a = AppContext.context.applicationContext
        val b = AppContext.activity
        if (b != null) {
            // Uri.encode escapes the address, for example a space becomes %20, so it stays one
            // query value.
            val uri = Uri.parse("geo:0,0?q=" + Uri.encode(address))
            b.startActivity(Intent(Intent.ACTION_VIEW, uri))
        }
    }

    fun sendEmail(email: String, subject: String, body: String) {
        val a = AppContext.context.applicationContext
        val b = AppContext.activity
        if (b != null) {
            // SENDTO with a mailto: URI limits the handlers to email apps; EXTRA_EMAIL expects an
            // array of recipients.
            val intent = Intent(Intent.ACTION_SENDTO)
            intent.setData(Uri.parse("mailto:"))
            intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
            intent.putExtra(Intent.EXTRA_SUBJECT, subject)
            intent.putExtra(Intent.EXTRA_TEXT, body)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            b.startActivity(intent)
        }
    }

    fun sendSms(phoneNumber: String) {
        val a = AppContext.context.applicationContext
        val b = AppContext.activity
        if (b != null) {
            val intent = Intent(Intent.ACTION_SENDTO)
            // The number travels in the smsto: URI and the body is left empty.
            intent.setData(Uri.parse("smsto:$phoneNumber"))
            intent.putExtra("sms_body", "")
            b.startActivity(intent)
        }
    }

    /**
     * Asks for grant a, then reads its status and runs k only when it is GRANTED; z decides
     * whether the settings dialog may be shown.
     */
    suspend fun requestPermission(
        a: AppGrant,
        z: Boolean,
        k: suspend () -> Unit,
    ): GrantStatus {
        // request is called first, so lookupGrant is read after the user has had the chance to
        // answer.
        val permission = ((themeState as Lazy<*>).value as MutexHolder).delegate
            .request(a)
        val status = (themeState.value as MutexHolder).delegate
            .lookupGrant(a)
        if (status == GrantStatus.GRANTED) {
            k()
        }
        // Notifications that are still undetermined after both calls show the dialog, but only
        // when z is true.
        if (a == AppGrant.NOTIFICATIONS && (permission == GrantStatus.NOT_DETERMINED) && (status == GrantStatus.NOT_DETERMINED) && z) {
            showPermissionDialog(a)
        }
        // After a denied request, the dialog appears only when the status is DENIED_ALWAYS and z
        // is true.
        if (permission == GrantStatus.DENIED || permission == GrantStatus.DENIED_ALWAYS) {
            if (status == GrantStatus.DENIED_ALWAYS && z) {
                showPermissionDialog(a)
            }
        }
        // The looked-up status is returned, not the result of request.
        return status
    }

    fun shareText(value: String) {
        val b = AppContext.activity
        // The chooser opens only while the activity is RESUMED; otherwise the text is dropped.
        if (b != null && b.lifecycle.currentState == Lifecycle.State.RESUMED) {
            val k = ShareCompat.IntentBuilder(b)
            k.setType("text/plain")
            k.setText(value)
            k.startChooser()
        }
    }

    /**
     * Only CAMERA and NOTIFICATIONS have texts; any other grant throws
     * NoWhenBranchMatchedException before a dialog is built.
     */
    fun showPermissionDialog(a: AppGrant) {
        val k = app.dialog
        val title = when (a) {
            AppGrant.CAMERA -> "Нет доступа к камере"
            AppGrant.NOTIFICATIONS -> "Уведомления отключены"
            else -> throw NoWhenBranchMatchedException()
        }

        val text = when (a) {
            AppGrant.CAMERA -> "Пожалуйста, разрешите доступ к камере в настройках"
            AppGrant.NOTIFICATIONS -> "Пожалуйста, разрешите отправку уведомлений в настройках"
            else -> throw NoWhenBranchMatchedException()
        }

        val icon = when (a) {
            AppGrant.CAMERA -> SharedResourcesImages.attention
            AppGrant.NOTIFICATIONS -> SharedResourcesImages.attention
            else -> throw NoWhenBranchMatchedException()
        }

        k.showAlertDialog(title, text, "Открыть настройки", icon, {

        })
    }

    fun vibrate() {
        val vibrator = AppContext.context.getSystemService(Vibrator::class.java) ?: return
        // A 50 ms pulse at amplitude 70, on the 1 to 255 amplitude scale.
        val testVibrationEffect = VibrationEffect.createOneShot(50L, 70)
        // Devices without a vibrator skip the call.
        if (vibrator.hasVibrator()) {
            vibrator.vibrate(
                testVibrationEffect ?: VibrationEffect.createOneShot(
                    200, VibrationEffect.DEFAULT_AMPLITUDE
                )
            )
        }
    }

    fun applyThemeMode(c: ThemeMode) {
        // Each mode maps to one AppCompat value and one UiModeManager value, for example Dark
        // gives MODE_NIGHT_YES for both.
        val (modeNight, dayNightMode) = when (c) {
            ThemeMode.Auto -> Pair(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, UiModeManager.MODE_NIGHT_AUTO)
            ThemeMode.Dark -> Pair(AppCompatDelegate.MODE_NIGHT_YES, UiModeManager.MODE_NIGHT_YES)
            ThemeMode.Light -> Pair(AppCompatDelegate.MODE_NIGHT_NO, UiModeManager.MODE_NIGHT_NO)
        }
        AppCompatDelegate.setDefaultNightMode(modeNight)
        // setApplicationNightMode exists only from Android 12 (API 31), so older releases rely on
        // the AppCompat setting alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val uiModeManager = AppContext.context.getSystemService(
                Context.UI_MODE_SERVICE
            )
                    as UiModeManager
            uiModeManager.setApplicationNightMode(dayNightMode)
        }
    }

    /**
     * Returns false when no activity exists; otherwise returns true if the geocoder, using the
     * default locale, finds at least one address.
     */
    suspend fun hasAddressResults(s: String): Boolean {
        val b = AppContext.activity ?: return false
        val geocoder = Geocoder(b, Locale.getDefault())
        val o = findLocations(geocoder, s)
        return !o.isEmpty()
    }

    /**
     * Copies text as plain text and then shows s as a success message, or a default message when s
     * is null.
     */
    fun copyToClipboard(text: String, s: String?) {
        val b = AppContext.context.getSystemService(Context.CLIPBOARD_SERVICE)
        val c = b as? ClipboardManager ?: return
        val clip = ClipData.newPlainText("label", text)
        c.setPrimaryClip(clip)
        (dependency as ServiceLocator).dialog.showMessage(s ?: "Скопировано", ResultStatus.Success)
    }
}
