package ru.telvolin.analytics.sdk2

public class FetchRamFreeRef(
    private val receiver: ContextDataCache
) {
    public open suspend operator fun invoke(): Any? {
        // The result is typed Any?, so callers must cast it themselves.
        return receiver.fetchRamFree()
    }
}
