package drawables

import ru.telvolin.app.R

/**
 * The app's own drawable of this name, read from its R class, for when the context's package
 * (another application id) has no drawable under the name; null when there is none.
 */
fun findDrawableId(name: String): Int? =
    try {
        R.drawable::class.java.getField(name).getInt(null)
    } catch (e: ReflectiveOperationException) {
        null
    }
