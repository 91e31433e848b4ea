package app.servicedesk2

import kotlinx.serialization.Serializable

/**
 * The side of a worklog entry: Ltr, written to the applicant (shown at the start), Rtl, written by
 * the applicant (shown at the end).
 */
@Serializable
enum class TextDirection {
    Ltr,
    Rtl,
}
