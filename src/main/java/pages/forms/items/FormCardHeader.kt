/*
 * Renders a card title row: a leading slot, the title text and a trailing slot, spaced 6 dp apart
 * and aligned to the top. The second overload takes badge data instead of slots. It forwards to
 * the first overload and builds the text modifier and both slots from that data.
 */
package pages.forms.items

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.material3.carousel.a_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.compose.locals.CompositionLocals
import app.sqlite2.ProviderFactory
import app.tasks2.ComposableLambdaRouter
import app.theme3.LocalTypography

@Composable
fun FormCardHeader(
    modifier: Modifier = Modifier,
    text: String,
    style: TextStyle = LocalTypography.current.h4.textStyle,
    maxLines: Int = Int.MAX_VALUE,
    textModifier: RowScope.() -> Modifier = remember { { Modifier } },
    leading: @Composable RowScope.() -> Unit = ComposableSingletonsB.firstLambda,
    trailing: @Composable RowScope.() -> Unit = ComposableSingletonsB.secondLambda
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.Top
    ) {
        leading()
        // Text color comes from a composition local, not a parameter. Long titles end in an
        // ellipsis after maxLines lines, and the default places no limit on lines.
        Text(
            text = text,
            modifier = textModifier(),
            style = style,
            color = CompositionLocals.localValue.current.getColor2(),
            overflow = TextOverflow.Ellipsis,
            maxLines = maxLines
        )
        trailing()
    }
}

@Composable
fun FormCardHeader(
    modifier: Modifier = Modifier,
    text: String,
    style: TextStyle = LocalTypography.current.h4.textStyle,
    maxLines: Int = Int.MAX_VALUE,
    badge: Int? = null,
    badgeText: String? = null,
    badgeAction: () -> Unit = remember { ProviderFactory(24) }
) {
    // The text modifier is remembered with badge as its key, so it is rebuilt only when badge
    // changes. Each slot lambda passes its RowScope and the current composer on, with 0 as the
    // last argument.
    FormCardHeader(
        modifier = modifier,
        text = text,
        style = style,
        maxLines = maxLines,
        textModifier = remember(badge) { DispatchLambda(badge, 1) },
        leading = { ComposableLambdaRouter(14)(this, currentComposer, 0) },
        trailing = { a_2(badge, badgeText, badgeAction, 6)(this, currentComposer, 0) }
    )
}
