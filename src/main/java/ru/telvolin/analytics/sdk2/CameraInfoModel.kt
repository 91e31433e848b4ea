/*
 * Holds a camera's facing, sensor orientation and info version as plain strings.
 */
package ru.telvolin.analytics.sdk2

data class CameraInfoModel(
    val facing: String,
    val sensorOrientation: String,
    val infoVersion: String
)
