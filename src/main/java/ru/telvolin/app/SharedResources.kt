package ru.telvolin.app

import ru.telvolin.app.images.SharedResourcesImages
import ru.telvolin.app.strings.SharedResourcesStrings

/**
 * Ресурсы, доступные из общего (shared) кода
 */
internal object SharedResources {

    /**
     * Изображения и графика
     */
    val image = SharedResourcesImages

    /**
     * Строковые ресурсы
     */
    val string = SharedResourcesStrings
}
