/*
 * Draws one of several screen content slots from a shared State, with the constructor's index
 * choosing the branch and the type that state.value is cast to. The caller must store a value of
 * the type that branch expects, or the cast throws ClassCastException. Because each branch reads
 * state.value while composing, a change to the state recomposes only the chosen slot.
 */
package pages.forms

import absence.AbsenceLegend
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.chat2.ComposableLambdas
import controls.screen.Dimens
import design.NavBarWithContent
import design.VerticalSpacer
import pages.forms.items.FormCardHeader
import app.ims.models.ImsEntityModel
import app.ims.models.ImsLocationModel
import pages.approvals.LambdaDispatcher
import modifiers.navigationBarPadding
import app.balloon.f_2
import app.tasks2.TransitionPresets
import widgets.AnimatedSpinner
import widgets.EntityBadge

/**
 * The index stays fixed for the instance, while the State is read anew on each invoke, so one
 * instance can follow a changing value.
 */
internal class ScreenContentLambda2(
    val state: State<Any?>,
    val index: Int
) {

    @Composable
    operator fun invoke(scope: Any) {
        // Each index renders the content slot of a different screen.
        when (index) {
            0 -> {
                // The value must be a non-null Boolean, so null here fails the cast.
                bottomSpinner(state.value as Boolean)
            }

            1 -> {
                // This return leaves invoke entirely when the model or its badges are null, so
                // nothing is drawn; an empty list also draws nothing.
                for (badge in (state.value as ImsEntityModel?)?.badges ?: return) {
                    EntityBadge(badge = badge)
                }
            }

            2 -> {
                // A null model still shows the header, with an empty title.
                FormCardHeader(title = (state.value as ImsEntityModel?)?.title ?: "")

                FlowRow(
                    modifier = Modifier.padding(
                        start = 0.dp,
                        top = 12.dp,
                        end = 0.dp,
                        bottom = 16.dp
                    ), horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // Unlike index 1, this return only ends the row's content, so the header and
                    // the padded, empty row still appear when badges are missing.
                    for (badge in (state.value as ImsEntityModel?)?.badges ?: return@FlowRow) {
                        EntityBadge(badge = badge)
                    }
                }
            }

            3 -> {
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    NavBarWithContent(
                        (state.value as ImsLocationModel?)?.name ?: "",
                        modifier = Modifier.padding(horizontal = Dimens.ScreenPadding)
                    )
                }
            }

            4 -> {
                // The value must be a non-null Boolean; each switch between true and false
                // animates with the connection status transition preset.
                AnimatedContent(
                    targetState = state.value as Boolean,
                    transitionSpec = TransitionPresets.connectionStatusTransition,
                    label = "Animated connection status",
                    content = ComposableLambdas.contentLambda
                )
            }

            5 -> {
                // Requires a non-null List, though its element type is left unchecked here.
                AbsenceLegend(state.value as List<*>)
            }

            6 -> {
                // Indexes 6 and 8 differ only in their title; a null subtitle is allowed, and a
                // section spacer follows.
                NavBarWithContent(
                    title = "Отпуска",
                    modifier = Modifier.padding(horizontal = Dimens.ScreenPadding),
                    subtitle = state.value as String?
                )

                VerticalSpacer(Dimens.SectionSpacing)
            }

            7 -> {
                Box(
                    modifier = Modifier.fillMaxWidth()
                        .height(height = Dimens.BaseSpacing * 2 + Dimens.ExtraSpacing),
                    contentAlignment = Alignment.Center
                ) {
                    // Unlike indexes 0 and 7, this cast is nullable, so a null state is accepted.
                    AnimatedSpinner(show = state.value as Boolean?)
                }
            }

            8 -> {
                NavBarWithContent(
                    title = "Отпуска команды",
                    modifier = Modifier.padding(horizontal = Dimens.ScreenPadding),
                    subtitle = state.value as String?
                )

                VerticalSpacer(Dimens.SectionSpacing)
            }

            9 -> {
                f_2.a(
                    Modifier.semantics(properties = remember { LambdaDispatcher(10) })
                ) {
                    ScreenContent(state, 4)
                }
            }

            else -> {
                // Any other index, negative or above 9, lands here with navigation bar padding.
                bottomSpinner(state.value as Boolean, modifier = Modifier.navigationBarPadding())
            }
        }
    }
}
