package scopes

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import viewmodels.base.BaseViewModel

/** The scope a view model's flows are shared in. */
fun coroutineScopeOf(owner: BaseViewModel): CoroutineScope = owner.viewModelScope
