/*
 * Declares an empty singleton object that has no members and no state.
 */
package ru.telvolin.app.strings

public object SharedResourcesStrings
