/*
 * Builds a labelled text input out of Compose primitives. MtsInput owns the text, focus and error
 * state, picks the border color from them and hands the state to InputField, which draws a
 * BasicTextField with a placeholder, optional icons and optional scrolling. InputField keeps its
 * own TextFieldValue in step with the shared String state. Each edit flows from the field to that
 * state, then to onValueChange, and then to the caller's onChange after the error text is cleared.
 * Pressing Done, or losing focus after having had it, reports the current text again and then
 * calls onDone.
 */
@file:JvmName("StyledInputKt")

package app.inputfields

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import pages.forms.items.FormHeader
import controls.screen.Dimens
import kotlinx.coroutines.launch
import app.compose.locals.LocalColors
import ru.telvolin.app.R
import app.theme3.LocalTypography

/**
 * Shows the text while visible is true. It slides in vertically and out horizontally, each over
 * 200 ms.
 */
@Composable
fun showError(
    visible: Boolean,
    text: String,
    textColor: Color
) {
    AnimatedVisibility(
        visible = visible,
        enter = slideInVertically(animationSpec = tween(200)),
        exit = slideOutHorizontally(animationSpec = tween(200))
    ) {
        Text(text = text, color = textColor)
    }
}

/**
 * The caller owns state and focused, and this function writes both of them. state carries the
 * plain text, while the local TextFieldValue also carries the cursor and selection.
 */
