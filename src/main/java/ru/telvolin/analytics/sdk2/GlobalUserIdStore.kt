/*
 * Keeps the global user id in a key-value store under one fixed key. Ids are trimmed before they
 * are saved, and clearing the session delegates to the store's remove().
 */
package ru.telvolin.analytics.sdk2

class GlobalUserIdStore(private val keyValueDataSource: KeyValueStore) : UserIdentity {
    override fun getUserId(): String? {
        return keyValueDataSource.getString(KEY_GLOBAL_USER_ID, null)
    }

    override fun setUserId(userId: String) {
        keyValueDataSource.setString(KEY_GLOBAL_USER_ID, userId.trim())
    }

    override fun clearSession() {
        keyValueDataSource.remove()
    }

    private companion object {
        const val KEY_GLOBAL_USER_ID = "ru.telvolin.analytics.shared.prefs.KEY_GLOBAL_USER_ID"
    }
}
