// A piece of VmScreenLambda.kt, out of the build: its case 0, a merged library lambda (`textselection.TextSelectionHost`,
// which no file holds).
package androidx.compose.foundation.text.selection

import android.content.Context
import androidx.compose.ui.text.intl.LocaleList
import textselection.TextSelectionHost

        0 -> (p1 as TextSelectionHost).b(
            p2 as Context,
            p3 as SelectedTextType,
            p4 as LocaleList?,
        )
