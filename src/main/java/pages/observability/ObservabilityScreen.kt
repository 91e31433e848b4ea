/*
 * Renders the observability dashboard: ObservabilityScreen passes its view model to
 * FormSearchableScreen, which draws a loading shimmer or one ObservabilityItemView per item. Each
 * card's corner rounding, padding and bottom edge depend on its position in the collected items
 * list and on whether the collected ViewState equals ContentStateHolder.filled. ItemsHeader sits
 * above the first item and shows the view model's headerTitle. Card clicks go to onItemClick, and
 * the nav bar's info action opens the info bottom sheet.
 */
package pages.observability

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.sheets.ContentStateHolder
import app.sheets.ViewState
import app.theme3.AppTheme
import app.ui.indicator.TextWithGradient
import app.ui.shimmer.WithLightShimmer
import coil.compose.AsyncImage
import controls.mts.MTSBadge
import controls.screen.Dimens
import controls.screen.MiddleScreenRoundedColumn
import controls.screen.VerticalSpacer
import observability.ObservabilityProductItemModel
import pages.forms.FormScreenParameters
import pages.forms.ItemPosition
import pages.forms.NavBarAction
import pages.forms.FormSearchableScreen
import pages.forms.itemPosition
import ru.telvolin.app.R
import viewmodels.observability.ObservabilityViewModel

@Composable
fun Shimmer(height: Dp, viewModel: ObservabilityViewModel){
  // A non-empty search query delegates to SearchShimmer; an empty one draws the same spacer,
  // rounded column and shimmered box inline.
  if(viewModel.searchQuery.collectAsState().value.isNotEmpty()){
    SearchShimmer(
      height = height
    )
  }else {
    Column(
      modifier = Modifier.fillMaxSize(),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start
    ) {
      VerticalSpacer(height = height)
      MiddleScreenRoundedColumn(
        modifier = Modifier.padding(horizontal = Dimens.padding),
        content = {
          WithLightShimmer { Box(modifier = Modifier.fillMaxWidth()) }
        }
      )
    }
  }
}

@Composable
fun SearchShimmer(height: Dp){
  Column(
    modifier = Modifier.fillMaxSize(),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
  ) {
    VerticalSpacer(height = height)
    MiddleScreenRoundedColumn(
      modifier = Modifier.padding(horizontal = Dimens.padding),
      content = {
        WithLightShimmer { Box(modifier = Modifier.fillMaxWidth()) }
      }
    )
  }
}

@Composable
fun ObservabilityScreen(viewModel: ObservabilityViewModel) {
  // Both values are collected as Compose state, so a new items list or view state recomposes the
  // screen and each card's position is recomputed.
  val items = viewModel.itemsState.collectAsState()
  val viewState = viewModel.state.collectAsState()
  // Each item's index comes from indexOf on the latest list, so equal items all get the first
  // match's index. Index 0 also draws the header, and itemPosition(index, size) picks the card's
  // shape.
  FormSearchableScreen(
    contentModifier = Modifier.padding(horizontal = Dimens.horizontalPadding),
    title = "Дашборд здоровья",
    params = FormScreenParameters(
      searchPlaceholder = "Поиск продукта",
      hasTabs = false,
      hasSearch = false,
      hasFilters = false,
      hasFiltersButton = false
    ).apply {
      // The actions list is assigned through apply after the parameters are built; its only entry
      // is the info icon.
      actions = listOf(
        NavBarAction(
          icon = R.drawable.ic_info_circle_size_24_style_outline,
          onClick = viewModel::showInfoBottomSheet
        )
      )
    },
    viewModel = viewModel,
    item = { item ->
      // The header heads the list, over its first item.
      val index = items.value.indexOf(item)
      if (index == 0) ItemsHeader(viewModel = viewModel)
      ObservabilityItemView(
        modifier = Modifier,
        model = viewModel,
        item = item as ObservabilityProductItemModel,
        position = itemPosition(index, items.value.size),
        viewState = viewState.value
      )
    },
    loading = { Shimmer(height = Dimens.padding, viewModel = viewModel) }
  )
}


@Composable
fun ItemsHeader(
  viewModel: ObservabilityViewModel
) {
  val state = viewModel.headerTitle.collectAsState()
  when {
    // A null or empty title still draws a content-less Box with only horizontal padding, keeping
    // the card background and top rounded corners.
    state.value.isNullOrEmpty() -> {
      val modifier = Modifier
        .clip(RoundedCornerShape(topStart = Dimens.cornerRadius, topEnd = Dimens.cornerRadius))
        .fillMaxWidth()
        .background(AppTheme.colors.getColor19())
        .padding(start = Dimens.padding, end = Dimens.padding)
      Box(
        modifier = modifier
      )
    }

    else -> {
      val modifier = Modifier
        .clip(RoundedCornerShape(topStart = Dimens.cornerRadius, topEnd = Dimens.cornerRadius))
        .fillMaxWidth()
        .background(AppTheme.colors.getColor19())
        .padding(horizontal = Dimens.padding)
        .padding(top = Dimens.padding)
      // The title is limited to two lines with an ellipsis; the null fallback is never reached,
      // because the first branch already takes null.
      Text(
        modifier = modifier,
        text = state.value ?: "",
        style = AppTheme.typography.h4.compact,
        color = AppTheme.colors.getColor2(),
        overflow = TextOverflow.Ellipsis,
        maxLines = 2
      )
    }
  }
}

