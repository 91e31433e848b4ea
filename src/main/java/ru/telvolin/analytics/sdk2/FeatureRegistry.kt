package ru.telvolin.analytics.sdk2

/**
 * The experiment features (name to value text, in the order the server sent them) and the ids of
 * the active variants.
 */
class FeatureRegistry(
    val features: Map<String, String>,
    val variants: List<Long>
)
