package ru.telvolin.analytics.sdk2

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlin.time.Duration
import kotlin.time.measureTime

/**
 * Создает область корутин с новым Job и указанным диспетчером
 *
 * @param dispatcher диспетчер корутин
 *
 * @return область корутин
 */
fun createScope(dispatcher: CoroutineDispatcher): CoroutineScope {
    // Each scope gets its own Job, so cancelling it stops only its own coroutines. Because a plain
    // Job is used, one child's failure cancels its siblings.
    return CoroutineScope(Job() + dispatcher)
}

/**
 * Приостанавливает выполнение на указанное время
 *
 * @param delayMillis задержка в мс
 *
 * @return фактически прошедшее время
 */
suspend fun sleepForDuration(delayMillis: Long): Duration {
    // The measured time can exceed delayMillis. A zero or negative delay returns almost at once.
    return measureTime {
        delay(delayMillis)
    }
}
