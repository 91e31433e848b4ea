/*
 * Each invoke creates a new CrashLoggingExceptionHandler, passing the coroutine exception handler
 * context key and the shared analytics components.
 */
package ru.telvolin.analytics.sdk2

import kotlinx.coroutines.CoroutineExceptionHandler

internal class ExceptionHandlerFactory(dependencies: AnalyticsComponents) :
    () -> CrashLoggingExceptionHandler {
        private val dependencies = dependencies

    override fun invoke(): CrashLoggingExceptionHandler =
        CrashLoggingExceptionHandler(
            CoroutineExceptionHandler.Key,
            dependencies
        )
}
