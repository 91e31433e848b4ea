package ru.telvolin.analytics.sdk2

/** Creates a [SessionsWithRemovedEventsRepositoryImpl] from the session DAO of [holder]. */
class SettingsProviderLambda(private val holder: AnalyticsComponents) : () -> SessionsWithRemovedEventsRepositoryImpl {
    /**
     * Each call builds a new SessionsWithRemovedEventsRepositoryImpl over the session DAO read at that moment.
     */
    override fun invoke(): SessionsWithRemovedEventsRepositoryImpl = SessionsWithRemovedEventsRepositoryImpl(holder.configModule.value.sessionDao)
}
