/*
 * Shows a form driven by FormViewModel inside a light shimmer. While the first field is a web
 * field that has not reported loading, it also composes a shimmer placeholder with a header and
 * close button next to the form. The constructor data reaches the base class as a lambda, and the
 * view model comes from createViewModel. The FlagSource flags are fixed: isAllowed answers false
 * and isBlocked answers true.
 */
package pages.bottomSheet

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import app.compose.locals.CompositionLocals
import app.data.response.BottomSheetFormContent
import app.forms.WebViewField
import app.theme3.LocalTypography
import app.ui.FlagSource
import app.ui.shimmer.WithLightShimmer
import controls.screen.Dimens
import pages.forms.ViewModelComposeFragment
import ru.telvolin.app.R
import viewmodels.base.BaseViewModel
import viewmodels.forms.FormViewModel

class BottomSheetFormContentFragment(data: BottomSheetFormContent) :
    ViewModelComposeFragment<FormViewModel>({ data }), FlagSource {

    // Never changes, so isBlocked always returns true.
    private val isFormVisible = true
    override fun isAllowed(): Boolean? = false
    override fun isBlocked(): Boolean? = isFormVisible

    @Composable
    override fun FragmentContent() {
        val isLoading by viewModel.loadingFlow.collectAsState()
        val viewState by viewModel.state.collectAsState()

        // first() needs at least one field; an empty list throws NoSuchElementException during
        // composition.
        val fieldsList = viewModel.fieldsFlow.collectAsState().value
        val webField = fieldsList.first() as? WebViewField
        // Reset whenever the leading web field changes.
        var isWebFormLoaded by remember(webField) { mutableStateOf(false) }
        // Example: if the first field is a WebViewField that has not loaded yet, showForm is false
        // and the placeholder is composed; once onWebFormLoaded fires, it turns true and the
        // placeholder leaves the composition. A first field of any other type shows the form at
        // once.
        val showForm = webField == null || isWebFormLoaded

        WithLightShimmer {
            // Composed even while the placeholder shows, because only the form can call
            // onWebFormLoaded; without it here, showForm would stay false for good.
            FormContent(
                isLoading = isLoading,
                viewState = viewState,
                onWebFormLoaded = { isWebFormLoaded = true },
            )
            if (!showForm) {
                FormLoadingContent()
            }
        }
    }

    override fun createViewModel(): BaseViewModel {
        val factory = InitializerViewModelFactoryBuilder().apply {
            addInitializer(FormViewModel::class) {
                FormViewModel()
            }
        }.build()

        // Scoped to this fragment's ViewModelStore, so the factory runs only when no FormViewModel
        // is stored there yet.
        val provider = ViewModelProvider(this, factory)
        return provider[FormViewModel::class.java]
    }

    @Composable
    fun CloseButton() {
        val colors = CompositionLocals.current
        // Keyed on the fragment so the same click lambda survives recompositions.
        val closeAction = remember(this) { { popBackStack() } }
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(12.dp))
                .size(32.dp)
                .background(colors.color43)
                .clickable(onClick = closeAction)
        ) {
            Icon(
                modifier = Modifier
                    .size(24.dp)
                    .align(Alignment.Center),
                painter = painterResource(id = R.drawable.ic_mts_modal_page_close),
                contentDescription = null,
                tint = colors.color37,
            )
        }
    }

    @Composable
    fun FormLoadingContent() {
        val colors = CompositionLocals.current

        Box(
            modifier = Modifier
                .background(colors.color18)
        ) {
            BottomSheetShimmerContent(
                modifier = Modifier.padding(
                    horizontal = Dimens.paddingSmall,
                    vertical = Dimens.paddingLarge
                )
            )
            // Composed after the shimmer, so the Box draws it on top; its title is left empty.
            Header()
        }
    }

    @Composable
    fun Header(dialogTitle: String = "") = CompositionLocals.current.let { colors ->
        Row(
            modifier = Modifier.padding(Dimens.paddingSmall),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Weight 1 lets the title take the width left beside the close button, clipped to one
            // line.
            Text(
                modifier = Modifier.weight(1f),
                text = dialogTitle,
                style = LocalTypography.current.h4.textStyle,
                color = colors.color2,
                maxLines = 1,
            )

            CloseButton()
        }
    }
}
