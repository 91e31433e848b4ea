/*
 * Renders a searchable, expandable tree of IMS location models inside FormSearchableScreen. The
 * flat list comes from the view model's itemsState, and row clicks go to viewModel.expand. Each
 * entity shows its Content row. When the entity is expanded and has sub-items, each child that is
 * an ImsLocationModel is drawn as a SettingCell with an icon from LeadingIcon and tree guide lines
 * from LeadingLines. LeadingLines chooses, for each nesting level, between a vertical stroke and a
 * blank column of the same width by scanning ahead in the flat list with findLastEntityAtLevel.
 * Shimmer and the loading overlay in Content show placeholders while data is loading.
 */
package pages.ims

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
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
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times

import app.compose.locals.LocalColors
import app.theme3.LocalTypography
import app.ui.shimmer.ShimmerBox
import app.ui.shimmer.backgroundShimmer
import app.ims.models.ImsLocationModel

import controls.screen.HorizontalSpacer
import controls.screen.MiddleScreenRoundedColumn
import controls.screen.VerticalSpacer
import controls.screen.basePadding
import controls.screen.baseSpacer
import controls.screen.extraPadding
import controls.screen.spacing
import controls.setting.SettingCell
import controls.setting.SettingRow
import controls.setting.settingClickable

import pages.department.roundedLine
import pages.forms.FormScreenParameters
import pages.forms.FormSearchableScreen

import ru.telvolin.app.R

import viewmodels.ims.ImsLocationsViewModel

/**
 * Shared by the vertical guides, the horizontal stubs and the rounded connector, and added into
 * LeadingSpacing so blank columns match stroke columns.
 */
internal val strokeWidth = 2.dp

/**
 * The composable getter reads the theme on each use, giving color21 in dark mode and primary
 * otherwise.
 */
private val strokeColor: Color
    @Composable get() = if (isSystemInDarkTheme()) LocalColors.current.color21 else LocalColors.current.primary

@Composable
fun ImsLocationsScreen(viewModel: ImsLocationsViewModel) {
    // Read as state so the item lambda sees the current flat list on every recomposition; child
    // guide lines are positioned from indices in this list.
    val items =
        viewModel.itemsState.collectAsState()
    FormSearchableScreen(
        subtitle = "IMS",
        title = "Стойки",
        params = FormScreenParameters(
            hasTabs = false,
            hasSearch = true,
            hasFilters = false,
            searchPlaceholder = "Поиск по стойке или адресу",
        ),
        viewModel = viewModel,
        item = { entity ->
            val locations = items.value
            val model = entity as ImsLocationModel
            val index = locations.indexOf(model)
            MiddleScreenRoundedColumn {
                // A click passes the model to viewModel.expand, and the new expansion state
                // returns through model.isExpanded.
                SettingRow(modifier = Modifier
                    .settingClickable(data = model) { viewModel.expand(it) }) {
                    Content(model)
                }
                val subItems = model.items
                // Children appear only when all three conditions hold, so a model with hasItems
                // true but a null items list shows nothing below its row.
                if (model.hasItems && model.isExpanded && subItems != null) {
                    // Children that are not ImsLocationModel are skipped, and model.isExpanded is
                    // always true at this point, so LeadingLines draws the rounded connector for
                    // every nested child.
                    subItems.filterIsInstance<ImsLocationModel>().forEach { planItem ->
                        SettingCell(
                            leadingIcon = { LeadingIcon(planItem) },
                            leadingIconSize = 24,
                            leadingContent = {
                                LeadingLines(
                                    locations,
                                    planItem,
                                    index,
                                    model.isExpanded,
                                    locations.lastIndex
                                )
                            }
                        ) {
                            Content(planItem)
                        }
                    }
                }
            }
        },
        loading = { Shimmer(height = 56.dp) },
    )
}

/**
 * Draws one column for each nesting level from 2 up to the entity's level, then a connector. For
 * example, level 3 repeats twice, with offsetLevel 2 and 3.
 */
@Composable
private fun LeadingLines(
    stoiki: List<ImsLocationModel>,
    entity: ImsLocationModel,
    entityIndex: Int,
    isExpanded: Boolean,
    lastIndex: Int,
) {
    val entityLevel = entity.nestingLevel
    repeat(entityLevel - 1) {
        val offsetLevel = it + 2
        // At the last list index, the entity's own level column stays blank because no later row
        // exists to connect to.
        if (entityIndex == lastIndex && offsetLevel == entityLevel) {
            LeadingSpacing()
        } else {
            // The key combines the list with an index-and-level string, so the forward scan runs
            // again whenever the list or that position changes.
            val previousLevelLevelLastEntity = remember(stoiki, "previousLevelLastEntity?index=$entityIndex&level=$offsetLevel") {
                findLastEntityAtLevel(offsetLevel, entityIndex, stoiki)
            }
            val previousLevelLastEntityIndex = remember(stoiki, "previousLevelLastEntityIndex?index=$entityIndex&level=$offsetLevel") {
                stoiki.indexOf(previousLevelLevelLastEntity)
            }
            // A stroke is drawn only when a same-level entity comes later in the run. With levels
            // [2,3,3,2,1] at index 0 and level 2, the last match is at index 3, and 3 > 0 draws
            // the line. A null match makes indexOf return -1, which leads to the spacer.
            if (previousLevelLastEntityIndex > entityIndex)
                Box(
                    modifier = Modifier
                        .padding(start = spacing * 5)
                        .width(strokeWidth)
                        .fillMaxHeight()
                        .background(strokeColor)
                )
            else
                LeadingSpacing()
        }
    }
    // Levels 1 and below get a flat 10dp gap instead of a connector.
    if (entityLevel > 1) {
        if (isExpanded) {
            // Expanded entities get a rotated rounded elbow. Collapsed ones get an 11dp horizontal
            // stub placed 10dp down.
            roundedLine(Modifier.padding(start = 4.dp).rotate(-90f), 12.dp, 12.dp, 8.dp, strokeColor, strokeWidth)
        } else {
            Box(
                modifier = Modifier
                    .padding(top = 10.dp)
                    .width(11.dp)
                    .height(strokeWidth)
                    .background(strokeColor)
            )
        }
    } else
        HorizontalSpacer(10.dp)
}

