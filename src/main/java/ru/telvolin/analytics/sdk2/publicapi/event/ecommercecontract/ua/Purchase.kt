package ru.telvolin.analytics.sdk2.publicapi.event.ecommercecontract.ua

/**
 * Represents transaction which happened in store
 *
 * @property actionField describes purchase attributes
 * @property products describes items which were purchased in transaction
 *
 * @constructor Create empty Purchase
 */
class Purchase(var actionField: ActionField? = null, var products: List<Product>? = null)
