package app.firefighting

/**
 * One group of a product's incidents: the root incident and the incidents filed under it
 * (FirefightingIncidentGroupResponse as the incidents list shows it).
 */
data class FirefightingIncidentGroupModel(
    val root: FirefightingIncidentSummaryModel,
    val children: List<FirefightingIncidentSummaryModel>
)
