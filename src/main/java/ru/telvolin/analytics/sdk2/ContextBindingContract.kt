package ru.telvolin.analytics.sdk2

/**
 * The OAID source handed to [ContextAutoDataRepositoryImpl]; [ContextBinding] takes its defaults.
 */
internal interface ContextBindingContract
