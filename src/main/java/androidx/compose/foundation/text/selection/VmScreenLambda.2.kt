// A piece of VmScreenLambda.kt, out of the build: its case 0, a merged library lambda (`textselection.TextSelectionHost`,
// which no file holds), and its case 29, /duty/{ID} (DutyScheduleScreen and DutyScheduleViewModel are out of the build).
package androidx.compose.foundation.text.selection

import android.content.Context
import androidx.compose.ui.text.intl.LocaleList
import app.compose.lambdas.DutyScheduleScreen
import textselection.TextSelectionHost
import viewmodels.duty.DutyScheduleViewModel

        0 -> (p1 as TextSelectionHost).b(
            p2 as Context,
            p3 as SelectedTextType,
            p4 as LocaleList?,
        )
        else -> screen(p2 as DutyScheduleViewModel, p3 as Composer, p4 as Int, 937034144,
            "activities.ComposableSingletons\$MainActivityKt.lambda\$937034144.<anonymous> (MainActivity.kt:746)",
            ::DutyScheduleScreen)
