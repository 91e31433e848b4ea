/*
 * Builds a modal card fragment from the stored title, message, three button labels and optional
 * icon, and wires each button to its own handler. The handlers are bound to the calling activity.
 * The card is attached to the connection, shown through the given fragment manager, and then
 * returned together with the connection.
 */
package app.ui

import activities.MainActivity

import androidx.fragment.app.FragmentManager

import androidx.core.content.ContextCompat
import app.banner.SimpleModalCardFragment
import app.compose.ext.hideKeyboard
import designkit.AboutAppLoadBlock as DimMode

internal class ShowDialogAction(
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
        // With no iconRes, image is null and the card gets no drawable.
        val image = iconRes?.let { ContextCompat.getDrawable(activity, it) }
        val conv = onClose

        // Each listener pairs a handler with the activity and an index of 0, 1 or 2, following the
        // positive, negative and neutral button order.
        val onPositive = ActivityClickListener(primaryHandler, activity, 0)
        val onNegative = ActivityClickListener(secondaryHandler, activity, 1)
        val onNeutral = ActivityClickListener(tertiaryHandler, activity, 2)
        val cardFrag = SimpleModalCardFragment(
            image, title, message, primaryButtonText,
            secondaryButtonText, tertiaryButtonText,
            onPositive, onNegative, onNeutral,
            conv, dimMode, true
        )

        FragmentHelper.observeNavBarColor(cardFrag)
        // The card is attached to the connection before it is shown.
        connection.attachDialog(cardFrag)
        cardFrag.show(fm, "c7.g")
        activity.hideKeyboard()
        return ServiceBundle(connection, cardFrag)
    }
}
