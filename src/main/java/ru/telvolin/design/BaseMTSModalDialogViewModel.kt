/*
 * Holds a modal dialog's title, description, icon resource and cancelable flag as mutable,
 * module-internal state.
 */
package ru.telvolin.design

import androidx.lifecycle.ViewModel

open class BaseMTSModalDialogViewModel(): ViewModel() {
    internal var title: String? = null
    internal var description: String? = null
    internal var iconResId: Int? = null
    internal var cancelable: Boolean = false
}
