// Stand-in for the RuStore SDK's task helper (see ru.rustore.sdk.core.tasks.Task): a finished task as
// a Result.
package ru.rustore.sdk.core.util

import ru.rustore.sdk.core.tasks.Task

suspend fun <T> Task<T>.toSuspendResult(): Result<T> = runCatching { getResult() }
