/*
 * Draws a bottom sheet for the one equipment item held in the view model's equipmentState, and
 * draws nothing while that state is null. FragmentContent stacks a header, a horizontally
 * scrolling row of slot columns, a divider and a spacer. The header and each filled slot send taps
 * to viewModel.onEquipmentClick, passing the item that was tapped. Slots groups the item's
 * children by parentSlotNumber and hands each one to Slot. Slot draws a badge, a rotated title and
 * a chevron, or only a dash when the slot is empty. Colours and text styles come from the theme
 * composition locals.
 */
package pages.bottomSheet

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.layout.layout
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import pages.forms.ViewModelComposeFragment
import app.compose.locals.LocalThemeColors
import app.theme3.LocalTypography
import controls.screen.Dimens
import controls.screen.VerticalSpacer
import ru.telvolin.app.R
import viewmodels.ims.BottomSheetImsEquipmentViewModel
import app.ims.models.ImsLocationEquipmentModel
import app.ui.indicator.TextWithGradient
import app.ui.text.getScreenWidth
import app.ui.text.limitWidth
import app.compose.ext.thenIf
import modifiers.roundedCorners

/**
 * Holds the composables in a fragment whose viewModel is built from the factory passed to
 * ViewModelComposeFragment; the click handlers below call that shared viewModel.
 */
