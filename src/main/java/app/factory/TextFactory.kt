package app.factory

import java.net.URLDecoder

/** Route arguments' text: a query value as it was put into the route. */
object TextFactory {
    fun decode(value: String): String = URLDecoder.decode(value, "UTF-8")
}
