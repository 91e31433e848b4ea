package app.ui

import activities.MainActivity

import android.graphics.drawable.Drawable

import androidx.compose.ui.unit.Density
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager

import dialogs.DialogBackground
import dialogs.InfoDialogFragment
import ui.hideKeyboard
import unnamed.ActionWrapper

internal class DialogShower(private val host: ConnectionHandle, private val title: String, private val message: String, private val subtitle: String, private val iconRes: Int?, private val onDismiss: () -> Unit, private val onConfirm: () -> Unit) : (MainActivity, FragmentManager) -> Unit {

    override fun invoke(activity: MainActivity, fragmentManager: FragmentManager) {
        Density(activity)
        val dialogAction = ActionWrapper(21, onDismiss)
        val contestHandler = DialogCallback(0, onConfirm, activity)
        val drawable: Drawable? = iconRes?.let { ContextCompat.getDrawable(activity, it) }
        // Both button labels are empty; confirm goes through contestHandler and dismiss through
        // dialogAction.
        val dialog = InfoDialogFragment(drawable, title, message, subtitle, "", "", contestHandler, null, null, dialogAction, DialogBackground.DIM, true)

        Contest.configureDialog(dialog)

        // The host is given the dialog before it is shown.
        ConnectionHandle.setCurrentDialog(host, dialog)

        // The fixed tag lets the fragment manager find this dialog later.
        dialog.show(fragmentManager, "c7.g")

        hideKeyboard(activity)
    }
}
