package ru.telvolin.analytics.sdk2

/**
 * Every invoke builds a new EventEmitterImpl and resolves all owner dependencies at that moment.
 */
internal class EmitterFactory(private val owner: AnalyticsComponents) : Function0<Any> {
    override fun invoke(): Any {
        return EventEmitterImpl(
            dao = owner.eventDao.value,
            appIdProvider = owner.sharedDI.appIdProvider.value,
            eventNetworkSender = owner.eventNetworkSender.value,
            alarmManager = owner.alarmManager.value,
            timer = owner.getTimer(),
            storage = owner.getStorage(),
            dispatcherProvider = owner.sharedDI.dispatchers,
            tag = "MA_EMITTER",
            updateHandler = owner.sharedDI.updateHandler.value,
        )
    }
}
