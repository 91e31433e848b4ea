package app.data.response

/**
 * The platform the app runs on; requests send it as the AppPlatform header.
 */
enum class Platform {
    Android,
    iOS,
}
