package urls

import io.ktor.http.decodeURLPart

/** A link's path part with its %-escapes decoded. */
fun decodeUrlPart(part: String): String = part.decodeURLPart()
