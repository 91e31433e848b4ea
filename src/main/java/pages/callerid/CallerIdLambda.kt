/*
 * Builds the two composable column sections of the caller id screen, the status card and the info
 * block, from the same pair of flags. Both lambdas only read enabledState and showNameState, so
 * they recompose whenever either value changes. The enabled flag sets the card title, and the name
 * flag sets the subtitle and decides whether the switch or the popup hint appears. When both flags
 * are true, the card shows a check icon and the info block adds a closing row.
 */
package pages.callerid

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import app.compose.ext.ClickHandler
import app.compose.locals.LocalThemeColors
import calendar.SwitchWithDefaults
import controls.mts.MTSCell
import controls.screen.Dimens
import controls.screen.VerticalSpacer
import ru.telvolin.app.R
import ru.telvolin.app.images.SharedResourcesImages

/**
 * Status card of the caller id screen: a cell with the on/off title, a check icon
 * when the identifier is active and a switch while it is not yet set up.
 */
internal fun callerIdStatusContent(
    enabledState: State<Boolean>,
    showNameState: MutableState<Boolean>,
): @Composable ColumnScope.() -> Unit = {
    MTSCell(
        title =
            if (enabledState.value) "Определитель включен"
            else "Определитель выключен",
        modifier = Modifier.padding(horizontal = Dimens.padding),
        subtitle =
            if (showNameState.value) "Покажет имя и фото сотрудника, который вам звонит и отобразит информацию о нем в истории звонков"
            else "Покажет имя и фото сотрудника, который вам звонит",
        leadingIcon = {
            if (enabledState.value && showNameState.value) {
                // LocalThemeColors.current can only be read during composition, so it is read
                // inside the leadingIcon lambda rather than outside the card.
                val colors = LocalThemeColors.current
                Icon(
                    painter = painterResource(R.drawable.ic_check_size_44_style_outline),
                    contentDescription = "Icon",
                    modifier = Modifier.size(Dimens.iconSize).align(Alignment.Top),
                    tint = colors.iconPrimary,
                )
            }
        },
        trailingIcon = {
            if (!showNameState.value) {
                // The switch appears only while showNameState is false, and its checked state
                // follows enabledState; remember keeps the same ClickHandler(1) instance across
                // recompositions.
                SwitchWithDefaults(
                    checked = enabledState.value,
                    onCheckedChange = remember { ClickHandler(1) },
                )
            }
        },
    )
}

/**
 * Promo picture with the alert preview and the hints about how the identifier works.
 */
internal fun callerIdInfoContent(
    enabledState: State<Boolean>,
    showNameState: MutableState<Boolean>,
): @Composable ColumnScope.() -> Unit = {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .paint(
                painterResource(
                    if (isSystemInDarkTheme()) SharedResourcesImages.caller_id_promo_dark
                    else SharedResourcesImages.caller_id_promo,
                ),
                contentScale = ContentScale.Crop,
            ),
    ) {
        // The preview receives the current showNameState value, and the surrounding Box paints the
        // promo image cropped behind it, choosing the dark variant from the system theme.
        CallerIdentityAlertPreview(showNameState.value)
    }
    VerticalSpacer(Dimens.padding)
    if (!showNameState.value) {
        // This row uses the same condition as the switch in the status card, so the popup hint
        // shows only while the name flag is false.
        InfoRow(
            text = "Если удалось определить звонящего сотрудника, появится всплывающее окно. Его можно перемещать и закрыть, если оно перекроет экран звонка",
            iconResId = R.drawable.ic_layers_size_24_style_outline,
        )
    }
    VerticalSpacer(Dimens.spacing)
    InfoRow(
        text = "Для работы определителя нужен интернет — Wi-Fi или мобильный интернет с VoLTE",
        iconResId = R.drawable.ic_wifi_size_44_style_outline,
    )
    if (enabledState.value && showNameState.value) {
        // The spacer sits inside the condition, so no extra gap is left under the internet row
        // when the last row is hidden.
        VerticalSpacer(Dimens.spacing)
        // This row uses the same condition as the check icon: both enabledState and showNameState
        // must be true.
        InfoRow(
            text = "Определитель работает через приложение Google Телефон, которое установлено на вашем смартфоне — включается автоматически, ничего настраивать не нужно",
            iconResId = R.drawable.ic_call_size_24_style_outline,
        )
    }
}
