/*
 * Holds a login with an untyped, initially empty, mutable list of entries.
 */
package app.ui

class AccountSession(val login: String) {
    val entries: ArrayList<Any?> = ArrayList()
}
