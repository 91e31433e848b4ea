package markdown

import android.content.Context
import android.text.Spanned
import android.util.TypedValue
import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.isSpecified
import androidx.compose.ui.viewinterop.AndroidView
import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.Markwon
import io.noties.markwon.MarkwonConfiguration
import io.noties.markwon.core.MarkwonTheme
import markdown.tables.TablePlugin
import markdown.tables.TableTheme

/**
 * Markdown renderer of the app: CommonMark blocks and inline markup, links that go to [onClick]
 * (the link colour is [accent]) and tables drawn by [TablePlugin] with [borderColor] borders. A
 * colour of 0 lets the table derive it from the text colour.
 */
fun markdownRenderer(context: Context, accent: Int, borderColor: Int, onClick: ((String) -> Unit)?): Markwon {
    val density = context.resources.displayMetrics.density
    val tableTheme = TableTheme((4 * density + .5f).toInt(), borderColor, (1 * density + .5f).toInt(), 0, 0)
    return Markwon.builder(context)
        .usePlugin(TablePlugin(tableTheme))
        .usePlugin(object : AbstractMarkwonPlugin() {
            override fun configureTheme(builder: MarkwonTheme.Builder) {
                if (accent != 0) builder.linkColor(accent)
            }

            override fun configureConfiguration(builder: MarkwonConfiguration.Builder) {
                if (onClick != null) builder.linkResolver { _, link -> onClick(link) }
            }
        })
        .build()
}

/**
 * Shows [text] as rendered markdown in a TextView. [markdownStyle] may restyle the rendered spans
 * before they are set; [color] is used when [style] has no colour of its own.
 */
@Composable
fun TextWithMarkdown(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    contentColor: Color = Color.Unspecified,
    accent: Color = Color.Unspecified,
    style: TextStyle = TextStyle.Default,
    markdownStyle: ((TextView, Spanned) -> Unit)? = null,
    onClick: ((String) -> Unit)? = null,
) {
    val context = LocalContext.current
    val markwon = remember(context, accent, contentColor, onClick) {
        markdownRenderer(
            context,
            if (accent.isSpecified) accent.toArgb() else 0,
            if (contentColor.isSpecified) contentColor.toArgb() else 0,
            onClick
        )
    }
    val rendered = remember(markwon, text) { markwon.toMarkdown(text) }
    AndroidView(
        modifier = modifier,
        factory = { TextView(it) },
        update = { view ->
            val textColor = if (style.color.isSpecified) style.color else color
            if (textColor.isSpecified) view.setTextColor(textColor.toArgb())
            if (style.fontSize.isSpecified) view.setTextSize(TypedValue.COMPLEX_UNIT_SP, style.fontSize.value)
            view.setHorizontallyScrolling(!softWrap)
            view.maxLines = maxLines
            markdownStyle?.invoke(view, rendered)
            markwon.setParsedMarkdown(view, rendered)
        },
    )
}
