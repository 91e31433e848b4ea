/*
 * Holds one firefighting product summary for display: its name, badges and affected products,
 * links for taps, incidents and hint generation, an optional hint, root-incident details, and
 * theme colours.
 */
package app.firefighting

import app.files.model.ThemeColor
import app.files.model.ThemePaint
import app.forms.Identifiable
import jalnefen.SmartEntityHintResponse

/**
 * Only id serves Identifiable; as a data class, equals, hashCode and copy use every constructor
 * property, so list contents and each nullable link count when comparing summaries.
 */
data class FirefightingProductSummaryModel(
    override val id: String,
    val name: String,
    val badges: ArrayList<String>,
    val tapUrl: String?,
    val affectedProducts: ArrayList<String>,
    val affectedProductsUrl: String?,
    val incidentsUrl: String?,
    val productUrl: String?,
    val hint: SmartEntityHintResponse?,
    val generateHintUrl: String?,
    val rootIncidentNumber: String?,
    val background: ThemePaint?,
    val titleColor: ThemeColor?,
    val secondary: String?,
    val rootIncidentDuration: String?,
    val rootIncidentDurationIcon: String?,
    val heading: String?,
    val rootIncidentDurationColor: ThemeColor?,
    val rootIncidentDurationIconColor: ThemeColor?,
    val rootIncidentDurationTooltip: String?,
    val incidentGroupsUrl: String?
) : Identifiable
