/*
 * Top-level container in which currencyCode and each action wrapper occupy a separate nullable
 * slot. Any combination may be set, since nothing here requires one slot or excludes another.
 */
package ru.telvolin.analytics.sdk2.publicapi.event.ecommercecontract.ua

class EcommerceUA(
    val currencyCode: String? = null,
    val purchase: Purchase? = null,
    val checkoutOption: CheckoutOption? = null,
    val checkout: Checkout? = null,
    val add: Add? = null,
    val refund: Refund? = null,
    val remove: Remove? = null,
    val detail: Detail? = null,
    val click: Click? = null,
    val promoClick: PromoClick? = null,
    val promoView: PromoView? = null,
    val impressions: Impressions? = null
)
