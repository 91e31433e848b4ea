/*
 * Exposes the app's drawable resources to shared code as named Int properties of one object,
 * reached through SharedResources.image. Each property has only a getter that reads the matching
 * R.drawable field on every access, so the object holds no state and needs no setup. The value is
 * a resource id, which must still be resolved through the app's Resources to get an image.
 */
package ru.telvolin.app.images

import ru.telvolin.app.R

/**
 * Растровые и векторные изображения, доступные из общего кода
 */
internal object SharedResourcesImages {
    /**
     * The returned Int is an id, not a bitmap. Ids are generated per build, so they suit use at
     * run time but not storage.
     */
    val after_print: Int get() = R.drawable.after_print
    /**
     * A get() with no backing field means each property is a method that returns the constant; the
     * alphabetical order of entries has no effect on the ids.
     */
    val app_capabilities: Int get() = R.drawable.app_capabilities
    /**
     * app_logo and launch_logo are two separate ids, and nothing here links one to the other.
     */
    val app_logo: Int get() = R.drawable.app_logo
    val app_theme: Int get() = R.drawable.app_theme
    val applications: Int get() = R.drawable.applications
    val approvals: Int get() = R.drawable.approvals
    val atlassian_logo: Int get() = R.drawable.atlassian_logo
    val attention: Int get() = R.drawable.attention
    /**
     * Themed images come as independent _dark and _light ids. This object does not read the
     * current theme, so the caller picks the variant.
     */
    val avatar_placeholder_man_dark: Int get() = R.drawable.avatar_placeholder_man_dark
    val avatar_placeholder_man_light: Int get() = R.drawable.avatar_placeholder_man_light
    val business_dark: Int get() = R.drawable.business_dark
    val business_light: Int get() = R.drawable.business_light
    val calendar_dark: Int get() = R.drawable.calendar_dark
    val calendar_light: Int get() = R.drawable.calendar_light
    val call_dark: Int get() = R.drawable.call_dark
    val call_light: Int get() = R.drawable.call_light
    /**
     * For this image the plain name and the _dark name are the only two ids; there is no _light
     * entry.
     */
    val caller_id_promo: Int get() = R.drawable.caller_id_promo
    val caller_id_promo_dark: Int get() = R.drawable.caller_id_promo_dark
    val chatbot: Int get() = R.drawable.chatbot
    val check: Int get() = R.drawable.check
    val check_circle_dark: Int get() = R.drawable.check_circle_dark
    val check_circle_light: Int get() = R.drawable.check_circle_light
    val company: Int get() = R.drawable.company
    val computer_print: Int get() = R.drawable.computer_print
    val document_dark: Int get() = R.drawable.document_dark
    val document_light: Int get() = R.drawable.document_light
    val document_type: Int get() = R.drawable.document_type
    val duties: Int get() = R.drawable.duties
    /**
     * empty_, no_ and nothing_found entries are distinct ids. Which one a screen shows for an
     * empty state is decided by the caller.
     */
    val empty_business_2_0: Int get() = R.drawable.empty_business_2_0
    val empty_favorites: Int get() = R.drawable.empty_favorites
    /**
     * equipment exists in three forms, plain, _dark and _light, each with its own id.
     */
    val equipment: Int get() = R.drawable.equipment
    val equipment_dark: Int get() = R.drawable.equipment_dark
    val equipment_light: Int get() = R.drawable.equipment_light
    val fire_dark: Int get() = R.drawable.fire_dark
    val fire_light: Int get() = R.drawable.fire_light
    val firefighting_no_incidents: Int get() = R.drawable.firefighting_no_incidents
    val github_logo: Int get() = R.drawable.github_logo
    val google_logo: Int get() = R.drawable.google_logo
    val heart: Int get() = R.drawable.heart
    /**
     * Sizes such as 24 and 16 and styles such as fill and outline are part of the resource name
     * only; the getter does no scaling or styling.
     */
    val ic_barcode_alt_24_style_fill: Int get() = R.drawable.ic_barcode_alt_24_style_fill
    val ic_down_up_arrow_24_style_outline: Int get() = R.drawable.ic_down_up_arrow_24_style_outline
    val ic_equal_size_16_style_outline: Int get() = R.drawable.ic_equal_size_16_style_outline
    /**
     * The icon_ group are plain ids like the rest, and no tint or size is applied here.
     */
    val icon_alert: Int get() = R.drawable.icon_alert
    val icon_check: Int get() = R.drawable.icon_check
    val icon_cross: Int get() = R.drawable.icon_cross
    val icon_flame: Int get() = R.drawable.icon_flame
    val icon_no_network: Int get() = R.drawable.icon_no_network
    val icon_notification: Int get() = R.drawable.icon_notification
    val icon_pause: Int get() = R.drawable.icon_pause
    val icon_people: Int get() = R.drawable.icon_people
    val icon_play: Int get() = R.drawable.icon_play
    val icon_reverse: Int get() = R.drawable.icon_reverse
    val icon_rewind_forward: Int get() = R.drawable.icon_rewind_forward
    val icon_send: Int get() = R.drawable.icon_send
    val icon_team: Int get() = R.drawable.icon_team
    val image_auth: Int get() = R.drawable.image_auth
    val image_type: Int get() = R.drawable.image_type
    val ims_equipment: Int get() = R.drawable.ims_equipment
    val ims_locations: Int get() = R.drawable.ims_locations
    val key_alt_light: Int get() = R.drawable.key_alt_light
    val key_dark: Int get() = R.drawable.key_dark
    val key_light: Int get() = R.drawable.key_light
    val launch_logo: Int get() = R.drawable.launch_logo
    val loading: Int get() = R.drawable.loading
    val logout_confirm: Int get() = R.drawable.logout_confirm
    val loudspeaker_outline_dark: Int get() = R.drawable.loudspeaker_outline_dark
    val loudspeaker_outline_light: Int get() = R.drawable.loudspeaker_outline_light
    val message_dark: Int get() = R.drawable.message_dark
    val message_light: Int get() = R.drawable.message_light
    val metro_moscow: Int get() = R.drawable.metro_moscow
    val mts_favorite: Int get() = R.drawable.mts_favorite
    val mts_logo: Int get() = R.drawable.mts_logo
    val no_access: Int get() = R.drawable.no_access
    val no_applications: Int get() = R.drawable.no_applications
    val no_approvals: Int get() = R.drawable.no_approvals
    /**
     * no_data_light has no dark counterpart in this object.
     */
    val no_data_light: Int get() = R.drawable.no_data_light
    val no_incidents: Int get() = R.drawable.no_incidents
    val no_subscriptions: Int get() = R.drawable.no_subscriptions
    val nothing_found: Int get() = R.drawable.nothing_found
    val notifications_no_notifications: Int get() = R.drawable.notifications_no_notifications
    val other_type: Int get() = R.drawable.other_type
    val pdf_type: Int get() = R.drawable.pdf_type
    val phone_identifier: Int get() = R.drawable.phone_identifier
    val phone_print: Int get() = R.drawable.phone_print
    val placeholder_gavel: Int get() = R.drawable.placeholder_gavel
    /**
     * ppinfo, ppinfo_favorite and ppinfo_no_product are three unrelated ids as far as this object
     * is concerned.
     */
    val ppinfo: Int get() = R.drawable.ppinfo
    val ppinfo_favorite: Int get() = R.drawable.ppinfo_favorite
    val ppinfo_no_product: Int get() = R.drawable.ppinfo_no_product
    val presentation_type: Int get() = R.drawable.presentation_type
    val print: Int get() = R.drawable.print
    val print_dark: Int get() = R.drawable.print_dark
    val print_empty_screen: Int get() = R.drawable.print_empty_screen
    val print_error: Int get() = R.drawable.print_error
    val print_light: Int get() = R.drawable.print_light
    val printer_name_icon: Int get() = R.drawable.printer_name_icon
    val product_placeholder: Int get() = R.drawable.product_placeholder
    val promocodes: Int get() = R.drawable.promocodes
    /**
     * This id is returned the same way as every other entry. Any limits a notification puts on the
     * drawable depend on the resource itself.
     */
    val push_notification_icon: Int get() = R.drawable.push_notification_icon
    val question: Int get() = R.drawable.question
    val repair_light: Int get() = R.drawable.repair_light
    val service_desk: Int get() = R.drawable.service_desk
    val service_desk_my_applications: Int get() = R.drawable.service_desk_my_applications
    val service_desk_new_application: Int get() = R.drawable.service_desk_new_application
    val smart_itsm: Int get() = R.drawable.smart_itsm
    val table_type: Int get() = R.drawable.table_type
    val track_placeholder_dark: Int get() = R.drawable.track_placeholder_dark
    val track_placeholder_light: Int get() = R.drawable.track_placeholder_light
    val txt_type: Int get() = R.drawable.txt_type
    val update: Int get() = R.drawable.update
    /**
     * update_ios_dark and update_ios_light are ordinary Android drawables here and form another
     * dark and light pair.
     */
    val update_ios_dark: Int get() = R.drawable.update_ios_dark
    val update_ios_light: Int get() = R.drawable.update_ios_light
    val update_password: Int get() = R.drawable.update_password
    val user_is_absent: Int get() = R.drawable.user_is_absent
    val vacations: Int get() = R.drawable.vacations
    val walk_human: Int get() = R.drawable.walk_human
    /**
     * Adding an entry needs a drawable of the same name in res, or R.drawable has no such field
     * and the build fails. Removing a drawable breaks its getter the same way.
     */
    val wifi_error: Int get() = R.drawable.wifi_error
}
