/*
 * Shows a modal card dialog built from the given texts and optional icon. onConfirm goes to the
 * card's click listener and onDismiss to its dismiss action. The host records the card as its
 * current dialog before it is shown, and the keyboard is hidden afterwards.
 */
package app.ui

import activities.MainActivity

import android.graphics.drawable.Drawable

import androidx.compose.ui.unit.Density
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager

import app.banner.SimpleModalCardFragment
import app.compose.ext.hideKeyboard
import designkit.AboutAppLoadBlock as DialogBackground

internal class DialogShower(private val host: ConnectionHandle, private val title: String, private val message: String, private val subtitle: String, private val iconRes: Int?, private val onDismiss: () -> Unit, private val onConfirm: () -> Unit) : (MainActivity, FragmentManager) -> Unit {

    override fun invoke(activity: MainActivity, fragmentManager: FragmentManager) {
        Density(activity)
        val dialogAction = onDismiss
        // The one-argument ButtonClickHandler constructor sets closeOnClick to true for the
        // confirm action.
        val contestHandler = ActivityClickListener(ButtonClickHandler(onConfirm), activity, 0)
        // A null iconRes gives no drawable, so the card is built with a null icon.
        val drawable: Drawable? = iconRes?.let { ContextCompat.getDrawable(activity, it) }
        val dialog = SimpleModalCardFragment(drawable, title, message, subtitle, "", "", contestHandler, null, null, dialogAction, DialogBackground.DIM, true)

        FragmentHelper.observeNavBarColor(dialog)

        ConnectionHandle.setCurrentDialog(host, dialog)

        dialog.show(fragmentManager, "c7.g")

        activity.hideKeyboard()
    }
}
