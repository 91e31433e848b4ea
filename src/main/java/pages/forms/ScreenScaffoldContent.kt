/*
 * Draws the scrollable body of one of several screens inside a ColumnScope, with the screen chosen
 * by caseIndex. The two untyped values and one State given at construction are cast to the types
 * that branch expects, so the values and the index must be supplied together as a matching set.
 * The caller passes top and bottom padding into invoke, and each branch turns them into spacers or
 * padding around its own cards. Cases 0 to 7 cover form filters, IMS entity and location cards, a
 * web page, product info, approval details, and service desk application and blueprint views. Any
 * other index falls through to the caller-ID layout.
 */
package pages.forms

import form.FormPlacement
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import pages.easterEgg.StateCallback
import controls.screen.Dimens
import controls.screen.MiddleScreenRoundedColumn
import controls.screen.TopScreenRoundedColumn
import controls.screen.VerticalSpacer
import pages.ims.ImsLocationCardSingletons
import app.ui.shimmer.ShimmerOverlay
import webview.WebPage
import webview.WebView
import webview.WebViewSettings
import servicedesk2.ServiceDeskApplication
import app.servicedesk2.SessionInfo
import app.compose.locals.LocalAppColors
import app.approvals.models.ApprovalDetails
import pages.approvals.ApprovalDetailsHeader
import pages.servicedesk.ApplicationActions
import pages.servicedesk.ApplicationAttachments
import pages.servicedesk.ApplicationComments
import pages.servicedesk.ApplicationDescription
import pages.servicedesk.ApplicationHistory
import pages.servicedesk.ApplicationOverview
import viewmodels.approvals.ApprovalDetailsViewModel
import viewmodels.forms.FormSearchableViewModel
import viewmodels.ims.ImsEntityCardViewModel
import viewmodels.ims.ImsLocationCardViewModel
import viewmodels.ppinfo.PPInfoProductViewModel
import viewmodels.servicedesk.ServiceDeskApplicationViewModel
import viewmodels.servicedesk.ServiceDeskBlueprintViewModel
import pages.callerid.CallerIdScreenSingletons
import app.forms.serialization.FilterGroup
import app.forms.serialization.FormSearchState
import app.ims.models.ImsEntityModel
import app.ims.models.ImsLocationModel
import app.ims.models.ImsLocationStockModel
import app.ui.news.ShimmeringScreenState

/**
 * Scaffold content shared by several screens; [caseIndex] selects which screen's content is drawn.
 */
