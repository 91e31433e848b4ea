package webview

/** What a web view shows: a page by its address (UrlSource) or HTML text (HtmlSource). */
sealed class WebSource
