package ru.telvolin.analytics.sdk2

import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Класс, отвечающий за получение рекламного идентификатора.
 *
 * @property contextProvider провайдер контекста приложения
 */
class AdvertisingIdProvider(private val contextProvider: AppContextProvider) : EventSender {
    /**
     * Получает рекламный идентификатор.
     *
     * @return рекламный идентификатор
     */
    override suspend fun getAdvertisingId(): String? {
        // The lookup blocks the calling thread until it finishes, and Play services reject calls
        // made on the main thread.
        return suspendCancellableCoroutine { continuation ->
            try {
                val advertisingId = AdvertisingIdClient.getAdvertisingIdInfo(this.contextProvider.context).id
                // The id itself may be null, and it is passed on as it is.
                continuation.resumeIfActive(advertisingId)
            } catch (e: Throwable) {
                // Any failure, including missing Play services or a main-thread call, yields null
                // instead of throwing.
                continuation.resumeIfActive(null)
            }
        }
    }
}
