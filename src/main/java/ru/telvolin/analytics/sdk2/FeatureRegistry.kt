package ru.telvolin.analytics.sdk2

import java.util.ArrayList
import java.util.LinkedHashMap

/**
 * The LinkedHashMap keeps features in insertion order, and their values may be null.
 */
class FeatureRegistry(
    val features: LinkedHashMap<Feature, Any?>,
    val variants: ArrayList<FeatureVariant>
)
