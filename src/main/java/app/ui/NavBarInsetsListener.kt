package app.ui

import android.view.View
import android.view.WindowInsets
import app.compose.ext.dpFromPx

/**
 * Listens for changes to a view's WindowInsets.
 * Updates the navBarInsets StateFlow in MainActivity when the insets change.
 */
internal class NavBarInsetsListener : View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsets): WindowInsets {
        val navigationBarInsets = insets.getInsets(WindowInsets.Type.navigationBars())

        // Negative bottom padding shifts the view by the navigation bar height
        v.setPadding(0, 0, 0, -navigationBarInsets.bottom)
        // The inset arrives in pixels and is published in dp. Nothing is published when there is
        // no activity.
        AppContext.activity?.navBarInsets?.value = navigationBarInsets.bottom.dpFromPx()

        // Returning the insets unchanged lets child views still receive them.
        return insets
    }
}
