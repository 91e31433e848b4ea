/*
 * Resumes with success only while active; otherwise the value is silently dropped.
 */
package ru.telvolin.analytics.sdk2

import kotlinx.coroutines.CancellableContinuation

fun <T> CancellableContinuation<T>.resumeIfActive(value: T) {
    if (this.isActive) {
        this.resumeWith(Result.success(value))
    }
}
