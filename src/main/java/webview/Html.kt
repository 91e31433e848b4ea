/*
 * Inline HTML to show, with an optional base URL for its links.
 */
package webview

data class HtmlSource(
    val htmlContent: String,
    val baseUrl: String?=null
): WebSource()
