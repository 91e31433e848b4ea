/*
 * Renders a form from the view model's list of fields as a column of widgets. FormScreen collects
 * the loading and busy flags and shows either a shimmer placeholder or a scrollable column filled
 * by FormContentItems. FormContentItems walks fieldsFlow, picks spacing from the previous field
 * and hands each field to FormContent, which matches the field's type to one widget and wires that
 * widget's callbacks back into the field. Web view fields go through FormWebViewItem, which keeps
 * the page hidden behind loadingContent until a state update turns autoScale on. applyWebViewState
 * turns that switch into a call to the caller and an update of the field's load state.
 */
package pages.forms

import app.domain.model.ItemAction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import pages.forms.items.FormButton
import pages.forms.items.FormDropdown
import pages.forms.items.FormFiles
import pages.forms.items.FormInput
import pages.forms.items.FormLabel
import pages.forms.items.FormRadio
import pages.forms.items.FormTimeInput
import pages.forms.items.FormCounter
import pages.forms.items.FormDateInput
import pages.forms.items.FormDivider
import app.forms.ButtonField
import app.forms.DateRangeField
import app.forms.FormFileItem
import app.forms.FormTextItem
import app.forms.FormRadioItem
import app.forms.NumberRangeField
import app.forms.PlainField
import app.forms.StaticTextTab
import app.forms.TabItem
import app.forms.TextFieldAttribute
import app.forms.TimeRangeFilter
import app.forms.WebViewField
import modifiers.roundedCorners
import app.ui.shimmer.ShimmerBox
import app.ui.shimmer.ShimmerOverlayWithViewModel
import controls.screen.Dimens
import viewmodels.forms.FormViewModel
import webview.HtmlSource
import webview.TextScale
import webview.WebView
import webview.WebViewConfiguration

/**
 * Maps one field to its widget. Every widget gets Dimens.horizontalPadding plus the two vertical
 * spacings chosen by FormContentItems.
 */
@Composable
private fun FormContent(
    item: TabItem,
    viewModel: FormViewModel,
    scope: ColumnScope,
    padding: Dp,
    paddingVerticalOverride: Dp,
    isBottomSheet: Boolean,
    onChange: ((Pair<TabItem, Boolean>) -> Unit)?,
    loadingContent: @Composable () -> Unit,
    onAction: (Boolean) -> Unit
) {
    // Collected for every field, but only buttons use it.
    val frame by viewModel.canSubmitFlow.collectAsState()
    // key ties the widget's composition, including anything it remembers, to this item as compared
    // with equals. A different item at the same position starts fresh instead of inheriting the
    // old widget's state.
    key(item) {
        // Any type not matched below falls to the else branch and renders nothing.
        when (item) {
            is PlainField -> FormDivider()

            is TextFieldAttribute -> FormInput(
                Dimens.horizontalPadding,
                padding,
                paddingVerticalOverride,
                item.value,
                item.required,
                item.trailingIcon,
                item.icon,
                item.label,
                item.placeholder,
                item.enabled,
                true
            )

            is StaticTextTab -> FormLabel(
                Dimens.horizontalPadding,
                padding,
                paddingVerticalOverride,
                item.hint,
                item.text
            )

            is WebViewField -> {
                // Web view fields get onAction as their change callback. The caller hears true
                // when the page's state first turns autoScale on, and false when the item leaves
                // composition or its content keys change.
                FormWebViewItem(
                    Modifier
                        .padding(
                            start = Dimens.horizontalPadding,
                            top = padding,
                            end = Dimens.horizontalPadding,
                            bottom = paddingVerticalOverride
                        ),
                    viewModel = item,
                    isBottomSheet = isBottomSheet,
                    loadingContent = loadingContent,
                    onChange = onAction
                )
            }

            is ButtonField -> {
                // Buttons are called as an extension of the caller's ColumnScope. Where other
                // widgets get padding alone, they get padding plus Dimens.horizontalPadding, and
                // they also get the collected canSubmitFlow value.
                scope.FormButton(
                    Dimens.horizontalPadding,
                    padding + Dimens.horizontalPadding,
                    paddingVerticalOverride,
                    item.enabledState,
                    item.buttonText,
                    { item.onClick() },
                    isBottomSheet,
                    frame
                )
            }

            is FormFileItem -> {
                // The first callback reports the field paired with isBottomSheet to onChange, and
                // does nothing when onChange is null. The second forwards the new value to the
                // field itself.
                FormFiles(
                    Dimens.horizontalPadding,
                    padding,
                    paddingVerticalOverride,
                    item.isRequired,
                    item.onChange,
                    item.label,
                    item.buttonText,
                    item.bottomLabel,
                    { onChange?.invoke(item to isBottomSheet) },
                    { item.onValueChange(it) }
                )
            }

            is FormTextItem -> {
                FormDropdown(
                    Dimens.horizontalPadding,
                    padding,
                    paddingVerticalOverride,
                    item.label,
                    item.onChange,
                    item.isRequired,
                    { item.onClick() }
                )
            }

            is FormRadioItem -> FormRadio(
                Dimens.horizontalPadding,
                padding,
                paddingVerticalOverride,
                item.hint,
                item.selected,
                item.items,
                { item.onValueChange(it) }
            )

            is NumberRangeField -> {
                FormCounter(
                    Dimens.horizontalPadding,
                    padding,
                    paddingVerticalOverride,
                    item.label,
                    item.minValue,
                    item.maxValue,
                    item.valueState,
                    { item.onValueChange(it) }
                )
            }

            is DateRangeField -> {
                // The two nulls leave two argument slots of FormDateInput unset. Start and end
                // reach the field together in one onValueChange call.
                FormDateInput(
                    Dimens.horizontalPadding,
                    padding,
                    paddingVerticalOverride,
                    item.label,
                    item.hint,
                    null,
                    null,
                    item.startDateState,
                    item.endDateState,
                    item.hasEndDate,
                    { start, end -> item.onValueChange(start, end) }
                )
            }

            is TimeRangeFilter -> {
                FormTimeInput(
                    Dimens.horizontalPadding,
                    padding,
                    paddingVerticalOverride,
                    item.label,
                    item.description,
                    item.state,
                    { item.onValueChange(it) }
                )
            }

            else -> {}
        }
    }
}

