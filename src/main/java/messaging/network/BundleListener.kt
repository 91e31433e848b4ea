package messaging.network

import android.os.Bundle

/**
 * Optional bundle callbacks; the defaults do nothing.
 */
interface BundleListener {

    /**
     * The default ignores the bundle, including null.
     */
    fun onBundleRequired(bundle: Bundle?) {
    }

    fun onBundle(bundle: Bundle) {
    }
}
