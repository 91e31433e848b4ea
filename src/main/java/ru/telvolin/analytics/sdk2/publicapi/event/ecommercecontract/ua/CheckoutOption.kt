/*
 * Mirrors Checkout field for field: products and actionField are both nullable and reassignable.
 */
package ru.telvolin.analytics.sdk2.publicapi.event.ecommercecontract.ua

class CheckoutOption(
    actionField: ActionField? = null,
    products: MutableList<Product>? = null
) {
    var products: MutableList<Product>? = products
    var actionField: ActionField? = actionField
}
