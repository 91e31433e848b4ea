package controls.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.compose.locals.CompositionLocals

/**
 * The design system's spacing, corner, size and stroke scale, shared by the screens. The fields are
 * Kotlin-only: Dp is a value class, so Java sees mangled getters. The colour entries read the
 * current theme.
 */
object Dimens {
    val actionSpacing: Dp = 8.dp
    val badgeSize: Dp = 20.dp
    val bannerCornerRadius: Dp = 16.dp
    val barSpacing: Dp = 8.dp
    val BaseSpacing: Dp = 8.dp
    val bottomBarHeight: Dp = 56.dp
    val bottomPadding: Dp = 16.dp
    val boxCornerRadius: Dp = 16.dp
    val buttonPadding: Dp = 16.dp
    val cardBottomPadding: Dp = 16.dp
    val cardCornerRadius: Dp = 16.dp
    val cardHeight: Dp = 96.dp
    val cardHorizontalPadding: Dp = 16.dp
    val cardPadding: Dp = 16.dp
    val defaultParallaxOffset: Dp = 100.dp
    val cardPaddingTop: Dp = 16.dp
    val cardSpacing: Dp = 12.dp
    val cardVerticalPadding: Dp = 12.dp
    val closeIconSize: Dp = 24.dp
    val columnPadding: Dp = 12.dp
    val content_side_paddings: Dp = 16.dp
    val contentBottomPadding: Dp = 16.dp
    val contentPadding: Dp = 16.dp
    val contentSpacing: Dp = 12.dp
    val cornerRadius: Dp = 16.dp
    @get:JvmName("getCornerRadiusUpper") val CornerRadius: Dp = 16.dp
    val cornerRadiusLarge: Dp = 24.dp
    val cornerRadiusSmall: Dp = 8.dp
    val dividerStartPadding: Dp = 16.dp
    val dividerThickness: Dp = 1.dp
    val edgeSpacing: Dp = 16.dp
    val emptyImageSize: Dp = 120.dp
    val endPadding: Dp = 16.dp
    val entityImageSize: Dp = 44.dp
    val entityImageSpacing: Dp = 2.dp
    val extendedContentPadding: Dp = 16.dp
    val extraHeight: Dp = 16.dp
    @get:JvmName("getExtraSpacingUpper") val ExtraSpacing: Dp = 4.dp
    val extraSpacing: Dp = 4.dp
    val extraVerticalPadding: Dp = 4.dp
    val fadeEdgeWidth: Dp = 16.dp
    val fieldHeight: Dp = 52.dp
    val fileCellSize: Dp = 72.dp
    val fileCellSpacing: Dp = 8.dp
    val footerOffset: Dp = 16.dp
    val gap: Dp = 8.dp
    val GapLarge: Dp = 24.dp
    val GapMedium: Dp = 12.dp
    val GapSmall: Dp = 4.dp
    val groupGap: Dp = 16.dp
    val groupSpacing: Dp = 16.dp
    val headerHeight: Dp = 56.dp
    val headerOffset: Dp = 16.dp
    val headerSpacing: Dp = 8.dp
    val hierarchyOffset: Dp = 24.dp
    val hierarchyWidth: Dp = 24.dp
    val hintPadding: Dp = 8.dp
    val horizontalPadding: Dp = 16.dp
    val iconContainerSize: Dp = 44.dp
    val iconCornerRadius: Dp = 12.dp
    val iconInset: Dp = 4.dp
    val iconPadding: Dp = 8.dp
    val iconSize: Dp = 24.dp
    val iconSpacing: Dp = 8.dp
    val imageCornerRadius: Dp = 12.dp
    val imageSize: Dp = 44.dp
    val imageSpacing: Dp = 2.dp
    val imageStroke: Dp = 2.dp
    val itemHorizontalPadding: Dp = 16.dp
    val itemPadding: Dp = 16.dp
    @get:JvmName("getItemPaddingUpper") val ItemPadding: Dp = 16.dp
    val itemSpacing: Dp = 8.dp
    val itemVerticalPadding: Dp = 12.dp
    val itemVerticalSpacing: Dp = 8.dp
    val labelSpacing: Dp = 4.dp
    val leadingSpacing: Dp = 12.dp
    val maxHeight: Dp = 320.dp
    val mediumSpacing: Dp = 12.dp
    val minHeight: Dp = 44.dp
    val minSpacing: Dp = 4.dp
    /** The height of a screen's top navigation bar (NavBar; NavBarWithContent draws the same 56.dp). */
    val navBarHeight: Dp = 56.dp
    val padding: Dp = 16.dp
    val paddingExtraSmall: Dp = 4.dp
    val paddingHorizontal: Dp = 16.dp
    val paddingLarge: Dp = 24.dp
    val paddingMedium: Dp = 12.dp
    val paddingSmall: Dp = 8.dp
    val paddingTiny: Dp = 2.dp
    val paddingVertical: Dp = 12.dp
    val paddingVerticalSmall: Dp = 8.dp
    val productImageCornerRadius: Dp = 12.dp
    val radiusSmall: Dp = 8.dp
    val rowGap: Dp = 8.dp
    val rowSpacing: Dp = 8.dp
    val screenHorizontalPadding: Dp = 16.dp
    val screenPadding: Dp = 16.dp
    @get:JvmName("getScreenPaddingUpper") val ScreenPadding: Dp = 16.dp
    val screenTopSpacing: Dp = 16.dp
    val searchBottomPadding: Dp = 12.dp
    val searchRadius: Dp = 16.dp
    val searchTopOffset: Dp = 8.dp
    val searchTopPadding: Dp = 8.dp
    val sectionGap: Dp = 24.dp
    val sectionPadding: Dp = 16.dp
    val sectionSpacing: Dp = 24.dp
    @get:JvmName("getSectionSpacingUpper") val SectionSpacing: Dp = 24.dp
    val segmentedControlBottomPadding: Dp = 12.dp
    val sheetHorizontalPadding: Dp = 16.dp
    val shimmerHeavy: Dp = 72.dp
    val shimmerOffset: Dp = 4.dp
    val sideGap: Dp = 16.dp
    val singleLineHeight: Dp = 44.dp
    val sizeSmallBox: Dp = 40.dp
    val smallCornerRadius: Dp = 8.dp
    val smallPadding: Dp = 8.dp
    val smallSpacing: Dp = 4.dp
    val space: Dp = 8.dp
    val spacerHeight: Dp = 8.dp
    val spaceSize: Dp = 8.dp
    val spacing: Dp = 8.dp
    val spacingExtraSmall: Dp = 2.dp
    val spacingLarge: Dp = 16.dp
    val spacingMedium: Dp = 12.dp
    val spacingRegular: Dp = 12.dp
    val spacingSmall: Dp = 4.dp
    val spacingXL: Dp = 24.dp
    val stepConnectorOffset: Dp = 2.dp
    val strokeWidth: Dp = 1.dp
    @get:JvmName("getStrokeWidthUpper") val StrokeWidth: Dp = 1.dp
    val tabBarHeight: Dp = 48.dp
    val tabEdgePadding: Dp = 16.dp
    val tabItemSpacing: Dp = 8.dp
    val tabMinHeight: Dp = 32.dp
    val tabMinWidth: Dp = 48.dp
    val tabsBottomPadding: Dp = 8.dp
    val tabsMargin: Dp = 16.dp
    val tabSpacing: Dp = 8.dp
    val tabsPadding: Dp = 16.dp
    val tabsTopPadding: Dp = 8.dp
    val textHorizontalPadding: Dp = 16.dp
    val thumbnailWidth: Dp = 64.dp
    val titlePadding: Dp = 8.dp
    val topBarHeight: Dp = 56.dp
    val topBarSpacing: Dp = 16.dp
    val topCornerRadius: Dp = 16.dp
    val topGap: Dp = 8.dp
    val topPadding: Dp = 16.dp
    val topSpacing: Dp = 16.dp
    val treeIndent: Dp = 16.dp
    val verticalGap: Dp = 12.dp
    val verticalPadding: Dp = 12.dp
    val verticalSpacing: Dp = 16.dp
    /** Short names of the text screens' spacings: j the side and top padding, o between placeholder lines, p the author row's end, z under the text. */
    val j: Dp = 16.dp
    val o: Dp = 8.dp
    val p: Dp = 4.dp
    val z: Dp = 12.dp

