/*
 * Compose helpers that turn a drawable name into a resource id and a painter, convert SharedColor
 * to a Compose Color, read the screen size and bound a modifier's size on one side.
 * rememberDrawablePainter goes through rememberResourceId, which caches the result of
 * resolveDrawableId per identifier. resolveDrawableId first asks the package's resources for a
 * drawable of that name, then falls back to findDrawableId. It gives null for a null name or a
 * thrown exception. rememberDrawablePainterOrEmpty substitutes a 1×1 bitmap painter when no id
 * resolves.
 */
package controls

import android.content.Context
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.files.model.SharedColor
import app.ui.AppContext
import drawables.findDrawableId

/** How a value text that doesn't fit is cut: with an ellipsis. */
val ellipsizeHelper = androidx.compose.ui.text.style.TextOverflow.Ellipsis

// Fallback painter used when no drawable can be resolved
internal val placeholderPainter: BitmapPainter by lazy { BitmapPainter(ImageBitmap(1, 1)) }

fun SharedColor.toColor(): Color {
    return Color(value)
}

// ---------- Resource helpers ----------
fun resolveDrawableId(context: Context?, id: String?): Int? {
    if (id == null) return null
    // An explicitly passed context wins; the app's context is consulted only when the caller passes
    // null.
    val ctx = context ?: AppContext.context
    return try {
        // getIdentifier returns 0 when no drawable has that name, which is why only positive ids
        // are accepted below.
        val resId = ctx.resources.getIdentifier(id, "drawable", ctx.packageName)
        // Falls back to findDrawableId when the package has no drawable of this name
        if (resId > 0) resId else findDrawableId(id)
    } catch (e: Exception) {
        // A failure in either lookup is reported the same way as an unknown name.
        null
    }
}

// ---------- Configuration helpers --------------


val ScreenHeight: Dp
    @Composable
    get() {
        val configuration = LocalConfiguration.current
        // Reading LocalConfiguration ties callers to configuration changes, so after a device
        // rotation the new height is returned on recomposition.
        return configuration.screenHeightDp.dp
    }

val ScreenWidth: Dp
    @Composable
    get() {
        val configuration = LocalConfiguration.current
        return configuration.screenWidthDp.dp
    }

fun Modifier.maxHeight(maxHeight: Dp): Modifier {
    return heightIn(min = 0.dp, max = maxHeight)
}

fun Modifier.maxWidth(maxWidth: Dp): Modifier {
    return widthIn(min = 0.dp, max = maxWidth)
}

fun Modifier.minHeight(minHeight: Dp): Modifier {
    // Int.MAX_VALUE.dp acts as an unbounded maximum, leaving only the lower bound in effect;
    // minWidth does the same.
    return heightIn(min = minHeight, max = Int.MAX_VALUE.dp)
}

fun Modifier.minWidth(minWidth: Dp): Modifier {
    return widthIn(min = minWidth, max = Int.MAX_VALUE.dp)
}

@Composable
fun rememberDrawablePainter(identifier: String?): Painter? {
    val resId = rememberResourceId(identifier)
    return resId?.let { painterResource(it) }
}

@Composable
fun rememberDrawablePainterOrEmpty(identifier: String?): Painter {
    return rememberDrawablePainter(identifier) ?: placeholderPainter
}

@Composable
fun rememberResourceId(identifier: String?) : Int? {
    val context = LocalContext.current
    // Keyed only on identifier: the lookup reruns when the name changes, but not when the context
    // changes.
    val resId = remember(identifier) {
        if(identifier == null)  null else  resolveDrawableId(context, identifier)

    }
    return resId
}
