/*
 * Groups client, session, app and experiment metadata; every field has a default, so no arguments
 * are required.
 */
package ru.telvolin.analytics.sdk2

data class InternalMeta(
    val clientId: String = "",
    val r: Long = 0,
    val sr: String = "",
    val language: String = "",
    val session: InternalMetaSession = InternalMetaSession(),
    val appMeta: InternalAppMeta = InternalAppMeta(),
    val appStatic: InternalAppStatic = InternalAppStatic(),
    val experimentVariants: ExperimentVariants? = null
)
