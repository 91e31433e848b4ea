package ru.telvolin.analytics.sdk2

/**
 * The OAID source handed to [DeviceInfoProvider3]; [ContextBinding] takes its defaults.
 */
internal interface ContextBindingContract
