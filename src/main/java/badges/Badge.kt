package badges

import androidx.compose.runtime.Composable
import app.files.model.BadgeModel
import controls.mts.MTSBadge

/** One badge of an entity's header. */
@Composable
fun Badge(badge: BadgeModel) {
    MTSBadge(badgeModel = badge)
}
