@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package pages.userSettings

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import app.compose.locals.CompositionLocals
import app.theme2.ButtonStyle
import controls.BottomInsetSpacer
import controls.mts.MTSButton
import controls.mts.MTSCell
import controls.resolveDrawableId
import ru.telvolin.app.R
import settingsmodels.SettingsItem
import unnamed.callComposable
import viewmodels.userSettings.UserSettingsViewModel

/**
 * The settings column's content: a row per settings item, then the share button, moved out of the
 * merged lambda pages.veltaLix.ComposeContentLambda (its branch 12). captured is the view model,
 * argument the settings' state; p1 is the column's scope.
 */
class UserSettingsContent(
    val captured: Any?,
    val argument: Any?
) : (Any?, Any?, Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?
    ): Any {
        val viewModel = captured as UserSettingsViewModel
        val settingsState = argument as State<*>
        val columnScope = p1 as ColumnScope
        val composer = p2 as Composer
        var flags = p3 as Int
        if ((flags and 6) == 0) {
            flags = flags or (if (composer.changed(columnScope)) 4 else 2)
        }
        if (composer.shouldExecute((flags and 0x13) != 18, flags and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -380412321, flags, -1,
                    "pages.userSettings.UserSettingsScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (UserSettingsScreen.kt:49)"
                )
            }
            // The whole list sits in one group, so a changing item count does not shift the slots
            // of the share button after it.
            composer.startReplaceGroup(-504018415)
            (settingsState.value as List<SettingsItem>).forEachIndexed { index, settingsItem ->
                val title = settingsItem.title
                val subtitle = settingsItem.subtitle
                val modifier = Modifier.fillMaxWidth()
                val horizontalPadding = 20f
                // Only the first row gets top padding. Index 0 gets 20dp at the sides and 10dp on
                // top, and every later row gets 20dp at the sides and 0dp on top.
                val rowModifier = modifier.padding(
                    start = Dp(horizontalPadding),
                    top = Dp(if (index == 0) 10f else 0f),
                    end = Dp(horizontalPadding)
                )
                // Remembered slots here follow list position. After a reorder, changed() reports
                // true at the moved positions and their click lambdas are rebuilt.
                val changed = composer.changed(settingsItem)
                var onClick = composer.rememberedValue()
                if (changed || onClick == Composer.Empty) {
                    onClick = settingsItem.action
                    composer.updateRememberedValue(onClick)
                }
                callComposable(composer, 0) { MTSCell(
                    title, rowModifier, subtitle,
                    onClick as () -> Unit,
                    { resolveDrawableId(null, settingsItem.icon)?.let { Icon(painterResource(it), null, Modifier.size(Dp(24f))) } },
                    trailingIcon,
                ) }
            }
            composer.endReplaceGroup()
            // The weighted Spacer takes the leftover height, which pushes the share button to the
            // bottom of the column.
            callComposable(composer, 0) { Spacer(with(columnScope) { Modifier.weight(1f) }) }
            val changed = composer.changed(viewModel)
            var onShare = composer.rememberedValue()
            if (changed || onShare == Composer.Empty) {
                // The bound reference is cached, so the button gets the same callback for as long
                // as viewModel is unchanged.
                val shareApp = viewModel::shareApp
                composer.updateRememberedValue(shareApp)
                onShare = shareApp
            }
            callComposable(composer, 0) { MTSButton(
                "Поделиться приложением",
                onShare as () -> Unit,
                Modifier.padding(horizontal = Dp(20f)).padding(bottom = Dp(8f)),
                buttonStyle = ButtonStyle.SECONDARY, wrapIconRes = R.drawable.ic_share_size_24_style_outline,
            ) }
            // The bottom inset comes last, so the button stays clear of the system bar area.
            callComposable(composer, 0) { BottomInsetSpacer() }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    private companion object {
        /** The row's chevron. */
        val trailingIcon: @Composable () -> Unit = {
            Icon(
                painterResource(R.drawable.ic_chevron_right_size_24_style_outline),
                null,
                Modifier.size(Dp(24f)),
                tint = CompositionLocals.localValue.current.iconSecondary,
            )
        }
    }
}
