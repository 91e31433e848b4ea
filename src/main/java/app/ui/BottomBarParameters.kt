/*
 * Holds a bottom bar's holder view and its bottom margin.
 */
package app.ui

import android.view.View

data class BottomBarParameters(
    val holderView: View,
    val marginBottom: Int,
)
