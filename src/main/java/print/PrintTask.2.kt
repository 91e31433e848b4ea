// Moved out of print/PrintTask.kt unchanged, so that the print task's file upload compiles: these members rest on
// classes that no file holds yet (app.tasks.SuspendTaskLambda, pages.forms.items.ViewModelActionCoroutine,
// app.ui.AttachmentUploader, app.messaging.MessageAttachmentContainer, Lottie's r7 internals,
// app.ui.SuspendStateBlock). Not in the build; fold them back into PrintTask once those exist.
package print

import analysis.AlertLevel
import androidx.compose.animation.core.withInfiniteAnimationFrameNanos
import androidx.compose.runtime.withFrameNanos
import app.files.model.PlatformFile
import app.forms.filter.FormFilterValue
import app.forms.serialization.FormFilterModel
import app.messaging.MessageAttachmentContainer
import app.navigation.types.AlertConfig
import app.payload.PhonePrintFile
import app.tasks.SuspendTaskLambda
import app.ui.AttachmentUploader
import app.ui.SuspendStateBlock
import unnamed.ServiceLocator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import pages.forms.items.ViewModelActionCoroutine
import viewmodels.forms.FormFilterableViewModel
import viewmodels.print.PrintQrCodeViewModel

@Suppress("unused")
class PrintTask(
    private val count: Int,
) {
    suspend fun runQrPrint(viewModel: PrintQrCodeViewModel, printId: PhonePrintFile, url: String): Any? {
        val result = viewModel.runWithState(
            null,
            SuspendTaskLambda(printId, url, null, 22),
        )
        return result.onSuccess(ViewModelActionCoroutine(viewModel, count, printId, null))
    }

    suspend fun uploadItem(locator: ServiceLocator, platformFile: PlatformFile, index: Int, attachments: ArrayList<Pair<Int, MessageAttachmentContainer>>) {
        val api = locator.api.client
        // The upload runs on the IO dispatcher so the caller's dispatcher is not held while the
        // file is sent.
        val image = withContext(Dispatchers.IO) {
            api.upload(platformFile)
        }

        // A null upload result adds nothing, so attachments may skip indices; each entry keeps the
        // index it was given.
        if (image != null) {
            attachments.add(Pair(index, MessageAttachmentContainer(image)))
        }
    }

    suspend fun uploadAttachment(uploader: AttachmentUploader, platformFile: PlatformFile, index: Int, attachments: ArrayList<Pair<Int, MessageAttachmentContainer>>): Any? {
        return uploader.withServices(null) {
            uploadItem(this, platformFile, index, attachments)
        }
    }

    suspend fun animationLoop(cancellationBehavior: r7.o_2, parentJob: Job, iteration: Int, animatable: r7.g_2) {
        do {
            // Int.MAX_VALUE stands for an endless animation
            val iterations = when (cancellationBehavior) {
                // Once parentJob is no longer active, a finite count lets the current run finish
                // instead of looping forever.
                r7.o_2.OnIterationFinish -> if (parentJob.isActive) Int.MAX_VALUE else iteration
                else -> Int.MAX_VALUE
            }
            // The loop repeats while the frame call returns true.
            val keepPlaying = if (iterations == Int.MAX_VALUE) {
                withInfiniteAnimationFrameNanos(r7.d_2(animatable, iterations, 0))
            } else {
                withFrameNanos(r7.d_2(animatable, iterations, 1))
            }
        } while (keepPlaying)
    }

    suspend fun applyAlert(viewModel: FormFilterableViewModel, template: FormFilterModel, formTypeId: Int, filter: FormFilterValue) {
        val alert = AlertConfig()
        alert.level = AlertLevel.Toast
        viewModel.runWithState(alert, SuspendStateBlock(template, viewModel, formTypeId, filter, null))
    }
}
