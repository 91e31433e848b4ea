/*
 * Renders form entity attributes as Compose cells. AttributeCellContent holds each attribute in
 * remembered state and picks one presentation by testing its fields in a fixed order. It delegates
 * to ExpandableLink for child trees, BadgeValuesCell for badge lists, FormFileItem for files,
 * MTSUserView for users and MtsCell for text and values. Lazy attributes are fetched through
 * loadLazyAttribute inside a LaunchedEffect, and the fetched model replaces that state, so the
 * next composition can fall through to another presentation. Clicks go through track(), which
 * launches FormAttributeEvents.onAttributeClick without blocking the UI. ExpandableLink recurses
 * into children and draws tree connectors from the shared strokeColor and strokeWidth.
 */
package pages.forms.items

import form.AttributeDisplayStyle
import form.FormEntityStrategy
import form.SerialBundleEntry
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import controls.mts.MTSBadge
import controls.mts.MtsCell
import controls.mts.MtsCellStyle
import controls.mts.user.AvatarSize
import controls.mts.user.DefaultPlaceholderColor
import controls.mts.user.MTSUserView
import controls.mts.user.NameFormat
import controls.screen.Dimens
import controls.screen.HorizontalSpacer
import controls.screen.VerticalSpacer
import app.ui.shimmer.ProfileProvider
import app.compose.locals.LocalThemeColors
import app.files.model.BadgeModel
import app.files.model.ThemeImageUrl
import ru.telvolin.app.R
import app.forms.FormEntityAttributeModel
import app.compose.ext.clickableNoRipple
import app.compose.ext.resolveThemeUrl
import app.state.launchGlobal
import x9.CameraTemplate
import app.theme3.LocalTypography
import coil.compose.rememberAsyncImagePainter
import pages.department.RoundedCornerLine
import kotlin.math.min

/**
 * Draws nothing when attribute.badge is null, so cells can pass it as trailing content
 * unconditionally.
 */
@Composable
fun Badge(
    attribute: FormEntityAttributeModel
) {

    attribute.badge?.let { model ->
        MTSBadge(
            badgeModel = model
        )
    }

}

/**
 * Recursive tree cell: a top-level call uses the defaults (false, false), while nested calls pass
 * sizeToIntrinsics = true and set expandable only for the last sibling, which then draws the
 * rounded corner that closes the parent's connector line.
 */
