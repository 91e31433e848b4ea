/*
 * Draws the content slot of a screen inside a BoxScope. An instance is built once with an integer
 * id, and each call to invoke picks a layout by that id and casts the untyped state argument to
 * the type that layout expects. Most branches build the same full-size Column: a spacer sized by
 * the first Dp, an EmptyStateScreen filled from the state, then a spacer node sized by the second
 * Dp. Some ids hand the work to shared screens in pages.forms, others to the private helpers
 * below, and four ids draw nothing. Invoke discards whatever the helpers return.
 */
package app.compose.lambdas

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.sheets.CardItem
import app.sheets.InfoItem
import app.sheets.LabeledValue
import app.ui.color.renderSpacerNode
import controls.empty.EmptyStateScreen
import controls.screen.Dimens
import controls.screen.VerticalSpacer
import pages.forms.emptyInfoScreen
import pages.forms.emptyLabeledValueScreen
import pages.forms.emptyScreen

/**
 * Content slot of a searchable screen; [screenId] selects which screen's content is drawn
 * for the given state and top and bottom insets.
 */
class ScreenContentLambda(private val screenId: Int) : @Composable BoxScope.(Any?, Dp, Dp) -> Unit {
    /**
     * Receives the BoxScope as p1, the state as p2, and the two Dp values as p3 and p4. The
     * state's type is never checked up front, so a mismatch between screenId and state type shows
     * up only as a cast failure during composition.
     */
    @Composable
    override fun invoke(
        p1: BoxScope,
        p2: Any?,
        p3: Dp,
        p4: Dp,
    ) {
        // screenId is a private val, so an instance always takes the same branch. For example, an
        // instance built with 4 always routes to emptyScreen and always needs a CardItem.
        when (screenId) {
            0 -> {
                // A null state, or a state of another type, throws here before anything is laid
                // out.
                val state = p2 as CardItem
                // The Column fills the screen, applies system bar padding, centers its children
                // vertically and pins them to the start edge. Every inline Column in this class
                // uses these same settings, so a change to the look has to be repeated in each
                // copy.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .systemBarsPadding(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Order matters here: p3 goes above the empty-state content and p4 below it,
                    // so swapping the two exchanges the top and bottom spacing.
                    VerticalSpacer(p3)
                    // No imageSize is passed, so EmptyStateScreen uses that parameter's default
                    // here.
                    EmptyStateScreen(
                        title = state.title,
                        subtitle = state.description,
                        image = state.iconRes,
                    )
                    renderSpacerNode(p4)
                }
            }
            1 -> {
                // InfoItem branches map their fields differently from CardItem branches. copy
                // becomes the title, title becomes the subtitle, and description is passed as the
                // image.
                val state = p2 as InfoItem
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .systemBarsPadding(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start,
                ) {
                    VerticalSpacer(p3)
                    EmptyStateScreen(
                        title = state.copy,
                        subtitle = state.title,
                        image = state.description,
                    )
                    renderSpacerNode(p4)
                }
            }
            // Id 2 builds exactly the same layout as id 0 from a CardItem, and id 3 repeats id 1
            // for an InfoItem.
            2 -> {
                val state = p2 as CardItem
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .systemBarsPadding(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start,
                ) {
                    VerticalSpacer(p3)
                    EmptyStateScreen(
                        title = state.title,
                        subtitle = state.description,
                        image = state.iconRes,
                    )
                    renderSpacerNode(p4)
                }
            }
            3 -> {
                val state = p2 as InfoItem
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .systemBarsPadding(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start,
                ) {
                    VerticalSpacer(p3)
                    EmptyStateScreen(
                        title = state.copy,
                        subtitle = state.title,
                        image = state.description,
                    )
                    renderSpacerNode(p4)
                }
            }
            // Ids 4 to 9 delegate to shared screens, passing the state and both Dp values but not
            // the BoxScope receiver. Ids 4 and 7, 5 and 8, and 6 and 9 each call the same
            // function.
            4 -> emptyScreen(p2 as CardItem, p3, p4)
            5 -> emptyInfoScreen(p2 as InfoItem, p3, p4)
            // Only ids 6 and 9 take a LabeledValue state.
            6 -> emptyLabeledValueScreen(p2 as LabeledValue, p3, p4)
            7 -> emptyScreen(p2 as CardItem, p3, p4)
            8 -> emptyInfoScreen(p2 as InfoItem, p3, p4)
            9 -> emptyLabeledValueScreen(p2 as LabeledValue, p3, p4)
            // Id 10 is the only branch in this class that sets imageSize, using
            // Dimens.emptyImageSize. Every other EmptyStateScreen call keeps the default.
            10 -> {
                val state = p2 as CardItem
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .systemBarsPadding(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start,
                ) {
                    VerticalSpacer(p3)
                    EmptyStateScreen(
                        title = state.title,
                        subtitle = state.description,
                        image = state.iconRes,
                        imageSize = Dimens.emptyImageSize,
                    )
                    renderSpacerNode(p4)
                }
            }
            // From 15 to 28, odd ids cast the state to CardItem and even ids cast it to InfoItem.
            // Each of these ids calls its own private helper and passes the BoxScope explicitly.
            15 -> userTeamPlaceholderTop(p1, p2 as CardItem, p3, p4)
            16 -> userTeamPlaceholderBottom(p1, p2 as InfoItem, p3, p4)
            17 -> serviceDeskApprovalsExecutionPlaceholder(p1, p2 as CardItem, p3, p4)
            18 -> serviceDeskApprovalsExecutionContent(p1, p2 as InfoItem, p3, p4)
            19 -> serviceDeskTaskPlaceholder(p1, p2 as CardItem, p3, p4)
            20 -> serviceDeskTaskContent(p1, p2 as InfoItem, p3, p4)
            21 -> serviceDeskApplicationsContent(p1, p2 as CardItem, p3, p4)
            22 -> serviceDeskApplicationsSecondaryContent(p1, p2 as InfoItem, p3, p4)
            23 -> authenticatorPlaceholder(p1, p2 as CardItem, p3, p4)
            24 -> authenticatorContent(p1, p2 as InfoItem, p3, p4)
            25 -> veltaLixContent(p1, p2 as CardItem, p3, p4)
            26 -> veltaLixSecondaryContent(p1, p2 as InfoItem, p3, p4)
            27 -> statusPageProductContent(p1, p2 as CardItem, p3, p4)
            28 -> statusPageProductSecondaryContent(p1, p2 as InfoItem, p3, p4)
            // These ids are written after 28, but that does not change the result. The branch
            // conditions are distinct constants, so placement in the when does not affect which
            // ids land here.
            11, 12, 13, 14 -> {} // these slots draw nothing
            else -> {
                // Any id not matched above, such as a negative id or 29, falls back to this
                // CardItem layout. Passing an InfoItem or LabeledValue to such an id throws at
                // this cast.
                val vmState = p2 as CardItem
                Column(
                    modifier = Modifier.fillMaxSize().systemBarsPadding(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start,
                ) {
                    VerticalSpacer(p3)
                    EmptyStateScreen(
                        title = vmState.title,
                        subtitle = vmState.description,
                        image = vmState.iconRes,
                    )
                    renderSpacerNode(p4)
                }
            }
        }
        // The when is used as a statement, so the Any? values returned by the helpers are dropped.
        // Invoke's own result is Unit for every id.
        return Unit
    }

