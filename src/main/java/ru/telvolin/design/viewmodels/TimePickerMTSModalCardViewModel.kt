/*
 * Card view model that inherits every field from the base card unchanged.
 */
package ru.telvolin.design.viewmodels

class TimePickerMTSModalCardViewModel : BaseMTSModalCardViewModel()
