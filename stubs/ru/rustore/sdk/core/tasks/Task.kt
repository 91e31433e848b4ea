// Stand-in for the RuStore SDK's task type, which no registry here serves: a task that is already
// finished, with a result or with the error that ended it.
package ru.rustore.sdk.core.tasks

class Task<T> private constructor(private val result: T?, val error: Throwable?) {
    val isSuccessful: Boolean get() = error == null

    @Suppress("UNCHECKED_CAST")
    fun getResult(): T = if (error == null) result as T else throw error

    companion object {
        fun <T> completed(result: T): Task<T> = Task(result, null)

        fun <T> failed(error: Throwable): Task<T> = Task(null, error)
    }
}
