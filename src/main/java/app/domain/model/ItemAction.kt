package app.domain.model

/** The load state of a web page shown in the app (WebViewModel.webViewState). */
enum class ItemAction {
    Default,
    Loading,
    Error,
}
