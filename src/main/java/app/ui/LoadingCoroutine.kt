/*
 * Shows a loading toast, then, depending on id, shares key as a vCard QR (0), as a vCard (1), or
 * copies its link (any other id).
 */
package app.ui

import ui.ToastExt
import unnamed.ServiceLocator

class LoadingCoroutine(
   private val receiver: ContactRepository,
   private val key: String,
   private val id: Int
) {
   suspend operator fun invoke(locator: ServiceLocator) {
      ToastExt.showToast(receiver.container.getContext(), "Загрузка...")
      val repository = locator.getUserService() as ContactRepository
      when (id) {
         0 -> repository.shareVcardQr(key)
         1 -> repository.shareVcard(key)
         else -> repository.copyLink(key)
      }
   }
}
