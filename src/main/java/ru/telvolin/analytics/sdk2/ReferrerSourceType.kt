package ru.telvolin.analytics.sdk2

/**
 * The store an install referrer came from; its name is sent as install_store.
 */
enum class ReferrerSourceType {
    GOOGLE,
    RUSTORE,
    GET_APPS,
    GALAXY
}
