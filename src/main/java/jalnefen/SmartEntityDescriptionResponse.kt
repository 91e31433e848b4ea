/*
 * Describes an entity with optional title and description text, two image references, a link and a
 * color. Every field may be absent and defaults to null.
 */
package jalnefen

import app.files.model.SharedColor
import kotlinx.serialization.Serializable

/**
 * In the seen constructor, a clear bit forces null. For example, seen = 5 keeps title (1) and
 * leftTitleImage (4) and nulls the other four, matching their defaults.
 */
@Serializable
data class SmartEntityDescriptionResponse(
    val title: String? = null,
    val description: String? = null,
    val leftTitleImage: String? = null,
    val rightImage: String? = null,
    val link: String? = null,
    val leftTitleImageColor: SharedColor? = null
) {
    // Used by the serializer; each bit of [seen] marks a field that was present in the input.
    constructor(
        seen: Int,
        title: String?,
        description: String?,
        leftTitleImage: String?,
        rightImage: String?,
        link: String?,
        leftTitleImageColor: SharedColor?
    ) : this(
        if ((seen and 1) == 0) null else title,
        if ((seen and 2) == 0) null else description,
        if ((seen and 4) == 0) null else leftTitleImage,
        if ((seen and 8) == 0) null else rightImage,
        if ((seen and 0x10) == 0) null else link,
        if ((seen and 0x20) == 0) null else leftTitleImageColor
    )

    companion object
}