@Composable
fun ExpandableLink(
    attribute: FormEntityAttributeModel,
    expandable: Boolean = false,
    sizeToIntrinsics: Boolean = false
) {

    // Expansion is saved per attribute.id, so it survives recreation, and a different id starts
    // collapsed again.
    var expandLink by rememberSaveable(attribute.id) { mutableStateOf(false) }

    val link = attribute.link
    val children = attribute.children

    // Despite its name, hasBadge is true only when children is non-null and non-empty; it gates
    // the chevron and the child list, not any badge.
    val hasBadge = children != null && children.any()

    // Holds the measured height (not width) of the outer Box in dp; it starts at 0.dp and is only
    // updated after layout, so the connector length follows the content one layout pass later.
    var columnWidth by remember { mutableStateOf(0.dp) }

    val density = LocalDensity.current

    // onGloballyPositioned writes columnWidth on every layout, which triggers recomposition
    // whenever the height changes, for example while children expand with animateContentSize.
    Box(
        modifier = Modifier.fillMaxWidth()
            .onGloballyPositioned { columnWidth = with(density) { it.size.height.toDp() } }
    ) {

        // The connector starts 56dp below the top, under the parent row, and stops 44dp above the
        // bottom; for a Box measured at 300dp the line is 300 - 56 - 44 = 200dp long.
        if (hasBadge && expandLink) {
            // Vertical connector line along the expanded children
            Box(
                modifier = Modifier
                    .padding(start = Dimens.paddingHorizontal * 2)
                    .padding(top = 56.dp)
                    .width(strokeWidth)
                    .height(columnWidth - 56.dp - 44.dp)
                    .background(strokeColor)
            )
        }

        // Only the last sibling draws this corner at its bottom-start, rotated -90 degrees and
        // lifted 32dp, so that it meets the horizontal stub of that row.
        if (expandable) {
            RoundedCornerLine(
                Modifier
                    .offset(x = 0.5.dp)
                    .offset(y = -32.dp)
                    .padding(start = Dimens.paddingHorizontal)
                    .align(Alignment.BottomStart)
                    .rotate(-90f),
                12.dp,
                12.dp,
                8.dp,
                strokeColor,
                strokeWidth
            )
        }

        Column(
            modifier = Modifier
                .animateContentSize()
                .fillMaxWidth()
                .padding(
                    start = Dimens.paddingHorizontal, top = Dimens.paddingVertical
                )
        ) {
            // A tap on the row reports the attribute through track(); expansion is toggled only by
            // the chevron's own click handler below.
            Row(
                modifier = Modifier
                    .clickableNoRipple({ attribute.track() }, true)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(Dimens.spacingMedium),
                verticalAlignment = Alignment.CenterVertically
            ) {

                // Nested children that are not last get a 12dp horizontal tick shifted up 12dp
                // toward the connector; the last child gets a 12dp spacer instead, because its
                // corner piece supplies the stub. Top-level cells get neither.
                if (!expandable && sizeToIntrinsics) {
                    Box(
                        modifier = Modifier
                            .offset(strokeWidth / 2, (-12).dp)
                            .height(strokeWidth)
                            .width(12.dp)
                            .background(strokeColor)
                    )
                } else if (sizeToIntrinsics) {
                    HorizontalSpacer(12.dp)
                }

                Column(
                    modifier = Modifier.weight(1f)
                ) {
                    // The link line is shown only when a url exists, and it falls back to the url
                    // text when the label is null.
                    val url = link?.url
                    if (url != null) {
                        Text(
                            text = link?.label ?: url,
                            color = LocalThemeColors.current.textPrimary,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = LocalTypography.current.body.medium
                        )
                    }

                    // The description has no line limit, unlike the single-line, ellipsized link
                    // label above.
                    attribute.text?.let { description ->
                        Text(
                            text = description,
                            color = LocalThemeColors.current.textSecondary,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = Int.MAX_VALUE,
                            style = LocalTypography.current.caption.regular
                        )
                    }
                }

                if (hasBadge) {
                    // The chevron animates between 0 and 90 degrees, pointing down while the
                    // children are shown.
                    val rotation by animateFloatAsState(
                        targetValue = if (expandLink) 90f else 0f,
                        label = "Icon rotation"
                    )
                    // The click modifier comes before padding, so the whole padded area around the
                    // 24dp icon is tappable, not only the icon itself.
                    Icon(
                        painter = painterResource(R.drawable.ic_chevron_right_size_24_style_outline),
                        contentDescription = "Expand",
                        modifier = Modifier
                            .clickableNoRipple({ expandLink = !expandLink }, true)
                            .padding(
                                start = Dimens.paddingHorizontal,
                                top = Dimens.spacingMedium,
                                end = Dimens.paddingHorizontal,
                                bottom = Dimens.spacingMedium
                            )
                            .clip(CircleShape)
                            .align(Alignment.CenterVertically)
                            .requiredSize(Dimens.iconSize)
                            .rotate(rotation),
                        tint = LocalThemeColors.current.iconPrimary
                    )
                }
            }

            if (hasBadge && expandLink) {
                // This check repeats what hasBadge already ensured, but the compiler cannot
                // smart-cast children to non-null from a Boolean, so it is needed here.
                if (children != null) {
                    // With three children, only index 2 gets expandable = true; every child gets
                    // sizeToIntrinsics = true.
                    children.forEachIndexed { index, attributeModel ->
                        ExpandableLink(
                            attributeModel,
                            index == children.size - 1,
                            true
                        )
                    }
                }
            }
        }

    }

}


/**
 * Full-width variant for column layouts; the ColumnScope receiver only restricts where it can be
 * called.
 */
@Composable
fun ColumnScope.ColumnAttributeCell(
    attribute: FormEntityAttributeModel,
    style: CellStyle = CellStyle()
) {
    AttributeCellContent(
        modifier = Modifier.Companion.fillMaxWidth(),
        model = attribute,
        style = style
    )
}

/**
 * Wrap-content variant for flow rows; it always uses the default CellStyle.
 */
@Composable
fun FlowRowScope.FlowRowAttributeCell(
    attribute: FormEntityAttributeModel
) {
    AttributeCellContent(
        modifier = Modifier.Companion.wrapContentWidth(),
        model = attribute
    )
}

/**
 * Renders exactly one presentation for the model; the elvis chain stops at the first field whose
 * let-block yields a non-null result, and every branch ends in a Unit-returning call.
 */
