/*
 * Shows the feedback bottom sheet backed by FeedbackBottomSheetViewModel. A locally remembered
 * page index switches the sheet between the comment form and the add-files page, both hosted in a
 * scrollable sheet container. The form binds its text area to the view model's feedbackText flow
 * and lists the attached files. It enables Send and the attach button from separate flows. Send
 * calls submitFeedback inside the view model's launchIo and, on success, dismisses the enclosing
 * dialog on the main thread. The header's close button dismisses the dialog directly.
 */
package pages.home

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
import app.theme2.ButtonStyle
import controls.mts.MTSButton
import controls.mts.MTSTextArea
import controls.screen.Dimens
import fragments.findDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pages.bottomSheet.BottomSheetAddFiles
import pages.bottomSheet.BottomSheetHeader
import pages.bottomSheet.BottomSheetScrollableContent
import pages.forms.ViewModelComposeFragment
import controls.mts.MTSCell
import pages.bottomSheet.SwitchPage
import pages.forms.items.FormAttributeFileCellContainer
import viewmodels.base.FeedbackBottomSheetViewModel

/**
 * The feedback sheet (the modal page's content): the comment, the attached files and Send; "Прикрепить файл"
 * turns the sheet to the add-files page, whose back turns it back.
 */
class FeedbackFragment : ViewModelComposeFragment<FeedbackBottomSheetViewModel>(
    viewModelFactory = { FeedbackBottomSheetViewModel() }
) {

    @Composable
    override fun FragmentContent() {
        // Reading state.value inside the container makes the sheet recompose whenever
        // viewModel.state emits.
        val state = viewModel.state.collectAsState()
        // 0: the feedback page, 1: the add-files page. The remember has no key, so the page survives
        // recomposition and resets only when the content leaves composition.
        val page = remember { mutableIntStateOf(0) }
        BottomSheetScrollableContent(fragment = this, state = state.value) {
            item {
                // The form's add-files action only flips the index. Files picked on the other page
                // are handed to viewModel.addFiles, and its close action sets the index back to 0.
                SwitchPage(
                    page.intValue,
                    { FeedbackPage(viewModel) { page.intValue = 1 } },
                    {
                        BottomSheetAddFiles(
                            title = "Вложение",
                            showBack = true,
                            dataSource = { files -> viewModel.addFiles(files) },
                            onClose = { page.intValue = 0 },
                        )
                    },
                )
            }
        }
    }

    /** Sends the feedback; once it went out the sheet closes. */
    private fun send(page: FeedbackBottomSheetViewModel) {
        // Only the success branch is handled here, so when submitFeedback fails the sheet simply
        // stays open.
        page.launchIo {
            page.submitFeedback().onSuccess {
                // Dismissal is switched to Dispatchers.Main because fragment transactions must run
                // on the main thread. The safe call skips it when no dialog fragment is found.
                // dismissAllowingStateLoss still proceeds after the host's state has been saved.
                withContext(Dispatchers.Main) { findDialogFragment(this@FeedbackFragment)?.dismissAllowingStateLoss() }
            }
        }
    }

    @Composable
    fun FeedbackPage(page: FeedbackBottomSheetViewModel, addFilesAction: () -> Unit) {
        // The flows feed different controls. feedbackTextState enables Send, sendingStateFlow
        // holds it back while sending, and sendingState enables the attach button.
        val feedbackItemsState = page.feedbackItemsState.collectAsState()
        // The text area both reads and writes this flow, so each keystroke goes into feedbackText
        // and comes back as the displayed value.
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
            BottomSheetHeader(
                title = "Нам важно ваше мнение",
                onClose = { findDialogFragment(this@FeedbackFragment)?.dismissAllowingStateLoss() }
            )
            // heightIn lets the area grow with its text from 20 dp up to 128 dp, after which it
            // stops growing.
            MTSTextArea(
                modifier = Modifier
                    .heightIn(min = 20.dp, max = 128.dp)
                    .fillMaxWidth()
                    .padding(vertical = 12.dp),
                value = feedbackTextState.value,
                placeholder = "Напишите, что нам нужно улучшить",
                onChange = { page.feedbackText.value = it }
            )

            // Wrapping each cell in key(file.id) ties its composition to that file. Removing one
            // file therefore doesn't shift state onto the next cell.
            feedbackItemsState.value.forEach { file ->
                key(file.id) {
                    FormAttributeFileCellContainer {
                        // Tapping the attached file takes it off again.
                        MTSCell(title = file.name, subtitle = file.label, onClick = { page.removeFile(file) })
                    }
                }
            }

            Spacer(modifier = Modifier.height(24.dp))
            // Both conditions must hold. For example, valid text while a send is in progress gives
            // true && !true, which is false, so Send stays disabled until sending ends.
            MTSButton(
                text = "Отправить",
                onClick = { send(page) },
                buttonStyle = ButtonStyle.PRIMARY,
                isEnabled = feedbackTextStateFlow.value && !feedbackSendingStateFlow.value,
                modifier = Modifier.padding(bottom = 12.dp)
            )

            MTSButton(
                text = "Прикрепить файл",
                buttonStyle = ButtonStyle.SECONDARY,
                isEnabled = sendingState.value,
                onClick = addFilesAction
            )

            Spacer(modifier = Modifier.height(32.dp))
        }
    }
}
