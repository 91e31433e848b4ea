/*
 * Pairs a raw JSON string with an untyped model; either may be null.
 */
package app.state

data class JsonResponse(
    val json: String?,
    val model: Any?
)
