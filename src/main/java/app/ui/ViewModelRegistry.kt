/*
 * Holds a fixed, read-only set of the three view model classes listed below, as KClass values.
 */
package app.ui

import kotlin.reflect.KClass
import viewmodels.veltaLix.VeltaLixDescriptionViewModel
import viewmodels.veltaLix.VeltaLixEntityViewModel
import viewmodels.veltaLix.VeltaLixWorkDetailsViewModel

object ViewModelRegistry {

    val VIEW_MODEL_CLASSES = setOf<KClass<*>>(
        VeltaLixEntityViewModel::class,
        VeltaLixDescriptionViewModel::class,
        VeltaLixWorkDetailsViewModel::class,
    )

}
