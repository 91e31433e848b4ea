/*
 * Pairs a device's manufacturer and model with value-based equality.
 */
package app.camera3

data class DeviceInfo(
    val manufacturer: String,
    val model: String
)
