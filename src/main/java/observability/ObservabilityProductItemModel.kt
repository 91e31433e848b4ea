package observability

import app.files.model.BadgeModel
import app.forms.Identifiable

/**
 * Model for product item UI.
 */
data class ObservabilityProductItemModel(
    override val id: String,
    val title: String,
    val subtitle: String?,
    val badge: BadgeModel?,
    val tapUrl: String?,
    val imageUrl: String?,
) : Identifiable
