package viewmodels.pdf

import viewmodels.webView.WebViewModel

/**
 * Adds only a file path on top of WebViewModel.
 */
class PdfViewModel(
    val filePath: String
) : WebViewModel()
