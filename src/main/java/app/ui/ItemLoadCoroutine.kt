/*
 * Picks a loading step by number: step 1 runs a suspend action built from the checker and returns
 * Unit, while any other step fetches an item by the checker's code and returns it.
 */
package app.ui

import app.callerid.SuspendActionLambda
import app.codes.CodeResult
import app.store.fetchItem

suspend fun Disposable.loadItem(checker: CodeResult, step: Int): Any? {
    return when (step) {
        1 -> {
            all(null, SuspendActionLambda(checker, null, 20))
            Unit
        }

        else -> {
            val item = fetchItem(this, checker.code)
            item
        }
    }
}
