// Stand-in for the permissions library's grant status (see Grant.kt).
package grant

enum class GrantStatus {
    GRANTED,
    PARTIAL_GRANTED,
    DENIED,
    DENIED_ALWAYS,
    NOT_DETERMINED,
}
