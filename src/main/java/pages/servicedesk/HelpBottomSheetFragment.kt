package pages.servicedesk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import app.servicedesk.HelpBottomSheetCoroutine
import app.tasks2.DesignSystemWithSelectionColors
import app.theme2.ButtonStyle
import controls.mts.MTSButton
import controls.screen.VerticalSpacer
import ru.telvolin.app.R
import viewmodels.servicedesk.ServiceDeskHelpBottomSheetViewModel

class HelpBottomSheetFragment : Fragment() {

    /**
     * Constructed directly as a field, so every fragment instance gets a new view model whose
     * state ends with that instance.
     */
    val viewModel = ServiceDeskHelpBottomSheetViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(inflater.context).apply {
            setContent {
                // The sheet's own composition gets the app's design system, as the activity's content does.
                DesignSystemWithSelectionColors { ScreenContent(this@HelpBottomSheetFragment) }
            }
        }
    }
}

/** Runs one of the sheet's requests (HelpBottomSheetCoroutine's case) for the text. */
private fun HelpBottomSheetFragment.runRequest(text: String, case: Int) {
    viewModel.launchIo { HelpBottomSheetCoroutine(viewModel, text, case)(this) }
}

/**
 * The help sheet: the support's numbers and address, a call, the report of an error and the
 * feedback. Each row and each button appears only when its field is there.
 */
@Composable
private fun ScreenContent(fragment: HelpBottomSheetFragment) {
    val info = fragment.viewModel.contentState.collectAsState().value
    Column(Modifier.padding(horizontal = 16.dp, vertical = 8.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
        info?.supportMobileNumber?.let { PropertyRow(R.drawable.ic_mobile_size_24_style_outline, it) { fragment.runRequest(it, 2) } }
        info?.supportPhoneNumber?.let { PropertyRow(R.drawable.ic_call_size_24_style_outline, it) { fragment.runRequest(it, 2) } }
        info?.supportEmail?.let { PropertyRow(R.drawable.ic_mail_size_24_style_outline, it) { fragment.runRequest(it, 0) } }
        VerticalSpacer(2.dp)
        info?.supportMobileNumber?.let { MTSButton("Позвонить", { fragment.runRequest(it, 2) }, buttonStyle = ButtonStyle.PRIMARY) }
        info?.reportErrorBlueprint?.let { MTSButton("Сообщить об ошибке", { fragment.runRequest(it, 1) }, buttonStyle = ButtonStyle.SECONDARY) }
        info?.feedbackBlueprint?.let { MTSButton("Обратная связь", { fragment.runRequest(it, 1) }, buttonStyle = ButtonStyle.SECONDARY) }
        VerticalSpacer(8.dp)
    }
}
