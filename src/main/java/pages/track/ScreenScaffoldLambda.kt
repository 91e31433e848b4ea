/*
 * Draws one of two full-screen scrollable layouts as a composable lambda that receives top and
 * bottom inset heights. Each constructor fixes kind and fills the same loosely typed fields with
 * different objects, and invoke casts them back according to kind, so what a field holds and its
 * value type depend on which constructor built the instance. With kind 0 it shows either HTML in a
 * web view or a read-only text cell, faded by one state and overlaid by a top bar faded by
 * another; otherwise it lays out developer settings driven by a DeveloperViewModel and a
 * FocusManager. The states are read during composition, so changes to them recompose the content.
 */
package pages.track

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.datastore.preferences.protobuf.l1_2
import app.actions2.MultiActionTask
import app.compose.ext.ClickHandler
import app.compose.ext.nestedScrollNoop
import app.compose.ext.tagged
import app.compose.locals.CompositionLocals
import app.compose.typography.TypographyLocals
import app.inputfields.textInput
import app.theme.ThemeColors
import app.theme2.ButtonSize
import app.theme2.ButtonStyle
import app.theme2.IconButtonSize
import app.theme2.IconButtonStyle
import app.ui.AppContext
import calendar.IconButton
import cells.CellValueText
import controls.kit.Banners
import controls.kit.CellStyle
import controls.kit.GetServiceDeskPopularContinuation
import controls.mts.MarkdownSpanStyler
import controls.kit.StyledButton
import controls.kit.textCell
import controls.screen.Dimens
import controls.screen.SpacerKt2
import controls.screen.VerticalSpacer
import pages.developer.DeveloperActionHandler
import pages.developer.DeveloperSectionContent
import pages.developer.DeveloperSwitchRow
import pages.developer.DeveloperToggleHandler
import pages.easterEgg.DismissableState
import ru.telvolin.app.R
import viewmodels.developer.DeveloperViewModel
import webview.HtmlSource
import webview.WebView
import webview.WebViewConfiguration

// kind 0: track entity description screen content, any other kind: developer screen content
class ScreenScaffoldLambda : @Composable ColumnScope.(Dp, Dp) -> Unit {

    /**
     * 0 selects the first layout in invoke; the second constructor sets 1, but any value other
     * than 0 takes the developer layout.
     */
    val kind: Int
    /**
     * For kind 0 a Number used as the column's alpha; otherwise a nullable String shown as the
     * description of the id cell.
     */
    val valueState: State<*>
    /**
     * For kind 0 owner is a MutableIntState given to the web view's positioning callback and
     * holder a MutableState given to its page-state callback; otherwise owner is the view model
     * every handler is built around and holder the focus manager.
     */
    val owner: Any?
    val holder: Any?
    val contentState: State<*>
    /**
     * For kind 0 a nullable String passed with the HTML to HtmlSource; otherwise handed to
     * DeveloperSectionContent.
     */
    val subtitleState: State<*>
    /**
     * For kind 0 the nullable String shown when there is no HTML; otherwise handed to
     * DeveloperSectionContent.
     */
    val labelState: State<*>
    /**
     * For kind 0 a Number that both gates and fades the top bar overlay; otherwise the nullable
     * String shown in the version input.
     */
    val versionState: State<*>

    /**
     * Builds the kind 0 instance; the casts in the kind 0 branch rely on these parameter types, so
     * states holding other value types fail only at composition time with a ClassCastException.
     */
    constructor(
        valueState: State<*>,
        owner: MutableIntState,
        holder: MutableState<*>,
        contentState: State<*>,
        subtitleState: State<*>,
        labelState: State<*>,
        versionState: State<*>
    ) {
        kind = 0
        this.valueState = valueState
        this.owner = owner
        this.holder = holder
        this.contentState = contentState
        this.subtitleState = subtitleState
        this.labelState = labelState
        this.versionState = versionState
    }

    /**
     * Builds the developer instance; the parameter order differs from the first constructor, and
     * owner and holder receive a view model and a focus manager instead of mutable states.
     */
    constructor(
        owner: DeveloperViewModel,
        valueState: State<*>,
        contentState: State<*>,
        subtitleState: State<*>,
        labelState: State<*>,
        holder: FocusManager,
        versionState: State<*>
    ) {
        kind = 1
        this.owner = owner
        this.valueState = valueState
        this.contentState = contentState
        this.subtitleState = subtitleState
        this.labelState = labelState
        this.holder = holder
        this.versionState = versionState
    }

