/*
 * Holds the order-level fields of an ecommerce payload as nullable strings, together with a list
 * of EcommerceGA4Item entries and an optional free-form parameter map. Nothing is parsed or
 * checked here, so amounts such as value, tax and shipping are kept exactly as the caller passed
 * them. items defaults to an empty list rather than null.
 */
package ru.telvolin.analytics.sdk2.publicapi.event.ecommercecontract.g4

class EcommerceGA4(
    transactionId: String? = null,
    affiliation: String? = null,
    value: String? = null,
    currency: String? = null,
    tax: String? = null,
    shipping: String? = null,
    shippingTier: String? = null,
    paymentType: String? = null,
    coupon: String? = null,
    itemListName: String? = null,
    itemListId: String? = null,
    creativeName: String? = null,
    creativeSlot: String? = null,
    promotionId: String? = null,
    promotionName: String? = null,
    parameters: Map<String, Any>? = null,
    items: List<EcommerceGA4Item> = emptyList()
) {
    val transactionId: String? = transactionId
    val affiliation: String? = affiliation
    val value: String? = value
    val currency: String? = currency
    val tax: String? = tax
    val shipping: String? = shipping
    val shippingTier: String? = shippingTier
    val paymentType: String? = paymentType
    val coupon: String? = coupon
    val itemListName: String? = itemListName
    val itemListId: String? = itemListId
    /**
     * From here down the properties are var, so the promotion fields, parameters and items can be
     * replaced after construction. The properties above stay fixed once the object is built.
     */
    var creativeName: String? = creativeName
    var creativeSlot: String? = creativeSlot
    var promotionId: String? = promotionId
    var promotionName: String? = promotionName
    var parameters: Map<String, Any>? = parameters
    var items: List<EcommerceGA4Item> = items
}
