package app.ui

import java.security.KeyStore

/** Values the app makes once and shares: the device key store, loaded on first use. */
object SharedDefaults {
    val keyStore: Lazy<Any> = lazy { KeyStore.getInstance("AndroidKeyStore").apply { load(null) } }
}
