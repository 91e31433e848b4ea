package app.value

/** What a statement of the app's database gives back (QueryValue holds it at once). */
interface QueryResult<T> {
    val value: T
}
