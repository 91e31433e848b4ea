/*
 * Groups the analytics event payloads as classes nested in the marker interface Event, so any of
 * them can be passed where an Event is expected and receiving code can branch on the concrete
 * class. The classes hold data only: they declare no methods, and every field is a read-only val
 * set at construction. Most parameters have defaults (null, an empty string or an empty map), so a
 * caller supplies only the values an event needs.
 */
package ru.telvolin.analytics.sdk2.publicapi.event

import ru.telvolin.analytics.sdk2.publicapi.event.ecommercecontract.g4.EcommerceGA4
import ru.telvolin.analytics.sdk2.publicapi.event.ecommercecontract.g4.EcommerceGA4Name
import ru.telvolin.analytics.sdk2.publicapi.event.ecommercecontract.ua.EcommerceUA
import ru.telvolin.analytics.sdk2.publicapi.event.ecommercecontract.ua.EcommerceUAName

/**
 * Declares no members and is not sealed, so it only tags types and does not limit implementations
 * to the classes below.
 */
interface Event {
    /**
     * eventName is the only parameter without a default, so every AppEvent must be given one. All
     * other fields are nullable and default to null, except customDimensions, which defaults to an
     * empty map. The primary constructor places crossSessionId between eventName and
     * customDimensions. The secondary constructor below drops that parameter and forwards null for
     * it, so a positional call that puts a map straight after eventName resolves to the secondary
     * constructor. Named arguments avoid depending on this order.
     */
    class AppEvent(
        val eventCategory: String? = null,
        val eventLabel: String? = null,
        val eventContent: String? = null,
        val eventContext: String? = null,
        val eventValue: Int? = null,
        val interactionType: String? = null,
        val touchPoint: String? = null,
        val buttonLocation: String? = null,
        val eventAction: String? = null,
        val clientId: String? = null,
        val mClientId: String? = null,
        val sessionId: String? = null,
        val hitId: String? = null,
        val timeStamp: String? = null,
        val userId: String? = null,
        val mtsIdAuthState: String? = null,
        val grClientId: String? = null,
        val grId: String? = null,
        val aId: String? = null,
        val dId: String? = null,
        val userAuth: String? = null,
        val projectName: String? = null,
        val filterName: String? = null,
        val productName: String? = null,
        val productId: String? = null,
        val funnelName: String? = null,
        val funnelStep: String? = null,
        val formId: String? = null,
        val formOrderId: String? = null,
        val multiAccountType: String? = null,
        val accountType: String? = null,
        val bannerName: String? = null,
        val bannerId: String? = null,
        val region: String? = null,
        val abName: String? = null,
        val abVariant: String? = null,
        val currentTariff: String? = null,
        val paymentType: String? = null,
        val deliveryType: String? = null,
        val eventPosition: String? = null,
        val eventProductAvailable: String? = null,
        val eventProductDeliveryTerms: String? = null,
        val eventProductPromoLabel: String? = null,
        val appTheme: String? = null,
        val eco: String? = null,
        val profileType: String? = null,
        val productCategory: String? = null,
        val appsflyerID: String? = null,
        val screenName: String? = null,
        val eventName: String,
        val crossSessionId: String? = null,
        val customDimensions: Map<String, Any> = mapOf()
    ) : Event {

        // Same as the primary constructor, without a cross-session id
        constructor(
            eventCategory: String? = null,
            eventLabel: String? = null,
            eventContent: String? = null,
            eventContext: String? = null,
            eventValue: Int? = null,
            interactionType: String? = null,
            touchPoint: String? = null,
            buttonLocation: String? = null,
            eventAction: String? = null,
            clientId: String? = null,
            mClientId: String? = null,
            sessionId: String? = null,
            hitId: String? = null,
            timeStamp: String? = null,
            userId: String? = null,
            mtsIdAuthState: String? = null,
            grClientId: String? = null,
            grId: String? = null,
            aId: String? = null,
            dId: String? = null,
            userAuth: String? = null,
            projectName: String? = null,
            filterName: String? = null,
            productName: String? = null,
            productId: String? = null,
            funnelName: String? = null,
            funnelStep: String? = null,
            formId: String? = null,
            formOrderId: String? = null,
            multiAccountType: String? = null,
            accountType: String? = null,
            bannerName: String? = null,
            bannerId: String? = null,
            region: String? = null,
            abName: String? = null,
            abVariant: String? = null,
            currentTariff: String? = null,
            paymentType: String? = null,
            deliveryType: String? = null,
            eventPosition: String? = null,
            eventProductAvailable: String? = null,
            eventProductDeliveryTerms: String? = null,
            eventProductPromoLabel: String? = null,
            appTheme: String? = null,
            eco: String? = null,
            profileType: String? = null,
            productCategory: String? = null,
            appsflyerID: String? = null,
            screenName: String? = null,
            eventName: String,
            customDimensions: Map<String, Any> = mapOf()
        ) : this(
            eventCategory, eventLabel, eventContent, eventContext, eventValue, interactionType, touchPoint,
            buttonLocation, eventAction, clientId, mClientId, sessionId, hitId, timeStamp, userId,
            mtsIdAuthState, grClientId, grId, aId, dId, userAuth, projectName, filterName, productName,
            productId, funnelName, funnelStep, formId, formOrderId, multiAccountType, accountType, bannerName,
            bannerId, region, abName, abVariant, currentTariff, paymentType, deliveryType, eventPosition,
            eventProductAvailable, eventProductDeliveryTerms, eventProductPromoLabel, appTheme, eco,
            profileType, productCategory, appsflyerID, screenName, eventName, null, customDimensions
        )
    }

    /**
     * All three parameters have defaults, so CustomEvent() builds an event with an empty name, an
     * empty screen name and no dimensions. Nothing here checks that the values are non-empty.
     */
    class CustomEvent(
        val eventName: String = "",
        val screenName: String = "",
        val customDimensions: Map<String, Any> = mapOf()
    ) : Event

    /**
     * The name and the EcommerceUA payload are required. The two extra maps are nullable and
     * default to null, so an absent map stays distinct from an empty one, unlike customDimensions
     * in the other classes, which defaults to an empty map.
     */
    class EcommerceUAEvent(
        val eventName: EcommerceUAName,
        val ecommerceUA: EcommerceUA,
        val ecommerceParameters: Map<String, Any>? = null,
        val customParameters: Map<String, Any>? = null
    ) : Event

    /**
     * Like the UA variant, this takes a required name and payload, but it carries only one
     * optional map, customParameters, which defaults to null; there is no ecommerceParameters
     * field.
     */
    class EcommerceGA4Event(
        val eventName: EcommerceGA4Name,
        val ecommerceGA4: EcommerceGA4,
        val customParameters: Map<String, Any>? = null
    ) : Event

    /**
     * errMsg defaults to an empty string and throwable to null, so either or both may be absent.
     * Nothing here requires at least one of them to be set.
     */
    class ErrorEvent(
        val errMsg: String = "",
        val throwable: Throwable? = null,
        val screenName: String = "",
        val customDimensions: Map<String, Any> = mapOf()
    ) : Event

    /**
     * screenName is required here, while eventName defaults to an empty string. In CustomEvent, by
     * contrast, both have defaults.
     */
    class ScreenEvent(
        val eventName: String = "",
        val screenName: String,
        val customDimensions: Map<String, Any> = mapOf()
    ) : Event
}
