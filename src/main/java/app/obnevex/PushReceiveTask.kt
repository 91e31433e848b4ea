package app.obnevex

import android.content.pm.PackageManager
import android.os.Build
import android.util.Base64
import androidx.core.content.ContextCompat
import app.push.model.NotificationPayload
import app.push.model.PushNotification
import app.ui.AppContext
import app.ui.AppViewModel
import app.ui.BuildNotification
import app.ui.PushRepository
import app.ui.SharedDefaults
import com.google.firebase.messaging.RemoteMessage
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import jsonsupport.JsonProvider
import org.json.JSONObject
import kotlin.time.ExperimentalTime
import uikit.gunzip

/**
 * AppTaskLambda's branch 14, moved out of app/obnevex/AppTaskLambda.kt so that it builds (the rest
 * of that class merges other parts' jobs): a push that the messaging service received, for
 * [firstArg], the AppViewModel. Its envelope is opened with the device key, and the notification
 * in it is stored and shown.
 */
@OptIn(ExperimentalTime::class)
class PushReceiveTask(private val firstArg: Any?, private val secondArg: Any?) {

    fun run(): Any {
        val appViewModel = firstArg as AppViewModel
        val message = secondArg as RemoteMessage
        val encryptedPayload = message.data["payload"]
        appViewModel.pushRepository()
        // A missing or empty payload yields null here. The title and body check below then
        // returns early, so nothing is stored or shown.
        val decryptedText = if (!encryptedPayload.isNullOrEmpty()) {
            // The outer envelope is Base64 of gzipped JSON
            val outerGzipBytes = Base64.decode(encryptedPayload, Base64.NO_WRAP).gunzip()
            val outerJson = JSONObject(outerGzipBytes.toString(Charsets.UTF_8))

            // getString throws when "key", "encrypted" or "iv" is absent. Nothing in this
            // branch catches that, so a malformed envelope fails the whole handler rather
            // than being skipped.
            val rsaEncryptedKey = Base64.decode(outerJson.getString("key"), Base64.NO_WRAP)
            val encryptedData = Base64.decode(outerJson.getString("encrypted"), Base64.NO_WRAP)
            val iv = Base64.decode(outerJson.getString("iv"), Base64.NO_WRAP)

            // Decrypt the AES key with the RSA key from the key store
            val entry = (SharedDefaults.keyStore.value as KeyStore)
                .getEntry("push-notification-key", null) as KeyStore.PrivateKeyEntry
            val rsaCipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
            rsaCipher.init(Cipher.DECRYPT_MODE, entry.privateKey)
            // The RSA-decrypted bytes become the AES key for the payload. The IV must be
            // the one sent in the same envelope.
            val aesKey = rsaCipher.doFinal(rsaEncryptedKey)

            // Decrypt the payload with AES-CBC, then decompress it
            val aesCipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
            aesCipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(aesKey, "AES"), IvParameterSpec(iv))
            // The payload was compressed before it was encrypted, so it has to be
            // decrypted first and gunzipped second.
            val decryptedGzipBytes = aesCipher.doFinal(encryptedData)
            decryptedGzipBytes.gunzip().toString(Charsets.UTF_8)
        } else {
            null
        }
        appViewModel.pushRepository()
        val notification = if (decryptedText != null) {
            // A body that is not a valid NotificationPayload becomes null instead of
            // throwing, and the message is dropped below.
            try {
                JsonProvider.json.decodeFromString(NotificationPayload.serializer(), decryptedText)
            } catch (e: Throwable) {
                null
            }
        } else {
            null
        }
        // The message is dropped only when both the title and the body are empty. Either
        // one is enough to keep it.
        if (notification?.title.isNullOrEmpty() && notification?.body.isNullOrEmpty()) {
            return Unit
        }
        val pushHandler = appViewModel.pushRepository()
        val pushNotification = PushNotification(payload = notification)
        val pushRepository = pushHandler as PushRepository
        System.out.println(pushNotification)
        // The notification is passed to the repository task whether or not it can be
        // displayed. Only the system notification depends on the permission.
        pushRepository.launchOn(block = PushTaskLambda(pushRepository, pushNotification, null, 16))
        // POST_NOTIFICATIONS is a runtime permission from API 33 on. Below that level the
        // notification is always built.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(AppContext.get(), "android.permission.POST_NOTIFICATIONS")
            != PackageManager.PERMISSION_GRANTED) {
            pushRepository.app.logger.info("Unable to show notification, because permission `android.permission.POST_NOTIFICATIONS` not granted")
        } else {
            pushRepository.launchOn(block = BuildNotification(pushNotification, pushRepository, null))
        }
        return Unit
    }
}
