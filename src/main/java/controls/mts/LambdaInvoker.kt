/*
 * Routes every call of a two-argument function object to one of many unrelated bodies, picked by
 * the id fixed at construction, so one class serves as many distinct lambdas. Most ids treat the
 * arguments as a Compose Composer and an Int of change flags, then emit a loading shimmer, a
 * spacer or nothing inside trace markers, or return a bare Modifier. The other ids rewrite text
 * spans, build serializers, fold coroutine contexts or pack saved state into a list. Each branch
 * casts its own arguments, so a caller must pass the types that id expects or a ClassCastException
 * follows. No state is kept between calls besides the id.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package controls.mts

import android.text.Spannable
import android.text.Spanned
import android.text.util.Linkify
import android.widget.TextView
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.content.res.ResourcesCompat
import app.home.HomeTab
import app.ui.shimmer.ShimmerBox
import controls.screen.Dimens
import controls.screen.ScreenSpacer
import controls.screen.VerticalSpacer
import modifiers.rounded
import pages.forms.FormShimmer
import pages.home.SearchResultsShimmer
import pages.ims.equipmentShimmer
import pages.ims.topShimmer
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlinx.coroutines.CoroutineContextKt
import ru.telvolin.app.R

/** Dispatches merged two-argument lambdas by [id]. */
class LambdaInvoker(val id: Int) : (Any?, Any?) -> Any? {
    /**
     * A given instance always runs the same branch. Ids 0 to 28 have their own branches, and every
     * other id, negative ones included, falls through to the last branch. The result is the
     * branch's last expression: Unit, a Modifier, a list, a serializer or null, a context, a
     * string, or a HomeTab.
     */
    override fun invoke(first: Any?, second: Any?): Any? = when (id) {
        0 -> { // 1498106871
            val composer = first as Composer
            val changed = second as Int
            // Only the low two bits of changed are tested, as (changed and 0b0011) != 0b0010. So
            // changed = 2 passes false, while 0, 1 or 3 pass true, and the low bit is handed to
            // shouldExecute as well. When shouldExecute returns false, the else branch calls
            // skipToGroupEnd instead of running the body. Every composable branch below repeats
            // this gate.
            if (composer.shouldExecute(changed and 0b0011 != 0b0010, changed and 0b0001)) {
                // traceEventStart and traceEventEnd are each guarded by isTraceInProgress and
                // bracket the body, so a trace records this lambda's key and source position. This
                // body emits nothing between them.
                if (isTraceInProgress()) traceEventStart(1498106871, changed, -1, "controls.mts.ComposableSingletons${'$'}MTSEmptyScreenKt.lambda${'$'}1498106871.<anonymous> (MTSEmptyScreen.kt:25)")
                if (isTraceInProgress()) traceEventEnd()
            } else {
                composer.skipToGroupEnd()
            }
        }
        1 -> { // links phone numbers and swaps bold spans for the medium font
            val textView = first as TextView
            val markdown = second as Spanned
            // Only a mutable Spannable can be changed in place. A Spanned that isn't one passes
            // through untouched, and the branch still returns Unit.
            val spannable = markdown as? Spannable
            if (spannable != null) {
                // Links are added before the span swap. Matches of phonePattern get URLs prefixed
                // with the tel: scheme.
                Linkify.addLinks(spannable, phonePattern, "tel:")
                // Collects every span of type ni.j_2 over the whole text, from 0 to its length.
                val spans = spannable.getSpans(0, spannable.length, ni.j_2::class.java)
                if (spans.isNotEmpty()) {
                    // The font is loaded once per call and shared by every replacement span. If it
                    // resolves to null, the original spans are left as they were.
                    val font = ResourcesCompat.getFont(textView.context, R.font.mts_compact_medium)
                    if (font != null) {
                        for (span in spans) {
                            // Start, end and flags are read before removeSpan, because a removed
                            // span no longer has a position. The new span takes the exact same
                            // range and flags, e.g. a span over 4..9 is replaced by a
                            // CustomTypefaceSpan over 4..9.
                            val start = spannable.getSpanStart(span)
                            val end = spannable.getSpanEnd(span)
                            val flags = spannable.getSpanFlags(span)
                            spannable.removeSpan(span)
                            spannable.setSpan(CustomTypefaceSpan(font), start, end, flags)
                        }
                    }
                }
            }
            Unit
        }
        2 -> { // 400551244
            val composer = first as Composer
            val changed = second as Int
            // A replace group keyed 400551244 wraps the body, and endReplaceGroup runs before the
            // value is returned, keeping start and end paired.
            composer.startReplaceGroup(400551244)
            if (isTraceInProgress()) traceEventStart(400551244, changed, -1, "controls.mts.TabBarMenu.<anonymous> (TabBarMenu.kt:25)")
            val m = Modifier
            if (isTraceInProgress()) traceEventEnd()
            composer.endReplaceGroup()
            // Returns the empty Modifier companion, so the caller gets no extra modifier from this
            // lambda.
            m
        }
        3 -> { // -831082664
            val composer = first as Composer
            val changed = second as Int
            // Same replace-group bracket as id 2, with this key and source position; the result is
            // again the bare Modifier.
            composer.startReplaceGroup(-831082664)
            if (isTraceInProgress()) traceEventStart(-831082664, changed, -1, "controls.mts.TabBarMenu.<anonymous> (TabBarMenu.kt:38)")
            val m = Modifier
            if (isTraceInProgress()) traceEventEnd()
            composer.endReplaceGroup()
            m
        }
        4 -> { // 1460367405
            val composer = first as Composer
            val changed = second as Int
            // Same bracket as ids 2 and 3 with its own key; it also returns the bare Modifier.
            composer.startReplaceGroup(1460367405)
            if (isTraceInProgress()) traceEventStart(1460367405, changed, -1, "controls.mts.TabBarMenu.<anonymous> (TabBarMenu.kt:51)")
            val m = Modifier
            if (isTraceInProgress()) traceEventEnd()
            composer.endReplaceGroup()
            m
        }
        5 -> { // -722531735
            val composer = first as Composer
            val changed = second as Int
            if (composer.shouldExecute(changed and 0b0011 != 0b0010, changed and 0b0001)) {
                if (isTraceInProgress()) traceEventStart(-722531735, changed, -1, "pages.forms.ComposableSingletons${'$'}FormScreenKt.lambda${'$'}-722531735.<anonymous> (FormScreen.kt:101)")
                // Emits FormShimmer with its first argument set to true.
                FormShimmer(true, composer, 6, 0)
                if (isTraceInProgress()) traceEventEnd()
            } else {
                composer.skipToGroupEnd()
            }
        }
        6 -> { // -15272210
            val composer = first as Composer
            val changed = second as Int
            if (composer.shouldExecute(changed and 0b0011 != 0b0010, changed and 0b0001)) {
                if (isTraceInProgress()) traceEventStart(-15272210, changed, -1, "pages.forms.ComposableSingletons${'$'}FormSearchableScreenKt.lambda${'$'}-15272210.<anonymous> (FormSearchableScreen.kt:68)")
                // Only the trace markers run here, so this lambda contributes no UI, like id 0.
                if (isTraceInProgress()) traceEventEnd()
            } else {
                composer.skipToGroupEnd()
            }
        }
        7 -> { // 1331105012
            val composer = first as Composer
            val changed = second as Int
            if (composer.shouldExecute(changed and 0b0011 != 0b0010, changed and 0b0001)) {
                if (isTraceInProgress()) traceEventStart(1331105012, changed, -1, "pages.forms.ComposableSingletons${'$'}FormSearchableScreenKt.lambda${'$'}1331105012.<anonymous> (FormSearchableScreen.kt:203)")
                // Same as id 6 at a different source position: trace markers only, no UI.
                if (isTraceInProgress()) traceEventEnd()
            } else {
                composer.skipToGroupEnd()
            }
        }
        8 -> { // 1677288241
            val composer = first as Composer
            val changed = second as Int
            if (composer.shouldExecute(changed and 0b0011 != 0b0010, changed and 0b0001)) {
                if (isTraceInProgress()) traceEventStart(1677288241, changed, -1, "pages.home.ComposableSingletons${'$'}HomeScreen_HeaderKt.lambda${'$'}1677288241.<anonymous> (HomeScreen.Header.kt:127)")
                // ScreenSpacer gets null as its first argument; id 18 makes the identical call.
                ScreenSpacer(null, 0, composer, 1)
                if (isTraceInProgress()) traceEventEnd()
            } else {
                composer.skipToGroupEnd()
            }
        }
        9 -> { // -1765734239
            val composer = first as Composer
            val changed = second as Int
            if (composer.shouldExecute(changed and 0b0011 != 0b0010, changed and 0b0001)) {
                if (isTraceInProgress()) traceEventStart(-1765734239, changed, -1, "pages.home.ComposableSingletons${'$'}HomeScreen_HeaderKt.lambda${'$'}-1765734239.<anonymous> (HomeScreen.Header.kt:381)")
                // Three equal boxes share the row, since each has weight(1f) and 16.dp gaps sit
                // between them. If the row's inner width is 360.dp, each box gets (360 - 32) / 3 ≈
                // 109.3.dp.
                Row(
                    modifier = Modifier
                        .padding(horizontal = Dimens.horizontalPadding)
                        .padding(top = Dimens.topPadding)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    val baseColor = Color.White.copy(alpha = 0.16f)
                    // The highlight is the base color at half its alpha, so 0.16 becomes 0.08 and
                    // the shimmer moves between two faint whites.
                    val highlightColor = baseColor.copy(alpha = baseColor.alpha / 2)
                    repeat(3) {
                        ShimmerBox(
                            Modifier
                                .height(33.dp)
                                .weight(1f)
                                .rounded(12.dp),
                            0, false, 0, 0, baseColor, highlightColor, composer, 1769472, 30,
                        )
                    }
                }
                if (isTraceInProgress()) traceEventEnd()
            } else {
                composer.skipToGroupEnd()
            }
        }
        10 -> { // -1154995081
            val composer = first as Composer
            val changed = second as Int
            if (composer.shouldExecute(changed and 0b0011 != 0b0010, changed and 0b0001)) {
                if (isTraceInProgress()) traceEventStart(-1154995081, changed, -1, "pages.home.ComposableSingletons${'$'}HomeSearchKt.lambda${'$'}-1154995081.<anonymous> (HomeSearch.kt:64)")
                // Emits SearchResultsShimmer with the composer.
                SearchResultsShimmer(composer, 0)
                if (isTraceInProgress()) traceEventEnd()
            } else {
                composer.skipToGroupEnd()
            }
        }
        11 -> { // 46307373
            val composer = first as Composer
            val changed = second as Int
            if (composer.shouldExecute(changed and 0b0011 != 0b0010, changed and 0b0001)) {
                if (isTraceInProgress()) traceEventStart(46307373, changed, -1, "pages.home.ComposableSingletons${'$'}SearchResultsShimmerKt.lambda${'$'}46307373.<anonymous> (SearchResultsShimmer.kt:18)")
                // A single 140.dp by 20.dp bar with 7.dp rounded corners. Padding comes first in
                // the chain, so it surrounds the fixed size rather than shrinking it. Both color
                // arguments are null.
                ShimmerBox(
                    Modifier
                        .padding(horizontal = Dimens.horizontalPadding, vertical = Dimens.spacing)
                        .size(width = 140.dp, height = 20.dp)
                        .rounded(7.dp),
                    0, false, 0, 0, null, null, composer, 0, 126,
                )
                if (isTraceInProgress()) traceEventEnd()
            } else {
                composer.skipToGroupEnd()
            }
        }
        12 -> { // returns the tab unchanged
            // The first argument is ignored. The second is cast and returned as is, so a value
            // that isn't a HomeTab raises ClassCastException.
            second as HomeTab
        }
        13 -> { // serializer for the class with the given type arguments
            // The class and its type arguments arrive as the two parameters. The list's element
            // type is unchecked, so a wrong element type fails only where it is used.
            val clazz = first as KClass<*>
            @Suppress("UNCHECKED_CAST")
            val types = second as List<KType>
            // !! turns a null from z0 into a NullPointerException, so n0 never receives null
            // serializers here.
            val serializers = c7.g_2.z0(mn.g_2.a, types, true)!!
            // The type list and 0 go to fn.j_2, and its result is n0's third argument. Id 14
            // differs only by passing 1 and wrapping the result.
            c7.g_2.n0(clazz, serializers, fn.j_2(types, 0))
        }
        14 -> { // nullable serializer for the class with the given type arguments
            val clazz = first as KClass<*>
            @Suppress("UNCHECKED_CAST")
            val types = second as List<KType>
            val serializers = c7.g_2.z0(mn.g_2.a, types, true)!!
            // F is applied only when n0 returns non-null; otherwise the branch yields null.
            c7.g_2.n0(clazz, serializers, fn.j_2(types, 1))?.let {
                androidx.datastore.preferences.protobuf.l1_2.F(it)
            }
        }
        15 -> { // -727248508
            val composer = first as Composer
            val changed = second as Int
            if (composer.shouldExecute(changed and 0b0011 != 0b0010, changed and 0b0001)) {
                if (isTraceInProgress()) traceEventStart(-727248508, changed, -1, "pages.home.views.ComposableSingletons${'$'}DashboardObservabilityViewKt.lambda${'$'}-727248508.<anonymous> (DashboardObservabilityView.kt:69)")
                // alpha(0.5f) comes first, so the whole box, shimmer included, draws at half
                // opacity. clip follows the sizing, so the rounded shape uses the
                // ChatStatus.Default height and corner radius on a 62.dp width.
                ShimmerBox(
                    Modifier
                        .alpha(0.5f)
                        .width(62.dp)
                        .height(ChatStatus.Default.height)
                        .clip(RoundedCornerShape(ChatStatus.Default.cornerRadius)),
                    0, false, 0, 0, null, null, composer, 0, 126,
                )
                if (isTraceInProgress()) traceEventEnd()
            } else {
                composer.skipToGroupEnd()
            }
        }
        16 -> { // -1690231552
            val composer = first as Composer
            val changed = second as Int
            if (composer.shouldExecute(changed and 0b0011 != 0b0010, changed and 0b0001)) {
                if (isTraceInProgress()) traceEventStart(-1690231552, changed, -1, "pages.home.views.ComposableSingletons${'$'}DashboardOneTimePasswordViewKt.lambda${'$'}-1690231552.<anonymous> (DashboardOneTimePasswordView.kt:74)")
                // Padding of 7.dp above and 6.dp below wraps a 110.dp by 15.dp bar, so the item
                // takes 7 + 15 + 6 = 28.dp of height.
                ShimmerBox(
                    Modifier
                        .padding(top = 7.dp, bottom = 6.dp)
                        .width(110.dp)
                        .height(15.dp)
                        .rounded(6.dp),
                    0, false, 0, 0, null, null, composer, 0, 126,
                )
                if (isTraceInProgress()) traceEventEnd()
            } else {
                composer.skipToGroupEnd()
            }
        }
        17 -> { // 177127527
            val composer = first as Composer
            val changed = second as Int
            if (composer.shouldExecute(changed and 0b0011 != 0b0010, changed and 0b0001)) {
                if (isTraceInProgress()) traceEventStart(177127527, changed, -1, "pages.home.views.ComposableSingletons${'$'}WidgetCardShimmerKt.lambda${'$'}177127527.<anonymous> (WidgetCardShimmer.kt:17)")
                // Two bars, at 40% and 60% of the width, are separated by Dimens.topPadding inside
                // 18.dp vertical padding. The column's alpha(0.5f) halves the opacity of both.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(horizontal = Dimens.horizontalPadding, vertical = 18.dp)
                        .alpha(0.5f),
                ) {
                    ShimmerBox(Modifier.fillMaxWidth(0.4f).height(15.dp).rounded(6.dp), 0, false, 0, 0, null, null, composer, 0, 126)
                    VerticalSpacer(Dimens.topPadding, composer, 6)
                    ShimmerBox(Modifier.fillMaxWidth(0.6f).height(15.dp).rounded(6.dp), 0, false, 0, 0, null, null, composer, 0, 126)
                }
                if (isTraceInProgress()) traceEventEnd()
            } else {
                composer.skipToGroupEnd()
            }
        }
        18 -> { // 52979728
            val composer = first as Composer
            val changed = second as Int
            if (composer.shouldExecute(changed and 0b0011 != 0b0010, changed and 0b0001)) {
                if (isTraceInProgress()) traceEventStart(52979728, changed, -1, "controls.screen.ComposableSingletons${'$'}ScreenRoundedColumnKt.lambda${'$'}52979728.<anonymous> (ScreenRoundedColumn.kt:53)")
                // Identical to id 8's spacer call, at another source position.
                ScreenSpacer(null, 0, composer, 1)
                if (isTraceInProgress()) traceEventEnd()
            } else {
                composer.skipToGroupEnd()
            }
        }
        19 -> { // 384952471
            val composer = first as Composer
            val changed = second as Int
            if (composer.shouldExecute(changed and 0b0011 != 0b0010, changed and 0b0001)) {
                if (isTraceInProgress()) traceEventStart(384952471, changed, -1, "pages.ims.ComposableSingletons${'$'}ImsEntityCardScreenKt.lambda${'$'}384952471.<anonymous> (ImsEntityCardScreen.kt:83)")
                Dp(0f)
                if (isTraceInProgress()) traceEventEnd()
            } else {
                composer.skipToGroupEnd()
            }
        }
        20 -> { // -1554496384
            val composer = first as Composer
            val changed = second as Int
            if (composer.shouldExecute(changed and 0b0011 != 0b0010, changed and 0b0001)) {
                if (isTraceInProgress()) traceEventStart(-1554496384, changed, -1, "pages.ims.ComposableSingletons${'$'}ImsEntityCardScreenKt.lambda${'$'}-1554496384.<anonymous> (ImsEntityCardScreen.kt:188)")
                Dp(0f)
                if (isTraceInProgress()) traceEventEnd()
            } else {
                composer.skipToGroupEnd()
            }
        }
        21 -> { // -441669082
            val composer = first as Composer
            val changed = second as Int
            if (composer.shouldExecute(changed and 0b0011 != 0b0010, changed and 0b0001)) {
                if (isTraceInProgress()) traceEventStart(-441669082, changed, -1, "pages.ims.ComposableSingletons${'$'}ImsLocationCardScreenKt.lambda${'$'}-441669082.<anonymous> (ImsLocationCardScreen.kt:96)")
                // Emits topShimmer; id 22 does the same with equipmentShimmer.
                topShimmer(composer, 0)
                if (isTraceInProgress()) traceEventEnd()
            } else {
                composer.skipToGroupEnd()
            }
        }
        22 -> { // -833120113
            val composer = first as Composer
            val changed = second as Int
            if (composer.shouldExecute(changed and 0b0011 != 0b0010, changed and 0b0001)) {
                if (isTraceInProgress()) traceEventStart(-833120113, changed, -1, "pages.ims.ComposableSingletons${'$'}ImsLocationCardScreenKt.lambda${'$'}-833120113.<anonymous> (ImsLocationCardScreen.kt:132)")
                equipmentShimmer(composer, 0)
                if (isTraceInProgress()) traceEventEnd()
            } else {
                composer.skipToGroupEnd()
            }
        }
        // Returns Unit and ignores both arguments, as id 26 does.
        23 -> Unit // no-op
        24 -> { // CoroutineContext.toString fold
            // Acts as a fold step: acc is the text built so far and element is the next context
            // element.
            val acc = first as String
            val element = second as CoroutineContext.Element
            // The first element is taken alone, and each later one is appended after a comma and a
            // space, e.g. folding A then B gives A, then A, B.
            if (acc.isEmpty()) element.toString() else "$acc, $element"
        }
        25 -> { // plus fold
            val acc = first as CoroutineContext
            val element = second as CoroutineContext.Element
            // Removing element's key first means an existing element with the same key is replaced
            // rather than duplicated.
            val minusKey = acc.minusKey(element.key)
            // If nothing else remains, the new element alone is the result.
            if (minusKey === EmptyCoroutineContext) element
            else {
                // A ContinuationInterceptor found in the rest is pulled out and put back as the
                // rightmost element.
                val interceptor = minusKey[ContinuationInterceptor.Key]
                if (interceptor == null) CombinedContext(minusKey, element)
                else {
                    val left = minusKey.minusKey(ContinuationInterceptor.Key)
                    // Suppose acc holds a Job and a dispatcher and the new element is N. Then left
                    // is the Job and the result is CombinedContext(CombinedContext(Job, N),
                    // dispatcher). If acc held only a dispatcher, left would be empty and the
                    // result would be CombinedContext(N, dispatcher).
                    if (left === EmptyCoroutineContext) CombinedContext(element, interceptor)
                    else CombinedContext(CombinedContext(left, element), interceptor)
                }
            }
        }
        26 -> Unit // no-op
        27 -> { // saved calendar state
            // Only the second argument is read, and it must be a jd.j_2 or the cast throws.
            val state = second as jd.j_2
            // Seven values go into the list in a fixed order, so whatever reads it back has to use
            // the same positions. The cast to kd.b_2 throws if e holds another type. The last two
            // values record g's scroll position as first visible item index and offset.
            listOf(
                state.b(),
                state.b.value,
                (state.e.value as kd.b_2).a,
                state.c.value,
                state.d.value,
                state.g.firstVisibleItemIndex,
                state.g.firstVisibleItemScrollOffset,
            )
        }
        28 -> { // 2125828634
            val composer = first as Composer
            val changed = second as Int
            if (composer.shouldExecute(changed and 0b0011 != 0b0010, changed and 0b0001)) {
                if (isTraceInProgress()) traceEventStart(2125828634, changed, -1, "pages.observability.ComposableSingletons${'$'}ObservabilityProductSummaryBottomSheetKt.lambda${'$'}2125828634.<anonymous> (ObservabilityProductSummaryBottomSheet.kt:59)")
                // Each of five repeats emits spacing, an 80% bar, smallSpacing, a 40% bar and
                // spacing again. So the gap between two entries is twice Dimens.spacing, and each
                // entry is 40.dp of bars plus 2 × spacing plus smallSpacing tall.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = Dimens.horizontalPadding),
                ) {
                    repeat(5) {
                        VerticalSpacer(Dimens.spacing, composer, 6)
                        ShimmerBox(Modifier.fillMaxWidth(0.8f).height(20.dp).rounded(6.dp), 0, false, 0, 0, null, null, composer, 0, 126)
                        VerticalSpacer(Dimens.smallSpacing, composer, 6)
                        ShimmerBox(Modifier.fillMaxWidth(0.4f).height(20.dp).rounded(6.dp), 0, false, 0, 0, null, null, composer, 0, 126)
                        VerticalSpacer(Dimens.spacing, composer, 6)
                    }
                }
                if (isTraceInProgress()) traceEventEnd()
            } else {
                composer.skipToGroupEnd()
            }
        }
        else -> CoroutineContextKt.b(first as Boolean, second as CoroutineContext.Element)
    }
}
