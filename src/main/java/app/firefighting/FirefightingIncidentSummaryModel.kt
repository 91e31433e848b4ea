/*
 * Immutable summary of one incident that exposes its id through Identifiable, so lists can key
 * rows by it.
 */
package app.firefighting

import app.files.model.BadgeModel
import app.forms.Identifiable

data class FirefightingIncidentSummaryModel(
    override val id: String,
    val number: String?,
    val priority: Int,
    val priorityLabel: String?,
    val title: String?,
    val tapUrl: String?,
    val badges: ArrayList<BadgeModel>,
    val secondary: String?
) : Identifiable
