package ru.telvolin.analytics.sdk2.publicapi.event.ecommercecontract.ua

/**
 * Represents item that was returned to store
 *
 * @property actionField describes refund attributes
 * @property products describes items which were returned
 *
 * @constructor Create empty Refund
 */
class Refund(
    val actionField: ActionField? = null,
    val products: List<Product>? = null
)
