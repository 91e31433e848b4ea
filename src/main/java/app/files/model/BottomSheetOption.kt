/*
 * Holds one entry of a bottom sheet, with its display text, image, colors and a tap action.
 */
package app.files.model

import app.forms.Identifiable

/**
 * The default id joins title, subtitle and image, so two options with the same text share an id;
 * closeOnTap defaults to true.
 */
data class BottomSheetOption(
    val title: String,
    val subtitle: String? = null,
    val image: String? = null,
    override val id: String = "$title@$subtitle@$image",
    val imageTintColor: ThemeColor? = null,
    val textColor: ThemeColor? = null,
    val isSelected: Boolean? = null,
    val closeOnTap: Boolean = true,
    val action: () -> Any? = { Unit },
) : Identifiable
