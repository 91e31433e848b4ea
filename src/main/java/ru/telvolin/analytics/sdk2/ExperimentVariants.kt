/*
 * Holds experiment variant numbers, an empty list when none are given.
 */
package ru.telvolin.analytics.sdk2

data class ExperimentVariants(val variants: List<Long> = emptyList())
