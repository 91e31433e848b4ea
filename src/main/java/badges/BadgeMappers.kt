package badges

import app.files.model.BadgeModel
import mappers.ApprovalMappers
import ppinfo.details.PpInfoBadge

/** The badge keeps its label, image and theme colours. */
fun PpInfoBadge.toBadge(): BadgeModel = ApprovalMappers.toModel(this)
