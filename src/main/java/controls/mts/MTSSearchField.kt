/*
 * Single-line search input that keeps its own TextFieldValue in step with searchValue so the
 * cursor and selection survive recomposition. Typing updates that local value first and then
 * reports the plain text upward. Focus follows expanded and autoFocus, and is also cleared when
 * the field leaves composition and on ON_PAUSE. A trailing button, shown while expanded or while
 * the query is non-blank, either clears the text or calls onSearchClick. autoFocus also enables
 * the field and the button, gates focus reporting, and gates the tap that moves the cursor.
 */
package controls.mts

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import app.compose.locals.LocalAppColors
import app.theme3.LocalTypography
import controls.screen.Dimens

/**
 * Поле поиска.
 *
 * @param expanded состояние раскрытия поля (при `true` иконка справа видна и при пустом запросе)
 * @param searchValue текущее значение запроса
 * @param modifier внешние модификаторы
 * @param placeholder текст подсказки в пустом поле
 * @param style стиль отображения (`Default` или `Voice`)
 * @param autoFocus требовать ли автофокус при отображении; также включает поле ввода
 * @param onSearchClick callback по нажатию на иконку поиска
 * @param onFocusChange callback изменения фокуса
 * @param onValueChange callback изменения текста
 */
@Composable
fun MTSSearchField(
    expanded: Boolean,
    searchValue: String,
    modifier: Modifier = Modifier,
    placeholder: String = "Поиск",
    style: SearchFieldStyle = SearchFieldStyle.Default,
    autoFocus: Boolean = true,
    onSearchClick: () -> Unit = {},
    onFocusChange: (Boolean) -> Unit,
    onValueChange: (String) -> Unit,
) {
    val focusManager = LocalFocusManager.current
    // Remembered so the same requester stays attached to the text field's modifier across
    // recompositions.
    val focusRequester = remember { FocusRequester() }

    // Reruns whenever expanded or autoFocus changes; for example, expanded = true with autoFocus =
    // false falls into the else branch and clears focus.
    LaunchedEffect(expanded, autoFocus) {
        if (expanded && autoFocus) {
            focusRequester.requestFocus()
        } else {
            focusManager.clearFocus()
        }
    }
    // Keyed on Unit, so it is set up once and runs only when the field leaves composition; force =
    // true drops focus even if a focused element has captured it.
    DisposableEffect(Unit) {
        onDispose { focusManager.clearFocus(force = true) }
    }

    Row(
        modifier = Modifier.fillMaxWidth().then(modifier),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start) {
        // держим внутреннее состояние TextField (сохранение selection)
        var textState by remember {
            // Initial cursor sits at the end of the text. remember has no key, so later
            // searchValue changes do not recreate this; the effect below syncs them.
            mutableStateOf(
                TextFieldValue(
                    searchValue,
                    selection = TextRange(searchValue.length)
                )
            )
        }
        // Only outside changes are applied, because an echo of the field's own onValueChange
        // already matches textState.text. The old selection is clamped to the new length:
        // selection 5..5 with new value "ab" becomes 2..2.
        LaunchedEffect(searchValue) {
            val sel = textState.selection
            if (searchValue != textState.text) {
                textState = TextFieldValue(
                    text = searchValue,
                    selection = TextRange(
                        minOf(sel.start, searchValue.length),
                        minOf(sel.end,   searchValue.length)
                    )
                )
            }
        }

        // Local state is set before the callback, so when searchValue comes back equal, the sync
        // effect leaves the selection untouched.
        BasicTextField(
            value = textState,
            onValueChange = { tfv ->
                // обновляем локальное состояние поля и уведомляем выше
                textState = tfv
                onValueChange(tfv.text)
            },
            singleLine = true,
            maxLines = 1,
            modifier = Modifier
                .focusRequester(focusRequester)
                .padding(vertical = 4.dp)
                .height(Dimens.fieldHeight)
                .weight(1f)
                .background(
                    color = when (style) {
                        // Default uses the theme's secondary background, while Voice uses a
                        // translucent white overlay.
                        SearchFieldStyle.Default -> LocalAppColors.current.backgroundSecondary
                        SearchFieldStyle.Voice -> Color.White.copy(alpha = 0.08f)
                    },
                    shape = RoundedCornerShape(12.dp)
                )
                .onFocusChanged { focusState ->
                    if (autoFocus) onFocusChange(focusState.hasFocus)
                }
                .padding(start = 12.dp, end = 8.dp, top = 2.dp, bottom = 2.dp),
            textStyle = LocalTypography.current.p3.regular.copy(color = when (style) {
                SearchFieldStyle.Default -> LocalAppColors.current.textPrimary
                SearchFieldStyle.Voice -> Color(0xFFE2E5EB)
            }),
            keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Sentences),
            cursorBrush = SolidColor(LocalAppColors.current.accent),
            enabled = autoFocus,
            decorationBox = { innerTextField ->
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(Dimens.fieldHeight)
                        .then(if (style == SearchFieldStyle.Voice)
                            Modifier.padding(start = 10.dp) else Modifier)
                ) {
                    // The leading icon depends on the style, and the Voice style also gets 10dp
                    // start padding from the row modifier above.
                    if (style == SearchFieldStyle.Voice) {
                        SearchInVoiceOrders(
                            modifier = Modifier.size(16.dp),
                            tint = Color(0xB0FFFFFF)
                        )
                        Spacer(Modifier.width(6.dp))
                    } else {
                        Searchmylens16(
                            tint = LocalAppColors.current.textSecondary
                        )
                        Spacer(Modifier.width(6.dp))
                    }
                    // Takes the remaining width beside the icon. When autoFocus is true, a tap
                    // here moves the cursor to the end of the current text.
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .pointerInput(Unit) {
                                detectTapGestures {
                                    if (autoFocus) {
                                        // восстановить курсор в конец
                                        textState = textState.copy(selection = TextRange(textState.text.length))
                                    }
                                }
                            }
                    ) {
                        innerTextField()
                        // The placeholder is drawn over the inner field inside the Box, and is
                        // chosen by the incoming searchValue rather than the local text.
                        if (searchValue.isEmpty()) {
                            Text(
                                text = placeholder,
                                style = LocalTypography.current.p3.regular,
                                color = when (style) {
                                    SearchFieldStyle.Default -> LocalAppColors.current.textSecondary
                                    SearchFieldStyle.Voice -> Color(0xFFBFB9B9)
                                }
                            )
                        }
                    }
                }
            }
        )

        // Иконка очистки / закрытия
        AnimatedVisibility(
            visible = expanded || !searchValue.isBlank(),
            content = {
                IconButton(
                    onClick = {
                        if (textState.text.isNotEmpty()) onValueChange("")
                        else {
                            // With no local text, the button acts as confirm: it calls
                            // onSearchClick and force-clears focus. Either way, the local value is
                            // emptied and onFocusChange(false) is sent afterward.
                            onSearchClick()
                            focusManager.clearFocus(force = true)
                        }
                        textState = TextFieldValue("")
                        onFocusChange(false)
                    },
                    enabled = autoFocus
                ) {
                    // The icon follows the local text, showing Close while there is something to
                    // clear and CheckMain otherwise.
                    if (textState.text.isNotEmpty()) {
                        Close16(tint = LocalAppColors.current.textPrimary)
                    } else {
                        CheckMain16(tint = LocalAppColors.current.textPrimary)
                    }
                }
            }
        )

        // Keyed on the lifecycle, so the observer is re-registered if the owner changes.
        val lifecycle = LocalLifecycleOwner.current.lifecycle
        DisposableEffect(lifecycle) {
            // при уходе экрана в фон снимаем фокус с поля
            val observer = LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_PAUSE) {
                    // Runs on every ON_PAUSE whatever autoFocus is, so the parent always hears
                    // false when the screen is paused.
                    focusManager.clearFocus(force = true)
                    onFocusChange(false)
                }
            }
            // Added here and removed in onDispose, so the observer does not outlive this
            // composable.
            lifecycle?.addObserver(observer)
            onDispose { lifecycle?.removeObserver(observer) }
        }
    }
}