    /** Alpha of the product placeholder image. */
    @JvmField val productPlaceholderInset: Float = 0.5f

    @Composable fun backgroundColor(): Color = CompositionLocals.localValue.current.color18
    val cardBackground: Color @Composable get() = CompositionLocals.localValue.current.color19
    @Composable fun cardBackground(): Color = CompositionLocals.localValue.current.color19
    /** The coloured header's background (the brand colour) at [alpha]. */
    @Composable fun colorWithAlpha(alpha: Float): Color = CompositionLocals.localValue.current.color50.copy(alpha = alpha)
    @Composable fun cellBorderColor(): Color = CompositionLocals.localValue.current.color37
    @Composable fun defaultCardColor(): Color = CompositionLocals.localValue.current.color19
    @Composable fun dragHandleBackground(): Color = CompositionLocals.localValue.current.color37
    @OptIn(InternalComposeApi::class) fun getColor(composer: Composer): Color = (composer.consume(CompositionLocals.localValue)).color19
    @Composable fun itemBackground(): Color = CompositionLocals.localValue.current.color19
    @Composable fun searchBarBackground(): Color = CompositionLocals.localValue.current.color20
    @OptIn(InternalComposeApi::class) fun sectionColor(composer: Composer): Color = (composer.consume(CompositionLocals.localValue)).color19
    val surfaceColor: Color @Composable get() = CompositionLocals.localValue.current.color19

    /** The approval progress's spacings, under the name it reads them by (Dimens.Dimens). */
    object Dimens {
        val innerGap: Dp = 16.dp
        val iconGap: Dp = 8.dp
        val rowGap: Dp = 8.dp
        val cardPadding: Dp = 8.dp
    }
}
