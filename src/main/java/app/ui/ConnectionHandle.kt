package app.ui

import messaging.network.UiMessenger

/** The locator's dialog slot under the name the chat's lambdas give it. */
typealias ConnectionHandle = UiMessenger
