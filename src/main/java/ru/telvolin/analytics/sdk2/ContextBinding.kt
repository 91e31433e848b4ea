/*
 * Declares an internal ContextBindingContract implementation that is built from an
 * AppContextProvider.
 */
package ru.telvolin.analytics.sdk2

internal class ContextBinding(contextProvider: AppContextProvider) : ContextBindingContract
