package ru.telvolin.analytics.sdk2

/** Creates a [SessionState2] from the session DAO of [holder]. */
class SettingsProviderLambda(private val holder: AnalyticsComponents) : () -> SessionState2 {
    /**
     * Each call builds a new SessionState2 over the session DAO read at that moment.
     */
    override fun invoke(): SessionState2 = SessionState2(holder.configModule.value.sessionDao)
}
