package observability

/**
 * A product's service as its availability section shows it: the service (its id opens the
 * indicators' sheets) and its scenarios, each a row with its indicators under it.
 */
data class ObservabilityProductDetailsModel(
    val service: ObservabilityServiceModel,
    val services: List<ObservabilityScenarioModel>?,
)
