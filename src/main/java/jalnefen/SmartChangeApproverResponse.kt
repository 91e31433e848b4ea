/*
 * Holds one approver's data for serialization; the opt-in is needed because approvalDate uses the
 * experimental kotlin.time.Instant.
 */
@file:OptIn(kotlin.time.ExperimentalTime::class)

package jalnefen

import app.files.model.SharedColor
import kotlin.time.Instant
import form.FormEntityAttributeBadge

/**
 * Only id is required, and missing keys decode to null; each delegate reuses this same shape.
 */
@kotlinx.serialization.Serializable
data class SmartChangeApproverResponse(
    val id: String,
    val login: String? = null,
    val icon: String? = null,
    val iconColor: SharedColor? = null,
    val badge: FormEntityAttributeBadge? = null,
    val comment: String? = null,
    val approvalDate: Instant? = null,
    val delegates: List<SmartChangeApproverResponse>? = null,
    val position: String? = null,
)
