/*
 * Turns an ecommerce event into an InternalEvent. buildEcommerceEvent assembles a nested ecommerce
 * map with one sub-map per present action, using the three extension functions to turn action
 * fields, products and promotions into maps that leave out null fields. The finished map is passed
 * through MapTruncator with the configured value length. The truncated copy goes into the event
 * data, and the cropping metadata goes into the content object next to the custom parameters.
 */
package ru.telvolin.analytics.sdk2

import ru.telvolin.analytics.sdk2.publicapi.event.Event
import ru.telvolin.analytics.sdk2.publicapi.event.ecommercecontract.ua.ActionField
import ru.telvolin.analytics.sdk2.publicapi.event.ecommercecontract.ua.Product
import ru.telvolin.analytics.sdk2.publicapi.event.ecommercecontract.ua.Promotion

/**
 * eventData is built from the event name, the truncated ecommerce map and ecommerceParameters;
 * contentObject is built from customParameters plus the truncation report; eventType is always
 * "ecommerce_ua".
 */
internal fun buildEcommerceEvent(event: Event.EcommerceUAEvent, shrinkerCfg: ShrinkerConfig, mytId: String?): InternalEvent {
    val ecommerceUA = event.ecommerceUA

    val ecommerce = buildMap<String, Any> {
        putIfNotNull("currencyCode", ecommerceUA.currencyCode)
        // Every action below follows one pattern. It is added only when present, and its sub-map
        // holds actionField and products only when those are non-null, so a purchase with neither
        // still yields "purchase" mapped to an empty map.
        ecommerceUA.purchase
            ?.let { purchase ->
                buildMap<String, Any> {
                    putIfNotNull("actionField", purchase.actionField?.actionFieldToMap())
                    purchase.products?.map(Product::productToMap)?.let { put("products", it) }
                }
            }
            ?.let { put("purchase", it) }
        // The key here is "checkout_option", while every other action uses its property name as
        // its key.
        ecommerceUA.checkoutOption
            ?.let { checkoutOption ->
                buildMap<String, Any> {
                    putIfNotNull("actionField", checkoutOption.actionField?.actionFieldToMap())
                    checkoutOption.products?.map(Product::productToMap)?.let { put("products", it) }
                }
            }
            ?.let { put("checkout_option", it) }
        ecommerceUA.checkout
            ?.let { checkout ->
                buildMap<String, Any> {
                    putIfNotNull("actionField", checkout.actionField?.actionFieldToMap())
                    checkout.products?.map(Product::productToMap)?.let { put("products", it) }
                }
            }
            ?.let { put("checkout", it) }
        ecommerceUA.add
            ?.let { add ->
                buildMap<String, Any> {
                    putIfNotNull("actionField", add.actionField?.actionFieldToMap())
                    add.products?.map(Product::productToMap)?.let { put("products", it) }
                }
            }
            ?.let { put("add", it) }
        ecommerceUA.refund
            ?.let { refund ->
                buildMap<String, Any> {
                    putIfNotNull("actionField", refund.actionField?.actionFieldToMap())
                    refund.products?.map(Product::productToMap)?.let { put("products", it) }
                }
            }
            ?.let { put("refund", it) }
        ecommerceUA.remove
            ?.let { remove ->
                buildMap<String, Any> {
                    putIfNotNull("actionField", remove.actionField?.actionFieldToMap())
                    remove.products?.map(Product::productToMap)?.let { put("products", it) }
                }
            }
            ?.let { put("remove", it) }
        ecommerceUA.detail?.let { detail ->
            buildMap<String, Any> {
                putIfNotNull("actionField", detail.actionField?.actionFieldToMap())
                detail.products?.map(Product::productToMap)?.let { put("products", it) }
            }
        }?.let { put("detail", it) }
        ecommerceUA.click
            ?.let { click ->
                buildMap<String, Any> {
                    putIfNotNull("actionField", click.actionField?.actionFieldToMap())
                    click.products?.map(Product::productToMap)?.let { put("products", it) }
                }
            }
            ?.let { put("click", it) }
        // Promotion actions carry only a promotions list, mapped without a null check, so a
        // present promoClick always yields a list, which is empty when it has no promotions.
        ecommerceUA.promoClick?.let { promoClick ->
            buildMap<String, Any> {
                putIfNotNull("promotions", promoClick.promotions.map(Promotion::promotionToMap))
            }
        }?.let { put("promoClick", it) }
        ecommerceUA.promoView
            ?.let { promoView ->
                buildMap<String, Any> {
                    putIfNotNull("promotions", promoView.promotions.map(Promotion::promotionToMap))
                }
            }
            ?.let { put("promoView", it) }
        // Impressions get no sub-map: the key maps straight to the product list, and nothing is
        // added when impressions or its products is null.
        ecommerceUA.impressions?.products?.map(Product::productToMap)?.let { put("impressions", it) }
    }

    // Truncation runs only after every action is assembled; its value replaces the ecommerce map
    // in eventData, and its croppedMetadata feeds the content object below.
    val shrinkedEcommerce = MapTruncator.truncateMapValues(ecommerce, shrinkerCfg.ecommerceValueLength)

    val eventParams: Map<String, Any> = buildMap {
        put("event", event.eventName.eventName)
        put("ecommerce", shrinkedEcommerce.value)
        // These are added after "event" and "ecommerce", so a parameter with either name
        // overwrites them; null values are skipped, and a null map adds nothing.
        for ((propName, propValue) in event.ecommerceParameters.orEmpty()) {
            propValue?.let { propValue ->
                put(propName, propValue)
            }
        }
    }

    val params = buildMap<String, Any> {
        // Custom parameters are copied first, so the report below replaces any custom entry named
        // "too_long_data_params".
        event.customParameters?.let { putAll(it) }
        // Reports which ecommerce values were cut by the shrinker
        put("too_long_data_params", shrinkedEcommerce.croppedMetadata)
    }
    val mmEvent = InternalMMEvent(
        event = event.eventName.eventName,
        eventType = "ecommerce_ua",
        eventData = eventParams,
        ecosystemObject = EventMapper2.addUserId(mytId, emptyMap()),
        contentObject = params,
    )
    return InternalEvent(mmEvent)
}

