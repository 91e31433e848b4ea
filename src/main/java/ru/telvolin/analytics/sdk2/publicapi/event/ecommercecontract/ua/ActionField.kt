/*
 * Holds the action-level details that the Add, Checkout, CheckoutOption, Click and Detail wrappers
 * reference. Every field is optional and read-only once built, and revenue, tax and shipping stay
 * unparsed strings.
 */
package ru.telvolin.analytics.sdk2.publicapi.event.ecommercecontract.ua

class ActionField(
    id: String? = null,
    affiliation: String? = null,
    revenue: String? = null,
    tax: String? = null,
    shipping: String? = null,
    coupon: String? = null,
    step: String? = null,
    option: String? = null,
    list: String? = null,
    parameters: Map<String, Any>? = null
) {
    val id: String? = id
    val affiliation: String? = affiliation
    val revenue: String? = revenue
    val tax: String? = tax
    val shipping: String? = shipping
    val coupon: String? = coupon
    val step: String? = step
    val option: String? = option
    val list: String? = list
    val parameters: Map<String, Any>? = parameters
}