class BottomSheetImsEquipmentFragment(factory: () -> BottomSheetImsEquipmentViewModel) : ViewModelComposeFragment<BottomSheetImsEquipmentViewModel>(factory) {
    /**
     * Tappable summary row made of icon, title and subtitles, then chevron; the tap reports this
     * same equipment. Title and subtitles are each skipped when null, but an empty subtitles list
     * still yields an empty Text because joinToString returns an empty string. The weighted column
     * takes all width left by the two icons.
     */
    @Composable
    fun EquipmentHeader(equipment: ImsLocationEquipmentModel){
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = { viewModel.onEquipmentClick(equipment) })
                .padding(horizontal = Dimens.horizontalPadding, vertical = Dimens.verticalPadding),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            LeadingIcon()
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                equipment.title?.let {
                    TextWithGradient(
                        text = it,
                        modifier = Modifier.fillMaxWidth(),
                        color = LocalThemeColors.current.color8,
                        style = LocalTypography.current.title.medium,
                        maxLines = 1
                    )
                }
                equipment.subtitles?.joinToString(", ")?.let {
                    Text(
                        text = it,
                        color = LocalThemeColors.current.color3,
                        maxLines = 2,
                        style = LocalTypography.current.caption.regular
                    )
                }
            }
            TrailingIcon(modifier = Modifier.align(Alignment.CenterVertically))
        }
    }

    /**
     * Emits into the caller's Column: summary row, divider, then the uppercased blades label
     * followed by its own divider, only when bladesLabel is non-null, so a null label leaves a
     * single divider.
     */
    @Composable
    fun Header(equipment: ImsLocationEquipmentModel){
        EquipmentHeader(equipment)
        val lineColor = LocalThemeColors.current.color21
        HorizontalDivider(modifier = Modifier.fillMaxWidth(), 1.dp, lineColor)
        equipment.bladesLabel?.let {
            Text(
                text = it.uppercase(),
                modifier = Modifier
                    .padding(horizontal = Dimens.horizontalPadding)
                    .padding(top = 14.dp, bottom = 10.dp),
                color = LocalThemeColors.current.color3,
                maxLines = 2,
                style = LocalTypography.current.caption.caps
            )
            HorizontalDivider(modifier = Modifier.fillMaxWidth(), 1.dp, LocalThemeColors.current.color21)
        }
    }
    /**
     * A 52dp rounded tile; the icon's own align(Center) overrides the box's TopStart content
     * alignment.
     */
    @Composable
    fun LeadingIcon() {
        val themeColors = LocalThemeColors.current
        Box(
            modifier = Modifier
                .size(52.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(themeColors.color43),
            contentAlignment = Alignment.TopStart
        ) {
            Icon(
                modifier = Modifier
                    .size(24.dp)
                    .align(Alignment.Center),
                painter = painterResource(id = R.drawable.ic_database_size_24_style_fill),
                contentDescription = "Icon",
                tint = themeColors.color38
            )
        }
    }

    /**
     * Draws one slot column and, as a sibling in the caller's Row, a trailing divider. height is
     * applied as the column width and only when non-null; otherwise the column wraps its content.
     * A null index shows a dash badge, as for children without a slot number. The column is
     * clickable only when equipment is given, and the click reports that child rather than the
     * parent.
     */
    @Composable
    fun Slot(
        height: Dp?,
        index: Int?,
        equipment: ImsLocationEquipmentModel?,
        slots: Int?
    ) {
        val themeColors = LocalThemeColors.current
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .thenIf(height != null) { width(height!!) }
                .clickable(
                    enabled = equipment != null,
                    onClick = { equipment?.let { viewModel.onEquipmentClick(it) } }
                ),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(
                modifier = Modifier
                    .padding(top = 52.dp)
                    .padding(horizontal = 14.dp)
                    .roundedCorners(8)
                    .background(themeColors.color2)
                    .size(24.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = index?.toString() ?: "—",
                    color = themeColors.color3,
                    maxLines = 1,
                    style = LocalTypography.current.label.small
                )
            }
            // Filled slot: the title is turned to run down the column, and the weighted Spacer
            // pushes the chevron to the bottom of the 375dp-high column.
            if (equipment != null) {
                Text(
                    text = equipment.title ?: "",
                    modifier = Modifier
                        .rotate(90f)
                        // Swaps the measured width and height so the rotated text takes vertical space
                        .layout { measurable, constraints ->
                            val placeable = measurable.measure(constraints)
                            layout(placeable.height, placeable.width) {
                                placeable.place(-placeable.width, 0)
                            }
                        }
                        .limitWidth(260.dp)
                        .padding(horizontal = Dimens.horizontalPadding)
                        .padding(vertical = Dimens.verticalPadding),
                    color = themeColors.color8,
                    style = LocalTypography.current.title.medium,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                Spacer(modifier = Modifier.weight(1f))
                TrailingIcon(
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(bottom = Dimens.horizontalPadding)
                )
            } else {
                // Empty slot: a dash in the placeholder colour with the same rotation and swapped
                // layout, but without the width limit, spacer or chevron.
                Text(
                    text = "—",
                    modifier = Modifier
                        .rotate(90f)
                        .layout { measurable, constraints ->
                            val placeable = measurable.measure(constraints)
                            layout(placeable.height, placeable.width) {
                                placeable.place(-placeable.width, 0)
                            }
                        }
                        .padding(horizontal = Dimens.horizontalPadding)
                        .padding(vertical = Dimens.verticalPadding),
                    color = themeColors.placeholderText,
                    maxLines = 1,
                    style = LocalTypography.current.title.medium,
                )
            }
        }

        // The divider is left out after any column whose index equals slots, the last number.
        // Unnumbered columns (index null) always get one, because slots is non-null whenever Slots
        // calls this. Several children on the last number each skip the divider.
        if (index != slots){
            val lineColor = LocalThemeColors.current.color21
            VerticalDivider(modifier = Modifier.fillMaxHeight(),thickness = 1.dp, color = lineColor)
        }
    }

    /**
     * Renders nothing when slots is null. Unnumbered children come first. Then, for each number
     * 1..slots, every child with that parentSlotNumber gets its own column, or one empty column is
     * drawn if there is none. Children whose parentSlotNumber is negative or above slots match
     * neither filter and are not drawn. With slots 0 the range is empty, so only unnumbered
     * children appear.
     */
    @Composable
    fun Slots(equipment: ImsLocationEquipmentModel, viewModel: BottomSheetImsEquipmentViewModel){
        val slots = equipment.slots
        val children = equipment.children
        if (slots != null) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .requiredHeight(375.dp)
                    .horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.Top,
            ) {
                // Columns share the screen width only when the larger of the child count and slots
                // is at most five. Example: screen width 360, slots 4, 3 children gives max 4 ≤ 5
                // and 360 / 4 = 90, so each column is 90dp wide. With 6 children, 6 > 5 gives
                // null, so columns size to their content and the row scrolls. The slots > 0 check
                // keeps the division from running at zero.
                val height =  if (slots > 0 && (children?.size ?: 0).coerceAtLeast(slots) <= 5) ((getScreenWidth() / slots).dp) else null
                // Children without a slot number are shown before the numbered slots
                children?.filter { it.parentSlotNumber == null || it.parentSlotNumber == 0 }?.forEach { child ->
                    Slot(height, null, child, equipment.slots)
                }

                (1..slots).forEach { index ->
                    val childrenList = children?.filter { it.parentSlotNumber == index }
                    // isNullOrEmpty also covers a null children list, so a missing list yields one
                    // empty column per number.
                    if (childrenList.isNullOrEmpty()) {
                        Slot(height, index, null, equipment.slots)
                    } else {
                        childrenList.forEach { child ->
                            Slot(
                                height,
                                index,
                                child,
                                equipment.slots
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * requiredSize keeps the chevron at 24dp whatever constraints the parent passes down.
     */
    @Composable
    fun TrailingIcon(modifier: Modifier) {
        val themeColors = LocalThemeColors.current

        Icon(
            modifier = modifier.requiredSize(24.dp),
            painter = painterResource(id = R.drawable.ic_chevron_right_size_24_style_outline),
            contentDescription = "Icon",
            tint = themeColors.color38
        )
    }

    /**
     * collectAsState recomposes the sheet on each new equipmentState value; while that value is
     * null nothing is drawn.
     */
    @Composable
    override fun FragmentContent() {
        val equipment = viewModel.equipmentState.collectAsState().value
        equipment?.let {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Header(it)
                Slots(it, viewModel)
                HorizontalDivider(
                    modifier = Modifier.fillMaxWidth(),
                    thickness = 1.dp,
                    color = LocalThemeColors.current.color21
                )
                VerticalSpacer(24.dp)
            }
        }
    }
}
