package pages.servicedesk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.n0_2
import viewmodels.servicedesk.ServiceDeskHelpBottomSheetViewModel

class HelpBottomSheetFragment : n0_2() {

    /**
     * Constructed directly as a field, so every fragment instance gets a new view model whose
     * state ends with that instance.
     */
    val viewModel = ServiceDeskHelpBottomSheetViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(inflater.context).apply {
            setContent {
                ScreenContent(viewModel)
            }
        }
    }
}
