/*
 * Runs one of four suspend actions on downloadUrl, chosen by the id given at construction. It can
 * fetch a form response and convert it to a serial model, fetch a decoded string and wrap its
 * model into a response, emit a download event, or hand the URL to the file picker with a title.
 * All services come from the ServiceLocator receiver. The fetch branches return null when nothing
 * usable came back, and the side-effect branches return Unit.
 */
package app.ui

import network.response.CoroutineUtils
import events.DownloadEvent
import form.FormEntityAttributeGroup
import handlers.UrlHandlerLambda
import app.util3.AppUtils
import app.reflect.calls.SupportUtils
import unnamed.ForwardingSuspendLambda
import unnamed.ServiceLocator
import web.UrlInfo

class DownloadUrlCoroutine(
   private val receiver: ServiceLocator,
   private val downloadUrl: String,
   private val id: Int
) {
   suspend operator fun invoke(): Any? {
      // Any id other than 0, 1 or 2 falls to the file-picker branch, so an unknown id still
      // triggers a picker call.
      return when (id) {
         0 -> {
            val attribute = receiver.getApi().formRepository.fetchFormResponse(downloadUrl)
            if (attribute != null) {
               SupportUtils.toSerialModel(attribute)
            } else {
               null
            }
         }
         1 -> {
            val response = receiver.getApi().formRepository.fetchDecodedString(downloadUrl)
            // The nullable cast lets a null model yield null instead of throwing.
            val group = response.model as FormEntityAttributeGroup?
            if (group != null) {
               CoroutineUtils.buildResponse(group, response)
            } else {
               null
            }
         }
         2 -> {
            val eventBus = receiver.getEventBus()
            eventBus.emitValue(DownloadEvent(downloadUrl, false, null))
            Unit
         }
         else -> {
            val match = AppUtils.matchLink(downloadUrl)
            // The title starts as the URL and is replaced only by a non-blank first group of the
            // link match; a blank group or no match keeps the URL.
            var title = downloadUrl
            if (match != null) {
               val first = match.getGroups().firstOrNull()
               if (first != null && !first.isBlank()) {
                  title = first
               }
            }

            val picker = receiver.getFiles() as FilePicker
            val info = UrlInfo(downloadUrl, title)
            val handler = UrlHandlerLambda(receiver, downloadUrl, null, 4)
            val forwarding = ForwardingSuspendLambda(receiver, null, 1)
            picker.handleUrl(info, handler, forwarding)
            Unit
         }
      }
   }
}