/**
 * Each non-null property is put under its own name, then the free-form parameters are put last, so
 * a parameter named like a standard key, such as "revenue", overrides it; parameter entries with
 * null values are dropped.
 */
internal fun ActionField.actionFieldToMap(): Map<String, Any> {
    return buildMap {
        putIfNotNull("id", this@actionFieldToMap.id)
        this@actionFieldToMap.affiliation?.let { affiliation ->
            put("affiliation", affiliation)
        }
        this@actionFieldToMap.revenue?.let { revenue ->
            put("revenue", revenue)
        }
        this@actionFieldToMap.tax?.let { tax ->
            put("tax", tax)
        }
        this@actionFieldToMap.shipping?.let { shipping ->
            put("shipping", shipping)
        }
        this@actionFieldToMap.coupon?.let { coupon ->
            put("coupon", coupon)
        }
        this@actionFieldToMap.step?.let { step ->
            put("step", step)
        }
        this@actionFieldToMap.option?.let { option ->
            put("option", option)
        }
        this@actionFieldToMap.list?.let { list ->
            put("list", list)
        }
        for ((propName, propValue) in this@actionFieldToMap.parameters.orEmpty()) {
            propValue?.let { propValue ->
                put(propName, propValue)
            }
        }
    }
}

/**
 * Uses the same scheme as actionFieldToMap: non-null fields first, then non-null custom
 * parameters, which win when keys clash.
 */
internal fun Product.productToMap(): Map<String, Any> {
    return buildMap {
        putIfNotNull("id", this@productToMap.id)
        this@productToMap.name?.let { name ->
            put("name", name)
        }
        this@productToMap.price?.let { price ->
            put("price", price)
        }
        this@productToMap.brand?.let { brand ->
            put("brand", brand)
        }
        this@productToMap.category?.let { category ->
            put("category", category)
        }
        this@productToMap.variant?.let { variant ->
            put("variant", variant)
        }
        this@productToMap.quantity?.let { quantity ->
            put("quantity", quantity)
        }
        this@productToMap.coupon?.let { coupon ->
            put("coupon", coupon)
        }

        this@productToMap.list?.let { list ->
            put("list", list)
        }
        this@productToMap.position?.let { position ->
            put("position", position)
        }
        for ((propName, propValue) in this@productToMap.parameters.orEmpty()) {
            propValue?.let { propValue ->
                put(propName, propValue)
            }
        }
    }
}

/**
 * Unlike the other two mappers, this one has no custom parameters, so only id, name, creative and
 * position can appear.
 */
internal fun Promotion.promotionToMap(): Map<String, Any> {
    return buildMap {
        putIfNotNull("id", this@promotionToMap.id)
        this@promotionToMap.name?.let { name ->
            put("name", name)
        }
        this@promotionToMap.creative?.let { creative ->
            put("creative", creative)
        }
        this@promotionToMap.position?.let { position ->
            put("position", position)
        }
    }
}
