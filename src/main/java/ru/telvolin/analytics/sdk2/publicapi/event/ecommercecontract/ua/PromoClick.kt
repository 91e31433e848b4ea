/*
 * Holds a required, non-null list of Promotion entries for a click.
 */
package ru.telvolin.analytics.sdk2.publicapi.event.ecommercecontract.ua

class PromoClick(
    val promotions: MutableList<Promotion>
)
