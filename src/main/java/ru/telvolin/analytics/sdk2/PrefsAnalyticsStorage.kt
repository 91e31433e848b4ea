/*
 * Keeps install details, a stored match id and a tries counter in a key-value store, each under
 * its own fixed key. observeSession writes the three install fields that getSession reads back,
 * with null for any key never written; observeKey and getToken pair up the same way on the match
 * id key.
 */
package ru.telvolin.analytics.sdk2

internal class PrefsAnalyticsStorage(
    private val dispatchers: DispatcherProvider,
    private val keyValueSource: KeyValueStore,
) : SessionStorage {

    override fun getLastUpdated(): Long? {
        // Reads the key that isExpired writes, giving 0 when that key is unset.
        return keyValueSource.getLong("ru.telvolin.analytics.shared.prefs.KEY_LATENCY_REPORT_TRIES_COUNT", 0)
    }

    override fun observeSession(params: InitInfo) {
        // Destructuring follows InitInfo's component order, so installId, appSetId and
        // appVersionName must stay its first three properties.
        val (installId, appSetId, appVersionName) = params
        keyValueSource.setString("ru.telvolin.analytics.shared.prefs.KEY_INSTALL_ID", installId)
        keyValueSource.setString("ru.telvolin.analytics.shared.prefs.KEY_APP_SET_ID", appSetId)
        keyValueSource.setString("ru.telvolin.analytics.shared.prefs.KEY_APP_VERSION_NAME", appVersionName)
    }

    override fun getToken(): String? =
        keyValueSource.getString("ru.telvolin.analytics.shared.prefs.KEY_CM_ID", null)

    override fun observeKey(client: String) {
        keyValueSource.setString("ru.telvolin.analytics.shared.prefs.KEY_CM_ID", client)
    }

    override fun getSession(): InitInfo {
        return InitInfo(
            installId = keyValueSource.getString(
                "ru.telvolin.analytics.shared.prefs.KEY_INSTALL_ID",
                null
            ),
            appSetId = keyValueSource.getString(
                "ru.telvolin.analytics.shared.prefs.KEY_APP_SET_ID",
                null
            ),
            appVersionName = keyValueSource.getString(
                "ru.telvolin.analytics.shared.prefs.KEY_APP_VERSION_NAME",
                null
            ),
        )
    }

    override fun isExpired(triesCount: Long): Boolean? {
        // Stores triesCount under the key getLastUpdated reads and returns whatever the store's
        // setLong reports.
        return keyValueSource.setLong("ru.telvolin.analytics.shared.prefs.KEY_LATENCY_REPORT_TRIES_COUNT", triesCount)
    }
}
