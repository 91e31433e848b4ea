package webview

data class Html(
    val htmlContent: String,
    val baseUrl: String?=null
): WebSource()
