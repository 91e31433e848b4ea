package app.navigation.types

import android.os.Bundle
import androidx.navigation.internal.e_2

class BackStackEntryState {

    val state: e_2

    constructor(entry: NavBackStackEntry) {
        state = e_2(entry, entry.destination.id)
    }

    constructor(state: Bundle) {
        // Set before the state is read, so Parcelable values inside resolve with this app's class
        // loader.
        state.classLoader = BackStackEntryState::class.java.classLoader
        this.state = e_2(state)
    }
}
