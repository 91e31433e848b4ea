package ru.telvolin.analytics.sdk2

import nn.g0_2
import org.json.JSONObject

// Reads the maId field of a JSON body; returns null when it is absent or the body can't be parsed.
internal fun g0_2.parseMaId(): MaId? = runCatching {
    val obj = JSONObject(j())
    // has() checks presence only, and getString still runs inside runCatching.
    if (obj.has("maId")) MaId(obj.getString("maId")) else null
}.getOrNull()
