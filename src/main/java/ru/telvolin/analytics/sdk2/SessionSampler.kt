package ru.telvolin.analytics.sdk2

import kotlin.random.Random

// Первая сессия на устройстве отправляется всегда. Для остальных seed собирается из номера сессии и хэша её id, поэтому решение для одной и той же сессии всегда одинаково; отбирается примерно 25 % сессий.
internal object SessionSampler {
    /**
     * Вернёт `true`, если события сессии нужно отправлять.
     */
    fun shouldSample(session: Session): Boolean {
        if (session.sessionCountForDevice == 1L) return true
        // The Long sum is the seed. Two sessions with the same count-plus-hash sum always get the
        // same decision.
        val rnd = Random(session.sessionCountForDevice + session.sessionId.hashCode())
        return rnd.nextDouble() < 0.25
    }
}