    /**
     * Reached only through id 27. It builds the same layout as the CardItem branches of invoke.
     */
    @Composable
    private fun statusPageProductContent(
        p1: BoxScope,
        vmState: CardItem,
        p3: Dp,
        p4: Dp,
    ): Any? {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .systemBarsPadding(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
        ) {
            VerticalSpacer(p3)
            EmptyStateScreen(
                title = vmState.title,
                subtitle = vmState.description,
                image = vmState.iconRes,
            )
            renderSpacerNode(p4)
        }
        // Returns Unit typed as Any?. The only caller ignores this value.
        return Unit
    }

    /**
     * Reached only through id 28. Fields map as in the InfoItem branches of invoke, with copy as
     * the title and description as the image.
     */
    @Composable
    private fun statusPageProductSecondaryContent(
        p1: BoxScope,
        vmState: InfoItem,
        p3: Dp,
        p4: Dp,
    ): Any? {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .systemBarsPadding(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
        ) {
            VerticalSpacer(p3)
            EmptyStateScreen(
                title = vmState.copy,
                subtitle = vmState.title,
                image = vmState.description,
            )
            renderSpacerNode(p4)
        }
        return Unit
    }

    @Composable
    private fun userTeamPlaceholderTop(
        p1: BoxScope,
        vmState: CardItem,
        p3: Dp,
        p4: Dp,
    ): Any? {
        return Unit
    }

    @Composable
    private fun userTeamPlaceholderBottom(
        p1: BoxScope,
        vmState: InfoItem,
        p3: Dp,
        p4: Dp,
    ): Any? {
        return Unit
    }

    @Composable
    private fun serviceDeskApprovalsExecutionPlaceholder(
        p1: BoxScope,
        vmState: CardItem,
        p3: Dp,
        p4: Dp,
    ): Any? {
        return Unit
    }

