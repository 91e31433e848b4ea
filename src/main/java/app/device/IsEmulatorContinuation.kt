package app.device

import android.content.Context
import android.os.Build

/**
 * Whether the app runs on an emulator, judged from the build's fingerprint, model and hardware.
 */
class IsEmulatorContinuation(val context: Context) {
    val isEmulator: Boolean by lazy {
        Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator") ||
            Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for") ||
            Build.HARDWARE.contains("goldfish") || Build.HARDWARE.contains("ranchu")
    }
}
