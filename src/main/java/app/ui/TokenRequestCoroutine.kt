/*
 * Two suspend helpers. requestToken loads a user with the reuse-cached policy, stores it in a
 * shared holder and then sets the done flag. requestItem passes a TransferAction built from its
 * arguments to another call.
 */
package app.ui

import app.params.RequestParams
import app.requests.RequestOptions
import app.transfer.TransferAction
import app.transfer.TransferSession
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

suspend fun requestToken(
    holder: Ref.ObjectRef<Any?>,
    repository: UserRepository,
    size: Long,
    callback: (Any?) -> Any?,
    done: Ref.BooleanRef
) {
    holder.element = repository.loadUser(size, callback, CachePolicy.ReuseCachedIfAny)
    // done is set only after loadUser returns, so the holder is already filled when done reads
    // true; if loadUser throws, done stays false.
    done.element = true
}

suspend fun requestItem(
    name: String,
    adapter: TransferSession,
    filter: RequestOptions,
    size: Long,
    ref: CoroutineScope,
    tag: RequestParams
) {
    zj.g0_2.E(
        null,
        TransferAction(name, adapter, filter, size, ref, tag, null)
    )
}
