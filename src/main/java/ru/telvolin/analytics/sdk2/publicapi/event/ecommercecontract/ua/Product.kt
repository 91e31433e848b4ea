/*
 * Describes one product in the action lists. id and name are required, and every other field
 * defaults to null.
 */
package ru.telvolin.analytics.sdk2.publicapi.event.ecommercecontract.ua

class Product(
    id: String,
    name: String,
    price: String? = null,
    brand: String? = null,
    category: String? = null,
    variant: String? = null,
    quantity: String? = null,
    coupon: String? = null,
    list: String? = null,
    position: String? = null,
    parameters: Map<String, Any>? = null
) {
    /**
     * All properties are read-only. price, quantity and position are kept as strings, so any
     * numeric format is left to the caller.
     */
    val id: String = id
    val name: String = name
    val price: String? = price
    val brand: String? = brand
    val category: String? = category
    val variant: String? = variant
    val quantity: String? = quantity
    val coupon: String? = coupon
    val list: String? = list
    val position: String? = position
    val parameters: Map<String, Any>? = parameters
}
