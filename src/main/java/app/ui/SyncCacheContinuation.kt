/*
 * Re-syncs cached contacts with the server while holding the repository's state lock. It collects
 * the logins of cached entries, fetches those users, and stores each returned user in the memory
 * cache under its user cache key. It also stores stub UserResponse entries for the logins derived
 * from both lists, then hands both lists to a CoroutineTask on the main dispatcher.
 */
package app.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.serialization.encodeToString

import definitions.api.directory.UserResponse
import app.domain.model.PreferencesHolder
import tasks.CoroutineTask

class SyncCacheContinuation(
    val cache: ContactRepository,
) : suspend () -> Unit {

    override suspend fun invoke() {
        val repo = cache
        // The lock stays held across the network fetch, the cache writes and the main-thread step,
        // so other holders of repo.state wait for all of them.
        repo.state.withLock {
            val distinct = ej.u_2.M0(repo.cache.map { it.value.login })
            // With no cached logins, nothing is fetched, written or dispatched.
            if (distinct.isEmpty()) {
                return@withLock
            }

            val serverUsers: List<UserResponse> = repo.container.api.userService.fetchUsers(distinct)
            val serverLogins = serverUsers.map { it.login }

            val obsolete = ej.u_2.k1(ej.u_2.R1(serverLogins), distinct)
            val stubs = obsolete.map { UserResponse(it) }

            for (u in serverUsers) {
                val container = repo.container
                val uRepo = container.getMemoryCache()
                val uKey = ContactRepository.userCacheKey(u.login)
                uRepo.put(uKey, u)

                // The signed-in user is also written to secure storage.
                if (u.login == (container.getAuth() as AuthManager).login) {
                    // The storage key is built from the user cache key, and the value is the user
                    // encoded as a string.
                    container.getSecureStorage().storeString(
                        ck.r3_2.r(ContactRepository.userCacheKey(u.login), null, false),
                        PreferencesHolder.preferencesStore.encodeToString<UserResponse?>(u)
                    )
                }
            }
            // Stubs are written after the server users, so a stub whose login matches a server
            // user replaces it.
            stubs.forEach { stub ->
                val uRepo = repo.container.getMemoryCache()
                val uKey = ContactRepository.userCacheKey(stub.login)
                uRepo.put(uKey, stub)
            }

            withContext(Dispatchers.Main, CoroutineTask(serverUsers, stubs, repo, null, 18))
        }
    }
}
