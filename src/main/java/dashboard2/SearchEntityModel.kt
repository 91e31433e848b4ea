/*
 * One search hit; SearchResultsModel.from builds it only when id, title and tapUrl are present.
 */
package dashboard2

import app.files.model.ThemeImageUrl
import dashboard.DashboardSearchEntityType

internal data class SearchEntityModel(
    val id: String,
    val title: String,
    val subtitle: String?,
    val image: String?,
    val themeImageUrl: ThemeImageUrl?,
    val tapUrl: String,
    val entityType: DashboardSearchEntityType
)
