package app.ui

import activities.MainActivity

import androidx.fragment.app.FragmentManager

import app.banner.DimMode
import app.banner.SimpleModalCardFragment
import extensions.hideKeyboard
import unnamed.ObjectUtils2

class ShowDialogAction(
    val connection: ConnectionHandle,
    val title: String,
    val message: String,
    val primaryButtonText: String,
    val secondaryButtonText: String,
    val tertiaryButtonText: String,
    val iconRes: Int?,
    val onClose: () -> Unit,
    val primaryHandler: ButtonClickHandler,
    val secondaryHandler: ButtonClickHandler,
    val tertiaryHandler: ButtonClickHandler,
) : (MainActivity, FragmentManager) -> ServiceBundle {

    override fun invoke(activity: MainActivity, fm: FragmentManager): ServiceBundle {
        val dimMode = DimMode.DIM
        // With no icon resource, the card gets a null image.
        val image = iconRes?.let { s2.a_2.getDrawable(activity, it) }
        val conv = ObjectUtils2(20, onClose)

        // Indexes 0, 1 and 2 pair each handler with the primary, secondary and tertiary button.
        val onPositive = ActivityClickListener(primaryHandler, activity, 0)
        val onNegative = ActivityClickListener(secondaryHandler, activity, 1)
        val onNeutral = ActivityClickListener(tertiaryHandler, activity, 2)
        val cardFrag = SimpleModalCardFragment(
            image, title, message, primaryButtonText,
            secondaryButtonText, tertiaryButtonText,
            onPositive, onNegative, onNeutral,
            conv, dimMode, true
        )

        // The card is registered and attached to the connection before it is shown, so it is
        // tracked from the moment it appears.
        DialogManager.register(cardFrag)
        connection.attachDialog(cardFrag)
        cardFrag.show(fm, "c7.g")
        hideKeyboard(activity)
        // The caller gets the connection together with the card that is now on screen.
        return ServiceBundle(connection, cardFrag)
    }
}
