/*
 * Validates TLS certificate chains against certificates bundled as raw resources first, then
 * against the system trust store. At construction each raw resource is read as an X.509
 * certificate into an empty in-memory keystore under its map key, and a trust manager is built
 * from that keystore. Server checks use the hostname stored for the current thread by
 * setServerHostname, so that call has to come before the handshake on the same thread.
 */
package ru.telvolin.analytics.sdk2

import android.annotation.SuppressLint
import android.content.Context
import android.net.http.X509TrustManagerExtensions
import java.security.KeyStore
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import ru.telvolin.analytics.sdk2.logger.Logger

@SuppressLint("CustomX509TrustManager")
internal class SystemAndCustomTrustManager(
    context: Context,
    certManager: CertificateRawResources,
) : CustomTrustManager {

    /**
     * Initializing the factory with a null keystore gives the platform's default trusted
     * certificate authorities.
     */
    private val systemTrustManager: X509TrustManager = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        .apply { init(null as KeyStore?) }.trustManagers.first() as X509TrustManager

    private val systemExtensions: X509TrustManagerExtensions = X509TrustManagerExtensions(systemTrustManager)

    /**
     * Each thread keeps its own hostname, so connections on different threads don't overwrite each
     * other; on a thread that never set one, get returns null.
     */
    private val serverHostnameHolder: ThreadLocal<String> = ThreadLocal<String>()

    private val customTrustManager: X509TrustManager = KeyStore.getInstance(KeyStore.getDefaultType())
        .apply { load(null, null) }
        .let { keyStore ->
            certManager.certificateResources
                .let { map ->
                    val certificateFactory = CertificateFactory.getInstance("X.509")
                    val sslCertificates = mutableMapOf<String, Certificate>()
                    for ((key, value) in map) {
                        // An unreadable resource or an invalid certificate throws out of the
                        // constructor.
                        sslCertificates[key] = context.resources.openRawResource(value).use { certificateFactory.generateCertificate(it) }
                    }
                    return@let sslCertificates
                }
                .let { map ->
                    for ((key, value) in map) {
                        keyStore.setCertificateEntry(key, value)
                    }
                    return@let keyStore
                }
        }
        .let { keyStore ->
            TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
                .apply { init(keyStore) }
                .trustManagers
                .first() as X509TrustManager
        }

    private val customExtensions: X509TrustManagerExtensions = X509TrustManagerExtensions(customTrustManager)

    override fun setServerHostname(serverHostname: String) {
        serverHostnameHolder.set(serverHostname)
    }

    // The bundled certificates are tried first, then the system trust store.
    @Throws(CertificateException::class)
    override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {
        // runCatching swallows the bundled store's failure, and only the system check's exception
        // reaches the caller, so a chain passes if either store accepts it.
        runCatching {
            customTrustManager.checkClientTrusted(chain, authType)
        }
            .onFailure {
                try {
                    systemTrustManager.checkClientTrusted(chain, authType)
                } catch (e: Exception) {
                    Logger.v("MA_NETWORK", "Check client trusted cert error:$e")
                    throw e
                }
            }
    }

    @Throws(CertificateException::class)
    override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {
        val serverHostname = serverHostnameHolder.get()
        // The same either-store rule holds here, with the thread's hostname passed to both checks.
        runCatching {
            customExtensions.checkServerTrusted(chain, authType, serverHostname)
        }
            .onFailure {
                try {
                    systemExtensions.checkServerTrusted(chain, authType, serverHostname)
                } catch (e: Exception) {
                    Logger.v("MA_NETWORK", "Check server trusted cert error host:$serverHostname, err:$e")
                    throw e
                }
            }
    }

    override fun getAcceptedIssuers(): Array<X509Certificate> {
        // Returns one new array with the bundled issuers first, followed by the system's.
        return customTrustManager.acceptedIssuers.plus(systemTrustManager.acceptedIssuers)
    }
}
