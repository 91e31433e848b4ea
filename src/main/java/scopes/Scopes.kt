package scopes

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope

/** The scope of a view model's work (its viewModelScope): it ends when the view model is cleared. */
fun scopeOf(owner: ViewModel): CoroutineScope = owner.viewModelScope
