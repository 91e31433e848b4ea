package links

import io.ktor.http.Url

/** The parts of a link (its scheme, host, path and query), read by ktor's URL parser. */
fun parseUrl(url: String): Url = Url(url)
