package ru.telvolin.analytics.sdk2

import kotlinx.coroutines.flow.StateFlow

/**
 * Whether the app is visible (an activity is resumed), which is also the flag that lets sending
 * run: isEnabled is the current value, enabledFlow follows its changes.
 */
interface SendingFlagProvider {
    val isEnabled: Boolean
    val enabledFlow: StateFlow<Boolean>
}
