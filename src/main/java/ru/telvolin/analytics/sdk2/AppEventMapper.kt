/*
 * Flattens an app event into a string-keyed map. It copies the event's custom dimensions, then
 * writes the event name and every non-null standard field under a fixed key. The standard fields
 * go in after the copy, so a custom dimension with the same key, such as "Region", is replaced. A
 * null standard field leaves a same-key custom dimension in place. The event itself is not
 * changed, and the caller gets a new mutable map.
 */
package ru.telvolin.analytics.sdk2

import ru.telvolin.analytics.sdk2.publicapi.event.Event

object AppEventMapper {
    @JvmStatic
    fun toMap(event: Event.AppEvent): MutableMap<String, Any?> {
        // копия custom dimensions, поверх которой записываются стандартные поля события
        val result: MutableMap<String, Any?> = event.customDimensions.toMutableMap()
        // RequiredField
        result["EventName"] = event.eventName
        // OptionalField
        if (event.timeStamp != null) {
            // Each optional field is written only when it is non-null, so an absent field is
            // missing from the map rather than present with a null value.
            result["TimeStamp"] = event.timeStamp
        }
        if (event.clientId != null) {
            result["ClientID"] = event.clientId
        }
        if (event.mClientId != null) {
            // Keys are case-sensitive and follow no single style: this one is mclientID, and
            // funnelName, funnelStep, abName and abVariant below also start in lowercase.
            result["mclientID"] = event.mClientId
        }
        if (event.sessionId != null) {
            result["SessionID"] = event.sessionId
        }
        if (event.hitId != null) {
            result["HitID"] = event.hitId
        }
        if (event.screenName != null) {
            result["ScreenName"] = event.screenName
        }
        if (event.eventLabel != null) {
            result["EventLabel"] = event.eventLabel
        }
        if (event.eventCategory != null) {
            result["EventCategory"] = event.eventCategory
        }
        if (event.eventContent != null) {
            result["EventContent"] = event.eventContent
        }
        if (event.eventContext != null) {
            result["EventContext"] = event.eventContext
        }
        // The value is read into a local so the null check smart-casts it for toInt(). The other
        // fields are stored as Any? and need no cast.
        val eventValue = event.eventValue
        if (eventValue != null) {
            // The value is written as an Int rather than in its own type, so readers of the map
            // see an integer under this key.
            result["EventValue"] = eventValue.toInt()
        }
        if (event.interactionType != null) {
            result["InteractionType"] = event.interactionType
        }
        if (event.eventAction != null) {
            result["EventAction"] = event.eventAction
        }
        if (event.touchPoint != null) {
            result["TouchPoint"] = event.touchPoint
        }
        if (event.buttonLocation != null) {
            result["ButtonLocation"] = event.buttonLocation
        }
        if (event.projectName != null) {
            result["ProjectName"] = event.projectName
        }
        if (event.region != null) {
            result["Region"] = event.region
        }
        if (event.currentTariff != null) {
            result["CurrentTariff"] = event.currentTariff
        }
        if (event.userAuth != null) {
            result["UserAuth"] = event.userAuth
        }
        if (event.userId != null) {
            result["UserID"] = event.userId
        }
        if (event.profileType != null) {
            result["ProfileType"] = event.profileType
        }
        if (event.appsflyerID != null) {
            result["AppsFlyerID"] = event.appsflyerID
        }
        if (event.grClientId != null) {
            result["GRClientID"] = event.grClientId
        }
        if (event.mtsIdAuthState != null) {
            result["MtsIDAuthState"] = event.mtsIdAuthState
        }
        if (event.grId != null) {
            result["GRID"] = event.grId
        }
        // Key names do not always match property names: aId is written as AdvertID, dId as
        // DeviceID, and eventProductAvailable below as EventProductAvailability.
        if (event.aId != null) {
            result["AdvertID"] = event.aId
        }
        if (event.dId != null) {
            result["DeviceID"] = event.dId
        }
        if (event.multiAccountType != null) {
            result["MultiAccountType"] = event.multiAccountType
        }
        if (event.accountType != null) {
            result["AccountType"] = event.accountType
        }
        if (event.productId != null) {
            result["ProductId"] = event.productId
        }
        if (event.productName != null) {
            result["ProductName"] = event.productName
        }
        if (event.productCategory != null) {
            result["ProductCategory"] = event.productCategory
        }
        if (event.filterName != null) {
            result["FilterName"] = event.filterName
        }
        if (event.funnelName != null) {
            result["funnelName"] = event.funnelName
        }
        if (event.funnelStep != null) {
            result["funnelStep"] = event.funnelStep
        }
        if (event.formId != null) {
            result["FormID"] = event.formId
        }
        if (event.formOrderId != null) {
            result["FormOrderId"] = event.formOrderId
        }
        if (event.bannerName != null) {
            result["BannerName"] = event.bannerName
        }
        if (event.bannerId != null) {
            result["BannerId"] = event.bannerId
        }
        if (event.abName != null) {
            result["abName"] = event.abName
        }
        if (event.abVariant != null) {
            result["abVariant"] = event.abVariant
        }
        if (event.paymentType != null) {
            result["PaymentType"] = event.paymentType
        }
        if (event.deliveryType != null) {
            result["DeliveryType"] = event.deliveryType
        }
        if (event.eventPosition != null) {
            result["EventPosition"] = event.eventPosition
        }
        if (event.eventProductPromoLabel != null) {
            result["EventProductPromoLabel"] = event.eventProductPromoLabel
        }
        if (event.eventProductAvailable != null) {
            result["EventProductAvailability"] = event.eventProductAvailable
        }
        if (event.eventProductDeliveryTerms != null) {
            result["EventProductDeliveryTerms"] = event.eventProductDeliveryTerms
        }
        if (event.appTheme != null) {
            result["AppTheme"] = event.appTheme
        }
        if (event.crossSessionId != null) {
            result["CrossSessionID"] = event.crossSessionId
        }
        if (event.eco != null) {
            result["Eco"] = event.eco
        }
        // toMutableMap yields a LinkedHashMap, so the custom dimensions come first in iteration
        // order, followed by the standard keys in the order written above, and a replaced key
        // keeps its original slot. Example: dimensions {Region=a, Plan=b}, eventName "open",
        // region "c" and all else null gives {Region=c, Plan=b, EventName=open}.
        return result
    }
}