@Composable
fun ObservabilityItemView(
  modifier: Modifier,
  model: ObservabilityViewModel,
  item: ObservabilityProductItemModel,
  position: ItemPosition,
  viewState: ViewState
) {
  // Shape trace: filled and Single clips all four corners, and filled and First clips only the
  // top. Any Last, and a non-filled Single, clips only the bottom. A non-filled First or any
  // middle item stays square.
  val contentState = ContentStateHolder.filled
  var mainModifier: Modifier = Modifier.fillMaxWidth()
  mainModifier = when {
    viewState == contentState && position == ItemPosition.Single -> mainModifier.clip(RoundedCornerShape(Dimens.cornerRadius))
    viewState == contentState && position == ItemPosition.First -> mainModifier.clip(
      RoundedCornerShape(
        topStart = Dimens.cornerRadius,
        topEnd = Dimens.cornerRadius
      )
    )
    position == ItemPosition.Last || position == ItemPosition.Single -> mainModifier.clip(
      RoundedCornerShape(
        bottomStart = Dimens.cornerRadius,
        bottomEnd = Dimens.cornerRadius
      )
    )
    else -> mainModifier
  }
  // The clip comes before background and clickable, so the fill and ripple stay inside the rounded
  // shape. Padding comes after clickable, so the full card width takes taps. remember keyed on
  // model and item keeps the same click lambda until either one changes.
  mainModifier = mainModifier
    .animateContentSize()
    .fillMaxWidth()
    .background(AppTheme.colors.getColor19())
    .clickable(
      onClick = remember(model, item) {
        ({ model.onItemClick(item) })
      }
    )
    .padding(horizontal = Dimens.padding)
    .wrapContentHeight()
  Column(
    modifier = mainModifier,
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    // First and Single rows get Dimens.padding on top to match the card's top edge; other rows get
    // Dimens.spacing above and below.
    Row(
      modifier = if (position == ItemPosition.First || position == ItemPosition.Single) Modifier.padding(
        top = Dimens.padding,
        bottom = Dimens.spacing
      ) else Modifier.padding(vertical = Dimens.spacing),
      verticalAlignment = Alignment.CenterVertically,
      horizontalArrangement = Arrangement.spacedBy(Dimens.spacing)
    ) {
      // The image, subtitle and badge are each drawn only when non-null. The text column has
      // weight 1, so it fills the width left between image and badge.
      item.imageUrl?.let {
        ObservabilityProductImage(imageUrl = it)
      }
      Column(
        modifier = Modifier.weight(
          weight = 1f
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
      ) {
        TextWithGradient(
          text = item.title,
          color = AppTheme.colors.getColor2(),
          style = AppTheme.typography.p3.medium
        )
        item.subtitle?.let {
          Text(
            text = it,
            color = AppTheme.colors.getColor3(),
            style = AppTheme.typography.p4.regularCompact,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
          )
        }
      }
      item.badge?.let {
        MTSBadge(badgeModel = it)
      }
    }
    // Content state closes the card with a spacer; otherwise items are split by a thin line
    if (viewState == contentState && (position == ItemPosition.Last || position == ItemPosition.Single)) {
      // Together with the row's bottom spacing, this brings the closing gap to Dimens.padding, the
      // same as a first row's top gap.
      VerticalSpacer(Dimens.padding - Dimens.spacing)
    } else if (position == ItemPosition.Last || position == ItemPosition.Single || viewState == contentState) {
      // Filled First and middle items add nothing here, so they have no divider; a non-filled Last
      // or Single item adds a Dimens.spacing gap.
      if (viewState != contentState) VerticalSpacer(Dimens.spacing)
    } else {
      // Only non-filled First and middle items reach this branch and end in a full-width, 1 dp
      // line.
      val lineModifier = Modifier
        .background(AppTheme.colors.getColor22())
        .padding(horizontal = Dimens.padding)
        .alpha(0.5f)
        .height(1.dp)
        .fillMaxWidth()
      Box(modifier = lineModifier)
    }
  }
}

@Composable
fun ObservabilityProductImage(imageUrl: String) {
  // The fetched image sits inside the light shimmer wrapper. With a null content description,
  // accessibility services get no label for it.
  WithLightShimmer {
    AsyncImage(model = imageUrl, contentDescription = null)
  }
}
