/*
 * Read-only pair of an optional ActionField and an optional product list.
 */
package ru.telvolin.analytics.sdk2.publicapi.event.ecommercecontract.ua

class Click(
    val actionField: ActionField? = null,
    val products: MutableList<Product>? = null
)
