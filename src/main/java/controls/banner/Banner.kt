package controls.banner

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import app.background.BackgroundState
import app.enummaps.BannerType
import app.enummaps.InfoIcon
import app.theme3.LocalTypography
import ru.telvolin.app.R

/**
 * A banner on a white surface: [typeIcon] before [text] (a PRIMARY banner shows no icon), padded by its [type] as
 * the view banner (app.banner.BannerView) is; a TERTIARY banner's text takes the primary colour, the others' the
 * secondary one.
 */
@Composable
fun Banner(
    text: String,
    modifier: Modifier = Modifier,
    typeIcon: InfoIcon? = InfoIcon.INFO,
    type: BannerType = BannerType.TERTIARY,
) {
    val padding = dimensionResource(
        when (type) {
            BannerType.PRIMARY -> R.dimen.mts_banner_card_primary_padding_horizontal
            BannerType.SECONDARY -> R.dimen.mts_banner_card_secondary_padding_horizontal
            BannerType.TERTIARY -> R.dimen.mts_banner_card_tertiary_padding_horizontal
        }
    )
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(colorResource(BackgroundState.WHITE.colorRes))
            .padding(padding),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (typeIcon != null && type != BannerType.PRIMARY) {
            val icon = when (typeIcon) {
                InfoIcon.SUCCESS -> R.drawable.ic_mts_banner_success
                InfoIcon.INFO -> R.drawable.ic_mts_banner_info
                InfoIcon.ERROR -> R.drawable.ic_mts_banner_error
                InfoIcon.WARNING -> R.drawable.ic_mts_banner_warning
            }
            Image(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier.padding(end = dimensionResource(R.dimen.mts_banner_tertiary_side_padding)),
            )
        }
        Text(
            text = text,
            style = LocalTypography.current.p4.style,
            color = colorResource(if (type == BannerType.TERTIARY) R.color.text_primary else R.color.text_secondary),
        )
    }
}
