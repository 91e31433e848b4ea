package app.api

import kotlinx.coroutines.flow.Flow

/**
 * A form item's content: the flow of its value ([tag], which the form watches to save drafts) and the
 * getter of its current value ([onInvalidate], whose result a draft keeps).
 */
class TaggedHolder(val tag: Flow<*>, val onInvalidate: () -> Any?) {
    val first: Flow<*> get() = tag
    val second: () -> Any? get() = onInvalidate
}
