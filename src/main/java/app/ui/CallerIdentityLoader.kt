/*
 * Resolves the caller identity config under a mutex, either from the JSON string kept in secure
 * storage or from the API. resolveIdentity picks the source by strategy. fetchIdentity calls the
 * API and writes the encoded result back under the same key, so a later ReuseCachedIfAny call can
 * decode it instead of refetching. Each result is wrapped in IdentityResult and assigned to
 * cachedIdentity before the lock is released.
 */
package app.ui

import app.domain.model.PreferencesHolder
import app.model.CallerIdentityConfig
import kotlinx.coroutines.sync.Mutex
import kotlinx.serialization.builtins.nullable
import kotlinx.coroutines.sync.withLock
import unnamed.ServiceLocator

/**
 * Загружает и кеширует CallerIdentityConfig
 */
class CallerIdentityLoader() {
    /**
     * Serialises resolveIdentity calls, so concurrent callers never fetch and overwrite the stored
     * config at once; a caller waiting with ReuseCachedIfAny then decodes what the first one
     * stored.
     */
    private val lock = Mutex()

    @Volatile
    private var cachedIdentity: IdentityResult? = null

    /**
     * Получает CallerIdentityConfig
     *
     * @param mode .CACHED - попытаться взять данные из secureStorage, иначе запросить с сервера
     *             .REMOTE - всегда запрашиваем данные с сервера
     */
    suspend fun resolveIdentity(
        f: ServiceLocator,
        mode: CacheStrategy,
    ): IdentityResult =
        lock.withLock {
            val identity: CallerIdentityConfig? =
                when (mode) {
                    CacheStrategy.ReuseCachedIfAny -> {
                        // Only the storage read and decode are guarded: a missing key or
                        // undecodable JSON is printed and falls through to fetchIdentity, whose
                        // own failures propagate to the caller.
                        runCatching {
                            f.secureStorage
                                .getStringPref("caller-identity-config")
                                ?.let {
                                    PreferencesHolder.preferencesStore.decodeFromString(
                                        CallerIdentityConfig.serializer(),
                                        it,
                                    )
                                }
                        }.onFailure {
                            println(it)
                        }.getOrNull()
                            ?: fetchIdentity(f)
                    }

                    CacheStrategy.ReloadRemote -> fetchIdentity(f)
                }
            IdentityResult(identity).also { cachedIdentity = it }
        }

    private suspend fun fetchIdentity(f: ServiceLocator): CallerIdentityConfig =
        f.api.apiClient
            .getCallerIdentityConfig()
            .also { identity ->
                f.secureStorage.putStringPref(
                    "caller-identity-config",
                    PreferencesHolder.preferencesStore.encodeToString(
                        CallerIdentityConfig.serializer().nullable,
                        identity,
                    ),
                )
            }
}
