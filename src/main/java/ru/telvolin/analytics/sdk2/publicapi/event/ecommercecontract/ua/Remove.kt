package ru.telvolin.analytics.sdk2.publicapi.event.ecommercecontract.ua

/**
 * Represents item that was removed from cart
 *
 * @property actionField describes remove attributes
 * @property products describes items which were removed
 *
 * @constructor Create empty Remove
 */
class Remove(var actionField: ActionField? = null, val products: List<Product>? = null)
