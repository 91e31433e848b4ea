// Stand-in for the permissions library's grants (see Grant.kt): the ones the app asks for.
package grant

enum class AppGrant : Grant {
    CAMERA,
    GALLERY,
    GALLERY_IMAGES_ONLY,
    GALLERY_VIDEO_ONLY,
    STORAGE,
    LOCATION,
    LOCATION_ALWAYS,
    NOTIFICATIONS,
    EXACT_ALARM,
    BLUETOOTH,
    BLUETOOTH_ADVERTISE,
    MICROPHONE,
    CONTACTS,
    CONTACTS_READ,
    CALENDAR,
    CALENDAR_READ,
    ACTIVITY_RECOGNITION,
}
