@file:OptIn(kotlin.time.ExperimentalTime::class)

package observability

import app.files.model.BadgeModel
import datetime.DateTimeValue
import form.FormEntityAttribute
import form.FormEntityAttributeBadge
import java.time.LocalDateTime
import java.time.ZoneId
import observability2.ObservabilityIndicatorChartResponse
import observability2.ObservabilityIndicatorDetailResponse
import observability2.ObservabilityProductAvailabilityValue
import observability2.ObservabilityProductChartValue
import observability2.ObservabilityProductItemResponse
import observability2.ObservabilityProductResponse
import observability2.ObservabilityProductSummaryResponse
import observability2.ObservabilityScenarioResponse
import observability2.ObservabilityServiceResponse

// The observability API's answers as the screens' models.

fun FormEntityAttributeBadge.toBadgeModel() =
    BadgeModel(icon = image, label = label, color = themeBackgroundColor, textColor = themeTextColor)

fun ObservabilityProductItemResponse.toModel() = ObservabilityProductItemModel(
    id = id,
    title = title.orEmpty(),
    subtitle = subtitle,
    badge = badge?.toBadgeModel(),
    tapUrl = tapUrl,
    imageUrl = imageUrl,
)

fun ObservabilityProductResponse.toModel() = ObservabilityProductModel(
    id = id,
    title = title,
    shareLink = shareLink,
    availability = availability,
    primaryChart = primaryChart,
    charts = charts,
    summary = summary,
    isGeneratedSummarySupported = isGeneratedSummarySupported,
)

fun ObservabilityProductSummaryResponse.toModel() =
    ObservabilityProductSummaryModel(id = id, title = title, text = text.orEmpty(), info = info)

fun ObservabilityScenarioResponse.toModel() = ObservabilityScenarioModel(
    id = id,
    title = title,
    titleIndicator = titleIndicator,
    value = value,
    indicators = indicators?.map { ObservabilityScenarioIndicatorModel(it.id, it.label, it.value, it.color) },
)

fun ObservabilityServiceResponse.toModel() =
    ObservabilityServiceModel(id = id, productId = productId, scenarios = scenarios?.map { it.toModel() })

/** A service's details: the service and its scenarios, each with its indicators. */
fun ObservabilityServiceResponse.toDetailsModel() = toModel().let { ObservabilityProductDetailsModel(it, it.scenarios) }

/** A point's moment in the device's time zone. */
fun ObservabilityProductChartValue.toModel() = ObservabilityProductChartValueModel(
    id = id,
    value = value ?: 0.0,
    color = color,
    date = date?.let {
        DateTimeValue(LocalDateTime.ofInstant(java.time.Instant.ofEpochMilli(it.toEpochMilliseconds()), ZoneId.systemDefault()))
    },
)

fun ObservabilityIndicatorChartResponse.toModel() = ObservabilityIndicatorChartModel(
    title = title.orEmpty(),
    scrubTitle = scrubTitle.orEmpty(),
    horizontalLineValue = horizontalLineValue ?: 0.0,
    yAxisStartValue = yAxisStartValue ?: 0.0,
    yAxisEndValue = yAxisEndValue ?: 0.0,
    xAxisLabels = xAxisLabels.orEmpty(),
    yAxisLabels = yAxisLabels.orEmpty(),
    points = points.orEmpty().map { it.toModel() },
    backgroundColor = backgroundColor,
    chartBelowLineColor = chartBelowLineColor,
    chartAboveLineColor = chartAboveLineColor,
)

/** A detail row of an indicator (a label and its value) as the sheet draws it. */
fun FormEntityAttribute.toAvailabilityValue() =
    ObservabilityProductAvailabilityValue(id = id, value = stringValue, label = name)

fun ObservabilityIndicatorDetailResponse.toModel() = ObservabilityIndicatorDetailModel(
    id = id,
    title = title.orEmpty(),
    subtitle = subtitle.orEmpty(),
    details = details.orEmpty().map { it.toAvailabilityValue() },
    sliChart = sliChart?.toModel(),
)
