/*
 * Runs the tracker's cookie matcher fetch, then logs once it returns.
 */
package ru.telvolin.analytics.sdk2

import ru.telvolin.analytics.sdk2.logger.Logger

internal suspend fun TrackerControllerImpl.sendMatchCookie()  {
    this.cookieMatcher.fetch()
    Logger.v("MA_TRACKER", "On match cookie")
}
