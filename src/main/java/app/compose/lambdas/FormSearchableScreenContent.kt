/*
 * Renders one row of a lazy list for one of many searchable form screens, picking the row's layout
 * by a screen number fixed when the object is built. `invoke` sends each call to a private
 * renderer chosen by `screenIndex`. That renderer casts both the shared `viewModel` and the
 * untyped `item` to the types that screen expects, then lays out the row with shared `Dimens`
 * values. Taps are wired back into view-model methods. The screen number, the view model's class
 * and every list item's class must agree, or the `as` casts throw `ClassCastException` during
 * composition.
 */
package app.compose.lambdas

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import app.sheets.ViewState

import app.theme.LocalThemeColors

import app.theme3.LocalTypography

import app.compose.ext.semanticsWithIdentity

import app.approvals.models.DetailedApprovalModel

import app.ims.models.ImsEntityModel
import app.ims.models.ImsScanResultModel

import app.ui.composables.PushNotificationsSettingsComposables

import content.models.ContentNewsModel

import controls.screen.Dimens
import controls.screen.MiddleScreenRoundedColumn
import controls.screen.VerticalSpacer

import department.DepartmentComplexModel
import department.DepartmentModel

import duty.DutyTeamModel

import observability.ObservabilityProductItemModel
import observability.ObservabilityProductModel

import notifications2.NotificationScenarioGroupModel

import pages.department.childDepartmentsCard
import pages.department.employeesCard
import pages.department.managerCard
import pages.department.parentDepartmentsCard

import pages.forms.DepartmentScreens
import pages.forms.FormScreenModifier
import pages.forms.ScreenPosition

import pages.home.NewsItemView

import pages.ims.ScanResultView
import pages.ims.cardItem

import pages.observability.ActionButton
import pages.observability.PrimaryCard
import pages.observability.SecondaryCard
import pages.observability.observabilityItemView

import pages.servicedesk.ServiceDeskTaskWorklogView

import pages.obneVex.ObneVexScreenComposables

import pages.track.TrackScreen

import servicedesk.ServiceDeskApplicationApprovalExecutionModel

import servicedesk2.ApplicationSimpleModel
import servicedesk2.ApplicationTaskModel
import servicedesk2.ApplicationTaskWorklogItemModel
import servicedesk2.ApprovementStageModel

import statuspage.ProductModel
import statuspage.StatusProductModel

import obnevex.ObneVexItemModel

import viewmodels.approvals.ApprovalsViewModel
import viewmodels.content.ContentNewsViewModel
import viewmodels.department.DepartmentViewModel
import viewmodels.duty.DutyViewModel
import viewmodels.forms.DepartmentsSearchableViewModel
import viewmodels.forms.FormSearchableViewModel
import viewmodels.ims.ImsScanResultsViewModel
import viewmodels.ims.ImsViewModel
import viewmodels.observability.ObservabilityProductViewModel
import viewmodels.observability.ObservabilityViewModel
import viewmodels.pushNotifications.PushNotificationsSettingsViewModel
import viewmodels.servicedesk.ServiceDeskApplicationApprovalsExecutionViewModel
import viewmodels.servicedesk.ServiceDeskApplicationsViewModel
import viewmodels.statusPage.StatusPageProductViewModel
import viewmodels.statusPage.StatusPageViewModel
import viewmodels.obneVex.ObneVexViewModel
import track.coroutines.TrackEntityCommentModel
import viewmodels.track.TrackEntityCommentsViewModel
import track.coroutines.TrackEntityModel
import viewmodels.track.TrackViewModel