@Composable
fun InputField(
    size: ParseFlags,
    state: MutableState<String>,
    focused: MutableState<Boolean>,
    keyboardType: KeyboardType,
    capitalization: KeyboardCapitalization,
    visualTransformation: VisualTransformation,
    singleLine: Boolean,
    borderColor: Color,
    placeholder: String,
    expandable: Boolean,
    leadingIconRes: Int?,
    trailingIconRes: Int?,
    onTrailingIconClick: () -> Unit,
    onDone: (() -> Unit)?,
    onValueChange: (String) -> Unit,
    onLeadingIconClick: (() -> Unit)? = null,
) {
    // An expandable field grows with its content, animated over 100 ms and anchored top-start,
    // between the minimum and Dimens.maxHeight. A fixed field takes one of two set heights.
    val heightModifier = if (expandable) {
        // With the ordinal-0 size the minimum height is left unspecified, so the field can shrink
        // to fit its content.
        val minHeight = if (size.ordinal == 0) Dp.Unspecified else Dimens.minHeight
        Modifier
            .animateContentSize(animationSpec = tween(100), alignment = Alignment.TopStart)
            .heightIn(min = minHeight, max = Dimens.maxHeight)
    } else {
        Modifier.height(if (singleLine) Dimens.singleLineHeight else Dimens.minHeight)
    }

    // onFocusChanged also reports an unfocused state before the user ever taps the field. This
    // flag keeps the blur branch from calling onValueChange and onDone at that point.
    val hadFocus = remember { mutableStateOf(false) }
    // Holds the last height measured while the field was focused, so a bring-into-view runs only
    // when the height really changes.
    val fieldHeight = remember { mutableIntStateOf(0) }
    val scope = rememberCoroutineScope()
    // No real line index equals Int.MIN_VALUE. Setting it here, or resetting it on resize, makes
    // the next scroll check run in full.
    val lastCursorLine = remember { IntHolder().apply { value = Int.MIN_VALUE } }
    val bringIntoViewRequester = remember { BringIntoViewRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current
    val scrollState = rememberScrollState()
    val density = LocalDensity.current
    // Other sizes reuse the horizontal padding, so multi-line text gets equal padding on all
    // sides. The scroll math below uses this value too.
    val verticalPadding = if (size.ordinal == 0) size.verticalPadding else Dimens.horizontalPadding

    // Starts with the cursor at the end of the text; for example, "abc" gives TextRange(3).
    val textFieldValue = remember {
        mutableStateOf(TextFieldValue(state.value, TextRange(state.value.length)))
    }
    // Set by onTextLayout and null until the first layout, so the scroll effect does nothing
    // before then.
    val textLayoutResult = remember { mutableStateOf<TextLayoutResult?>(null) }

    // Sync the external text into the field, moving the cursor to the end
    LaunchedEffect(state.value) {
        // Typing writes the same text into state, so this check leaves the cursor where it is.
        // Only outside changes, such as a new caller text or a cleared field, rebuild the value
        // and move the cursor to the end.
        if (textFieldValue.value.text != state.value) {
            textFieldValue.value = TextFieldValue(state.value, TextRange(state.value.length))
        }
    }

    // Keep the line with the cursor visible inside the scrollable field
    LaunchedEffect(
        singleLine,
        focused.value,
        textFieldValue.value.text,
        textFieldValue.value.selection,
        textLayoutResult.value,
        scrollState.viewportSize,
        scrollState.maxValue
    ) {
        // The effect reruns whenever the text, cursor, layout or viewport changes.
        val layoutResult = textLayoutResult.value ?: return@LaunchedEffect
        // The selection is an offset in the original text, but the layout is built on the
        // transformed text. If the transformation inserts one character before the cursor,
        // original offset 4 maps to 5. The result is clamped to the laid-out length.
        val cursorOffset = visualTransformation.filter(AnnotatedString(textFieldValue.value.text))
            .offsetMapping
            .originalToTransformed(textFieldValue.value.selection.end)
            .coerceIn(0, layoutResult.layoutInput.text.length)
        val cursorLine = layoutResult.getLineForOffset(cursorOffset)
        // Moves within the same line cause no scrolling; only a change of line goes on to the
        // scroll math.
        if (cursorLine == lastCursorLine.value) return@LaunchedEffect
        lastCursorLine.value = cursorLine
        val paddingPx = with(density) { verticalPadding.toPx() }
        val cursorTop = layoutResult.getLineTop(cursorLine).toInt()
        // The vertical scroll wraps the padding, so the scrolled content begins with the top
        // padding and ends with the bottom padding; the bottom edge adds both. Example: a line
        // bottom of 120 px and 12 px of padding give 144. With a 100 px viewport at scroll 0, the
        // field scrolls to 44.
        val cursorBottom = (layoutResult.getLineBottom(cursorLine) + paddingPx * 2).toInt()
        val viewportHeight = scrollState.viewportSize
        // A line above the viewport is scrolled to the top edge, and a line below it is scrolled
        // to the bottom edge. A line already in view causes no scroll.
        if (cursorTop < scrollState.value) {
            scope.launch { scrollState.animateScrollTo(cursorTop) }
        } else if (cursorBottom > scrollState.value + viewportHeight) {
            scope.launch { scrollState.animateScrollTo(cursorBottom - viewportHeight) }
        }
    }

    // Only the multi-line branch scrolls. In that branch the scroll sits outside the padding, so
    // the padding moves together with the text.
    val contentPadding = if (singleLine) {
        Modifier.padding(
            start = Dimens.horizontalPadding,
            top = size.verticalPadding,
            end = 2.dp,
            bottom = size.verticalPadding
        )
    } else {
        Modifier
            .verticalScroll(scrollState)
            .padding(horizontal = Dimens.horizontalPadding, vertical = verticalPadding)
    }

    val textStyle = LocalTypography.current.body.regular.copy(color = LocalColors.current.textPrimary)

    // Order matters here. The clip comes before the background and border so both follow the
    // rounded shape, and the height comes before the padding so the padding falls inside the
    // height bound.
    val fieldModifier = Modifier
        .fillMaxWidth()
        .bringIntoViewRequester(bringIntoViewRequester)
        .onFocusChanged { focusState ->
            focused.value = focusState.isFocused
            // On focus the field asks its scrolling parents to show it. On blur after an earlier
            // focus, it reports the text and then calls onDone.
            if (focusState.isFocused) {
                hadFocus.value = true
                scope.launch { bringIntoViewRequester.bringIntoView() }
            } else if (hadFocus.value) {
                onValueChange(state.value)
                onDone?.invoke()
            }
        }
        .onSizeChanged { fieldSize ->
            if (expandable && focused.value && fieldSize.height != fieldHeight.intValue) {
                fieldHeight.intValue = fieldSize.height
                lastCursorLine.value = Int.MIN_VALUE
                scope.launch { bringIntoViewRequester.bringIntoView() }
            }
        }
        .clip(RoundedCornerShape(size.cornerRadius))
        .background(LocalColors.current.background)
        .border(1.dp, borderColor, RoundedCornerShape(size.cornerRadius))
        .then(heightModifier)
        .then(contentPadding)

    // A single-line field gets the Done action, which fires keyboardActions.onDone. A multi-line
    // field keeps the Default action.
    val keyboardOptions = KeyboardOptions(
        capitalization = capitalization,
        keyboardType = keyboardType,
        imeAction = if (singleLine) ImeAction.Done else ImeAction.Default
    )
    // Done reports the same pair as a blur does: the current text first, then onDone.
    val keyboardActions = KeyboardActions(
        onDone = {
            onValueChange(state.value)
            onDone?.invoke()
        }
    )

    // The field value is written before state. That way the sync effect sees matching text and
    // keeps the cursor where it is.
    BasicTextField(
        value = textFieldValue.value,
        onValueChange = { newValue ->
            textFieldValue.value = newValue
            state.value = newValue.text
            onValueChange(newValue.text)
        },
        modifier = fieldModifier,
        textStyle = textStyle,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        visualTransformation = visualTransformation,
        onTextLayout = { textLayoutResult.value = it },
        cursorBrush = SolidColor(LocalColors.current.textPrimary),
        decorationBox = { innerTextField ->
            Row(
                verticalAlignment = if (singleLine) Alignment.CenterVertically else Alignment.Top
            ) {
                // The icon is clickable and gets a content description only when
                // onLeadingIconClick is given.
                if (leadingIconRes != null) {
                    // A date's calendar icon opens its picker.
                    Icon(
                        painter = painterResource(leadingIconRes),
                        contentDescription = if (onLeadingIconClick != null) "Календарь" else null,
                        modifier = if (onLeadingIconClick != null) Modifier.clickable { onLeadingIconClick() } else Modifier,
                    )
                }
                Box(modifier = Modifier.weight(1f)) {
                    // The placeholder sits under the inner text field in the same Box and is shown
                    // only while the text is empty.
                    if (state.value.isEmpty()) {
                        Text(text = placeholder, color = LocalColors.current.textSecondary)
                    }
                    innerTextField()
                }
                // The clear icon shows only while there is text. Clearing state triggers the sync
                // effect, which resets the field to empty with the cursor at 0.
                if (trailingIconRes != null && state.value.isNotEmpty()) {
                    Icon(
                        painter = painterResource(trailingIconRes),
                        contentDescription = null,
                        modifier = Modifier.clickable {
                            state.value = ""
                            onValueChange("")
                            keyboardController?.hide()
                            onTrailingIconClick()
                        }
                    )
                }
            }
        }
    )
}

/**
 * Exposed to Java as styledInput. It wraps InputField with an optional header and keeps the
 * input's local state.
 */
@Composable
@JvmName("styledInput")
fun MtsInput(
    modifier: Modifier,
    size: ParseFlags = ParseFlags.Medium,
    text: String,
    label: String,
    placeholder: String,
    required: Boolean? = null,
    keyboardType: KeyboardType = KeyboardType.Unspecified,
    capitalization: KeyboardCapitalization = KeyboardCapitalization.Sentences,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    singleLine: Boolean = true,
    expandable: Boolean = false,
    leadingIconRes: Int? = null,
    trailingIconRes: Int? = R.drawable.ic_cross_circle_size_24_style_fill,
    onTrailingIconClick: () -> Unit = {},
    onDone: (() -> Unit)? = null,
    onChange: (String) -> Unit,
    onLeadingIconClick: (() -> Unit)? = null,
) {
    // Both this and errorText are keyed on text, so a different caller text resets the local edit
    // and the error. The same text keeps the local edits across recomposition and saved state.
    val inputText = rememberSaveable(text) { mutableStateOf(text) }
    val isFocused = rememberSaveable { mutableStateOf(false) }
    val errorText = rememberSaveable(text) { mutableStateOf("") }

    // A non-empty error gives a red border. Otherwise focus gives the accent color, and an idle
    // field gets the border color at half alpha.
    val borderColor = if (errorText.value.length > 0) {
        LocalColors.current.negative
    } else if (isFocused.value) {
        LocalColors.current.accent
    } else {
        LocalColors.current.border.copy(alpha = 0.5f)
    }
    val errorColor = if (errorText.value.length > 0) {
        LocalColors.current.negative
    } else {
        LocalColors.current.textSecondary
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The header is drawn only for a non-empty label.
        if (label.length > 0) {
            FormHeader(label = label, required = required)
        }
        // The wrapped callback clears the error on every report, including the reports sent on
        // blur and on Done.
        InputField(
            size = size,
            state = inputText,
            focused = isFocused,
            keyboardType = keyboardType,
            capitalization = capitalization,
            visualTransformation = visualTransformation,
            singleLine = singleLine,
            borderColor = borderColor,
            placeholder = placeholder,
            expandable = expandable,
            leadingIconRes = leadingIconRes,
            trailingIconRes = trailingIconRes,
            onTrailingIconClick = onTrailingIconClick,
            onDone = onDone,
            onValueChange = { newValue ->
                errorText.value = ""
                onChange(newValue)
            },
            onLeadingIconClick = onLeadingIconClick,
        )
        showError(
            visible = false,
            text = errorText.value,
            textColor = errorColor
        )
    }
}
