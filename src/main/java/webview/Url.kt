/*
 * Source whose page is loaded from the given navigation URL.
 */
package webview

data class UrlSource(val navigationUrl: String): WebSource()
