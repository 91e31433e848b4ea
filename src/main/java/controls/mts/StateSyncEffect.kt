/*
 * Holds the bodies of two coroutine effects in one suspend lambda class, with the kind fixed by
 * the constructor used. Kind 0 compares a live query state with a captured query string. When they
 * differ and a float state is non-zero, it calls resetSwipe with the captured states. Kind 1 reads
 * the current ScrollMessageContext and, when one is present, launches a CoroutineTask in the
 * captured scope. create copies the fields into a fresh instance for each run, and invoke makes
 * that instance and runs its body.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package controls.mts

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.chat2.ShimmerBubbleHeight
import app.chat.ScrollMessageContext
import app.tasks.CoroutineTask
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Coroutine body shared by two effects; [kind] selects which one runs.
 * Kind 0 resets the swipe when the query changed, kind 1 launches a scroll task for the current message.
 */
class StateSyncEffect : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Set to 0 or 1 only by the constructors; create carries it over by choosing the matching
     * constructor.
     */
    @JvmField
    val kind: Int

    /**
     * For kind 0, the live query compared against queryValue; for kind 1, a state forwarded
     * unchanged to CoroutineTask.
     */
    @JvmField
    val queryState: MutableState<*>

    /**
     * Kind 0 stores the query String captured when the effect was built, and kind 1 stores the
     * index State; create and invokeSuspend cast it back accordingly.
     */
    @JvmField
    val queryValue: Any?

    @JvmField
    val numberState: MutableState<*>

    /**
     * Passed to resetSwipe for kind 0; for kind 1, it holds the ScrollMessageContext that decides
     * whether anything is launched.
     */
    @JvmField
    val valueState: State<*>

    /**
     * A MutableState for kind 0 and the LazyListState for kind 1, typed Any? so that one field
     * serves both.
     */
    @JvmField
    val auxState: Any?

    @JvmField
    val scope: CoroutineScope

    @JvmField
    val secondState: State<*>

    /**
     * The arity of 2 passed to SuspendLambda matches the two arguments invoke receives, the scope
     * and the continuation.
     */
    constructor(
        queryState: MutableState<*>,
        queryValue: String,
        floatState: MutableFloatState,
        valueState: MutableState<*>,
        auxState: MutableState<*>,
        scope: CoroutineScope,
        secondState: MutableState<*>,
        continuation: Continuation<*>?,
    ) : super(2, continuation as Continuation<Any?>?) {
        this.kind = 0
        this.queryState = queryState
        this.queryValue = queryValue
        this.numberState = floatState
        this.valueState = valueState
        this.auxState = auxState
        this.scope = scope
        this.secondState = secondState
    }

    constructor(
        valueState: State<*>,
        scope: CoroutineScope,
        listState: LazyListState,
        secondState: State<*>,
        queryState: MutableState<*>,
        indexState: State<*>,
        pageIndex: MutableIntState,
        continuation: Continuation<*>?,
    ) : super(2, continuation as Continuation<Any?>?) {
        this.kind = 1
        this.valueState = valueState
        this.scope = scope
        this.auxState = listState
        this.secondState = secondState
        this.queryState = queryState
        this.queryValue = indexState
        this.numberState = pageIndex
    }

    /**
     * Copies every field into a new instance bound to completion and ignores value; any kind other
     * than 0 is rebuilt through the kind 1 constructor.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        when (kind) {
            0 -> StateSyncEffect(
                queryState,
                queryValue as String,
                numberState as MutableFloatState,
                valueState as MutableState<*>,
                auxState as MutableState<*>,
                scope,
                secondState as MutableState<*>,
                completion,
            )

            else -> StateSyncEffect(
                valueState,
                scope,
                auxState as LazyListState,
                secondState,
                queryState,
                queryValue as State<*>,
                numberState as MutableIntState,
                completion,
            )
        } as Continuation<Unit>

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Each run gets its own instance, which then starts its body with a successful Unit
        // result.
        val effect = create(p1 as CoroutineScope, p2 as Continuation<*>) as StateSyncEffect
        effect.invokeSuspend(Result.success(Unit))
        return Unit
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Rethrows when the coroutine was resumed with a failure, before any state is read.
        result.getOrThrow()
        when (kind) {
            0 -> {
                // Nothing happens while the query still equals the captured string; for example,
                // captured "ab" against current "abc" moves on to the float check.
                if (queryState.value != queryValue as String) {
                    val threshold = swipeThreshold
                    // resetSwipe is called only when the float state is non-zero, so a zero value
                    // leaves everything untouched.
                    if ((numberState as MutableFloatState).floatValue != 0.0f) {
                        resetSwipe(
                            queryState,
                            queryValue,
                            valueState as MutableState<*>,
                            auxState as MutableState<*>,
                            scope,
                            secondState as MutableState<*>,
                            numberState,
                            true
                        )
                    }
                }
            }

            else -> {
                val shimmerHeight = ShimmerBubbleHeight
                // A null context launches nothing.
                val message = valueState.value as ScrollMessageContext?
                if (message != null) {
                    val task = CoroutineTask(
                        auxState as LazyListState,
                        message,
                        secondState,
                        queryState,
                        queryValue as State<*>,
                        numberState as MutableIntState,
                        null,
                        9
                    )
                    // launch does not suspend, so this body returns without waiting for the task
                    // to finish.
                    scope.launch(block = task)
                }
            }
        }
        return Unit
    }
}
