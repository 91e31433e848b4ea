package ru.telvolin.analytics.sdk2.publicapi.event.ecommercecontract.g4

/**
 * The e-commerce events of the GA4 contract; [eventName] is the name the event is sent under.
 */
enum class EcommerceGA4Name(val eventName: String) {
    VIEW_ITEM_LIST("view_item_list"),
    SELECT_ITEM("select_item"),
    VIEW_ITEM("view_item"),
    ADD_TO_WISHLIST("add_to_wishlist"),
    ADD_TO_CART("add_to_cart"),
    REMOVE_FROM_CART("remove_from_cart"),
    VIEW_CART("view_cart"),
    BEGIN_CHECKOUT("begin_checkout"),
    ADD_SHIPPING_INFO("add_shipping_info"),
    ADD_PAYMENT_INFO("add_payment_info"),
    PURCHASE("purchase"),
    REFUND("refund"),
    VIEW_PROMOTION("view_promotion"),
    SELECT_PROMOTION("select_promotion")
}
