/*
 * Wires calendar months into a lazy list. addMonthItems registers one item per month, and each
 * item's content is CalendarContentLambda case 0. The object also holds the shared header and
 * footer composable lambdas, and the month item content calls the header one.
 */
package app.calendar

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import calendarmodel.CalendarMonth
import app.chat2.DispatchFunction

object CalendarMonths {

    /**
     * Called by every month item with the item scope, the month and the month's content lambda.
     */
    @JvmField
    val headerLambda: ComposableLambda = CalendarLambdaSingletons.headerLambda

    @JvmField
    val footerLambda: ComposableLambda = CalendarLambdaSingletons.footerLambda

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun LazyListScope.addMonthItems(
        count: Int,
        monthsProvider: (Int) -> CalendarMonth,
        contentHeightMode: ButtonHeight,
        dayContent: Function4<*, *, *, *, *>,
        headerContent: Function4<*, *, *, *, *>,
        onItemPlaced: Function1<*, *>,
    ) {
        // Each call creates a new CalendarContentLambda that captures the current arguments,
        // wrapped under the same key used in case 0's trace event. The cast lets it serve as item
        // content that takes the index, and item keys come from DispatchFunction wrapping the same
        // provider.
        items(
            count = count,
            key = DispatchFunction(monthsProvider),
            itemContent = composableLambdaInstance(
                -868131948,
                true,
                CalendarContentLambda(monthsProvider, contentHeightMode, onItemPlaced, headerContent, dayContent),
            ) as @Composable LazyItemScope.(Int) -> Unit,
        )
    }
}
