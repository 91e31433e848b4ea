package util

import app.sheets.LoadingState
import app.sheets.ViewState

/** A screen has content to show once its view model is no longer loading it. */
fun hasContent(state: ViewState): Boolean = state !is LoadingState
