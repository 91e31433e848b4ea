package app.compose.ext

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import app.files.model.ThemeImageUrl

/** The address of [url] for the shown theme: the dark one in the dark theme (else the light one). */
@Composable
fun resolveThemeUrl(url: ThemeImageUrl): String? =
    if (isSystemInDarkTheme()) url.dark ?: url.light else url.light ?: url.dark
