package ru.telvolin.analytics.sdk2

/**
 * The ma_id that the cookie-matching endpoint answers with.
 */
internal class CookieMatchingResult(val matchId: String)
