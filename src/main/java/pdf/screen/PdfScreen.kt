/*
 * Shows a PDF screen that fetches its source once and fades the content in after it reports it is
 * ready.
 */
package pdf.screen

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.helpers.fetchFromInstance
import controls.screen.ScreenScaffold
import pages.forms.ScreenScaffoldContent
import viewmodels.pdf.PdfViewModel

@Composable
fun PdfScreen(viewModel: PdfViewModel) {
    val pdfSource = remember {
        // Because of remember, the fetch runs once while this call stays in the composition. A
        // null result becomes an empty string.
        fetchFromInstance({ arg -> viewModel.loadPdfSource(arg) }) as String? ?: ""
    }
    // Becomes true once the web view content is ready; drives the fade-in
    val isLoaded = remember { mutableStateOf(false) }
    // The alpha animates from 0 to 1 over 250 ms when isLoaded turns true.
    val pdfAlpha by animateFloatAsState(
        targetValue = if (isLoaded.value) 1f else 0f,
        animationSpec = tween(durationMillis = 250),
        label = "WebView alpha"
    )
    // The top bar is an empty lambda, and the content receives the isLoaded state holder itself
    // rather than its value.
    ScreenScaffold(viewModel, topBar = {}, content = {
        ScreenScaffoldContent(pdfSource, pdfAlpha, isLoaded)
    })
}