@Composable
fun AttributeCellContent(
    modifier: Modifier,
    model: FormEntityAttributeModel,
    style: CellStyle = CellStyle()
) {

    // Keying on the model itself means that any model which is not equal to the previous one gets
    // a fresh group, and so fresh remembered state below.
    key(model) {

        // State starts as the passed model and is overwritten once a lazy load finishes; all later
        // reads go through attribute.value so that the loaded fields are used.
        val attribute = remember(model.id) {
            mutableStateOf(model)
        }

        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
            modifier = modifier
        ) {

            Column {

                // Only the first kind of content present on the attribute is shown
                attribute.value.divider?.let {
                    HorizontalDivider(
                        modifier = Modifier.Companion.padding(horizontal = Dimens.paddingHorizontal, vertical = 8.dp),
                        color = LocalThemeColors.current.dividerBase.copy(
                            alpha = 0.1f
                        )
                    )
                } ?: attribute.value.lazyValue?.let { lazyValue ->

                    LaunchedEffect(lazyValue.key) {
                        // The effect restarts only when lazyValue.key changes. If the loaded model
                        // has no lazyValue, the next composition skips this branch and renders the
                        // loaded fields instead; if it keeps the same key, no reload happens.
                        attribute.value = loadLazyAttribute(attribute.value)
                    }

                    // With the Silent strategy nothing is drawn while loading; any other strategy
                    // shows the title with a loading indicator and the trailing badge.
                    if (lazyValue.strategy != FormEntityStrategy.Silent) {
                        MtsCell(
                            title = attribute.value.title,
                            modifier = Modifier.Companion.padding(horizontal = Dimens.paddingHorizontal),
                            value = null,
                            style = MtsCellStyle.SmallTitleLargeValue,
                            isLoading = true,
                            onClick = { attribute.value.track() },
                            trailingContent = { Badge(attribute.value) }
                        )
                    }

                } ?: attribute.value.attributes?.let { attributes ->
                    attributes.forEach { attributeModel ->
                        ColumnAttributeCell(attributeModel, style)
                    }
                } ?: attribute.value.children?.let {
                    // Child lists start a top-level ExpandableLink tree using its default flags.
                    ExpandableLink(attribute.value)
                } ?: attribute.value.formattedText?.let {
                    MtsCell(
                        title = attribute.value.title,
                        modifier = Modifier.Companion.padding(horizontal = Dimens.paddingHorizontal),
                        value = attribute.value.formattedText,
                        style = MtsCellStyle.SmallTitleLargeValue,
                        onClick = { attribute.value.track() },
                        trailingContent = { Badge(attribute.value) }
                    )
                } ?: attribute.value.userId?.let {
                    // Users are drawn with both horizontal and vertical padding, unlike the plain
                    // MtsCell rows, which get only horizontal padding.
                    val modifierWithPadding = Modifier.Companion.padding(
                        horizontal = Dimens.paddingHorizontal,
                        vertical = Dimens.paddingVertical
                    )
                    // The icon resolved for the current theme is passed to
                    // CameraTemplate.parseColor together with DefaultPlaceholderColor; a null
                    // result also falls back to DefaultPlaceholderColor.
                    val colorValue = attribute.value.icon?.let { icon -> resolveThemeUrl(icon) }
                    val placeholderColor =
                        CameraTemplate.parseColor(colorValue, DefaultPlaceholderColor) ?: DefaultPlaceholderColor
                    // The avatar size comes from attribute.size mapped one step down, and
                    // style.avatarSize is used only when size is null.
                    MTSUserView(
                        modifier = modifierWithPadding,
                        userId = attribute.value.userId,
                        name = attribute.value.text,
                        caption = attribute.value.title,
                        nameFormat = NameFormat.LastNameAndFirstName,
                        avatarSize = attribute.value.size.resolveTextSize(style.avatarSize),
                        layoutType = style.layoutType,
                        trailingContent = { Badge(attribute.value) },
                        placeholderColor = placeholderColor,
                        onClick = { user -> onUserClick(user, style, attribute.value) }
                    )
                } ?: attribute.value.link?.let { link ->
                    Column(
                        modifier = Modifier.Companion
                            .animateContentSize()
                            .fillMaxWidth()
                            .clickable { attribute.value.track() }
                            .padding(horizontal = Dimens.paddingHorizontal, vertical = Dimens.paddingVertical)
                    ) {
                        // The link label is the cell value; the whole padded Column, not this
                        // cell, handles the click that reports the attribute.
                        MtsCell(
                            title = attribute.value.title,
                            topPadding = 0.dp,
                            bottomPadding = 0.dp,
                            value = attribute.value.link?.label,
                            valueColor = LocalThemeColors.current.textPrimary,
                            style = MtsCellStyle.SmallTitleLargeValue,
                            maxLines = attribute.value.maxLines ?: Int.MAX_VALUE,
                            leadingContent = attribute.value.icon.asLeadingIcon(attribute.value.title),
                            trailingContent = { Badge(attribute.value) }
                        )

                        // The description shares the attribute's maxLines limit and is unlimited
                        // when maxLines is null.
                        link.description?.let { description ->
                            Text(
                                text = description,
                                color = LocalThemeColors.current.textSecondary,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = attribute.value.maxLines ?: Int.MAX_VALUE,
                                style = LocalTypography.current.caption.regular
                            )
                        }
                    }
                } ?: attribute.value.files?.takeIf { it.isNotEmpty() }?.let { files ->
                    Column {
                        // The section title is drawn only when it is non-empty; an empty files
                        // list skips this branch entirely because of the takeIf above.
                        attribute.value.title?.takeIf { it.isNotEmpty() }?.let { title ->
                            Text(
                                text = title,
                                modifier = Modifier.Companion.padding(
                                    start = Dimens.paddingHorizontal,
                                    top = Dimens.paddingVertical,
                                    end = Dimens.paddingHorizontal
                                ),
                                color = LocalThemeColors.current.textSecondary,
                                style = LocalTypography.current.caption.regular
                            )
                        }

                        files.forEach { file ->
                            FormFileItem(file)
                        }
                    }
                } ?: attribute.value.badges?.takeIf { it.isNotEmpty() }?.let { values ->
                    BadgeValuesCell(attribute.value.title, values)
                } ?: attribute.value.text?.let {
                    // Plain text uses the LargeTitleSmallValue style only for
                    // AttributeDisplayStyle.LargeTitle, and SmallTitleLargeValue for every other
                    // style, including null.
                    MtsCell(
                        title = attribute.value.title,
                        modifier = Modifier.Companion.padding(horizontal = Dimens.paddingHorizontal),
                        value = attribute.value.text,
                        style = when (attribute.value.displayStyle) {
                            AttributeDisplayStyle.LargeTitle -> MtsCellStyle.LargeTitleSmallValue
                            else -> MtsCellStyle.SmallTitleLargeValue
                        },
                        maxLines = attribute.value.maxLines ?: Int.MAX_VALUE,
                        leadingContent = attribute.value.icon.asLeadingIcon(attribute.value.title),
                        onClick = { attribute.value.track() },
                        trailingContent = { Badge(attribute.value) }
                    )
                } ?: attribute.value.enumValues?.let { values ->

                    var showAll by remember { mutableStateOf(false) }

                    // At most five values are shown until the list is expanded
                    val visibleValues = remember(values, showAll) {
                        // With 8 values, collapsed gives take(min(5, 8)) = 5 and expanded gives
                        // take(min(MAX, 8)) = 8; with 3 values both give 3.
                        values.take(min(if (showAll) Int.MAX_VALUE else 5, values.size))
                    }

                    // Header cell with only a title and badge; the rows below carry the individual
                    // values.
                    MtsCell(
                        title = attribute.value.title,
                        modifier = Modifier.Companion.padding(horizontal = Dimens.paddingHorizontal),
                        bottomPadding = 0.dp,
                        style = MtsCellStyle.SmallTitleLargeValue,
                        trailingContent = { Badge(attribute.value) }
                    )

                    // Each value row reports its own item through onEnumValueClick rather than
                    // tracking the parent attribute.
                    visibleValues.forEachIndexed { index, item ->
                        MtsCell(
                            title = item.title,
                            modifier = Modifier.Companion.padding(horizontal = Dimens.paddingHorizontal),
                            topPadding = 4.dp,
                            bottomPadding = 4.dp,
                            value = item.value,
                            style = MtsCellStyle.SmallTitleLargeValue,
                            onClick = { onEnumValueClick(item) }
                        )
                        // The spacer compares against the full list size, so it appears only after
                        // the real last value: with 8 values collapsed (indices 0 to 4) it is
                        // omitted, and expanded it follows index 7.
                        if (index == values.size - 1) {
                            VerticalSpacer(4.dp)
                        }
                    }

                    // The toggle appears only when more than five values exist, and its label
                    // flips with showAll.
                    if (values.size > 5) {
                        Text(
                            text = if (showAll) "Скрыть" else "Показать все",
                            modifier = Modifier.Companion
                                .padding(top = 6.dp)
                                .padding(horizontal = Dimens.paddingHorizontal)
                                .clickableNoRipple({ showAll = !showAll }, true),
                            color = LocalThemeColors.current.textPrimary,
                            style = LocalTypography.current.body.medium
                        )
                    }

                } ?: attribute.value.badge?.let {
                    // Lowest-priority branch: an attribute carrying only a badge is drawn as that
                    // badge alone.
                    Badge(
                        attribute.value
                    )
                }

            }

        }

    }

}

