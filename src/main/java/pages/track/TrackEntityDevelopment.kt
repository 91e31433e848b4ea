/*
 * Renders a form attribute group as labelled lists of link rows. TrackEntityDevelopment shows the
 * group's empty screen when there are no attributes; otherwise it buckets the attributes by name.
 * Each bucket goes to TrackEntityDevelopmentSection, which prints an uppercased label and then one
 * TrackEntityMergeRequest row per attribute. A row shows its link text and an optional badge, and
 * opens the link's URL when tapped, if a URL exists.
 */
package pages.track

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.forms.FormEntityAttributeGroupModel
import app.forms.FormEntityAttributeModel
import app.compose.locals.CompositionLocals
import app.theme3.LocalTypography
import controls.mts.MTSBadge
import controls.mts.MTSEmptyScreen
import controls.screen.Dimens
import controls.screen.VerticalSpacer

@Composable
fun TrackEntityDevelopment(
    group: FormEntityAttributeGroupModel
) {

    val attributes = group.attributes

    if (attributes.isEmpty()) {
        // If there are no attributes and no empty-screen model, nothing is drawn, because the
        // return below still skips the Column.
        group.emptyScreen?.let { model ->
            MTSEmptyScreen(
                text = model.title,
                modifier = Modifier.heightIn(min = 200.dp),
                contentDescription = model.description,
                null
            )
        }
        return
    }

    // Sections follow the order in which each name first appears, since groupBy keeps encounter
    // order; names A, B, A give section A with two rows, then section B.
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(Dimens.spacing),
        horizontalAlignment = Alignment.Start
    ) {

        // Attributes without a name are collected under an empty label
        attributes
            .groupBy { it.name ?: "" }
            .forEach { group ->
                TrackEntityDevelopmentSection(
                    label = group.key,
                    attributes = group.value
                )
            }

    }


}

@Composable
fun TrackEntityDevelopmentSection(
    label: String,
    attributes: List<FormEntityAttributeModel>
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        VerticalSpacer(Dimens.verticalSpacing)

        Text(
            text = label.uppercase(),
            modifier = Modifier
                .padding(horizontal = Dimens.horizontalPadding)
                .padding(top = Dimens.spacing, bottom = Dimens.verticalSpacing),
            color = CompositionLocals.current.getColor3(),
            style = LocalTypography.current.p4.style
        )

        attributes.forEach {
            TrackEntityMergeRequest(it)
        }
    }
}

@Composable
fun TrackEntityMergeRequest(
    attribute: FormEntityAttributeModel
) {

    // An attribute without a link value draws nothing but still counts toward its section, so a
    // section may show only its label.
    val linkValue = attribute.linkValue ?: return
    // onClick is null when url is null, and that null disables the clickable modifier below.
    val onClick = linkValue.url?.let {
        { AppNavigator.openUrl(it) }
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(enabled = onClick != null) {
                onClick?.invoke()
            }
            .padding(horizontal = Dimens.horizontalPadding, vertical = Dimens.verticalSpacing),
        verticalArrangement = Arrangement.spacedBy(Dimens.itemSpacing),
        horizontalAlignment = Alignment.Start
    ) {

        // A missing linkText shows as empty text; long text is cut at two lines with an ellipsis.
        Text(
            text = linkValue.linkText ?: "",
            color = CompositionLocals.current.getColor2(),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = LocalTypography.current.p3.style
        )

        // The badge is drawn below the text only when the attribute has one.
        attribute.badge?.let {
            MTSBadge(badgeModel = it)
        }

    }

}
