/*
 * Pairs a sensor's vendor with its name.
 */
package ru.telvolin.analytics.sdk2

data class SensorInfoModel(
    val vendor: String,
    val name: String
)
