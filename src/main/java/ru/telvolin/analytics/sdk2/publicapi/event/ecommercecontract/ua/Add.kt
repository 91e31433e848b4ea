/*
 * Pairs an optional ActionField with a product list. The list reference is fixed, but its contents
 * stay mutable.
 */
package ru.telvolin.analytics.sdk2.publicapi.event.ecommercecontract.ua

class Add(
    actionField: ActionField? = null,
    products: MutableList<Product>? = null
) {
    val products: MutableList<Product>? = products
    var actionField: ActionField? = actionField
}
