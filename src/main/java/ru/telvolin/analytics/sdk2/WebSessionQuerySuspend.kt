/*
 * Builds "_ma=<sessionId>.<now>", e.g. "_ma=abc.1700", from the fetched or created session and the
 * current time.
 */
package ru.telvolin.analytics.sdk2

internal class WebSessionQuerySuspend(private val sessionController: SessionController) {
    suspend operator fun invoke(): String {
        return "_ma=" + sessionController.sessionRepository.getOrCreateSession(false, true).sessionId + "." + sessionController.systemCurrentTimeSource.now()
    }
}
