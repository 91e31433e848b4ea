package jsonsupport

import kotlinx.serialization.json.Json

/** The JSON that payloads received outside the API client (a push's notification) are read with. */
object JsonProvider {
    val json = Json { ignoreUnknownKeys = true }
}
