/*
 * Backs two functions of one argument, chosen by the constructor. Variant 0 passes the
 * pull-to-refresh state, flag, both floats and shape with a GraphicsLayerScope to
 * PullToRefreshDefaults.e and returns its result. Variant 1 adds the items of a stories list to a
 * LazyListScope and returns Unit. The fields first, second, flag and state serve both variants.
 * payload holds either a Shape or a ContentStoriesViewModel.
 */
package androidx.compose.material3.pulltorefresh

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.b4_2
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.Shape

import keys.ItemKeyLambda

import pages.home.StoriesItemContent

import viewmodels.content.ContentStoriesViewModel

class b_2 : (Any?) -> Any? {
    @JvmField
    val variant: Int

    @JvmField
    val first: Float

    /**
     * A PullToRefreshState in variant 0; a State wrapping the stories list in variant 1.
     */
    @JvmField
    val state: Any?

    @JvmField
    val second: Float

    @JvmField
    val flag: Boolean

    @JvmField
    val payload: Any?

    constructor(first: Float, second: Float, state: State<*>, viewModel: ContentStoriesViewModel, flag: Boolean) {
        this.variant = 1
        this.first = first
        this.state = state
        this.second = second
        this.flag = flag
        this.payload = viewModel
    }

    constructor(state: PullToRefreshState, flag: Boolean, first: Float, second: Float, shape: Shape) {
        this.variant = 0
        this.state = state
        this.flag = flag
        this.first = first
        this.second = second
        this.payload = shape
    }

    override fun invoke(p1: Any?): Any? {
        when (variant) {
            0 -> {
                return PullToRefreshDefaults.e(
                    state as PullToRefreshState, flag, first, second, payload as Shape,
                    p1 as GraphicsLayerScope
                )
            }
            else -> {
                // Leading item, one item per story, trailing item.
                val stories = state as State<*>
                val viewModel = payload as ContentStoriesViewModel
                val lazyListScope = p1 as LazyListScope
                // The leading and trailing items both get first. They differ only in the second
                // argument to b4_2, 3 here and 2 at the end.
                lazyListScope.item(
                    content = composableLambdaInstance(1725227029, true, b4_2(first, 3))
                )
                // stories.value must be a List, and its size at this call sets how many story
                // items are added. Keys come from ItemKeyLambda over the same State, and each
                // item's content also gets second, flag and the view model.
                lazyListScope.items(
                    (stories.value as List<*>).size,
                    key = ItemKeyLambda(stories, 3),
                    itemContent = composableLambdaInstance(
                        894178654, true, StoriesItemContent(second, flag, viewModel, stories)
                    )
                )
                lazyListScope.item(
                    content = composableLambdaInstance(-1518237108, true, b4_2(first, 2))
                )
                return Unit
            }
        }
    }
}