/**
 * Defaults make onChange null and the other two callbacks no-ops, which is how FormScreen calls
 * it.
 */
@Composable
fun FormContentItems(
    viewModel: FormViewModel,
    column: ColumnScope,
    onChange: ((Pair<TabItem, Boolean>) -> Unit)? = null,
    loadingContent: @Composable () -> Unit = {},
    onAction: (Boolean) -> Unit = {}
) {
    val items by viewModel.fieldsFlow.collectAsState()
    // Spacing depends only on the previous field. For index 0, getOrNull(-1) gives null, so the
    // first field always gets 16.dp and 16.dp.
    items.forEachIndexed { index, it ->
        // Items that follow a divider get tighter spacing above and more below
        val isAfterDivider = items.getOrNull(index - 1) is PlainField
        // After a divider the pair is 6.dp and 22.dp, otherwise 16.dp and 16.dp. The second value
        // is handed to each widget as paddingVerticalOverride.
        val padding =
            if (isAfterDivider) {
                6
            } else {
                16
            }.dp
        val paddingVerticalOverride =
            if (isAfterDivider) {
                22
            } else {
                16
            }.dp
        FormContent(
            item = it,
            viewModel = viewModel,
            scope = column,
            padding = padding,
            paddingVerticalOverride = paddingVerticalOverride,
            isBottomSheet = viewModel.isBottomSheet,
            onChange = onChange,
            loadingContent = loadingContent,
            onAction = onAction
        )
    }
}

/**
 * While loadingFlow is true only the shimmer shows, and isBusyFlow decides whether it also draws a
 * button placeholder. Once loaded, fields go into a vertically scrolling Column whose scope is
 * passed down, so FormButton can be called as its extension.
 */
@Composable
fun FormScreen(
    viewModel: FormViewModel
) {
    val loading = viewModel.loadingFlow.collectAsState()
    val isSubmit = viewModel.isBusyFlow.collectAsState()
    ShimmerOverlayWithViewModel(viewModel) {
        if (loading.value) {
            FormShimmer(isSubmit.value)
        } else {
            // rememberScrollState keeps the scroll position across recompositions of this screen.
            Column(Modifier.verticalScroll(rememberScrollState())) {
                FormContentItems(viewModel, this)
            }
        }
    }
}

/**
 * Draws three label-and-input placeholder pairs spaced 16.dp apart, plus a full-width button
 * placeholder only when enablePreview is true. It reads no view model state.
 */
@Composable
fun FormShimmer(
    enablePreview: Boolean = false
) {
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Each pair is a label bar at 40% width and 14.dp high, then an input bar at 90% width and
        // 30.dp high.
        repeat(3) {
            // Simulate Label Shimmer
            ShimmerBox(
                Modifier
                    .padding(top = 6.dp)
                    .fillMaxWidth(0.4f)
                    .height(14.dp)
                    .roundedCorners(6.dp)
            )
            // Simulate Input Box Shimmer
            ShimmerBox(
                Modifier
                    .padding(bottom = 8.dp)
                    .fillMaxWidth(0.9f)
                    .height(30.dp)
                    .roundedCorners(10.dp)
            )
        }

        if (enablePreview) {
            // Simulate Submit Button Shimmer
            ShimmerBox(
                Modifier
                    .padding(top = 8.dp, bottom = 8.dp)
                    .fillMaxWidth()
                    .height(50.dp)
                    .roundedCorners(16.dp)
            )
        }
    }
}

