/*
 * Extends the base card with an optional message string and is open to further subclassing.
 */
package ru.telvolin.design.viewmodels

open class SimpleMTSModalCardViewModel : BaseMTSModalCardViewModel() {
    var message: String? = null
}
