/*
 * Three-string identity; toString of app, main, ab12 gives app.main@ab12.
 */
package ru.telvolin.analytics.sdk2

class PackageIdentity(
    val name: String,
    val hash: String,
    val packageName: String
) {

    override fun toString(): String {
        return "$packageName.$name@$hash"
    }
}
