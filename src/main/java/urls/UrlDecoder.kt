package urls

import io.ktor.http.decodeURLPart
import io.ktor.http.decodeURLQueryComponent

/** A link's path part with its %-escapes decoded. */
fun decodeUrlPart(part: String): String = part.decodeURLPart()

/** A route argument's value with its %-escapes (and + for a space) decoded. */
fun decodeUrlComponent(value: String): String = value.decodeURLQueryComponent(plusIsSpace = true)
