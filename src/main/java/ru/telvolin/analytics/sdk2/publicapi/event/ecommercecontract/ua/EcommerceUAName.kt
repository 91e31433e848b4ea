package ru.telvolin.analytics.sdk2.publicapi.event.ecommercecontract.ua

/**
 * The e-commerce events of the UA contract, one for each action of [EcommerceUA]; [eventName] is
 * the name the event is sent under.
 */
enum class EcommerceUAName(val eventName: String) {
    IMPRESSIONS("impressions"),
    CLICK("click"),
    DETAIL("detail"),
    ADD("add"),
    REMOVE("remove"),
    CHECKOUT("checkout"),
    CHECKOUT_OPTION("checkout_option"),
    PURCHASE("purchase"),
    REFUND("refund"),
    PROMO_VIEW("promo_view"),
    PROMO_CLICK("promo_click")
}
