/*
 * Renders a list of badge models, either by passing each whole model to MTSModelBadge or by
 * resolving its icon, label and colors and then calling MTSBadgeContent.
 */
package pages.forms.items

import androidx.compose.runtime.Composable
import app.compose.locals.LocalThemeColors
import app.helpers.getDrawableId
import app.ui.color.toColorOrNull
import app.files.model.BadgeModel
import controls.mts.MTSBadgeContent
import controls.mts.MTSModelBadge

@Composable
internal fun badgeValuesContent(values: List<BadgeModel>) {
    // Emits one badge per model in list order, and an empty list emits nothing.
    for (value in values) {
        MTSModelBadge(badge = value)
    }
}

@Composable
internal fun content(badges: List<BadgeModel>) {
    for (badge in badges) {
        val label = badge.label

        val icon = badge.icon.getDrawableId()
        // Badge colors fall back to the theme when the model has none
        val background = badge.color?.toColorOrNull() ?: LocalThemeColors.current.badgeBackground
        // Uses the same rule as the background: a null textColor, or one that toColorOrNull maps
        // to null, falls back to the theme's badge text color.
        val foreground = badge.textColor?.toColorOrNull() ?: LocalThemeColors.current.badgeText
        MTSBadgeContent(leadingIcon = icon, textColor = foreground, text = label, backgroundColor = background)

    }
}
