/*
 * Runs the wrapped installer and always reports false to the caller.
 */
package ru.telvolin.analytics.sdk2

internal class ActionInvoker(private val action: WindowEdgeToEdgeInstaller) : () -> Boolean {

    override fun invoke(): Boolean {
        action.invoke()
        return false
    }
}