class ScreenScaffoldContent(
    val capturedState: State<*>,
    val capturedFirst: Any?,
    val capturedSecond: Any?,
    val caseIndex: Int
) {
    /**
     * Takes the same four values with the first two parameters in the other order and forwards
     * them to the primary constructor, so callers can pass either order and get the same object.
     */
    constructor(capturedFirst: Any?, capturedState: State<*>, capturedSecond: Any?, caseIndex: Int) :
            this(capturedState, capturedFirst, capturedSecond, caseIndex)

    /**
     * Invoked as an extension on ColumnScope so each branch can emit siblings straight into the
     * caller's column, such as a leading spacer, as well as nested layouts. It must be called from
     * a composable context.
     */
    @Composable
    operator fun ColumnScope.invoke(
        topPadding: Dp,
        bottomPadding: Dp
    ) {
        // Each branch casts capturedFirst, capturedSecond and capturedState.value without checking
        // them first. A caseIndex paired with values of other types throws ClassCastException
        // during composition.
        when (caseIndex) {
            0 -> {
                // The scroll state comes from the caller rather than rememberScrollState, so the
                // same instance is also handed to each filter group below.
                val scrollState = capturedFirst as ScrollState
                val viewModel = capturedSecond as FormSearchableViewModel<*>

                // imePadding keeps the lower filters reachable above the on-screen keyboard while
                // the column scrolls.
                Column(
                    Modifier
                            .verticalScroll(scrollState)
                            .imePadding(),
                    Arrangement.Top,
                    Alignment.Start
                ) {
                    // Only filters meant for the panel (or without placement) are shown, empty groups are dropped
                    val filteredGroups = (capturedState.value as FormSearchState).groups.value
                            .map { group ->
                                FilterGroup(
                                    group.title,
                                    group.filters.filter {
                                        // Worked case: a group holding filter A with an empty
                                        // displayIn and filter B shown elsewhere but not in Panel
                                        // keeps only A. A group holding only B ends up with no
                                        // filters and is dropped by the next filter step.
                                        it.displayIn.isEmpty() || it.displayIn.contains(FormPlacement.Panel)
                                    }
                                )
                            }
                            .filter { it.filters.isNotEmpty() }
                    // The index counts only groups that survive filtering. Every group, including
                    // the last, is followed by a groupGap spacer, and bottomPadding is then added
                    // once after the loop.
                    filteredGroups.forEachIndexed { index, group ->
                        MiddleScreenRoundedColumn(
                            modifier = Modifier.padding(horizontal = Dimens.sideGap)
                        ) {
                            // capturedState itself is passed on as well as the groups read from
                            // it, so the group composable can read the same search state.
                            ComposableFilterGroup(index, topPadding, group, viewModel, scrollState, capturedState)
                        }
                        VerticalSpacer(Dimens.groupGap)
                    }
                    VerticalSpacer(bottomPadding)
                }
            }
            1 -> {
                val imsEntityCardViewModel = capturedFirst as ImsEntityCardViewModel
                val detailsState = capturedSecond as State<*>

                // Scrolling is enabled only when the entity model is non-null, so the placeholder
                // cannot be scrolled while data is absent. The bottom padding adds groupGap to the
                // caller's bottomPadding.
                Column(
                    Modifier.fillMaxWidth()
                            .verticalScroll(
                                rememberScrollState(),
                                enabled = (capturedState.value as ImsEntityModel?) != null
                            )
                            .padding(bottom = bottomPadding + Dimens.groupGap),
                    Arrangement.Top,
                    Alignment.Start
                ) {
                    // The nullable entity model is handed over together with a placeholder lambda
                    // and a content lambda. The content lambda receives the State itself rather
                    // than its value.
                    ShimmeringScreenState(
                        capturedState.value as ImsEntityModel?,
                        placeholder = { ScreenPlaceholder(topPadding) },
                        content = {
                            ImsEntityCardContent(topPadding, capturedState, imsEntityCardViewModel, detailsState)
                        }
                    )
                }
            }
            2 -> {
                val stockState = capturedFirst as State<*>
                val imsLocationCardViewModel = capturedSecond as ImsLocationCardViewModel

                // Scrolling is tied only to the location model being non-null. The stock model
                // does not affect scrolling.
                Column(
                    Modifier.fillMaxWidth()
                            .verticalScroll(
                                rememberScrollState(),
                                enabled = (capturedState.value as ImsLocationModel?) != null
                            )
                            .padding(bottom = bottomPadding + Dimens.groupGap),
                    Arrangement.Top,
                    Alignment.Start
                ) {
                    // This branch adds its own top spacer, topPadding plus sectionGap, before the
                    // first card.
                    VerticalSpacer(topPadding + Dimens.sectionGap)
                    ShimmeringScreenState(
                        capturedState.value as ImsLocationModel?,
                        placeholder = ImsLocationCardSingletons.locationPlaceholder,
                        content = ImsLocationCardSingletons.locationContent
                    )
                    VerticalSpacer(Dimens.sectionGap)
                    // The stock section has its own nullable State, so it can show its placeholder
                    // while the location section above already shows content, and the reverse.
                    ShimmeringScreenState(
                        stockState.value as ImsLocationStockModel?,
                        placeholder = ImsLocationCardSingletons.stockPlaceholder,
                        content = { ImsLocationStockContent(stockState, imsLocationCardViewModel) }
                    )
                }
            }
            3 -> {
                val url = capturedFirst as String
                val pageState = capturedSecond as MutableState<*>

                // The spacer is emitted into the caller's ColumnScope, outside the background
                // Column, so the top gap is not painted with the page background.
                VerticalSpacer(topPadding)
                Column(
                    Modifier.background(LocalAppColors.current.background)
                            .fillMaxSize(),
                    Arrangement.Top,
                    Alignment.Start
                ) {
                    val webViewModifier = Modifier.navigationBarsPadding()
                            .alpha((capturedState.value as Number).toFloat())
                    val page = WebPage(url)
                    // remember without keys keeps the first callback instance across
                    // recompositions. A later pageState object passed in would not replace the one
                    // held here.
                    val onPageFinished = remember { StateCallback(pageState, 1) }
                    WebView(webViewModifier, page, WebViewSettings(onPageFinished = onPageFinished))
                }
            }
            4 -> {
                val ppInfoProductViewModel = capturedFirst as PPInfoProductViewModel
                val detailsState = capturedSecond as State<*>

                // The Box fills the screen with the secondary background, and the scrolling Column
                // is placed at its top start.
                Box(
                    modifier = Modifier.background(LocalAppColors.current.secondaryBackground)
                            .fillMaxSize(),
                    contentAlignment = Alignment.TopStart
                ) {
                    Column(
                        Modifier.verticalScroll(rememberScrollState()),
                        Arrangement.Top,
                        Alignment.Start
                    ) {
                        // The header and the details both read the same capturedState. The details
                        // also receive a separate details State.
                        TopScreenRoundedColumn {
                            PPInfoProductHeader(capturedState, ppInfoProductViewModel)
                        }
                        // The fixed 8 dp spacer and the 14 dp top padding together separate the
                        // header from the details, and the 24 dp spacer ends the scroll content.
                        // The caller's top and bottom padding are not used in this branch.
                        Spacer(Modifier.height(8.dp))
                        MiddleScreenRoundedColumn(
                            modifier = Modifier.padding(top = 14.dp, bottom = 10.dp)
                        ) {
                            PPInfoProductDetails(capturedState, ppInfoProductViewModel, detailsState)
                        }
                        Spacer(Modifier.height(24.dp))
                    }
                }
            }
            5 -> {
                val approvalDetailsViewModel = capturedFirst as ApprovalDetailsViewModel
                val actionsState = capturedSecond as State<*>

                Column(
                    Modifier.verticalScroll(rememberScrollState()),
                    Arrangement.Top,
                    Alignment.Start
                ) {
                    // The header is given the nullable details value directly, so it is composed
                    // even before the details exist.
                    ApprovalDetailsHeader(capturedState.value as ApprovalDetails?)
                    val groupGap = Dimens.groupGap
                    VerticalSpacer(groupGap)
                    MiddleScreenRoundedColumn {
                        ApprovalDetailsContent(approvalDetailsViewModel, capturedState, actionsState)
                    }
                    // The closing spacer reuses groupGap on top of bottomPadding, matching the gap
                    // above the content card.
                    VerticalSpacer(bottomPadding + groupGap)
                }
            }
            6 -> {
                val serviceDeskApplicationViewModel = capturedFirst as ServiceDeskApplicationViewModel
                val sessionState = capturedSecond as State<*>

                // spacedBy(8.dp) puts an 8 dp gap between each pair of sections. Scrolling stays
                // off while the application is null.
                Column(
                    Modifier.verticalScroll(
                        rememberScrollState(),
                        enabled = (capturedState.value as ServiceDeskApplication?) != null
                    ),
                    Arrangement.spacedBy(8.dp),
                    Alignment.Start
                ) {
                    // The value is read once, so all six sections compose from the same
                    // application snapshot and appear in the fixed order below. Only the overview
                    // also gets the session info and topPadding.
                    val application = capturedState.value as ServiceDeskApplication?
                    ApplicationOverview(
                        application,
                        sessionState.value as SessionInfo?,
                        topPadding,
                        serviceDeskApplicationViewModel
                    )
                    ApplicationDescription(application, serviceDeskApplicationViewModel)
                    ApplicationAttachments(application, serviceDeskApplicationViewModel)
                    ApplicationComments(application, serviceDeskApplicationViewModel)
                    ApplicationHistory(application, serviceDeskApplicationViewModel)
                    ApplicationActions(application, serviceDeskApplicationViewModel)
                    VerticalSpacer(bottomPadding)
                }
            }
            7 -> {
                val serviceDeskBlueprintViewModel = capturedFirst as ServiceDeskBlueprintViewModel
                val detailsState = capturedSecond as State<*>

                // Only topPadding is applied in this branch. The view model is passed to
                // ShimmerOverlay as well as to the content it wraps.
                VerticalSpacer(topPadding)
                ShimmerOverlay(serviceDeskBlueprintViewModel) {
                    ServiceDeskBlueprintContent(serviceDeskBlueprintViewModel, capturedState, detailsState)
                }
            }
            else -> {
                // Any caseIndex outside 0 to 7, including negative values, reaches this branch.
                // These casts are unchecked for the Boolean type argument, so a wrong element type
                // surfaces only when a value is read.
                val isLoading = capturedFirst as MutableState<Boolean>
                val isLoading2 = capturedSecond as MutableState<Boolean>

                Column(
                    Modifier.animateContentSize()
                            .fillMaxSize()
                            .verticalScroll(rememberScrollState()),
                    Arrangement.Top,
                    Alignment.Start
                ) {
                    // The top gap is twice topGap plus the caller's topPadding.
                    VerticalSpacer(Dimens.topGap * 2 + topPadding)
                    val verticalGap = Dimens.verticalGap
                    MiddleScreenRoundedColumn(
                        modifier = Modifier.padding(vertical = verticalGap)
                    ) {
                        CallerIdStatusCard(capturedState, isLoading)
                    }
                    // The permission notice appears only when capturedState is true and neither
                    // loading flag is set. For example, true with isLoading2 still set hides the
                    // notice until both flags turn false.
                    if ((capturedState.value as Boolean) && !isLoading.value && !isLoading2.value) {
                        VerticalSpacer(Dimens.sectionGap)
                        MiddleScreenRoundedColumn(
                            modifier = Modifier.padding(vertical = verticalGap),
                            content = CallerIdScreenSingletons.permissionNotice
                        )
                    }
                    VerticalSpacer(Dimens.sectionGap)
                    MiddleScreenRoundedColumn(
                        modifier = Modifier.padding(bottom = Dimens.sideGap)
                    ) {
                        // The settings card gets the first loading flag and the state in the
                        // opposite order from the status card above.
                        CallerIdSettingsCard(isLoading, capturedState)
                    }
                }
            }
        }
    }
}
