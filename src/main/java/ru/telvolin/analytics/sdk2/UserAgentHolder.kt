/*
 * Keeps the user agent in an AtomicReference so that threads can set, read and clear it, with null
 * meaning unset.
 */
package ru.telvolin.analytics.sdk2

import java.util.concurrent.atomic.AtomicReference

class UserAgentHolder : UserAgentProvider {

    private val userAgent = AtomicReference<String?>(null)

    override fun getUserAgent(): String? {
        return userAgent.get()
    }

    override fun clear() {
        userAgent.set(null)
    }

    override fun setUserAgent(userAgent: String) {
        this.userAgent.set(userAgent)
    }

}
