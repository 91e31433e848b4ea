package pages.userCard

import androidx.compose.material3.Snackbar
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import viewmodels.userCard.UserCardViewModel

/** A message of the card, shown under its row. */
@Composable
fun SnackbarView(message: String) {
    Snackbar { Text(message) }
}

/**
 * The card's sheets. Its action sheets and messages go to the app's messenger as dialogs
 * (UserCardEffects), so the row hosts none of its own.
 */
@Suppress("UnusedReceiverParameter")
@Composable
fun UserCardViewModel.createUserCardBottomSheets() {
}
