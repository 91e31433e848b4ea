/*
 * Subclass of the base card view model that adds no members; all its state is inherited.
 */
package ru.telvolin.design.viewmodels

class DataPickerMTSModalCardViewModel(
): BaseMTSModalCardViewModel()
