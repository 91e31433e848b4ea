/*
 * Turns a tap on a user card into a callable: each call reads the company or department from the
 * card and passes the view model's launchIo a block that shows the matching dialog.
 */
package pages.userCard

import app.usercard.UserCardModel
import viewmodels.userCard.UserCardViewModel

// kind 0 opens the card's company, any other value its department
class UserCardClickAction(
    val viewModel: UserCardViewModel,
    val cardData: UserCardModel,
    val kind: Int
): () -> Unit {

    override fun invoke() {
        when(kind) {
            0 -> {
                // The value is read when invoke runs, before launchIo is called.
                val companyData = cardData.company
                viewModel.launchIo {
                    viewModel.showCompanyDialog(companyData)
                }
            }
            else -> {
                val departmentData = cardData.department
                viewModel.launchIo {
                    viewModel.showDepartmentDialog(departmentData)
                }
            }
        }
    }
}
