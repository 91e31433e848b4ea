/*
 * Saves a finished list of crash entries through the emitter's errorsRepository in one call.
 */
package ru.telvolin.analytics.sdk2

public class ErrorEmitterSendOnComplete(
    private val receiver: ErrorEmitterImpl
) {
    public open suspend operator fun invoke(errors: List<CrashEntity>) {
        receiver.errorsRepository.saveEventList(errors)
    }
}
