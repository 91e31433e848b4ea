/*
 * Shows a block that renders exactly one of three states: an error line with a retry action, a
 * single empty-state message, or a rounded card listing the items. Error takes precedence over the
 * list contents, and emptiness is checked only when there is no error. Inside the card each item
 * gets its own keyed column, an optional divider before it and then caller-supplied content. The
 * retry action writes to the caller's retry flag before calling the caller's retry callback, so
 * the two share that state.
 */
package pages.home

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import app.compose.ext.testTag
import app.forms.Identifiable
import app.compose.locals.LocalThemeColors
import app.theme3.LocalTypography
import controls.screen.Dimens

/**
 * Callers choose how each row looks through itemContent, which receives the item and its position
 * in items; the receiver scope is not used in the body.
 */
@Composable
private fun AnimatedVisibilityScope.FirefightingItemsDisclosure(
    items: List<Identifiable>,
    hasError: Boolean,
    emptyText: String,
    errorText: String,
    idPrefix: String,
    retryId: String,
    onRetry: () -> Unit,
    withRetryEnabled: MutableState<Boolean>,
    showDividers: Boolean,
    itemContent: @Composable (item: Identifiable, index: Int) -> Unit,
) {
    val typography = LocalTypography.current
    val colors = LocalThemeColors.current
    Column(
        modifier =
            Modifier.fillMaxWidth()
                .padding(
                    // A filled list without error sits flush with the next element
                    bottom = if (items.isNotEmpty() && !hasError) 0.dp else Dimens.contentPadding,
                ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        when {
            // Checked first, so a list that still holds items is hidden while hasError is true.
            hasError -> {
                FlowRow(
                    modifier =
                        Modifier.fillMaxWidth()
                            .padding(horizontal = Dimens.horizontalPadding, vertical = Dimens.itemSpacing),
                    horizontalArrangement = Arrangement.spacedBy(Dimens.itemSpacing),
                    verticalArrangement = Arrangement.spacedBy(Dimens.itemSpacing),
                ) {
                    // Error message and retry label sit in a wrapping row, so on a narrow width
                    // the label moves to a second line instead of being cut off.
                    Text(
                        text = errorText,
                        color = colors.getColor3(),
                        style = typography.p4.regularCompact,
                    )
                    // The test tag joins the prefix and retry id as "<idPrefix>-retry-<retryId>",
                    // so two disclosures on one screen need different prefixes or ids to be told
                    // apart in tests.
                    Text(
                        text = "Повторить",
                        modifier =
                            Modifier
                                .testTag("$idPrefix-retry-$retryId")
                                .clickable(
                                    role = Role.Button,
                                    onClick =
                                        remember(onRetry) {
                                            {
                                                // The flag is set before onRetry runs, so the
                                                // callback already sees retry enabled.
                                                withRetryEnabled.value = true
                                                onRetry()
                                            }
                                        },
                                ),
                        color = colors.getColor8(),
                        style = typography.p4.regularCompact,
                    )
                }
            }
            // Reached only when there is no error, so an empty list with an error shows the error
            // instead.
            items.isEmpty() -> {
                Text(
                    text = emptyText,
                    modifier = Modifier.padding(horizontal = Dimens.horizontalPadding),
                    color = colors.getColor3(),
                    style = typography.p4.regularCompact,
                )
            }
            else -> {
                // Clipping comes before background so the card colour is drawn inside the rounded
                // corners; the horizontal padding is applied first and keeps the card inset from
                // both edges.
                Column(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(horizontal = Dimens.horizontalPadding)
                            .clip(RoundedCornerShape(Dimens.cardCornerRadius))
                            .background(colors.getColor22()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Keying by item.id keeps each row's remembered state with its item when the
                    // list is reordered or items are removed.
                    items.forEachIndexed { index, item ->
                        key(item.id) {
                            Column(
                                modifier = Modifier.fillMaxWidth(),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start,
                            ) {
                                // The first row never gets a divider; with three items and
                                // showDividers set, dividers appear above indexes 1 and 2, which
                                // is two dividers.
                                if (showDividers && index > 0) {
                                    detailsDivider(
                                        modifier = Modifier.testTag("$idPrefix-divider-${item.id}"),
                                        horizontalPadding = Dimens.dividerStartPadding,
                                    )
                                }
                                // Content is drawn after the divider inside the same column, so
                                // the divider sits directly above its item.
                                itemContent(item, index)
                            }
                        }
                    }
                }
            }
        }
    }
}
