package mappers

import app.files.model.BadgeModel
import app.firefighting.FirefightingIncidentGroupModel
import app.firefighting.FirefightingIncidentSummaryModel
import app.firefighting.FirefightingProductSummaryModel
import app.serial2.FirefightingIncidentGroupResponse
import app.serial2.FirefightingIncidentSummaryResponse
import app.serial2.FirefightingProductSummaryResponse

/**
 * Maps the firefighting API's responses to the models the firefighting list shows. A missing name
 * becomes "", missing lists become empty ones; the product's attributes are not shown.
 */
fun FirefightingProductSummaryResponse.toSummaryModel(): FirefightingProductSummaryModel =
    FirefightingProductSummaryModel(
        id = id,
        name = name.orEmpty(),
        badges = ArrayList(badges.orEmpty()),
        tapUrl = tapUrl,
        affectedProducts = ArrayList(affectedProducts.orEmpty()),
        affectedProductsUrl = affectedProductsUrl,
        incidentsUrl = incidentsUrl,
        productUrl = productUrl,
        hint = hint,
        generateHintUrl = generateHintUrl,
        rootIncidentNumber = rootIncidentNumber,
        background = background,
        titleColor = titleColor,
        secondary = secondary,
        rootIncidentDuration = rootIncidentDuration,
        rootIncidentDurationIcon = rootIncidentDurationIcon,
        heading = heading,
        rootIncidentDurationColor = rootIncidentDurationColor,
        rootIncidentDurationIconColor = rootIncidentDurationIconColor,
        rootIncidentDurationTooltip = rootIncidentDurationTooltip,
        incidentGroupsUrl = incidentGroupsUrl
    )

/**
 * Each badge keeps its text as the label; a badge without text is left out. Its colour is a name
 * that no theme colour is looked up by here, so the badge takes the default colours.
 */
fun FirefightingIncidentSummaryResponse.toSummaryModel(): FirefightingIncidentSummaryModel =
    FirefightingIncidentSummaryModel(
        id = id,
        number = number,
        priority = priority,
        priorityLabel = priorityLabel,
        title = title,
        tapUrl = tapUrl,
        badges = ArrayList(badges.orEmpty().mapNotNull { badge -> badge.title?.let { BadgeModel(label = it) } }),
        secondary = secondary
    )

fun FirefightingIncidentGroupResponse.toIncidentWithProducts(): FirefightingIncidentGroupModel =
    FirefightingIncidentGroupModel(
        root = root.toSummaryModel(),
        children = children.map { it.toSummaryModel() }
    )
