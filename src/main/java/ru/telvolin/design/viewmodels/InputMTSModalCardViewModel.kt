/*
 * Card view model that declares nothing beyond the base card's fields.
 */
package ru.telvolin.design.viewmodels

class InputMTSModalCardViewModel: BaseMTSModalCardViewModel() {
}