// Last entity on the given level within the run starting at index that stays at or below that level.
private fun findLastEntityAtLevel(level: Int, index: Int, items: List<ImsLocationModel>): ImsLocationModel? {
    // The run includes the item at index itself and stops at the first shallower item. With levels
    // [2,3,3,2,1], index 0 and level 3, the run is empty because the first item is level 2.
    val subEntities = items.drop(index)
        .takeWhile { item -> level <= item.nestingLevel }
    // Walking the run in reverse returns its last match at exactly this level, or null when it has
    // none.
    subEntities.reversed().forEach {
        if (level == it.nestingLevel) return it
    }
    return null
}

@Composable
fun RowScope.LeadingIcon(entity: ImsLocationModel) {
    // Entities with a tapLink get a 4dp dot. All others get a 16dp chevron that points down when
    // expanded and right otherwise.
    if (entity.tapLink != null) {
        Box(
            modifier = Modifier
                .padding(start = basePadding * 2, bottom = basePadding)
                .padding(end = extraPadding)
                .size(4.dp)
                .align(Alignment.CenterVertically)
                .background(LocalColors.current.color38, CircleShape)
                .clip(CircleShape)
        )
    } else {
        Icon(
            painter = if (entity.isExpanded) painterResource(R.drawable.ic_chevron_down_size_24_style_outline)
            else painterResource(R.drawable.ic_chevron_right_size_24_style_outline),
            contentDescription = "Expand",
            modifier = Modifier
                .padding(start = basePadding, bottom = basePadding)
                .padding(top = extraPadding)
                .clip(CircleShape)
                .requiredSize(16.dp),
            tint = LocalColors.current.color38
        )
    }
}

@Composable
private fun LeadingSpacing() {
    // Matches the stroke Box in total width (spacing*5 start padding plus strokeWidth), so columns
    // stay aligned whether a line is drawn or not.
    HorizontalSpacer(spacing * 5 + strokeWidth)
}

@Composable
fun Shimmer(height: Dp) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Offsets the placeholder by the given height before the bars.
        VerticalSpacer(height = height)
        MiddleScreenRoundedColumn {
            // Four 300x18dp bars. Bar i is preceded by 3i HorizontalSpacers of width 0,
            // basePadding, up to (3i-1)*basePadding, and followed by a gap of baseSpacer*(1+3i),
            // which gives 1, 4, 7 and 10 baseSpacers.
            for (i in 0..3) {
                repeat(i * 3) { HorizontalSpacer(it * basePadding) }
                Spacer(modifier = Modifier.requiredSize(width = 300.dp, height = 18.dp).backgroundShimmer())
                VerticalSpacer(baseSpacer + baseSpacer * i * 3)
            }
        }
    }
}

@Composable
private fun Content(model: ImsLocationModel) {
    Column(
        modifier = Modifier
            .padding(start = basePadding, bottom = basePadding)
            .padding(end = spacing),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            modifier = Modifier.wrapContentSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // Starts at zero, so the loading shimmer has no size until the first layout.
            // onGloballyPositioned then converts the text's pixel size to dp with the current
            // density, and the state write recomposes the shimmer at the text's size.
            var textSize by remember { mutableStateOf(DpSize.Zero) }
            val density = LocalDensity.current

            Text(
                modifier = Modifier.onGloballyPositioned {
                    textSize = with(density) { DpSize(it.size.width.toDp(), it.size.height.toDp()) }
                },
                text = model.name ?: "",
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
                color = LocalColors.current.color2,
                style = if (model.isSearchMatch) LocalTypography.current.p3.bold else LocalTypography.current.p3.medium,
            )

            // The shimmer is declared after the Text in the same Box, so it covers the name from
            // the top start. Its alpha is 0.3 in dark mode and 0.5 in light mode.
            if (model.isLoading) {
                ShimmerBox(
                    modifier = Modifier.size(textSize).clip(RoundedCornerShape(8.dp)),
                    enabled = true,
                    delayMillis = 0,
                    bakgroundColor = LocalColors.current.color27.copy(alpha = if (isSystemInDarkTheme()) 0.3f else 0.5f)
                )
            }
        }
        // The empty caption appears only for entities that have neither children nor a tapLink.
        if (!model.hasItems && model.tapLink == null) {
            Text(
                text = "Нет объектов",
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                color = LocalColors.current.color3,
                style = LocalTypography.current.caption.regular,
            )
        }
    }
}
