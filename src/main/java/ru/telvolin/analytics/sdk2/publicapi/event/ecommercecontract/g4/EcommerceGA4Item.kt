/*
 * Describes one entry of EcommerceGA4.items. itemId and itemName are required non-null strings,
 * and every other field is optional and defaults to null. Like the order class, it stores price,
 * quantity, index and discount as unparsed strings, so their format is whatever the caller
 * supplies.
 */
package ru.telvolin.analytics.sdk2.publicapi.event.ecommercecontract.g4

class EcommerceGA4Item(
    itemId: String,
    itemName: String,
    itemListName: String? = null,
    itemListId: String? = null,
    index: String? = null,
    itemBrand: String? = null,
    itemCategory: String? = null,
    itemCategory2: String? = null,
    itemCategory3: String? = null,
    itemCategory4: String? = null,
    itemCategory5: String? = null,
    itemVariant: String? = null,
    affiliation: String? = null,
    discount: String? = null,
    coupon: String? = null,
    price: String? = null,
    currency: String? = null,
    quantity: String? = null,
    locationId: String? = null,
    creativeName: String? = null,
    creativeSlot: String? = null,
    promotionId: String? = null,
    promotionName: String? = null,
    parameters: Map<String, Any>? = null
) {
    /**
     * The constructor arguments are plain parameters copied into these properties. This is not a
     * data class, so there is no generated copy and equality is by identity: two items with
     * identical fields are still unequal.
     */
    val itemId: String = itemId
    val itemName: String = itemName
    val itemListName: String? = itemListName
    val itemListId: String? = itemListId
    val index: String? = index
    val itemBrand: String? = itemBrand
    val itemCategory: String? = itemCategory
    val itemCategory2: String? = itemCategory2
    val itemCategory3: String? = itemCategory3
    val itemCategory4: String? = itemCategory4
    val itemCategory5: String? = itemCategory5
    val itemVariant: String? = itemVariant
    val affiliation: String? = affiliation
    val discount: String? = discount
    val coupon: String? = coupon
    val price: String? = price
    val currency: String? = currency
    val quantity: String? = quantity
    /**
     * locationId and the fields after it are var and may be reassigned after the item is built.
     * The earlier fields are read-only.
     */
    var locationId: String? = locationId
    var creativeName: String? = creativeName
    var creativeSlot: String? = creativeSlot
    var promotionId: String? = promotionId
    var promotionName: String? = promotionName
    var parameters: Map<String, Any>? = parameters
}
