/*
 * Holds optional install, app set and version values, each defaulting to null.
 */
package ru.telvolin.analytics.sdk2

data class InitInfo(val installId: String? = null, val appSetId: String? = null, val appVersionName: String? = null)
