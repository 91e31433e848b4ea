/*
 * Converts a GA4-style ecommerce event into the SDK's internal event. The ecommerce object and
 * each of its items are flattened into nested maps, and null fields are left out rather than
 * stored as null. The values are then truncated with the configured length limit. The result is
 * packaged with the event name, a user-id map and the custom parameters.
 */
package ru.telvolin.analytics.sdk2

import ru.telvolin.analytics.sdk2.publicapi.event.Event

internal object EcommerceGA4EventMapper {

    @JvmStatic
    fun toAnalyticsEvent(
        event: Event.EcommerceGA4Event,
        shrinkerCfg: ShrinkerConfig,
        userId: String?,
    ): InternalEvent {
        val ecommerceGA4 = event.ecommerceGA4

        val gaParams = buildMap<String, Any> {
            putIfNotNull("transaction_id", ecommerceGA4.transactionId)
            // Optional fields are written only when they are non-null, so the map holds only keys
            // that have values.
            ecommerceGA4.affiliation?.let { put("affiliation", it) }
            ecommerceGA4.value?.let { put("value", it) }
            ecommerceGA4.currency?.let { put("currency", it) }
            ecommerceGA4.tax?.let { put("tax", it) }
            ecommerceGA4.shipping?.let { put("shipping", it) }
            ecommerceGA4.shippingTier?.let { put("shipping_tier", it) }
            ecommerceGA4.paymentType?.let { put("payment_type", it) }
            ecommerceGA4.coupon?.let { put("coupon", it) }
            ecommerceGA4.itemListName?.let { put("item_list_name", it) }
            ecommerceGA4.itemListId?.let { put("item_list_id", it) }
            ecommerceGA4.creativeName?.let { put("creative_name", it) }
            ecommerceGA4.creativeSlot?.let { put("creative_slot", it) }
            ecommerceGA4.promotionId?.let { put("promotion_id", it) }
            ecommerceGA4.promotionName?.let { put("promotion_name", it) }
            // items is always written, as an empty list when there are no items. Each item becomes
            // its own map under the same skip-null rule.
            put("items", ecommerceGA4.items.map { item ->
                buildMap<String, Any> {
                    putIfNotNull("item_id", item.itemId)
                    item.itemName?.let { put("item_name", it) }
                    item.affiliation?.let { put("affiliation", it) }
                    item.coupon?.let { put("coupon", it) }
                    item.discount?.let { put("discount", it) }
                    item.index?.let { put("index", it) }
                    item.itemBrand?.let { put("item_brand", it) }
                    item.itemCategory?.let { put("item_category", it) }
                    item.itemCategory2?.let { put("item_category2", it) }
                    item.itemCategory3?.let { put("item_category3", it) }
                    item.itemCategory4?.let { put("item_category4", it) }
                    item.itemCategory5?.let { put("item_category5", it) }
                    item.itemListId?.let { put("item_list_id", it) }
                    item.itemListName?.let { put("item_list_name", it) }
                    item.itemVariant?.let { put("item_variant", it) }
                    item.locationId?.let { put("location_id", it) }
                    item.price?.let { put("price", it) }
                    item.quantity?.let { put("quantity", it) }
                    item.promotionId?.let { put("promotion_id", it) }
                    item.promotionName?.let { put("promotion_name", it) }
                    item.creativeName?.let { put("creative_name", it) }
                    item.creativeSlot?.let { put("creative_slot", it) }
                    item.currency?.let { put("currency", it) }
                    // Item custom parameters are added after the named fields, so a custom key
                    // such as "price" replaces the field value. Null custom values are skipped.
                    item.parameters?.forEach { (key, value) ->
                        if (value != null) put(key, value)
                    }
                }
            })
            // Event-level custom parameters are applied last and can overwrite any key above,
            // including "items".
            ecommerceGA4.parameters?.forEach { (key, value) ->
                if (value != null) put(key, value)
            }
        }
        // Truncation runs over the whole map, items included, with the limit taken from
        // shrinkerCfg. The truncated value goes into the event data, and croppedMetadata goes into
        // the content object.
        val ecommerceData = MapTruncator.truncateMapValues(
            toShrinkMap = gaParams,
            itemLimit = shrinkerCfg.ecommerceValueLength,
        )
        val customParameters = buildMap<String, Any?> {
            event.customParameters?.let { putAll(it) }
            // Written after putAll, so a caller-supplied "too_long_data_params" key is replaced.
            // Unlike the other maps here, this one accepts null values.
            put("too_long_data_params", ecommerceData.croppedMetadata)
        }
        val mmData = buildMap<String, Any> {
            put("event", event.eventName.eventName)
            put("ecommerce", ecommerceData.value)
        }
        // The ecosystem map starts empty and holds only what addUserId adds for the given user id,
        // which may be null.
        val ecosystem = EventMapper2.addUserId(userId, emptyMap())

        // eventType is always "ecommerce_ga4". The event name appears both as event and under the
        // "event" key of eventData.
        return InternalEvent(
            mmEvent = InternalMMEvent(
                event = event.eventName.eventName,
                eventType = "ecommerce_ga4",
                eventData = mmData,
                ecosystemObject = ecosystem,
                contentObject = customParameters,
            )
        )
    }
}
