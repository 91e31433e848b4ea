/*
 * Wraps an incident with its position inside a group, and derives its list key and position flags
 * from that position.
 */
package app.firefighting

import app.forms.Identifiable

data class FirefightingIncidentTreeItemModel(
    val incident: FirefightingIncidentSummaryModel,
    val rootId: String?,
    val index: Int,
    val groupSize: Int
) : Identifiable {
    /**
     * With rootId "r" and incident id "i" the key is "r@i", so one incident shown under two roots
     * gets two distinct ids.
     */
    val itemId: String = if (rootId != null) rootId + "@" + incident.id else incident.id
    val hasPrevious: Boolean = index > 0
    val isGrouped: Boolean = groupSize > 1
    val isLast: Boolean = index == groupSize - 1

    override val id: String
        get() = itemId
}