    /**
     * Chooses the layout from kind on every composition; statusHeight pads the top and navHeight
     * pads the bottom. Neither branch uses the scope parameter.
     */
    @Composable
    override fun invoke(scope: ColumnScope, statusHeight: Dp, navHeight: Dp) {
        when (kind) {
            0 -> {
                // These casts hold only because the first constructor typed owner and holder as
                // MutableIntState and MutableState.
                val pageHeight = owner as MutableIntState; val pageStateValue = holder as MutableState<*>

                // The Box lets the top bar overlay be drawn over the scrolling column rather than
                // below it.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(l1_2.x().color19),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The whole column is faded by valueState: 0.5 draws the content at half
                    // opacity, and because the value goes through toFloat an Int 1 gives full
                    // opacity.
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .alpha((valueState.value as Number).toFloat())
                            .verticalScroll(rememberScrollState()),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Content starts below the status area plus the standard spacing.
                        VerticalSpacer(statusHeight + Dimens.spacing)

                        // The HTML branch runs only when contentState holds a non-null String;
                        // null shows labelState in a text cell instead, and a value of any other
                        // type throws on the cast.
                        if (contentState.value as String? != null) {
                            // pageHeight and pageStateValue are the remember keys of the
                            // positioning and page-state callbacks, so those callbacks are rebuilt
                            // only when the state objects change; the other callbacks are
                            // remembered without keys and kept for as long as this composition
                            // lasts.
                            WebView(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = Dimens.padding)
                                    .wrapContentHeight()
                                    .onGloballyPositioned(remember(pageHeight) { GetServiceDeskPopularContinuation(pageHeight, 5) }),
                                source = HtmlSource(
                                    (contentState.value as String?) ?: "",
                                    subtitleState.value as String?
                                ),
                                webViewConfiguration = WebViewConfiguration(
                                    shouldOverrideUrlLoading = remember { ClickHandler(7) },
                                    pageStateChanged = remember(pageStateValue) { DismissableState(pageStateValue, 4) },
                                    useHttpProxy = remember { ClickHandler(8) },
                                    factory = remember { ClickHandler(9) }
                                )
                            )
                        } else {
                            // Read-only fallback limited to three lines; its border colour and
                            // checked colour both switch with the system dark theme between the
                            // same pair of colours.
                            CellValueText.show(
                                text = labelState.value as String?,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = Dimens.padding)
                                    .nestedScrollNoop(),
                                backgroundColor = l1_2.x().color8,
                                readOnly = true,
                                textStyle = l1_2.H().paragraph.regular.copy(
                                    color = l1_2.x().color2
                                ),
                                maxLines = 3,
                                borderColor = if (isSystemInDarkTheme()) l1_2.x().color22 else l1_2.x().color27,
                                textColor = l1_2.x().color2,
                                colors = MarkdownSpanStyler(
                                    checked = if (isSystemInDarkTheme()) l1_2.x().color22 else l1_2.x().color27,
                                    pressed = l1_2.x().color2,
                                    disabled = l1_2.x().color21,
                                    initial = l1_2.x().color22,
                                    faded = l1_2.x().color22.copy(alpha = 0.45f)
                                ),
                                onClick = remember { ClickHandler(10) }
                            )
                        }
                        // Bottom padding equal to the navigation height keeps the last content
                        // from ending under the navigation area.
                        VerticalSpacer(navHeight)
                        SpacerKt2.Spacer()
                    }