    /**
     * Reached only through id 18. It uses the same InfoItem mapping and Column settings as
     * invoke's inline branches.
     */
    @Composable
    private fun serviceDeskApprovalsExecutionContent(
        p1: BoxScope,
        vmState: InfoItem,
        p3: Dp,
        p4: Dp,
    ): Any? {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .systemBarsPadding(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
        ) {
            VerticalSpacer(p3)
            EmptyStateScreen(
                title = vmState.copy,
                subtitle = vmState.title,
                image = vmState.description,
            )
            renderSpacerNode(p4)
        }
        return Unit
    }

    @Composable
    private fun serviceDeskTaskPlaceholder(
        p1: BoxScope,
        vmState: CardItem,
        p3: Dp,
        p4: Dp,
    ): Any? {
        return Unit
    }

    /**
     * Reached only through id 20. Its layout matches serviceDeskApprovalsExecutionContent exactly.
     */
    @Composable
    private fun serviceDeskTaskContent(
        p1: BoxScope,
        vmState: InfoItem,
        p3: Dp,
        p4: Dp,
    ): Any? {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .systemBarsPadding(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
        ) {
            VerticalSpacer(p3)
            EmptyStateScreen(
                title = vmState.copy,
                subtitle = vmState.title,
                image = vmState.description,
            )
            renderSpacerNode(p4)
        }
        return Unit
    }

    /**
     * Reached only through id 21. It uses the CardItem mapping: title, description as the
     * subtitle, and iconRes as the image.
     */
    @Composable
    private fun serviceDeskApplicationsContent(
        p1: BoxScope,
        vmState: CardItem,
        p3: Dp,
        p4: Dp,
    ): Any? {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .systemBarsPadding(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
        ) {
            VerticalSpacer(p3)
            EmptyStateScreen(
                title = vmState.title,
                subtitle = vmState.description,
                image = vmState.iconRes,
            )
            renderSpacerNode(p4)
        }
        return Unit
    }

    /**
     * Reached only through id 22. It uses the InfoItem mapping and keeps the default image size.
     */
    @Composable
    private fun serviceDeskApplicationsSecondaryContent(
        p1: BoxScope,
        vmState: InfoItem,
        p3: Dp,
        p4: Dp,
    ): Any? {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .systemBarsPadding(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
        ) {
            VerticalSpacer(p3)
            EmptyStateScreen(
                title = vmState.copy,
                subtitle = vmState.title,
                image = vmState.description,
            )
            renderSpacerNode(p4)
        }
        return Unit
    }

    @Composable
    private fun authenticatorPlaceholder(
        p1: BoxScope,
        vmState: CardItem,
        p3: Dp,
        p4: Dp,
    ): Any? {
        return Unit
    }

    /**
     * Reached only through id 24. The top Dp is placed before the empty-state content and the
     * bottom Dp after it, as in every other Column here.
     */
    @Composable
    private fun authenticatorContent(
        p1: BoxScope,
        vmState: InfoItem,
        p3: Dp,
        p4: Dp,
    ): Any? {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .systemBarsPadding(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
        ) {
            VerticalSpacer(p3)
            EmptyStateScreen(
                title = vmState.copy,
                subtitle = vmState.title,
                image = vmState.description,
            )
            renderSpacerNode(p4)
        }
        return Unit
    }

    /**
     * Reached only through id 25. It uses the CardItem mapping, and a state of any other type
     * fails at the cast in invoke before this runs.
     */
    @Composable
    private fun veltaLixContent(
        p1: BoxScope,
        vmState: CardItem,
        p3: Dp,
        p4: Dp,
    ): Any? {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .systemBarsPadding(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
        ) {
            VerticalSpacer(p3)
            EmptyStateScreen(
                title = vmState.title,
                subtitle = vmState.description,
                image = vmState.iconRes,
            )
            renderSpacerNode(p4)
        }
        return Unit
    }

    /**
     * Reached only through id 26. It uses the InfoItem mapping, and its returned Unit is discarded
     * by invoke like every other helper's.
     */
    @Composable
    private fun veltaLixSecondaryContent(
        p1: BoxScope,
        vmState: InfoItem,
        p3: Dp,
        p4: Dp,
    ): Any? {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .systemBarsPadding(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
        ) {
            VerticalSpacer(p3)
            EmptyStateScreen(
                title = vmState.copy,
                subtitle = vmState.title,
                image = vmState.description,
            )
            renderSpacerNode(p4)
        }
        return Unit
    }
}