/**
 * Optional caption above a wrapping row of badges; the vertical and horizontal gaps between badges
 * use the same small spacing.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun BadgeValuesCell(title: String?, values: List<BadgeModel>) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = Dimens.paddingHorizontal, vertical = Dimens.paddingVertical),
        verticalArrangement = Arrangement.spacedBy(Dimens.spacingMedium)
    ) {
        if (title != null) {
            Text(
                text = title,
                color = LocalThemeColors.current.textSecondary,
                style = LocalTypography.current.caption.regular
            )
        }
        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(Dimens.spacingSmall),
            verticalArrangement = Arrangement.spacedBy(Dimens.spacingSmall)
        ) {

            values.forEach {
                MTSBadge(
                    badgeModel = it
                )
            }
        }
    }
}

/**
 * Label/value row split 35/65 by weight, keyed by attribute.id; a null title or text is drawn as
 * an empty string.
 */
@Composable
fun TwoColumnAttributeCell(
    attribute: FormEntityAttributeModel
) {
    key(attribute.id) {
        Row(
            modifier = Modifier.Companion
                .fillMaxWidth()
                .padding(horizontal = Dimens.paddingHorizontal, vertical = Dimens.paddingVerticalSmall),
            horizontalArrangement = Arrangement.spacedBy(Dimens.spacingMedium),
            verticalAlignment = Alignment.CenterVertically
        ) {

            Text(
                text = attribute.title ?: "",
                modifier = Modifier.Companion.weight(0.35f),
                color = LocalThemeColors.current.textSecondary,
                style = LocalTypography.current.caption.small
            )

            Box(
                modifier = Modifier.Companion.weight(0.65f),
                contentAlignment = Alignment.CenterStart
            ) {
                // A userId takes precedence over text, and the user value is wrapped in
                // ProfileProvider; otherwise the text is drawn on one ellipsized line.
                attribute.userId?.let { userId ->
                    ProfileProvider {
                        FormUserValue(attribute, userId)
                    }
                } ?: Text(
                    text = attribute.text ?: "",
                    color = LocalThemeColors.current.textSecondary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = LocalTypography.current.body.medium
                )
            }

        }
    }
}

