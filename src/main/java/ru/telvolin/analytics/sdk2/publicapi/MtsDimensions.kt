/*
 * Names the dimension keys attached to events as string constants. keysInLowercase holds each of
 * the 51 named constants declared before CD1 exactly once, in lower case and in an order of its
 * own. CD1 to CD10 stand apart as ten numbered keys. The list is written out by hand and not
 * derived, so a new named dimension has to be added to keysInLowercase by hand too.
 */
package ru.telvolin.analytics.sdk2.publicapi

import java.util.Locale

/**
 * Names of the dimensions attached to tracked events.
 */
object MtsDimensions {
    /**
     * "ClientID" and "mclientID" lowercase to "clientid" and "mclientid", which are two separate
     * entries in keysInLowercase.
     */
    const val CLIENT_ID = "ClientID"
    /**
     * Values do not share one casing: "mclientID", "funnelName", "abName" and others start in
     * lower case, so compare keys through keysInLowercase, where "mclientID" appears as
     * "mclientid".
     */
    const val MCLIENT_ID = "mclientID"
    /**
     * The value is "AdvertID". Search by value and not by the constant's name, as with D_ID
     * ("DeviceID") and PRODUCT_CAT ("ProductCategory").
     */
    const val A_ID = "AdvertID"
    const val APPS_FLYER_ID = "AppsFlyerID"
    const val SCREEN_NAME = "ScreenName"
    const val SESSION_ID = "SessionID"
    const val CROSS_SESSION_ID = "CrossSessionID"
    const val USER_ID = "UserID"
    const val TIME_STAMP = "TimeStamp"
    const val EVENT_NAME = "EventName"
    const val EVENT_CATEGORY = "EventCategory"
    const val EVENT_LABEL = "EventLabel"
    const val EVENT_CONTENT = "EventContent"
    const val EVENT_CONTEXT = "EventContext"
    const val EVENT_VALUE = "EventValue"
    const val INTERACTION_TYPE = "InteractionType"
    const val EVENT_ACTION = "EventAction"

    const val TOUCH_POINT = "TouchPoint"
    const val BUTTON_LOCATION = "ButtonLocation"
    const val PROJECT_NAME = "ProjectName"
    const val FILTER_NAME = "FilterName"
    const val PRODUCT_CAT = "ProductCategory"
    const val PRODUCT_NAME = "ProductName"
    const val PRODUCT_ID = "ProductId"
    const val CURRENT_TARIFF = "CurrentTariff"
    const val PROFILE_TYPE = "ProfileType"
    const val USER_AUTH = "UserAuth"
    const val MTS_ID_AUTH_STATE = "MtsIDAuthState"
    const val FORM_ORDER_ID = "FormOrderId"
    const val ACCOUNT_TYPE = "AccountType"
    const val M_ACCOUNT_TYPE = "MultiAccountType"
    const val BANNER_NAME = "BannerName"
    const val BANNER_ID = "BannerId"
    const val FUNNEL_NAME = "funnelName"
    const val FUNNEL_STEP = "funnelStep"
    const val REGION = "Region"
    const val AB_NAME = "abName"
    const val AB_VARIANT = "abVariant"
    /**
     * "FormID" and FORM_ORDER_ID's "FormOrderId" differ in the case of their final d; lowercasing
     * gives "formid" and "formorderid".
     */
    const val FORM_ID = "FormID"
    const val HIT_ID = "HitID"
    const val EVENT_POSITION = "EventPosition"

    // пользовательские измерения для событий в рамках коммерческой аналитики
    const val EVENT_PRODUCT_PROMO_LABEL = "EventProductPromoLabel"
    /**
     * The value reads "EventProductAvailability" and does not follow the constant's name.
     */
    const val EVENT_PRODUCT_AVAILABLE = "EventProductAvailability"
    const val EVENT_PRODUCT_DELIVERY_TERMS = "EventProductDeliveryTerms"
    const val PAYMENT_TYPE = "PaymentType"
    const val DELIVERY_TYPE = "DeliveryType"

    const val APP_THEME = "AppTheme"
    const val ECO = "Eco"

    /**
     * GR_ID lowercases to "grid" and GR_CLIENT_ID to "grclientid", and keysInLowercase keeps both
     * as distinct entries.
     */
    const val D_ID = "DeviceID"
    const val GR_ID = "GRID"
    const val GR_CLIENT_ID = "GRClientID"

