/*
 * Open card view model that adds no fields and is left open for subclasses.
 */
package ru.telvolin.design.viewmodels

open class SwipeableMTSModalCardViewModel : BaseMTSModalCardViewModel()
