package app.forms

/**
 * Implementations supply a string id. SearchContinuation keeps one as its item.
 * (Kotlin twin of Identifiable.java, so that Kotlin models can implement it with `override val id`.)
 */
interface Identifiable {
    val id: String
}
