/*
 * Runs a cookie-matching request and, when a match id comes back, passes it to session storage
 * through observeKey. fetch supplies the stored token as the initial id, and matchCookie sends the
 * request with the identity store's vendor service. Any failure other than cancellation is logged
 * and results in a null match id, so fetch then stores nothing.
 */
package ru.telvolin.analytics.sdk2

import java.util.concurrent.CancellationException

import ru.telvolin.analytics.sdk2.logger.Logger

class CookieMatchManager(private val networkRepository: RemoteRequestSource,
                         private val autoDataMergedCache: IdentityStore,
                         private val settingsRepository: SessionStorage) :
    SuspendingFetcher {

    suspend override fun fetch() {
        Logger.v("MA_COOKIE", "CM started")
        val matchId = matchCookie(settingsRepository.getToken())
        if (matchId != null) {
            settingsRepository.observeKey(matchId)

        }
    }

    suspend fun matchCookie(initialId: String?): String? {
        var res = false
        var matchId: String? = null
        try {
            Logger.v("MA_COOKIE", "Start matching with initial id:$initialId")
            val matchRes = networkRepository.matchCookie(autoDataMergedCache.getVendorService(), initialId)
            res = matchRes.isSuccess
            matchId = matchRes.value?.matchId
        } catch (e: CancellationException) {
            Logger.v("MA_COOKIE", "Matching canceled error:$e")
            throw e
        } catch (e: Exception) {
            Logger.d("MA_COOKIE", "Matching failed id:$matchId, error:$e")
        }finally {
            Logger.d("MA_COOKIE","Matching completed with res:$res")
        }
        return matchId
    }

}
