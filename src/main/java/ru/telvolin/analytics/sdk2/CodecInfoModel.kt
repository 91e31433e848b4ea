/*
 * One codec's name and its supported types as a comma-separated string.
 */
package ru.telvolin.analytics.sdk2

data class CodecInfoModel(
    val name: String,
    val types: String
)
