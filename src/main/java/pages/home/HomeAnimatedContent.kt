package pages.home

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import app.compose.lambdas.ComposeContentLambda
import app.home.ContentState
import controls.screen.Dimens
import controls.screen.MiddleScreenRoundedColumn
import controls.screen.VerticalSpacer
import dashboard2.WidgetModel
import dashboard2.WidgetPresenter
import pages.home.views.DashboardOtpWidget
import pages.home.views.ListItemRenderer
import pages.home.views.ListItemRenderer2
import pages.home.views.ListItemRenderer3
import pages.home.views.ListItemRenderer4
import pages.home.views.ListItemRenderer5
import viewmodels.home.HomeViewModel

/**
 * Home body chosen by [ContentState] inside an AnimatedContent. [height] is used only by the
 * search content.
 */
class HomeAnimatedContent(
    private val viewModel: HomeViewModel,
    private val height: Dp,
    private val items: List<WidgetModel>
) {

    @Composable
    operator fun AnimatedContentScope.invoke(
        state: ContentState
    ) {
        when (state) {
            ContentState.Default -> {
                // zIndex keeps this column drawn above the other state's content while both are
                // present during a transition. animateContentSize animates height changes when
                // [items] grows or shrinks.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .zIndex(999f)
                        .animateContentSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Keying on the widget id keeps each widget's composition state with that
                    // widget when [items] is reordered or entries are removed. With an empty list,
                    // only the closing section and spacers render.
                    items.forEach { widget ->
                        key(widget.id) {

                            // A gap precedes every widget, including the first.
                            VerticalSpacer(Dimens.itemSpacing)

                            when (widget.presenter) {
                                WidgetPresenter.FEATURED_LIST -> ListItemRenderer2.render(widget)
                                WidgetPresenter.HORIZONTAL_SCROLLING_LIST -> DashboardOtpWidget.renderWidget(
                                    widget
                                )

                                WidgetPresenter.INLINE_CARD_LIST -> ListItemRenderer5.render(widget)
                                WidgetPresenter.FEED -> ListItemRenderer.render(item = widget)
                                WidgetPresenter.CARD_LIST -> ListItemRenderer3.render(widget)
                                WidgetPresenter.STANDARD_LIST -> ListItemRenderer4.render(widget)
                            }
                        }
                    }

                    // The two padding calls combine into screenPadding on both sides, 16.dp above
                    // and screenPadding below.
                    VerticalSpacer(Dimens.itemSpacing)
                    MiddleScreenRoundedColumn(
                        modifier = Modifier
                            .padding(
                                horizontal = Dimens.screenPadding,
                                vertical = 0.dp
                            )
                            .padding(
                                start = 0.dp,
                                top = 16.dp,
                                end = 0.dp,
                                bottom = Dimens.screenPadding
                            ),
                        contentAlignment = Alignment.Start,
                        lambdaContent = { ComposeContentLambda(viewModel, 6)() }
                    )

                    // The bottom gap is the sum of both spacings.
                    VerticalSpacer(Dimens.itemSpacing + Dimens.sectionSpacing)
                }
            }

            ContentState.Search -> HomeSearchedContent(viewModel, height)
        }
    }
}
