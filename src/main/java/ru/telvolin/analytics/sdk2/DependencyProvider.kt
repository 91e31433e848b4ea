/*
 * Builds a new CrashCacheRepository on every invoke; the cast throws if the shared time source has
 * another type.
 */
package ru.telvolin.analytics.sdk2

/* synthetic class */
class DependencyProvider(private val dependencies: AnalyticsComponents) : Function0<CrashCacheRepository> {
    override fun invoke(): CrashCacheRepository {
        return CrashCacheRepository(dependencies.sharedDI.timeSource as SystemCurrentTimeSource, dependencies.configModule.value.remoteConfigDao)
    }
}
