/*
 * Subclass of the base card view model with no fields of its own.
 */
package ru.telvolin.design.viewmodels

class DatePickerMTSModalCardViewModel : BaseMTSModalCardViewModel()
