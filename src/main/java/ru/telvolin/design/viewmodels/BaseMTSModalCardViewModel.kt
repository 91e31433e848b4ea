/*
 * Extends the modal dialog view model with an optional second title and an optional second
 * description.
 */
package ru.telvolin.design.viewmodels

import ru.telvolin.design.BaseMTSModalDialogViewModel

open class BaseMTSModalCardViewModel : BaseMTSModalDialogViewModel() {
    var title2: String? = null

    var description2: String? = null
}
