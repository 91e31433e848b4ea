package ru.telvolin.analytics.sdk2

/**
 * How this launch relates to the app's installation: first start, a reinstall, or an ordinary start.
 */
enum class InstallState {
    INSTALLED,
    NEW_INSTALLATION,
    REACTIVATION
}