/**
 * Shows an HTML field in a web view that stays laid out but transparent until its state has
 * autoScale set, with loadingContent drawn in the meantime. Web view callbacks feed a TextScale
 * state, either directly through applyWebViewState or through a pending slot consumed by the
 * launched effect.
 */
@Composable
private fun FormWebViewItem(
    modifier: Modifier,
    viewModel: WebViewField,
    isBottomSheet: Boolean,
    loadingContent: @Composable () -> Unit,
    onChange: (Boolean) -> Unit,
) {
    // Starts from TextScale(0, ItemAction.Loading, false) and is rebuilt from that whenever id,
    // htmlContent or baseUrl change, so new content starts hidden again.
    val keyTemplate = remember(viewModel.id, viewModel.htmlContent, viewModel.baseUrl) {
        mutableStateOf(TextScale(0, ItemAction.Loading, false))
    }
    // State reported by the web view that is applied once the effect below runs
    val flashApplied = remember(viewModel.id, viewModel.htmlContent, viewModel.baseUrl) {
        mutableStateOf<TextScale?>(null)
    }
    // rememberUpdatedState lets the dispose callback and applyWebViewState call the onChange from
    // the latest composition rather than the one captured when the effect started.
    val currentOnChange = rememberUpdatedState(onChange)
    // Whenever the item leaves composition or its id, HTML or base URL change, the caller is told
    // false. This matches the reset of keyTemplate above.
    DisposableEffect(viewModel.id, viewModel.htmlContent, viewModel.baseUrl) {
        onDispose { currentOnChange.value(false) }
    }
    // Besides the content keys, the effect restarts when mode or scale of the current state
    // change. A pending value is taken and cleared only at a restart. Writing flashApplied alone
    // does not restart the effect, so a value stored there waits for the next key change.
    LaunchedEffect(
        viewModel.id,
        viewModel.htmlContent,
        viewModel.baseUrl,
        keyTemplate.value.mode,
        keyTemplate.value.scale
    ) {
        flashApplied.value?.let { pending ->
            flashApplied.value = null
            applyWebViewState(viewModel, keyTemplate, currentOnChange, pending)
        }
    }
    // While a bottom-sheet web view is still hidden, the caller's modifier is replaced, not
    // extended, by Dimens padding. Once autoScale is set, the caller's modifier is used.
    val modifier2 = if (isBottomSheet && !keyTemplate.value.autoScale) {
        Modifier.padding(horizontal = Dimens.horizontalPadding, vertical = Dimens.verticalPadding)
    } else {
        modifier
    }

    Box(
        modifier2
            .fillMaxWidth()
    ) {
        // When autoscaled, the web view spans the full width at a height of scale in dp, so a
        // scale of 320 gives 320.dp, and is fully opaque. Otherwise it matches the Box at zero
        // alpha, staying in composition but invisible, and the Box takes its size from its other
        // content.
        WebView(
            if (keyTemplate.value.autoScale) {
                Modifier
                    .fillMaxWidth()
                    .height(keyTemplate.value.scale.dp)
            } else {
                Modifier.matchParentSize()
            }.alpha(if (keyTemplate.value.autoScale) 1f else 0f),
            HtmlSource(viewModel.htmlContent, viewModel.baseUrl),
            WebViewConfiguration(
                { viewModel.onEvent(it) },
                { newState, deferred ->
                    if (deferred == null) {
                        // A null deferred parks the new state in flashApplied for the launched
                        // effect instead of applying it here. The copy starts from the state as it
                        // is when the callback runs.
                        flashApplied.value = TextScale.copy(keyTemplate.value, 0, newState, 1)
                    } else {
                        // With a deferred value the state is applied at once, which can flip
                        // autoScale and report true.
                        applyWebViewState(viewModel, keyTemplate, currentOnChange, TextScale.copy(keyTemplate.value, 0, newState, 1))
                    }
                },
                { viewModel.onError(it) },
                { applyWebViewState(viewModel, keyTemplate, currentOnChange, TextScale.copy(keyTemplate.value, it, null, 2)) },
                false,
                false,
                false,
                { null },
            )
        )

        // Drawn only while the web view is hidden. With FormScreen's defaults it draws nothing.
        if (!keyTemplate.value.autoScale) {
            loadingContent()
        }
    }
}

/**
 * Replaces the web view state and reacts only to autoScale going from false to true. For example,
 * false then true reports true once, sets loadState.status to 1 and clears failed. A later
 * true-to-true update only changes the state, and a true-to-false update reports nothing.
 */
private fun applyWebViewState(
    field: WebViewField,
    webState: MutableState<TextScale>,
    currentOnChange: State<(Boolean) -> Unit>,
    newState: TextScale
) {
    // Computed before the write, since afterwards the old autoScale value is gone.
    val becameLoaded = !webState.value.autoScale && newState.autoScale
    webState.value = newState
    if (becameLoaded) {
        currentOnChange.value(true)
        val loadState = field.loadState
        loadState.status = 1
        loadState.failed = false
    }
}
