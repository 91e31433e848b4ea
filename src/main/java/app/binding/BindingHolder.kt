package app.binding

import android.view.View

/** The views of mts_chip_layout that ChipView sets: the counter, the left icon, the title and the right icon. */
class BindingHolder(
    val primary: View,
    val secondary: View,
    val tertiary: View,
    val quaternary: View,
)
