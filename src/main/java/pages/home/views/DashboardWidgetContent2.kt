package pages.home.views

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import dashboard2.WidgetItem
import dashboard2.WidgetItemModel
import loader.MtsLoader

// AnimatedContent body of the dashboard widgets, switched on the loading state;
// kind 0 is the actual widget, 1 the duties-now widget, anything else the observability widget
@Composable
fun AnimatedContentScope.DashboardWidgetContent(
    kind: Int,
    widget: WidgetItem,
    isLoading: Boolean
) {

    when (kind) {

        0 -> Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            when {
                isLoading -> MtsLoader()
                else -> {
                    // nested widgets when there are any, otherwise the widget itself
                    val list: List<WidgetItem>? =
                        if (widget.widgets?.isNotEmpty() == true) widget.widgets else listOf(widget)
                    // Separators go only between items, never before the first, so three items get
                    // two separators.
                    list?.forEachIndexed { index, item ->
                        if (index != 0) SeparatorWidget()
                        DashboardActualView(Modifier, item)
                    }

                }
            }
        }
        1 -> {
            when {
                isLoading -> MtsLoader()
                else -> {
                    val list = widget.widgets
                    // Unlike the other kinds, a null or empty list shows the empty view instead of
                    // falling back to the widget itself.
                    if (list.isNullOrEmpty()) {
                        DashboardDutiesNowEmptyView(widget)
                    } else {

                        // The column is built only when there are rows to stack.
                        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                            list.forEachIndexed { index, widget ->
                                key(widget.id) {
                                    if (index != 0) SeparatorWidget()
                                    // Duty rows are the items' models, which carry the duty's avatar.
                                    (widget as? WidgetItemModel)?.let { DashboardDutiesNowView(it) }
                                }
                            }
                        }
                    }
                }
            }
        }

        else -> Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start,) {
            when {
                isLoading -> MtsLoader()
                else -> {
                    // nested widgets when there are any, otherwise the widget itself
                    (if (widget.widgets?.isNotEmpty() == true) widget.widgets else listOf(widget))
                        ?.forEachIndexed { index, item ->
                            if (index != 0) SeparatorWidget()
                            DashboardObservabilityView(item = item)
                        }

                }


            }
        }
    }

}
