package app.value

class QueryValue<T>(override val value: T) : QueryResult<T> {
    override fun toString(): String = "Value(value=$value)"
}