    // the dimension names above in lower case (Locale.ROOT: "ClientID" gives "clientid" on any device locale)
    val keysInLowercase = listOf(
        TIME_STAMP.lowercase(Locale.ROOT),
        MCLIENT_ID.lowercase(Locale.ROOT),
        CLIENT_ID.lowercase(Locale.ROOT),
        SCREEN_NAME.lowercase(Locale.ROOT),
        EVENT_NAME.lowercase(Locale.ROOT),
        EVENT_CATEGORY.lowercase(Locale.ROOT),
        EVENT_LABEL.lowercase(Locale.ROOT),
        EVENT_CONTENT.lowercase(Locale.ROOT),
        EVENT_CONTEXT.lowercase(Locale.ROOT),
        EVENT_VALUE.lowercase(Locale.ROOT),
        INTERACTION_TYPE.lowercase(Locale.ROOT),
        EVENT_ACTION.lowercase(Locale.ROOT),
        TOUCH_POINT.lowercase(Locale.ROOT),
        BUTTON_LOCATION.lowercase(Locale.ROOT),
        APPS_FLYER_ID.lowercase(Locale.ROOT),
        USER_ID.lowercase(Locale.ROOT),
        MTS_ID_AUTH_STATE.lowercase(Locale.ROOT),
        GR_CLIENT_ID.lowercase(Locale.ROOT),
        GR_ID.lowercase(Locale.ROOT),
        A_ID.lowercase(Locale.ROOT),
        D_ID.lowercase(Locale.ROOT),
        SESSION_ID.lowercase(Locale.ROOT),
        HIT_ID.lowercase(Locale.ROOT),
        USER_AUTH.lowercase(Locale.ROOT),
        PROJECT_NAME.lowercase(Locale.ROOT),
        FILTER_NAME.lowercase(Locale.ROOT),
        PRODUCT_CAT.lowercase(Locale.ROOT),
        PRODUCT_NAME.lowercase(Locale.ROOT),
        PRODUCT_ID.lowercase(Locale.ROOT),
        FUNNEL_NAME.lowercase(Locale.ROOT),
        FUNNEL_STEP.lowercase(Locale.ROOT),
        FORM_ID.lowercase(Locale.ROOT),
        FORM_ORDER_ID.lowercase(Locale.ROOT),
        EVENT_POSITION.lowercase(Locale.ROOT),
        BANNER_NAME.lowercase(Locale.ROOT),
        BANNER_ID.lowercase(Locale.ROOT),
        M_ACCOUNT_TYPE.lowercase(Locale.ROOT),
        ACCOUNT_TYPE.lowercase(Locale.ROOT),
        CURRENT_TARIFF.lowercase(Locale.ROOT),
        PROFILE_TYPE.lowercase(Locale.ROOT),
        REGION.lowercase(Locale.ROOT),
        AB_NAME.lowercase(Locale.ROOT),
        AB_VARIANT.lowercase(Locale.ROOT),
        EVENT_PRODUCT_PROMO_LABEL.lowercase(Locale.ROOT),
        EVENT_PRODUCT_AVAILABLE.lowercase(Locale.ROOT),
        EVENT_PRODUCT_DELIVERY_TERMS.lowercase(Locale.ROOT),
        PAYMENT_TYPE.lowercase(Locale.ROOT),
        DELIVERY_TYPE.lowercase(Locale.ROOT),
        APP_THEME.lowercase(Locale.ROOT),
        ECO.lowercase(Locale.ROOT),
        CROSS_SESSION_ID.lowercase(Locale.ROOT),
    )

    /**
     * CD1..CD10 are not in keysInLowercase, so keysInLowercase never holds them.
     */
    const val CD1 = "CD1"
    /**
     * Each CD value equals its constant's name. Because "CD10" starts with "CD1", a prefix test
     * for CD1 also matches CD10.
     */
    const val CD2 = "CD2"
    const val CD3 = "CD3"
    const val CD4 = "CD4"
    const val CD5 = "CD5"
    const val CD6 = "CD6"
    const val CD7 = "CD7"
    const val CD8 = "CD8"
    const val CD9 = "CD9"
    const val CD10 = "CD10"
}
