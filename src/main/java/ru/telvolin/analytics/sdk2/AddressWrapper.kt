package ru.telvolin.analytics.sdk2

/**
 * Holds a locality and a country code.
 *
 * @property locality Locality name. Defaults to an empty string.
 * @property countryCode Country code. Defaults to an empty string.
 */
data class AddressWrapper(
    val locality: String = "",
    val countryCode: String = ""
)
