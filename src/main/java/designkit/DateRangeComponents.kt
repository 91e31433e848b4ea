package designkit

import ru.telvolin.app.R

/**
 * Types of the design system's view buttons: the background ([button]) and label ([text]) colour
 * resources. The icon button's attribute value is the ordinal, and it picks the loader by it (0
 * and 7 white, 1 inverted), so the order is fixed; GHOST (the text button's see-through type)
 * comes last.
 */
enum class DateRangeComponents(val button: Int, val text: Int) {
    PRIMARY(R.color.control_primary_active, R.color.greyscale_0),
    PRIMARY_ALTERNATIVE(R.color.control_secondary_active, R.color.text_inverted),
    SECONDARY(R.color.control_tertiary_active, R.color.text_primary),
    SECONDARY_INVERTED(R.color.control_alternative, R.color.text_primary),
    SECONDARY_NEGATIVE(R.color.control_tertiary_active, R.color.accent_negative),
    SECONDARY_NEGATIVE_INVERTED(R.color.control_alternative, R.color.accent_negative),
    ALWAYS_WHITE(R.color.greyscale_0, R.color.greyscale_900),
    BLUR(R.color.control_blur, R.color.greyscale_0),
    GHOST(R.color.transparent, R.color.text_primary),
}
