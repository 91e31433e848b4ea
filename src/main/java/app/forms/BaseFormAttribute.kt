package app.forms

import multipart.FormBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import scopes.coroutineScopeOf
import app.api.TaggedHolder
import messaging.scope.ViewModelScope

abstract class BaseFormAttribute {


    abstract val id: String
    abstract val hint: String?
    abstract val scope: ViewModelScope
    abstract val content: TaggedHolder?

    abstract fun configure(builder: FormBuilder)
    abstract fun isEnabled(): Boolean


    /**
     * The Job from launch is dropped, so the block runs until it ends or the scope is cancelled.
     */
    fun startLoading(block: suspend (CoroutineScope) -> Unit) {
        coroutineScopeOf(scope).launch { block(this) }
    }
}
