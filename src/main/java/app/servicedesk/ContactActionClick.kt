/*
 * Turns a tap on an application's phone number or e-mail into work started through
 * BaseViewModel.launchIo. Direct codes start a contact coroutine or a clipboard copy. Code 5 and
 * unknown codes open a bottom sheet instead, and each of its options holds a new
 * ContactActionClick for the same contact. Picking an option therefore calls invoke again with a
 * direct code.
 */
package app.servicedesk

import app.callerid.ViewModelActionCoroutine
import app.files.model.BottomSheetOption
import clipboard.CopyToClipboard
import viewmodels.base.BaseViewModel
import viewmodels.servicedesk.ServiceDeskApplicationViewModel

/**
 * Click handler for a phone number or e-mail shown on a service desk application.
 * [action] selects the operation: 0 call, 1 SMS, 2 copy phone, 3 write e-mail,
 * 4 copy e-mail, 5 e-mail options sheet, anything else the phone options sheet.
 */
class ContactActionClick(
    val viewModel: ServiceDeskApplicationViewModel,
    val contact: String,
    val action: Int
) : () -> Unit {
    override fun invoke() {
        // Click codes are renumbered on the way to ServiceDeskContactCoroutine: 0 stays 0, 1
        // becomes 3 and 3 becomes 2. That file's numbering must stay in step with this table.
        when (action) {
            0 -> {
                BaseViewModel.launchIo(viewModel, ServiceDeskContactCoroutine(viewModel, contact, 0))
            }
            1 -> {
                BaseViewModel.launchIo(viewModel, ServiceDeskContactCoroutine(viewModel, contact, 3))
            }
            2 -> {
                if (contact != null) BaseViewModel.launchIo(viewModel, CopyToClipboard(viewModel, contact, "Телефон скопирован"))
            }
            3 -> {
                BaseViewModel.launchIo(viewModel, ServiceDeskContactCoroutine(viewModel, contact, 2))
            }
            4 -> {
                if (contact != null) BaseViewModel.launchIo(viewModel, CopyToClipboard(viewModel, contact, "Почта скопирована"))
            }
            5 -> {
                BaseViewModel.launchIo(viewModel, ViewModelActionCoroutine(viewModel, listOf(BottomSheetOption("Написать email", "ic_mail_size_24_style_outline", ContactActionClick(viewModel, contact, 3)), BottomSheetOption("Скопировать", "ic_copy_size_24_style_outline", ContactActionClick(viewModel, contact, 4))), 9))
            }
            else -> {
                // Any code outside 0 to 5 lands here, so the phone sheet is the default; its three
                // options lead back to codes 0, 1 and 2.
                BaseViewModel.launchIo(viewModel, ViewModelActionCoroutine(viewModel, listOf(BottomSheetOption("Позвонить", "ic_call_size_24_style_outline", ContactActionClick(viewModel, contact, 0)), BottomSheetOption("Отправить SMS", "ic_message_bubble_size_24_style_outline", ContactActionClick(viewModel, contact, 1)), BottomSheetOption("Скопировать", "ic_copy_size_24_style_outline", ContactActionClick(viewModel, contact, 2))), 9))
            }
        }
    }
}