/**
 * Returns null when the receiver is null or resolveThemeUrl gives null, so callers leave the
 * leading slot empty; otherwise the returned lambda captures a painter created here during
 * composition.
 */
@Composable
fun ThemeImageUrl?.asLeadingIcon(
    contentDescription: String?,
): (@Composable () -> Unit)? {

    val url = this?.let { resolveThemeUrl(it) } ?: return null

    val painter = rememberAsyncImagePainter(url)

    return {
        Icon(
            painter = painter,
            contentDescription = contentDescription
        )
    }
}

/**
 * Read through a composable getter, so it follows the current theme and can only be used during
 * composition.
 */
val strokeColor: Color
    @Composable get() = LocalThemeColors.current.stroke

/**
 * A null receiver does nothing; otherwise the event is launched with launchGlobal, so click
 * handlers return at once without waiting for the handler.
 */
fun FormEntityAttributeModel?.track() {
    this?.let { attribute ->
        launchGlobal {
            FormAttributeEvents.onAttributeClick(attribute)
        }
    }
}

/**
 * Maps the attribute size one step down (Large to Default, Default to Small, Small to ExtraSmall),
 * and uses the caller's default only when the size is null.
 */
fun SerialBundleEntry?.resolveTextSize(default: AvatarSize) = when (this) {
    SerialBundleEntry.Large -> AvatarSize.Default
    SerialBundleEntry.Default -> AvatarSize.Small
    SerialBundleEntry.Small -> AvatarSize.ExtraSmall
    null -> default
}

/**
 * Thickness shared by the connector lines, the ticks and the rounded corner in ExpandableLink.
 */
val strokeWidth = 1.dp
val contentInset = 44.dp
