/*
 * Shows one form attribute group as tappable link rows. An empty group shows only its empty
 * screen, or nothing when it has none. Otherwise the attributes are split into sections by name,
 * each with an uppercase header. Every row shows an optional themed image, a one-line title, an
 * optional badge and an optional two-line description, and opens its URL as a deeplink on tap when
 * one is set.
 */
package pages.track

import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import app.forms.FormEntityAttributeGroupModel
import app.forms.FormEntityAttributeModel
import app.files.model.ThemeImageUrl
import app.compose.locals.LocalColors
import app.ui.shimmer.WithLightShimmer
import app.theme3.LocalTypography
import controls.mts.MTSBadge
import controls.mts.MTSEmptyScreen
import controls.screen.Dimens
import controls.screen.VerticalSpacer

import ru.telvolin.app.images.SharedResourcesImages

val largeSpacing = 24.dp
val smallSpacing = 8.dp

@Composable
fun TrackEntityRelations(group: FormEntityAttributeGroupModel) {
    group.attributes.let { attributes ->
        if (attributes.isEmpty()) {
            group.emptyScreen?.let { emptyScreen ->
                MTSEmptyScreen(
                    emptyScreen.title,
                    Modifier.heightIn(min = 200.dp),
                    emptyScreen.description,
                    null,
                )
            }
            // This return leaves TrackEntityRelations itself, not only the let lambda, so an empty
            // group never reaches the column below.
            return
        }
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(Dimens.groupSpacing),
            horizontalAlignment = Alignment.Start,
        ) {
            // groupBy keeps keys in first-seen order, and null names merge into one section under
            // an empty header; names [A, null, A] give section A with two rows, then a blank
            // section with one.
            attributes.groupBy { it.name.orEmpty() }.forEach { (groupName, attributes) ->
                TrackEntityRelationsSection(groupName, attributes)
            }
        }
    }
}

@Composable
fun TrackEntityRelationsSection(
    groupName: String,
    attributes: List<FormEntityAttributeModel>,
) {
    val colors = LocalColors.current
    val typography = LocalTypography.current
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Together with the parent's spacedBy and the header's top padding, sections end up
        // groupSpacing + verticalSpacing + groupSpacing apart above each header.
        VerticalSpacer(Dimens.verticalSpacing)
        Text(
            modifier = Modifier.padding(horizontal = Dimens.horizontalPadding)
                .padding(top = Dimens.groupSpacing, bottom = Dimens.verticalSpacing),
            text = groupName.uppercase(),
            color = colors.color3,
            style = typography.p4.mediumTextUppercase,
        )
        // Rows are spacedBy verticalSpacing and each row also pads verticalSpacing above and
        // below, so row contents sit three verticalSpacing apart.
        Column(
            verticalArrangement = Arrangement.spacedBy(Dimens.verticalSpacing),
            horizontalAlignment = Alignment.Start,
        ) {
            attributes.forEach { attribute ->
                TrackEntityRelation(
                    attribute = attribute,
                )
            }
        }
    }
}

@Composable
fun TrackEntityRelation(
    attribute: FormEntityAttributeModel,
) {
    // Attributes without a link value draw nothing, yet their section header is still shown.
    val value = attribute.linkValue ?: return
    val title = value.linkText
    val deeplink = value.url
    // onClick stays null when the link has no URL; clickable needs a non-null lambda, so it gets a
    // wrapper and is disabled in that case.
    val onClick = deeplink?.let { { AppNavigator.openDeeplink(it) } }
    val colors = LocalColors.current
    val typography = LocalTypography.current
    Column(
        modifier = Modifier.fillMaxWidth()
            .clickable(enabled = onClick != null, onClick = { onClick?.invoke() })
            .padding(vertical = Dimens.verticalSpacing, horizontal = Dimens.horizontalPadding),
        verticalArrangement = Arrangement.spacedBy(Dimens.itemSpacing),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(Dimens.verticalSpacing),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            attribute.themeImageUrl?.let { themeImageUrl -> TrackEntityRelationImage(themeImageUrl, title) }
            // Weight with fill = false lets a long title shrink and ellipsize while leaving room
            // for the badge, without stretching a short title across the row.
            Text(
                text = title.orEmpty(),
                color = colors.color8,
                overflow = TextOverflow.Ellipsis,
                style = typography.p3.style,
                maxLines = 1,
                modifier = Modifier.weight(1f, fill = false),
            )
            attribute.badge?.let {
                MTSBadge(badgeModel = it)
            }
        }

        // The !! below relies on this null check, since the description is read again from the
        // link value.
        if (value.description != null) {
            Text(
                text = value.description!!,
                color = colors.color3,
                overflow = TextOverflow.Ellipsis,
                style = typography.p4.style,
                maxLines = 2,
            )
        }
    }
}

@Composable
fun TrackEntityRelationImage(
    imageUrl: ThemeImageUrl,
    description: String?,
) {
    // The placeholder follows the system dark mode setting, not the app's color locals.
    val placeholder = if (isSystemInDarkTheme()) {
        SharedResourcesImages.track_placeholder_dark
    } else {
        SharedResourcesImages.track_placeholder_light
    }
    WithLightShimmer {
        ShimmeringImage(
            modifier = Modifier
                .size(RelationSmallImageHeight, RelationSmallImageWidth),
            url = imageUrl.getImageUrl(),
            contentDescription = description,
            resource = placeholder,
            filter = NoopImageFilter,
            contentScale = ContentScale.Crop,
            boxSize = RelationSmallImageHeight,
            backgroundColor = Color.Transparent,
        )
    }
}
