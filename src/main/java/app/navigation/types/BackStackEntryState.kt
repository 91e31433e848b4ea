// NavBackStackEntryStateImpl is internal to the navigation library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")

package app.navigation.types

import android.os.Bundle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.internal.NavBackStackEntryStateImpl

class BackStackEntryState {

    val state: NavBackStackEntryStateImpl

    constructor(entry: NavBackStackEntry) {
        // Saves the entry together with the id of its destination.
        state = NavBackStackEntryStateImpl(entry, entry.destination.id)
    }

    constructor(state: Bundle) {
        // The class loader is set before the Bundle is read, so parcelled values in it resolve to
        // this app's classes.
        state.classLoader = BackStackEntryState::class.java.classLoader
        this.state = NavBackStackEntryStateImpl(state)
    }
}