class FormSearchableScreenContent(
    val viewModel: FormSearchableViewModel,
    val screenIndex: Int,
) : @Composable (LazyItemScope, ViewState, Int, Any, FormScreenModifier) -> Unit {
    /**
     * Every renderer receives the same five arguments, but `scope` is unused by all of them.
     * `state` is read only by the observability search renderer, and `index` only by the IMS
     * results, push-notification and approvals renderers.
     */
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        state: ViewState,
        index: Int,
        item: Any,
        itemData: FormScreenModifier,
    ) {
        // The index selects which searchable screen's list item is rendered.
        when (screenIndex) {
            // The number-to-screen mapping exists only in this `when`, so whoever builds this
            // class must use the same numbers. Any value outside 0..15, including negatives, falls
            // through to the department card renderer.
            0 -> renderDutyList(
                scope = scope,
                state = state,
                index = index,
                item = item,
                itemData = itemData
            )

            1 -> renderDepartmentsSearchable(
                scope = scope,
                state = state,
                index = index,
                item = item,
                itemData = itemData
            )

            2 -> renderContentNewsContent(
                scope = scope,
                state = state,
                index = index,
                item = item,
                itemData = itemData
            )

            3 -> renderImsScanResults(
                scope = scope,
                state = state,
                index = index,
                item = item,
                itemData = itemData
            )

            4 -> renderImsScans(
                scope = scope,
                state = state,
                index = index,
                item = item,
                itemData = itemData
            )

            5 -> renderObservabilityProduct(
                scope = scope,
                state = state,
                index = index,
                item = item,
                itemData = itemData
            )

            6 -> renderObservabilitySearchable(
                scope = scope,
                state = state,
                index = index,
                item = item,
                itemData = itemData
            )

            7 -> renderPushNotificationsScenarioGroups(
                scope = scope,
                state = state,
                index = index,
                item = item,
                itemData = itemData
            )

            8 -> renderApprovalsContent(
                scope = scope,
                state = state,
                index = index,
                item = item,
                itemData = itemData
            )

            9 -> renderServiceDeskApplicationApprovalExecution(
                scope = scope,
                state = state,
                index = index,
                item = item,
                itemData = itemData
            )

            10 -> renderServiceDeskApplications(
                scope = scope,
                state = state,
                index = index,
                item = item,
                itemData = itemData
            )

            11 -> renderStatusPageProduct(
                scope = scope,
                state = state,
                index = index,
                item = item,
                itemData = itemData
            )

            12 -> renderStatusPage(
                scope = scope,
                state = state,
                index = index,
                item = item,
                itemData = itemData
            )

            13 -> renderObneVex(
                scope = scope,
                state = state,
                index = index,
                item = item,
                itemData = itemData
            )

            14 -> renderTrackComments(
                scope = scope,
                state = state,
                index = index,
                item = item,
                itemData = itemData
            )

            15 -> renderTrack(
                scope = scope,
                state = state,
                index = index,
                item = item,
                itemData = itemData
            )

            else -> renderDepartmentCard(
                scope = scope,
                state = state,
                index = index,
                item = item,
                itemData = itemData
            )
        }
    }

    @Composable
    private fun renderContentNewsContent(
        scope: LazyItemScope,
        state: ViewState,
        index: Int,
        item: Any,
        itemData: FormScreenModifier,
    ) {
        // Plain `as` casts throw `ClassCastException` if this object was built with another
        // screen's view model or fed another screen's item. The same holds in every renderer
        // below.
        val casted = viewModel as ContentNewsViewModel
        val data = item as ContentNewsModel
        NewsItemView(
            viewModel = casted,
            item = data
        )
    }

    @Composable
    private fun renderImsScanResults(
        scope: LazyItemScope,
        state: ViewState,
        index: Int,
        item: Any,
        itemData: FormScreenModifier,
    ) {
        val casted = viewModel as ImsScanResultsViewModel
        val data = item as ImsScanResultModel

        // The first row carries the list header above its result.
        if (index == 0) {
            // The header is emitted inside the same lazy item as the first result, so it scrolls
            // away with that row. It is not a separate sticky item. `headerTitle` is read on each
            // recomposition, and `maxLines = 1` cuts long titles to one line.
            Text(
                text = casted.headerTitle,
                modifier = Modifier
                    .padding(horizontal = Dimens.horizontalPadding)
                    .padding(bottom = Dimens.smallPadding),
                color = LocalThemeColors.current.textSecondary,
                maxLines = 1,
                style = LocalTypography.current.caption.regular
            )
        }

        // Every row, including row 0, still draws its scan result, placed below the header when
        // one is shown.
        ScanResultView(casted, data)
    }

    @Composable
    private fun renderImsScans(
        scope: LazyItemScope,
        state: ViewState,
        index: Int,
        item: Any,
        itemData: FormScreenModifier,
    ) {
        val casted = viewModel as ImsViewModel
        val data = item as ImsEntityModel

        // Unlike most helpers here, `cardItem` takes the model first and the view model second.
        cardItem(data, casted)
    }

    @Composable
    private fun renderObservabilityProduct(
        scope: LazyItemScope,
        state: ViewState,
        index: Int,
        item: Any,
        itemData: FormScreenModifier,
    ) {
        val casted = viewModel as ObservabilityProductViewModel
        val data = item as ObservabilityProductModel

        // With no availability data, the primary card depends only on whether a primary chart
        // exists; with any availability entries it is always shown. Example: availability `null`
        // or empty and `primaryChart == null` gives `false`, so the row starts directly with the
        // secondary card. Non-empty availability gives `true` whatever the chart is.
        val bIsPrimaryCardEnabled = data.availability.let { listData ->
            if (listData.isNullOrEmpty()) data.primaryChart != null else true
        }
        if (bIsPrimaryCardEnabled) {
            PrimaryCard(model = data)
            // The spacer sits inside the `if`, so a row without the primary card has no leading
            // gap above the secondary card.
            VerticalSpacer(Dimens.cardSpacing)
        }
        // The secondary card and the action button are drawn for every product, whatever the check
        // above decided.
        SecondaryCard(model = data, viewModel = casted)

        ActionButton(model = data, viewModel = casted)
    }

    @Composable
    private fun renderObservabilitySearchable(
        scope: LazyItemScope,
        state: ViewState,
        index: Int,
        item: Any,
        itemData: FormScreenModifier,
    ) {
        val casted = viewModel as ObservabilityViewModel
        val data = item as ObservabilityProductItemModel

        // This is the only renderer that forwards both the row's `ScreenPosition` and the list
        // `ViewState`. It passes `modifier = null`, leaving layout decisions to
        // `observabilityItemView`.
        observabilityItemView(
            modifier = null,
            viewModel = casted,
            model = data,
            position = itemData.position,
            state = state
        )
    }

    @Composable
    private fun renderPushNotificationsScenarioGroups(
        scope: LazyItemScope,
        state: ViewState,
        index: Int,
        item: Any,
        itemData: FormScreenModifier,
    ) {
        val casted = viewModel as PushNotificationsSettingsViewModel
        val data = item as NotificationScenarioGroupModel

        // The lazy-list row index is passed through, so the scenario group knows its position in
        // the list.
        PushNotificationsSettingsComposables.scenarioGroup(
            viewModel = casted,
            group = data,
            index = index,
        )
    }

    @Composable
    private fun renderApprovalsContent(
        scope: LazyItemScope,
        state: ViewState,
        index: Int,
        item: Any,
        itemData: FormScreenModifier,
    ) {
        val casted = viewModel as ApprovalsViewModel
        val data = item as DetailedApprovalModel

        // The item is wrapped in the shared rounded container. The 8.dp spacer after it sits
        // outside that container, so the gap between approvals is not painted with the card
        // background.
        MiddleScreenRoundedColumn {
            ApprovalsItemView(
                index = index,
                viewModel = casted,
                item = data,
            )
        }
        VerticalSpacer(8.dp)
    }

    @Composable
    private fun renderServiceDeskApplicationApprovalExecution(
        scope: LazyItemScope,
        state: ViewState,
        index: Int,
        item: Any,
        itemData: FormScreenModifier,
    ) {
        val casted = viewModel as ServiceDeskApplicationApprovalsExecutionViewModel
        // The item is narrowed once by its runtime type. Stages, tasks and worklog entries each
        // get their own container, and an item matching none of the three branches renders
        // nothing.
        when (val data = item as ServiceDeskApplicationApprovalExecutionModel) {
            is ApprovementStageModel -> {
                // Approval stages have no click handler and only vertical padding, with 18.dp
                // between form rows. This is wider spacing than the 4.dp used for tasks below.
                MiddleScreenRoundedColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 20.dp),
                    horizontalAlignment = Alignment.Start,
                    verticalArrangement = Arrangement.spacedBy(18.dp)
                ) {
                    ApprovalsExecutionForm(
                        itemData = data,
                    )
                }
                VerticalSpacer(8.dp)
            }

            is ApplicationTaskModel -> {
                // `clickable` comes before `padding`, so the tap target covers the padded area
                // too, not just the content. A tap hands this task to `openTask` on the view
                // model.
                MiddleScreenRoundedColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { casted.openTask(data) }
                        .padding(
                            horizontal = 20.dp,
                            vertical = 20.dp
                        ),
                    horizontalAlignment = Alignment.Start,
                    verticalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    ApprovalsExecutionForm(
                        itemData = data,
                    )
                }
                VerticalSpacer(8.dp)
            }

            is ApplicationTaskWorklogItemModel -> {
                // Worklog entries are drawn bare, with no rounded container and no trailing
                // spacer, unlike the other two branches.
                ServiceDeskTaskWorklogView(data)
            }
        }
    }

    @Composable
    private fun renderServiceDeskApplications(
        scope: LazyItemScope,
        state: ViewState,
        index: Int,
        item: Any,
        itemData: FormScreenModifier,
    ) {
        val casted = viewModel as ServiceDeskApplicationsViewModel
        val data = item as ApplicationSimpleModel

        // As with tasks, the click modifier precedes the 20.dp padding, so the whole padded card
        // opens the application's details.
        MiddleScreenRoundedColumn(
            modifier = Modifier
                .clickable { casted.showDetails(data) }
                .padding(
                    horizontal = 20.dp,
                    vertical = 20.dp,
                )
        ) {
            ServiceDeskApplicationsItem(
                itemData = data,
            )
        }
        VerticalSpacer(8.dp)
    }

    @Composable
    private fun renderStatusPageProduct(
        scope: LazyItemScope,
        state: ViewState,
        index: Int,
        item: Any,
        itemData: FormScreenModifier,
    ) {
        val casted = viewModel as StatusPageProductViewModel
        val data = item as ProductModel

        // This row gets no padding modifier, so any inner spacing must come from
        // `StatusPageProductItem`. Its trailing gap uses `Dimens.itemSpacing`, not the fixed 8.dp
        // of the service-desk rows.
        MiddleScreenRoundedColumn(
            modifier = Modifier
                .clickable { casted.openDetails(data) }
        ) {
            StatusPageProductItem(data, casted)
        }
        VerticalSpacer(Dimens.itemSpacing)
    }

    @Composable
    private fun renderStatusPage(
        scope: LazyItemScope,
        state: ViewState,
        index: Int,
        item: Any,
        itemData: FormScreenModifier,
    ) {
        val casted = viewModel as StatusPageViewModel
        val data = item as StatusProductModel

        // The semantics call is chained before `clickable` and `padding`. It attaches the literal
        // tag and the `data` object to the whole row, under the same `semanticsWithIdentity`
        // helper the duty team rows use with their own tag.
        MiddleScreenRoundedColumn(
            modifier = Modifier
                .semanticsWithIdentity(
                    tag = "MultiHub@Product",
                    obj = data
                )
                .clickable { casted.openDetails(data) }
                .padding(
                    horizontal = Dimens.horizontalPadding,
                    vertical = 20.dp,
                )
        ) {
            MultiHubItemPage(data)
        }
        VerticalSpacer(Dimens.itemSpacing)
    }

    @Composable
    private fun renderObneVex(
        scope: LazyItemScope,
        state: ViewState,
        index: Int,
        item: Any,
        itemData: FormScreenModifier,
    ) {
        val casted = viewModel as ObneVexViewModel
        val data = item as ObneVexItemModel

        // Only vertical padding is applied, so horizontal spacing is left to the maintenance view.
        // Rows are separated by `Dimens.sectionSpacing`, the largest-named gap in this file.
        MiddleScreenRoundedColumn(
            modifier = Modifier
                .clickable { casted.didSelectObneVexItem(data) }
                .padding(vertical = Dimens.verticalPadding)
        ) {
            ObneVexScreenComposables.obneVexMaintenanceView(
                model = data
            )
        }

        VerticalSpacer(Dimens.sectionSpacing)
    }

    @Composable
    private fun renderTrackComments(
        scope: LazyItemScope,
        state: ViewState,
        index: Int,
        item: Any,
        itemData: FormScreenModifier,
    ) {
        val casted = viewModel as TrackEntityCommentsViewModel
        val data = item as TrackEntityCommentModel

        // The bound reference `casted::openRichComment` ties the selection callback to this
        // specific view-model instance. The comment item decides when to call it.
        pages.track.trackEntityCommentItem(
            data = data,
            didSelect = casted::openRichComment
        )
    }

    @Composable
    private fun renderTrack(
        scope: LazyItemScope,
        state: ViewState,
        index: Int,
        item: Any,
        itemData: FormScreenModifier,
    ) {
        val casted = viewModel as TrackViewModel
        val data = item as TrackEntityModel

        // The lambda captures this row's `data`, so each row opens its own entity rather than
        // whatever item is current when tapped.
        TrackScreen.TrackEntityItem(
            model = data,
            action = { casted.openTrackEntity(data) }
        )
    }

    @Composable
    private fun renderDepartmentsSearchable(
        scope: LazyItemScope,
        state: ViewState,
        index: Int,
        item: Any,
        itemData: FormScreenModifier,
    ) {
        val casted = viewModel as DepartmentsSearchableViewModel
        val data = item as DepartmentModel

        // The row's `ScreenPosition` picks which corners are rounded, so adjacent rows join into
        // one card. Example: three results marked Start, Middle, Bottom draw as a single block
        // with rounded top and bottom edges and square seams between them. A single result marked
        // Alone gets all four corners rounded.
        when (itemData.position) {
            ScreenPosition.Start -> {
                // `clip` must precede `background` so the fill respects the rounded top corners,
                // and padding comes after `background` so the fill extends under it. The outer top
                // edge gets `horizontalPadding`, while the inner bottom edge gets `verticalPadding
                // + smallPadding`. The same shape is also handed to the item.
                DepartmentScreens.DepartmentItem(
                    modifier = Modifier
                        .clip(
                            RoundedCornerShape(
                                topStart = Dimens.cornerRadius,
                                topEnd = Dimens.cornerRadius
                            )
                        )
                        .background(Dimens.itemBackground())
                        .padding(horizontal = Dimens.horizontalPadding)
                        .padding(top = Dimens.horizontalPadding)
                        .padding(bottom = Dimens.verticalPadding + Dimens.smallPadding),
                    viewModel = casted,
                    item = data,
                    shape = RoundedCornerShape(
                        topStart = Dimens.cornerRadius,
                        topEnd = Dimens.cornerRadius
                    )
                )
            }

            ScreenPosition.Middle -> {
                // Middle rows are neither clipped nor given a `shape` argument, so
                // `DepartmentItem` uses its default shape. They get `verticalPadding +
                // smallPadding` on both inner edges to match the neighbouring Start and Bottom
                // rows.
                DepartmentScreens.DepartmentItem(
                    modifier = Modifier
                        .background(Dimens.itemBackground())
                        .padding(horizontal = Dimens.horizontalPadding)
                        .padding(vertical = Dimens.verticalPadding + Dimens.smallPadding),
                    viewModel = casted,
                    item = data
                )
            }

            ScreenPosition.Bottom -> {
                // This mirrors the Start case: rounded bottom corners, inner top padding of
                // `verticalPadding + smallPadding`, and outer bottom padding of
                // `horizontalPadding`.
                DepartmentScreens.DepartmentItem(
                    modifier = Modifier
                        .clip(
                            RoundedCornerShape(
                                bottomEnd = Dimens.cornerRadius,
                                bottomStart = Dimens.cornerRadius
                            )
                        )
                        .background(Dimens.itemBackground())
                        .padding(horizontal = Dimens.horizontalPadding)
                        .padding(top = Dimens.verticalPadding + Dimens.smallPadding)
                        .padding(bottom = Dimens.horizontalPadding),
                    viewModel = casted,
                    item = data,
                    shape = RoundedCornerShape(
                        bottomEnd = Dimens.cornerRadius,
                        bottomStart = Dimens.cornerRadius
                    )
                )
            }

            ScreenPosition.Alone -> {
                // A lone row is rounded on all four corners and padded evenly with
                // `horizontalPadding` on every side.
                DepartmentScreens.DepartmentItem(
                    modifier = Modifier
                        .clip(RoundedCornerShape(Dimens.cornerRadius))
                        .background(Dimens.itemBackground())
                        .padding(Dimens.horizontalPadding),
                    viewModel = casted,
                    item = data,
                    shape = RoundedCornerShape(Dimens.cornerRadius)
                )
            }
        }
    }

    @Composable
    private fun renderDutyList(
        scope: LazyItemScope,
        state: ViewState,
        index: Int,
        item: Any,
        itemData: FormScreenModifier,
    ) {
        val casted = viewModel as DutyViewModel
        val data = item as DutyTeamModel

        // This follows the same pattern as the status page rows: a semantics identity tag, then a
        // click that opens details, then padding. The click therefore covers the padded area as
        // well.
        MiddleScreenRoundedColumn(
            modifier = Modifier
                .semanticsWithIdentity(
                    tag = "MultiHub@Team",
                    obj = data,
                )
                .clickable { casted.openDetails(data) }
                .padding(
                    horizontal = Dimens.horizontalPadding,
                    vertical = 20.dp,
                )
        ) {
            TeamItemPage(data, casted)
        }
        VerticalSpacer(Dimens.itemSpacing)
    }

    @Composable
    private fun renderDepartmentCard(
        scope: LazyItemScope,
        state: ViewState,
        index: Int,
        item: Any,
        itemData: FormScreenModifier,
    ) {
        val casted = viewModel as DepartmentViewModel
        val data = item as DepartmentComplexModel

        // Optional cards are placed inside a `Column` whose `spacedBy` gap applies only between
        // emitted children. Skipping a card therefore leaves no empty gap behind.
        Column(
            verticalArrangement = Arrangement.spacedBy(Dimens.itemSpacing),
            horizontalAlignment = Alignment.Start
        ) {
            // The parent-departments card is always drawn and is the only card that receives the
            // row's `FormScreenModifier`.
            parentDepartmentsCard(
                complex = data,
                viewModel = casted,
                screenModifier = itemData,
            )
            // `?.any() == true` treats `null` and an empty list alike. With `children == null`,
            // the expression is `null == true`, which is false, so the card is skipped. Only a
            // list with at least one element shows it.
            if (data.children?.any() == true) {
                childDepartmentsCard(
                    complex = data,
                    viewModel = casted
                )
            }
            // The manager card is shown only when a manager is present, so `managerCard` never
            // receives a model whose manager is null.
            if (data.manager != null) {
                managerCard(data)
            }
            // Same null-or-empty rule as for children: the employees card is drawn only when at
            // least one employee exists.
            if (data.employees?.any() == true) {
                employeesCard(
                    complex = data,
                    viewModel = casted
                )
            }
        }
    }
}
