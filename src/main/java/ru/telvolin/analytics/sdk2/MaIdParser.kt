package ru.telvolin.analytics.sdk2

import okhttp3.ResponseBody
import org.json.JSONObject

// Reads the maId field of a JSON body; returns null when it is absent or the body can't be parsed.
internal fun ResponseBody.parseMaId(): CookieMatchingResult? = runCatching {
    val obj = JSONObject(string())
    // has() checks presence only, and getString still runs inside runCatching.
    if (obj.has("maId")) CookieMatchingResult(obj.getString("maId")) else null
}.getOrNull()
