/*
 * Holds four no-argument lambda bodies in one Function0. The value a picks the body, and b and c
 * are cast to the two parameters that body forwards to a static helper, whose return value is
 * passed straight back.
 */
package androidx.compose.foundation.text.contextmenu.internal

import android.content.Context
import android.view.textclassifier.TextClassification
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuItem
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider
import kotlin.jvm.internal.h0_2

/**
 * Merged lambda: [a] selects which body runs with the captured values [b] and [c].
 */
class s_2(
    @JvmField val a: Int,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
) : Function0<Any?> {

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(): Any? {
        // Any value of a above 2 reaches the last branch, which reads a menu data provider from b
        // rather than a menu item.
        return when (a) {
            0 -> TextContextMenuHelperApi28.f(b as Context, c as TextClassification)
            1 -> AndroidTextContextMenuToolbarProvider.a(b as h0_2, c as Function0<Any?>)
            2 -> DefaultTextContextMenuDropdownProvider_androidKt.k(
                b as TextContextMenuItem,
                c as TextContextMenuSession,
            )
            else -> DefaultTextContextMenuDropdownProvider_androidKt.e(
                b as TextContextMenuDataProvider,
                c as Function0<Any?>,
            )
        }
    }
}
