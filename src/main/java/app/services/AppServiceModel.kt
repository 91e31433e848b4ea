/*
 * Describes one tappable app service entry, with display fields, a layout weight and the lambda
 * run when it is tapped.
 */
package app.services

import app.files.model.ThemeColor
import app.forms.Identifiable

data class AppServiceModel(
    override val id: String,
    val title: String?,
    val description: String?,
    val icon: String?,
    val iconColor: ThemeColor,
    val weight: Float,
    val tapAction: () -> Any?
) : Identifiable
