/*
 * Renders the body of a dashboard widget from a WidgetModel, choosing a layout by the integer kind
 * stored with it. DashboardWidgetContent only holds the model and the kind, and its composable
 * invoke extension reads both and does all the drawing. Kinds 0, 1 and 2 share one card layout and
 * differ only in the composable drawn per item. Kind 3 hands the whole model to
 * OneTimePasswordContent, and any other value gives a spaced list that picks a composable by each
 * item's runtime type. Each item's visible flag drives an AnimatedContent, so items slide and fade
 * in or out instead of leaving the list.
 */
package pages.home.views

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.compose.locals.LocalCommonColors
import controls.screen.Dimens
import dashboard2.WidgetModel

/**
 * Content of a dashboard widget; [kind] selects the widget:
 * 0 actual, 1 duties now, 2 observability, 3 one-time password, otherwise smart ITSM.
 */
class DashboardWidgetContent(
    val model: WidgetModel,
    val kind: Int
)

/**
 * Calling an instance like a function, as content(), runs this extension.
 */
@Composable
operator fun DashboardWidgetContent.invoke() {
    /**
     * Kinds 0 to 3 each have their own branch, and every other value, negative ones included,
     * falls to the else branch.
     */
    when (kind) {
        0 -> {
            // animateContentSize lets the card's height animate as items appear or vanish. The
            // clip comes before the background, so the fill takes the rounded corners.
            Column(
                modifier = Modifier
                    .animateContentSize()
                    .clip(RoundedCornerShape(Dimens.cornerRadius))
                    .background(LocalCommonColors.current.color22),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // key(item.id) ties each item's animation state to its id rather than its
                // position, so inserting or removing an item does not pass one item's transition
                // to its neighbour.
                model.items.forEachIndexed { index, item ->
                    key(item.id) {
                        // The separator depends only on the index, not on visibility, so a hidden
                        // item still has a separator above it. With three items, separators appear
                        // before items 1 and 2.
                        if (index != 0) {
                            separator()
                        }

                        // The new content enters from above, offset by minus half its own height,
                        // so a 40dp row starts 20dp up while fading in. The old content only fades
                        // out. The 60f is the z-index of the entering content, so it draws over
                        // the exiting one.
                        AnimatedContent(
                            targetState = item.visible,
                            transitionSpec = {
                                ContentTransform(
                                    slideInVertically { -it / 2 } + fadeIn(),
                                    fadeOut(),
                                    60f
                                )
                            }
                        ) {
                            // A false state draws nothing, so the hidden item collapses to zero
                            // height and animateContentSize shrinks the card.
                            when (it) {
                                false -> Unit
                                true -> TaskWidget(item)
                            }
                        }
                    }
                }
            }
        }

        1 -> {
            Column(
                modifier = Modifier
                    .animateContentSize()
                    .clip(RoundedCornerShape(Dimens.cornerRadius))
                    .background(LocalCommonColors.current.color22),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                model.items.forEachIndexed { index, item ->
                    key(item.id) {
                        if (index != 0) {
                            separator()
                        }

                        AnimatedContent(
                            targetState = item.visible,
                            transitionSpec = {
                                ContentTransform(
                                    slideInVertically { -it / 2 } + fadeIn(),
                                    fadeOut(),
                                    60f
                                )
                            },
                            label = "Duties now widget content"
                        ) {
                            when (it) {
                                false -> Unit
                                // The cast requires each item in this model to be a
                                // StartDayWidgetItem. Any other item type throws
                                // ClassCastException once it becomes visible.
                                true -> DutyTodayWidget(item as StartDayWidgetItem)
                            }
                        }
                    }
                }
            }
        }

        2 -> {
            Column(
                modifier = Modifier
                    .animateContentSize()
                    .clip(RoundedCornerShape(Dimens.cornerRadius))
                    .background(LocalCommonColors.current.color22),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                model.items.forEachIndexed { index, item ->
                    key(item.id) {
                        if (index != 0) {
                            separator()
                        }

                        AnimatedContent(
                            targetState = item.visible,
                            transitionSpec = {
                                ContentTransform(
                                    slideInVertically { -it / 2 } + fadeIn(),
                                    fadeOut(),
                                    60f
                                )
                            }
                        ) {
                            when (it) {
                                false -> Unit
                                // This has the same cast requirement as kind 1, with
                                // StartDayWidget drawing the item.
                                true -> StartDayWidget(item as StartDayWidgetItem)
                            }
                        }
                    }
                }
            }
        }

        // The whole model is passed on, and its items are not iterated here.
        3 -> OneTimePasswordContent(model)

        else -> Column(
            modifier = Modifier.animateContentSize(),
            verticalArrangement = Arrangement.spacedBy(6.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // This branch has no card background, clip or separators. Items are spaced 6dp apart
            // and keyed by id as in the card branches.
            model.items.forEach { widget ->
                key(widget.id) {
                    // togetherWith builds the same enter and exit pair but keeps the default
                    // z-index of zero.
                    AnimatedContent(
                        targetState = widget.visible,
                        transitionSpec = {
                            slideInVertically { -it / 2 } + fadeIn() togetherWith fadeOut()
                        }
                    ) {
                        when (it) {
                            false -> Unit
                            // Dispatch is by runtime type, and these widgets also receive the
                            // model. A type not listed renders nothing but still sits in the
                            // column as a child.
                            true -> when (widget) {
                                is HeaderWidgetItem -> HeaderWidget(widget, model)
                                is TaskItem -> TaskWidget(widget, model)
                                is ListItem -> ListWidget(widget, model)
                                is CellWidgetItem -> CellStyle().invoke(widget, model)
                                is Columns -> ColumnsWidget(widget, model)
                                else -> Unit
                            }
                        }
                    }
                }
            }
        }
    }

}
