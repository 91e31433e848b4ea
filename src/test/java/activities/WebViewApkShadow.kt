package activities

import android.webkit.WebSettings
import androidx.webkit.WebSettingsCompat
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

// Robolectric has no WebView APK: androidx.webkit reports algorithmic darkening as supported on SDK 35 and
// then finds no APK to set it on. Stands in for the device's WebView there (robolectric.properties).
@Implements(WebSettingsCompat::class)
class WebViewApkShadow {
    companion object {
        @JvmStatic
        @Implementation
        fun setAlgorithmicDarkeningAllowed(settings: WebSettings, allow: Boolean) = Unit
    }
}
