package viewmodels.ims

import kotlinx.coroutines.flow.MutableStateFlow

/** Sets the state's value (the IMS view models' form of `state.value = value`). */
internal fun <T> MutableStateFlow<T>.set(value: T) {
    this.value = value
}
