/*
 * Renders the home dashboard's body for whichever ContentState an enclosing AnimatedContent passes
 * in, choosing between the widget list and the search results. In the default state every
 * WidgetModel goes through DashboardWidget, which fills the shared card with a header, then the
 * widget's items or its empty screen, then ends the list with a feedback cell. The view model is
 * shared by the feedback cell and the search content, while the list of widgets and the height
 * each feed only one of the two branches.
 */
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
import androidx.compose.animation.AnimatedContent
import androidx.compose.material3.Text
import app.compose.locals.CompositionLocals
import app.home.ContentState
import app.theme3.LocalTypography
import controls.mts.MTSCell
import controls.screen.Dimens
import controls.screen.MiddleScreenRoundedColumn
import controls.screen.VerticalSpacer
import dashboard2.WidgetKind
import dashboard2.WidgetModel
import pages.home.views.DashboardGenericWidget
import pages.home.views.DashboardGenericWidgetEmptyScreen
import pages.home.views.DashboardVeltaLixView
import pages.home.views.DashboardWidgetContent
import pages.home.views.SeparatorWidget
import pages.home.views.WidgetCloseButton
import pages.home.views.WidgetHeaderButton
import viewmodels.home.HomeViewModel

/**
 * Holds fixed inputs for one composition: items is read only in the default branch and height only
 * in the search branch.
 */
class HomeAnimatedContent(
    private val viewModel: HomeViewModel,
    private val height: Dp,
    private val items: List<WidgetModel>
) {

    /**
     * Declared as an extension on AnimatedContentScope, so it can only be called inside an
     * AnimatedContent content lambda, which supplies the state being shown.
     */
    @Composable
    operator fun AnimatedContentScope.invoke(
        state: ContentState
    ) {
        when (state) {
            ContentState.Default -> {
                // The large zIndex keeps this column drawn above sibling content during the
                // transition, and animateContentSize animates height changes as widgets appear or
                // vanish.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .zIndex(999f)
                        .animateContentSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Keying by widget id ties each widget's composition state to that id rather
                    // than to its position, so reordering the list does not hand one widget's
                    // state to another.
                    items.forEach { widget ->
                        key(widget.id) {

                            VerticalSpacer(Dimens.itemSpacing)

                            DashboardWidget(widget)
                        }
                    }

                    // With N widgets this gives N+1 item spacings before the feedback card,
                    // because every widget is also preceded by one.
                    VerticalSpacer(Dimens.itemSpacing)
                    // The two padding modifiers add up: horizontal screen padding on both sides,
                    // then 16 dp on top and screen padding at the bottom.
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
                        horizontal = Alignment.Start,
                    ) {
                        // The feedback sheet opens from the end of the dashboard.
                        MTSCell(title = "Нам важно ваше мнение", onClick = HomeRefreshReference(viewModel))
                    }

                    // A larger gap closes the list so the feedback card does not sit directly
                    // against the bottom edge.
                    VerticalSpacer(Dimens.itemSpacing + Dimens.sectionSpacing)
                }
            }

            // The height is passed as its raw Float value in dp units, not as a Dp.
            ContentState.Search -> HomeSearchedContent(viewModel, height.value)
        }
    }
}

/**
 * One dashboard widget in the shared card: its title with the trailing button and the close
 * button, then its items (each one's view follows the widget's kind, and a loading item shows the
 * loader), or its empty screen while it has none.
 */
@Composable
private fun DashboardWidget(widget: WidgetModel) {
    // The header lambda lays out in a row scope, so weight(1f) lets the title take the remaining
    // width and push the buttons to the end.
    DashboardGenericWidget(
        widget = widget,
        header = {
            Text(
                text = widget.title.orEmpty(),
                modifier = Modifier.weight(1f),
                color = CompositionLocals.current.color2,
                style = LocalTypography.current.h4.text,
            )
            WidgetHeaderButton(widget.trailingButtonText) { widget.trailingButtonAction() }
            widget.closeAction?.let { close -> WidgetCloseButton { close() } }
        },
    ) {
        if (widget.items.isEmpty()) {
            // With no items and no empty screen, the card body stays blank and only the header
            // shows.
            if (widget.emptyScreen != null) DashboardGenericWidgetEmptyScreen(widget)
        } else {
            widget.items.forEachIndexed { index, item ->
                key(item.id) {
                    // Separators go only between items: three items get two separators.
                    if (index != 0) SeparatorWidget()
                    // VeltaLix widgets use their own item view and skip the loading animation
                    // below.
                    if (widget.presenter == WidgetKind.VeltaLix) {
                        DashboardVeltaLixView(item)
                    } else {
                        // Kind 0 is the actual widget, 1 the duties-now widget, 2 the observability one.
                        val kind = when (widget.presenter) {
                            WidgetKind.Default -> 0
                            WidgetKind.DutiesNow -> 1
                            else -> 2
                        }
                        // Each item's isLoading flag is the animated target, so when it flips the
                        // loader and the loaded content cross-animate.
                        AnimatedContent(targetState = item.isLoading, label = "Dashboard widget item") { loading ->
                            DashboardWidgetContent(kind, item, loading)
                        }
                    }
                }
            }
        }
    }
}
