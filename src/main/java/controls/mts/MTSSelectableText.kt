/*
 * Shows read-only text in which web addresses, email addresses and phone numbers starting with +7
 * or 8 become underlined, tappable links. Android's Linkify finds the links on a SpannableString
 * copy of the text, and their offsets are copied onto a Compose AnnotatedString as styles and
 * "URL" annotations. That string is shown in a read-only BasicTextField so the text stays
 * selectable. A tap on a link hands its URL to the app's LinkHandler, and a drag selection is
 * cleared shortly after it is made.
 */
package controls.mts

import activities.MainActivity
import android.text.SpannableString
import android.text.style.URLSpan
import android.text.util.Linkify
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextDecoration
import app.compose.locals.LocalColor
import app.ui.LinkHandler
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.regex.Pattern

/**
 * Matches "+7 (495) 123-45-67" as "+7", space, "(495)", space, "123", "-", "45", "-", "67",
 * allowing at most one space or hyphen between groups. The lookarounds reject a number joined to a
 * letter, digit or dot, so nothing in "a89161234567" is linked.
 */
val phonePattern = Pattern.compile(
    "(?<![\\p{L}\\p{N}.])" +                   // отсекаем слова, в которых перед телефоном буквы/цифры/точка
    "(?:\\+7|8)" +                             // +7 или 8 в начале
            "[\\s-]?" +                                // возможны пробел или “-”, но всё равно по одному
            "\\(?\\d{3}\\)?" +                         // код из 3 цифр, скобки по желанию
            "[\\s-]?" +                                // один разделитель максимум
            "\\d{3}" +                                 // три цифры
            "[\\s-]?" +                                // один разделитель максимум
            "\\d{2}" +
            "[\\s-]?" +                                // один разделитель максимум
            "\\d{2}" +
            "(?![\\p{L}\\p{N}.])"                    // отсекаем слова, в которых после телефона сразу буква/цифра/точка
)

@Composable
fun MTSSelectableText(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle,
    color: Color = LocalColor.current.getColor2(),
    maxLines: Int = Int.MAX_VALUE,
    linkColor: Color = LocalColor.current.getColor8(),
    onTextLayout: (TextLayoutResult) -> Unit = {},
) {
    val scope = rememberCoroutineScope()
    val linkStyle = remember {
        SpanStyle(
            color = linkColor,
            textDecoration = TextDecoration.Underline,
            fontFamily = style.fontFamily,
        )
    }

    // Rebuilt only when text changes. The spannable holds the same characters as the appended
    // text, so its span offsets index the annotated string directly.
    val annotatedString = remember(text) {
        buildAnnotatedString {
            append(text)

            val spannable = SpannableString(text)
            Linkify.addLinks(spannable, Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES)
            // This second pass turns phonePattern matches into "tel:" links, and both passes leave
            // URLSpans that are collected below.
            Linkify.addLinks(spannable, phonePattern, "tel:")

            spannable.getSpans(0, spannable.length, URLSpan::class.java).forEach { span ->
                val start = spannable.getSpanStart(span)
                val end = spannable.getSpanEnd(span)
                addStyle(linkStyle, start, end)
                addStringAnnotation(tag = "URL", annotation = span.url, start, end)
            }
        }
    }

    // State чтобы отслеживать выделение для обработки кликов
    var textFieldValue by remember(annotatedString) {
        // Keyed on annotatedString, so new text replaces any selection left over from the old
        // text.
        mutableStateOf(TextFieldValue(annotatedString))
    }

    // Because the field is read-only, onValueChange reports selection changes only, and the
    // transparent cursor hides the caret that a tap would place.
    BasicTextField(
        value = textFieldValue,
        onValueChange = { newValue: TextFieldValue ->
            textFieldValue = newValue

            val selection = newValue.selection

            // A tap leaves a collapsed selection at the tapped offset: a link there is opened the
            // way the app opens any link.
            if (selection.collapsed) {
                // The first "URL" annotation at the tapped offset is used, and it is handled in a
                // coroutine so onValueChange does not wait for it.
                annotatedString.getStringAnnotations("URL", selection.start, selection.start).firstOrNull()?.let { link ->
                    scope.launch { (MainActivity.services.linkHandler as LinkHandler).handleLink(link.item, null, true) }
                }
            } else {
                // A drag selection stays for 100 ms, then the value is reset with the selection at
                // offset 0, so the highlight does not remain.
                scope.launch {
                    delay(100)
                    textFieldValue = TextFieldValue(annotatedString, TextRange.Zero)
                }
            }
        },
        modifier = modifier,
        readOnly = true,
        textStyle = style.copy(color = color),
        maxLines = maxLines,
        cursorBrush = SolidColor(Color.Transparent),
        onTextLayout = onTextLayout
    )
}
