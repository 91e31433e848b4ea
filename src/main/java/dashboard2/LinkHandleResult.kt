/*
 * Reports how a link was handled, with an optional route and its source URL.
 */
package dashboard2

import analysis.NavigationRoute

data class LinkHandleResult(
    val status: Status,
    val appRoute: NavigationRoute?,
    val sourceUrl: String
) {
    enum class Status {
        Success,
        Fail,
        Cancel
    }
}
