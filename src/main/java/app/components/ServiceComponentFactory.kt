/*
 * Creates an object from a component container, chosen by the type fixed at construction: type 2
 * returns a new ModelFileLogger and any other type returns bc.b_2(0).
 */
package app.components

import android.app.Application
import androidx.compose.ui.text.TextStyle
import bb.ComponentContainer
import bb.ComponentFactory
import modelfile.ModelFileLogger
import services.ServiceConfig
import services.ServiceOptions

class ServiceComponentFactory(val type: Int) : ComponentFactory<Any> {
    /**
     * This constructor runs the application check and fixes type 0, so create takes its else
     * branch.
     */
    constructor(application: Application, config: ServiceConfig, options: ServiceOptions) : this(0) {
        checks.ApplicationChecks.check(application)
    }

    constructor(black: TextStyle, bold: TextStyle, wide: TextStyle, compact: TextStyle) : this(1)

    override fun create(container: ComponentContainer): Any? = when (type) {
        2 -> {
            val context = container.get(bc.h_2::class.java)
            ModelFileLogger()
        }

        else -> {
            val cleaner = container.get(bc.a_2::class.java)
            bc.b_2(0)
        }
    }
}