                    // The overlay is left out of composition while versionState is 0 or negative;
                    // at 0.3 it is drawn at alpha 0.3, pushed down by the status height plus
                    // spacing so it lines up with the column's top spacer.
                    if ((versionState.value as Number).toFloat() > 0f) {
                        TopBarOverlay(
                            modifier = Modifier
                                .alpha((versionState.value as Number).toFloat())
                                .padding(top = statusHeight + Dimens.spacing)
                        )
                    }
                }
            }

            else -> {
                // Valid only for instances built by the second constructor.
                val viewModel = owner as DeveloperViewModel
                val focusManager = holder as FocusManager

                // Unlike the kind 0 branch, colours and typography here come from composition
                // locals.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(CompositionLocals.localValue.current.color18)
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // With a status height of 24.dp the first text starts 40.dp from the top.
                    VerticalSpacer(16.dp + statusHeight)
                    Text(
                        text = "Здесь вы можете настроить поведение, которое поможет вам профилировать и отлаживать приложение",
                        modifier = Modifier.padding(horizontal = 20.dp),
                        color = CompositionLocals.localValue.current.color3,
                        style = TypographyLocals.localTypography.current.p4.textStyle as TextStyle
                    )
                    // The developer-mode switch reads contentState through DeveloperSwitchRow, and
                    // the same state shows or hides the section below.
                    textCell(
                        areaText = "Режим разработчика",
                        modifier = Modifier.padding(horizontal = 20.dp),
                        onClick = remember(viewModel) { DeveloperActionHandler(viewModel, 2) },
                        endRowContent = DeveloperSwitchRow(viewModel, contentState, 1)
                    )
                    Banners.Banner(
                        modifier = Modifier.padding(start = 20.dp, top = 12.dp, end = 20.dp, bottom = 16.dp),
                        text = "Некоторые функции приложения могут работать нестабильно в режиме разработчика",
                        themeColor = ThemeColors.GREY
                    )
                    // contentState must hold a Boolean here; when it flips, the section built from
                    // subtitleState and labelState animates in or out.
                    AnimatedVisibility(
                        visible = contentState.value as Boolean,
                        label = "Environment selection",
                        content = DeveloperSectionContent(viewModel, subtitleState, labelState)
                    )
                    VerticalSpacer(16.dp)
                    Row(
                        modifier = Modifier.padding(horizontal = 20.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Bottom
                    ) {
                        // Shows versionState and the app version from AppContext, which falls back
                        // to an empty string when null; weight(1f) gives the input the row width
                        // the reset button leaves over.
                        textInput(
                            modifier = Modifier
                                .weight(1f)
                                .tagged("MultiHub@AppVersion.Input"),
                            text = versionState.value as String?,
                            title = "Версия приложения",
                            value = AppContext.appVersion.value as String? ?: "",
                            type = KeyboardCapitalization.None,
                            onClickNext = remember(focusManager, viewModel) { MultiActionTask(20, focusManager, viewModel) },
                            onValueChange = remember(viewModel) { DeveloperToggleHandler(viewModel, 2) }
                        )
                        // The box has card height and centres the button inside it, while the row
                        // aligns the box with the input along their bottom edges.
                        Box(
                            modifier = Modifier
                                .height(Dimens.cardHeight)
                                .padding(start = 8.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            // The reset handler is remembered with viewModel as key, like the
                            // other developer handlers.
                            IconButton(
                                modifier = Modifier.tagged("MultiHub@AppVersion.Reset"),
                                onClick = remember(viewModel) { DeveloperActionHandler(viewModel, 3) },
                                buttonSize = IconButtonSize.SMALL,
                                buttonStyle = IconButtonStyle.SECONDARY,
                                iconResId = R.drawable.ic_return_size_24_style_outline,
                                contentDescription = "Сбросить версию"
                            )
                        }
                    }

                    // valueState must hold a String or null here; the click task is remembered
                    // with both the view model and that state object as keys.
                    textCell(
                        areaText = "Id приложения",
                        modifier = Modifier.padding(horizontal = 20.dp),
                        description = valueState.value as String?,
                        type = CellStyle.SmallTitleLargeValue,
                        onClick = remember(viewModel, valueState) { MultiActionTask(19, viewModel, valueState) }
                    )

                    // Each handler below is remembered per view model, so a new view model yields
                    // new handlers rather than ones bound to the old instance.
                    VerticalSpacer(16.dp)
                    StyledButton(
                        text = "Отправить логи",
                        onClick = remember(viewModel) { DeveloperActionHandler(viewModel, 0) },
                        modifier = Modifier.padding(horizontal = 20.dp),
                        size = ButtonSize.MEDIUM,
                        style = ButtonStyle.SECONDARY
                    )
                    // Mirrors the top spacing: 16.dp plus the navigation height keeps the button
                    // clear of the navigation area when scrolled to the end.
                    VerticalSpacer(16.dp + navHeight)
                }
            }
        }
    }
}
