package webview

data class Url(val navigationUrl: String): WebSource()
