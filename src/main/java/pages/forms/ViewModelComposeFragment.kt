package pages.forms

import androidx.compose.runtime.Composable

/**
 * Compose fragment that owns a view model, built by viewModelFactory the first time it is read.
 * Sheets (the modal page's content) hand their model's factory in and draw FragmentContent(),
 * which reads viewModel.
 */
abstract class ViewModelComposeFragment<VM>(val viewModelFactory: () -> VM) : ComposeFragment() {

    val viewModel: VM by lazy { viewModelFactory() }

    @Composable
    override fun Content() {
        FragmentContent()
    }

    @Composable
    abstract override fun FragmentContent()
}
