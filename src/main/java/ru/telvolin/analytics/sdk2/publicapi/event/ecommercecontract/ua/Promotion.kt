/*
 * One promotion entry: id and name are required, creative and position are optional, and all are
 * read-only.
 */
package ru.telvolin.analytics.sdk2.publicapi.event.ecommercecontract.ua

class Promotion(
    id: String,
    name: String,
    creative: String? = null,
    position: String? = null
) {
    val id: String = id
    val name: String = name
    val creative: String? = creative
    val position: String? = position
}
