package pages.home

import androidx.compose.foundation.contextmenu.g_2
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.core.MultiCaseLambda
import app.navigation.types.ActionInvoker
import app.tasks.SwitchingFactory
import app.theme2.ButtonStyle
import controls.mts.MTSButton
import controls.mts.MTSTextArea
import controls.screen.Dimens
import observability2.DependencyFactory
import pages.bottomSheet.BottomSheetScrollableContent
import pages.bottomSheet.bottomSheetHeader
import pages.forms.ViewModelComposeFragment
import pages.forms.items.DispatchLambda
import pages.forms.items.FormAttributeFileCellContainer
import unnamed.ActionWrapper
import viewmodels.base.FeedbackBottomSheetViewModel

/**
 * Content casts the created view model to FeedbackBottomSheetViewModel, so the factory must
 * produce that type or the cast throws.
 */
class FeedbackFragment : ViewModelComposeFragment(viewModelCreator = DependencyFactory(10)) {

    @Composable
    override fun Content() {
        val state = (viewModel as FeedbackBottomSheetViewModel).state.collectAsState()
        // The remember has no key, so the counter starts at 0 and survives recomposition. It
        // resets only when Content leaves composition.
        val expandedState = remember { mutableIntStateOf(0) }
        val uiState = state.value
        // Keyed on the fragment, so the lambda and the expandedState it captures are built once.
        // The sheet therefore receives the same tabContent instance on every recomposition.
        val content = remember(this) {
            MultiCaseLambda(20, expandedState, this)
        }
        BottomSheetScrollableContent(fragment = this, uiState = uiState, tabContent = content)
    }

    @Composable
    fun FeedbackPage(page: FeedbackBottomSheetViewModel, addFilesAction: () -> Unit) {
        // The flows feed different controls. feedbackTextState enables Send, sendingStateFlow
        // drives its loading indicator, and sendingState enables the attach button.
        val feedbackItemsState = page.feedbackItemsState.collectAsState()
        val feedbackTextState = page.feedbackText.collectAsState()
        val feedbackSendingStateFlow = page.sendingStateFlow.collectAsState()
        val feedbackTextStateFlow = page.feedbackTextState.collectAsState()
        val sendingState = page.sendingState.collectAsState()

        Column(
            modifier = Modifier
                .padding(
                    horizontal = Dimens.sheetHorizontalPadding,
                )
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Remembered per fragment so the header keeps one action instance across
            // recompositions.
            val value = remember(this@FeedbackFragment) { SwitchingFactory(this@FeedbackFragment, 26) }
            bottomSheetHeader(
                title = "Нам важно ваше мнение",
                actionClick = value
            )
            MTSTextArea(
                modifier = Modifier
                    .heightIn(min = 20.dp, max = 128.dp)
                    .fillMaxWidth()
                    .padding(vertical = 12.dp),
                value = feedbackTextState.value,
                placeholder = "Напишите, что нам нужно улучшить",
                onValueChange = remember(page) { DispatchLambda(page, 11) }
            )

            // key(file.id) ties each cell's composition state to its file rather than its
            // position. Removing a file then does not shift state onto the following cells.
            feedbackItemsState.value.forEach { file ->
                key(file.id) {
                    FormAttributeFileCellContainer(
                        previewContent = g_2(6, file, page),
                        horizontalSpacing = Dimens.fileCellSpacing
                    )
                }
            }

            Spacer(modifier = Modifier.height(24.dp))
            MTSButton(
                text = "Отправить",
                onClickAction = remember(this@FeedbackFragment, page) {
                    ActionInvoker(2, page, this@FeedbackFragment)
                },
                style = ButtonStyle.PRIMARY,
                isEnabled = feedbackTextStateFlow.value,
                isLoading = feedbackSendingStateFlow.value,
                modifier = Modifier.padding(bottom = 12.dp)
            )

            MTSButton(
                text = "Прикрепить файл",
                style = ButtonStyle.SECONDARY,
                isEnabled = sendingState.value,
                onClickAction = remember(addFilesAction) {
                    ActionWrapper(8, addFilesAction)
                }
            )

            Spacer(modifier = Modifier.height(32.dp))
        }
    }
}
