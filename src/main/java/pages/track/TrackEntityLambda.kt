/*
 * Draws a header for a track entity. Inside a rounded top column, the entity is handed to
 * ShimmeringScreenState with an empty placeholder, and its content shows one Badge for each entry
 * of the entity's badges, laid out in a flow row.
 */
package pages.track

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.runtime.Composable

import badges.Badge
import controls.screen.TopScreenRoundedColumn
import track.coroutines.TrackEntityComplexModel
import app.ui.news.ShimmeringScreenState

/**
 * FlowRow belongs to ExperimentalLayoutApi, so this function must opt in.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun TrackEntityHeader(
    item: TrackEntityComplexModel
) {
    TopScreenRoundedColumn {
        ShimmeringScreenState(
            item,
            placeholder = { },
            content = {
                val entity = item
                Column {
                    // Badges wrap onto further rows when they do not fit
                    FlowRow {
                        // Badges keep list order, and an empty list leaves the row blank.
                        entity.badges.forEach { badge ->
                            Badge(
                                badge = badge
                            )
                        }
                    }
                }
            }
        )
    }
}
