/*
 * Builds the app's full set of Compose text styles from one size unit and the screen density, and
 * bundles them in twelve named groups. The secondary constructor turns each design size and line
 * height into a text unit through unitToSp, for example 14 and 20 for most p4 styles. It wraps
 * every TextStyle in withTrimmedLineHeight and hands the finished groups to the primary
 * constructor. Read-only getters expose the same groups under other names, and two of them wrap
 * single styles in small holder classes. equals, hashCode and toString work only over the twelve
 * stored groups, because the unit and density are not kept.
 */
package app.ui.text

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Density
import app.ui.text.TextStyleDefaults.halfLeadingSp as smallCaptionLetterSpacing
import app.ui.text.TextStyleDefaults.trimSp as captionLetterSpacing
import app.ui.text.TextStyleDefaults.unitToSp
import app.ui.text.TextStyleDefaults.withTrimmedLineHeight
import typography.BodyTextStyles
import typography.HeadingTextStyles
import typography.HeadlineTextStyles
import typography.MediumTextStyles
import typography.ParagraphTextStyles
import typography.PromoTextStyles
import typography.BoldTextStyles
import typography.CompactTextStyles
import typography.TextStyles
import typography.bold
import typography.compactBold
import typography.compactMedium
import typography.compactRegular
import typography.medium
import typography.promoWide
import typography.regular
import typography.textMedium
import typography.textRegular
import typography.ultraWide
import typography.wide
import typography.wideBold
import typography.wideMedium

/**
 * Represents the design system typography.
 * Includes typography styles for promo texts, headings, paragraphs and captions.
 *
 * @property promo The promo text styles.
 * @property h1 The level 1 heading styles.
 * @property h2 The level 2 heading styles.
 * @property h3 The level 3 heading styles.
 * @property h4 The level 4 heading styles.
 * @property p1 The level 1 paragraph styles.
 * @property p2 The level 2 paragraph styles.
 * @property p3 The level 3 paragraph styles.
 * @property p4 The level 4 paragraph styles.
 * @property caption The caption text styles.
 * @property c1 The level 1 caption styles.
 * @property c2 The level 2 caption styles.
 */
class DesignSystemTypography(
    // Required by the signature but not stored.
    typographyTextMeasureUnit: TextSizeUnit,
    density: Density,
    val promo: PromoTextStyles,
    val h1: HeadingTextStyles,
    val h2: HeadlineTextStyles,
    val h3: CompactTextStyles,
    val h4: MediumTextStyles,
    val p1: BodyTextStyles,
    val p2: BoldTextStyles,
    val p3: TextStyles,
    val p4: ParagraphTextStyles,
    val caption: CompactTextStyles,
    val c1: TextStyles,
    val c2: BoldTextStyles,
) {
    /** The body text styles (p2's), under the name the Smart ITSM list reads. */
    val body: BoldTextStyles get() = p2

    /** The titles (h4's) and the labels (the captions'), under the names the equipment sheet reads. */
    val title: MediumTextStyles get() = h4
    /**
     * label returns the caption group itself, not c1 or c2, so label === caption holds and any
     * change to the caption styles in the constructor shows up here too. caption holds nine
     * styles: seven at size 12 with line height 16, and two at 10 with 12.
     */
    val label: CompactTextStyles get() = caption

    /** The first paragraphs (p1's), what the wheel picker's rows read as subtitle. */
    val subtitle: BodyTextStyles get() = p1

    /** The first captions (c1's) and the fourth paragraphs (p4's), under the segmented control's names. */
    val caption1: TextStyles get() = c1
    /**
     * paragraph4 returns the stored p4 object and makes no copy. All eleven p4 styles use size 14
     * and their line heights are 20 or 18, so a caller picking a slot by position always gets one
     * of those two spacings.
     */
    val paragraph4: ParagraphTextStyles get() = p4

    /** The level 4 heading and paragraph texts, under the names the cells read (heading.h4, paragraph.p4). */
    val heading: Headings get() = Headings(h4.text)
    /**
     * heading and paragraph build a fresh Headings or Paragraphs on every read, holding h4.text
     * and p4.regular. Two reads therefore give two distinct objects that are not equal under ==,
     * because the holder classes keep the default identity equals. Compare heading.h4 or
     * paragraph.p4 instead. Neither holder takes part in equals, hashCode or toString.
     */
    val paragraph: Paragraphs get() = Paragraphs(p4.regular)

    /**
     * Headings carries one TextStyle under the name h4, so a call site can write
     * typography.heading.h4. It is a plain class, not a data class, so it has no structural
     * equals, hashCode or readable toString.
     */
    class Headings(val h4: TextStyle)
    /**
     * Paragraphs mirrors Headings for the paragraph style, read as typography.paragraph.p4. It has
     * the same identity-based equality, so two wrappers around equal styles still compare unequal.
     */
    class Paragraphs(val p4: TextStyle)

    /**
     * Creates a new instance of [DesignSystemTypography] with the given parameters.
     *
     * @param typographyTextMeasureUnit The text measure unit used for typography.
     * @param density The screen density.
     */
    constructor(
        typographyTextMeasureUnit: TextSizeUnit,
        density: Density,
    ) : this(
        typographyTextMeasureUnit,
        density,
        promo = PromoTextStyles(
            withTrimmedLineHeight(
                TextStyle(
                    fontSize = unitToSp(typographyTextMeasureUnit, 44, density),
                    lineHeight = unitToSp(typographyTextMeasureUnit, 44, density),
                    fontFamily = promoWide,
                    fontWeight = FontWeight.Black,
                )
            ),
            withTrimmedLineHeight(
                TextStyle(
                    fontSize = unitToSp(typographyTextMeasureUnit, 44, density),
                    lineHeight = unitToSp(typographyTextMeasureUnit, 44, density),
                    fontFamily = wideMedium,
                )
            ),
            withTrimmedLineHeight(
                TextStyle(
                    fontSize = unitToSp(typographyTextMeasureUnit, 44, density),
                    lineHeight = unitToSp(typographyTextMeasureUnit, 44, density),
                    fontFamily = wideMedium,
                )
            ),
        ),
        h1 = HeadingTextStyles(
            withTrimmedLineHeight(
                TextStyle(
                    fontSize = unitToSp(typographyTextMeasureUnit, 32, density),
                    lineHeight = unitToSp(typographyTextMeasureUnit, 36, density),
                    fontWeight = FontWeight.Black,
                    fontFamily = ultraWide,
                )
            ),
            withTrimmedLineHeight(
                TextStyle(
                    fontSize = unitToSp(typographyTextMeasureUnit, 36, density),
                    lineHeight = unitToSp(typographyTextMeasureUnit, 40, density),
                    fontFamily = wide,
                    fontWeight = FontWeight.Bold,
                )
            ),
            withTrimmedLineHeight(
                TextStyle(
                    fontSize = unitToSp(typographyTextMeasureUnit, 36, density),
                    lineHeight = unitToSp(typographyTextMeasureUnit, 40, density),
                    fontFamily = wideMedium,
                    fontWeight = FontWeight.Medium,
                )
            ),
            withTrimmedLineHeight(
                TextStyle(
                    fontSize = unitToSp(typographyTextMeasureUnit, 36, density),
                    lineHeight = unitToSp(typographyTextMeasureUnit, 40, density),
                    fontFamily = compactMedium,
                    fontWeight = FontWeight.Medium,
                )
            ),
        ),
        h2 = HeadlineTextStyles(
            withTrimmedLineHeight(
                TextStyle(
                    fontSize = unitToSp(typographyTextMeasureUnit, 24, density),
                    lineHeight = unitToSp(typographyTextMeasureUnit, 28, density),
                    fontWeight = FontWeight.Black,
                    fontFamily = ultraWide,
                )
            ),
            withTrimmedLineHeight(
                TextStyle(
                    fontSize = unitToSp(typographyTextMeasureUnit, 24, density),
                    lineHeight = unitToSp(typographyTextMeasureUnit, 28, density),
                    fontFamily = wide,
                    fontWeight = FontWeight.Bold,
                )
            ),
            withTrimmedLineHeight(
                TextStyle(
                    fontSize = unitToSp(typographyTextMeasureUnit, 24, density),
                    lineHeight = unitToSp(typographyTextMeasureUnit, 28, density),
                    fontFamily = medium,
                    fontWeight = FontWeight.Medium,
                )
            ),
            withTrimmedLineHeight(
                TextStyle(
                    fontSize = unitToSp(typographyTextMeasureUnit, 32, density),
                    lineHeight = unitToSp(typographyTextMeasureUnit, 36, density),
                    fontFamily = wideMedium,
                    fontWeight = FontWeight.Medium,
                )
            ),
            withTrimmedLineHeight(
                TextStyle(
                    fontSize = unitToSp(typographyTextMeasureUnit, 32, density),
                    lineHeight = unitToSp(typographyTextMeasureUnit, 36, density),
                    fontFamily = compactMedium,
                    fontWeight = FontWeight.Medium,
                )
            ),
        ),
        h3 = CompactTextStyles(
            withTrimmedLineHeight(
                TextStyle(
                    fontSize = unitToSp(typographyTextMeasureUnit, 20, density),
                    lineHeight = unitToSp(typographyTextMeasureUnit, 24, density),
                    fontWeight = FontWeight.Bold,
                    fontFamily = wide,
                )
            ),
            withTrimmedLineHeight(
                TextStyle(
                    fontSize = unitToSp(typographyTextMeasureUnit, 20, density),
                    lineHeight = unitToSp(typographyTextMeasureUnit, 24, density),
                    fontWeight = FontWeight.Medium,
                    fontFamily = medium,
                )
            ),
            withTrimmedLineHeight(
                TextStyle(
                    fontSize = unitToSp(typographyTextMeasureUnit, 20, density),
                    lineHeight = unitToSp(typographyTextMeasureUnit, 24, density),
                    fontWeight = FontWeight.Normal,
                    fontFamily = regular,
                )
            ),
            withTrimmedLineHeight(
                TextStyle(
                    fontSize = unitToSp(typographyTextMeasureUnit, 24, density),
                    lineHeight = unitToSp(typographyTextMeasureUnit, 28, density),
                    fontWeight = FontWeight.Medium,
                    fontFamily = wideMedium,
                )
            ),
            withTrimmedLineHeight(
                TextStyle(
                    fontSize = unitToSp(typographyTextMeasureUnit, 24, density),
                    lineHeight = unitToSp(typographyTextMeasureUnit, 28, density),
                    fontWeight = FontWeight.Medium,
                    fontFamily = compactMedium,
                )
            ),
            withTrimmedLineHeight(
                TextStyle(
                    fontSize = unitToSp(typographyTextMeasureUnit, 24, density),
                    lineHeight = unitToSp(typographyTextMeasureUnit, 28, density),
                    fontWeight = FontWeight.Medium,
                    fontFamily = textMedium,
                )
            ),
        ),
        h4 = MediumTextStyles(
            withTrimmedLineHeight(
                TextStyle(
                    fontSize = unitToSp(typographyTextMeasureUnit, 20, density),
                    lineHeight = unitToSp(typographyTextMeasureUnit, 24, density),
                    fontWeight = FontWeight.Medium,
                    fontFamily = wideMedium,
                )
            ),
            withTrimmedLineHeight(
                TextStyle(
                    fontSize = unitToSp(typographyTextMeasureUnit, 20, density),
                    lineHeight = unitToSp(typographyTextMeasureUnit, 24, density),
                    fontWeight = FontWeight.Medium,
                    fontFamily = compactMedium,
                )
            ),
            withTrimmedLineHeight(
                TextStyle(
                    fontSize = unitToSp(typographyTextMeasureUnit, 20, density),
                    lineHeight = unitToSp(typographyTextMeasureUnit, 24, density),
                    fontWeight = FontWeight.Medium,
                    fontFamily = textMedium,
                )
            ),
        ),
        p1 = BodyTextStyles(
            withTrimmedLineHeight(
                TextStyle(
                    fontSize = unitToSp(typographyTextMeasureUnit, 17, density),
                    lineHeight = unitToSp(typographyTextMeasureUnit, 24, density),
                    fontWeight = FontWeight.Bold,
                    fontFamily = wide,
                )
            ),
            withTrimmedLineHeight(
                TextStyle(
                    fontSize = unitToSp(typographyTextMeasureUnit, 17, density),
                    lineHeight = unitToSp(typographyTextMeasureUnit, 24, density),
                    fontWeight = FontWeight.Medium,
                    fontFamily = medium,
                )
            ),
            withTrimmedLineHeight(
                TextStyle(
                    fontSize = unitToSp(typographyTextMeasureUnit, 17, density),
                    lineHeight = unitToSp(typographyTextMeasureUnit, 24, density),
                    fontWeight = FontWeight.Normal,
                    fontFamily = regular,
                )
            ),
            withTrimmedLineHeight(
                TextStyle(
                    fontSize = unitToSp(typographyTextMeasureUnit, 24, density),
                    lineHeight = unitToSp(typographyTextMeasureUnit, 32, density),
                    fontWeight = FontWeight.Normal,
                    fontFamily = compactRegular,
                )
            ),
            withTrimmedLineHeight(
                TextStyle(
                    fontSize = unitToSp(typographyTextMeasureUnit, 24, density),
                    lineHeight = unitToSp(typographyTextMeasureUnit, 32, density),
                    fontWeight = FontWeight.Normal,
                    fontFamily = textRegular,
                )
            ),
        ),
        p2 = BoldTextStyles(
            withTrimmedLineHeight(
                TextStyle(
                    fontSize = unitToSp(typographyTextMeasureUnit, 14, density),
                    lineHeight = unitToSp(typographyTextMeasureUnit, 20, density),
                    fontWeight = FontWeight.Bold,
                    fontFamily = wide,
                )
            ),
            withTrimmedLineHeight(
                TextStyle(
                    fontSize = unitToSp(typographyTextMeasureUnit, 14, density),
                    lineHeight = unitToSp(typographyTextMeasureUnit, 20, density),
                    fontWeight = FontWeight.Medium,
                    fontFamily = medium,
                )
            ),
            withTrimmedLineHeight(
                TextStyle(
                    fontSize = unitToSp(typographyTextMeasureUnit, 14, density),
                    lineHeight = unitToSp(typographyTextMeasureUnit, 20, density),
                    fontWeight = FontWeight.Normal,
                    fontFamily = regular,
                )
            ),
            withTrimmedLineHeight(
                TextStyle(
                    fontSize = unitToSp(typographyTextMeasureUnit, 14, density),
                    lineHeight = unitToSp(typographyTextMeasureUnit, 20, density),
                    fontWeight = FontWeight.Normal,
                    fontFamily = medium,
                )
            ),
            withTrimmedLineHeight(
                TextStyle(
                    fontSize = unitToSp(typographyTextMeasureUnit, 14, density),
                    lineHeight = unitToSp(typographyTextMeasureUnit, 20, density),
                    fontWeight = FontWeight.Bold,
                    fontFamily = compactBold,
                )
            ),
            withTrimmedLineHeight(
                TextStyle(
                    fontSize = unitToSp(typographyTextMeasureUnit, 14, density),
                    lineHeight = unitToSp(typographyTextMeasureUnit, 20, density),
                    fontWeight = FontWeight.Medium,
                    fontFamily = compactMedium,
                )
            ),
            withTrimmedLineHeight(
                TextStyle(
                    fontSize = unitToSp(typographyTextMeasureUnit, 20, density),
                    lineHeight = unitToSp(typographyTextMeasureUnit, 28, density),
                    fontWeight = FontWeight.Normal,
                    fontFamily = compactRegular,
                )
            ),
            withTrimmedLineHeight(
                TextStyle(
                    fontSize = unitToSp(typographyTextMeasureUnit, 20, density),
                    lineHeight = unitToSp(typographyTextMeasureUnit, 28, density),
                    fontWeight = FontWeight.Normal,
                    fontFamily = textRegular,
                )
            ),
        ),
        p3 = TextStyles(
            withTrimmedLineHeight(
                TextStyle(
                    fontSize = unitToSp(typographyTextMeasureUnit, 12, density),
                    lineHeight = unitToSp(typographyTextMeasureUnit, 16, density),
                    fontWeight = FontWeight.Bold,
                    fontFamily = wide,
                )
            ),
            withTrimmedLineHeight(
                TextStyle(
                    fontSize = unitToSp(typographyTextMeasureUnit, 12, density),
                    lineHeight = unitToSp(typographyTextMeasureUnit, 16, density),
                    fontWeight = FontWeight.Medium,
                    fontFamily = medium,
                )
            ),
            withTrimmedLineHeight(
                TextStyle(
                    fontSize = unitToSp(typographyTextMeasureUnit, 17, density),
                    lineHeight = unitToSp(typographyTextMeasureUnit, 24, density),
                    fontWeight = FontWeight.Normal,
                    fontFamily = medium,
                )
            ),
            withTrimmedLineHeight(
                TextStyle(
                    fontSize = unitToSp(typographyTextMeasureUnit, 12, density),
                    lineHeight = unitToSp(typographyTextMeasureUnit, 16, density),
                    fontWeight = FontWeight.Normal,
                    fontFamily = regular,
                )
            ),
            withTrimmedLineHeight(
                TextStyle(
                    fontSize = unitToSp(typographyTextMeasureUnit, 12, density),
                    lineHeight = unitToSp(typographyTextMeasureUnit, 16, density),
                    fontWeight = FontWeight.Normal,
                    fontFamily = compactMedium,
                )
            ),
            withTrimmedLineHeight(
                TextStyle(
                    fontSize = unitToSp(typographyTextMeasureUnit, 12, density),
                    lineHeight = unitToSp(typographyTextMeasureUnit, 16, density),
                    fontWeight = FontWeight.Normal,
                    fontFamily = compactMedium,
                )
            ),
            withTrimmedLineHeight(
                TextStyle(
                    fontSize = unitToSp(typographyTextMeasureUnit, 17, density),
                    lineHeight = unitToSp(typographyTextMeasureUnit, 24, density),
                    fontWeight = FontWeight.Bold,
                    fontFamily = compactBold,
                )
            ),
            withTrimmedLineHeight(
                TextStyle(
                    fontSize = unitToSp(typographyTextMeasureUnit, 17, density),
                    lineHeight = unitToSp(typographyTextMeasureUnit, 24, density),
                    fontWeight = FontWeight.Medium,
                    fontFamily = compactMedium,
                )
            ),
            withTrimmedLineHeight(
                TextStyle(
                    fontSize = unitToSp(typographyTextMeasureUnit, 17, density),
                    lineHeight = unitToSp(typographyTextMeasureUnit, 20, density),
                    fontWeight = FontWeight.Medium,
                    fontFamily = compactMedium,
                )
            ),
            withTrimmedLineHeight(
                TextStyle(
                    fontSize = unitToSp(typographyTextMeasureUnit, 17, density),
                    lineHeight = unitToSp(typographyTextMeasureUnit, 20, density),
                    fontWeight = FontWeight.Medium,
                    fontFamily = compactMedium,
                )
            ),
            withTrimmedLineHeight(
                TextStyle(
                    fontSize = unitToSp(typographyTextMeasureUnit, 17, density),
                    lineHeight = unitToSp(typographyTextMeasureUnit, 24, density),
                    fontWeight = FontWeight.Medium,
                    fontFamily = textMedium,
                )
            ),
            withTrimmedLineHeight(
                TextStyle(
                    fontSize = unitToSp(typographyTextMeasureUnit, 17, density),
                    lineHeight = unitToSp(typographyTextMeasureUnit, 24, density),
                    fontWeight = FontWeight.Normal,
                    fontFamily = compactRegular,
                )
            ),
            withTrimmedLineHeight(
                TextStyle(
                    fontSize = unitToSp(typographyTextMeasureUnit, 17, density),
                    lineHeight = unitToSp(typographyTextMeasureUnit, 20, density),
                    fontWeight = FontWeight.Normal,
                    fontFamily = compactRegular,
                )
            ),
            withTrimmedLineHeight(
                TextStyle(
                    fontSize = unitToSp(typographyTextMeasureUnit, 17, density),
                    lineHeight = unitToSp(typographyTextMeasureUnit, 24, density),
                    fontWeight = FontWeight.Normal,
                    fontFamily = textRegular,
                )
            ),
            withTrimmedLineHeight(
                TextStyle(
                    fontSize = unitToSp(typographyTextMeasureUnit, 17, density),
                    lineHeight = unitToSp(typographyTextMeasureUnit, 20, density),
                    fontWeight = FontWeight.Normal,
                    fontFamily = textRegular,
                )
            ),
        ),
        p4 = ParagraphTextStyles(
            withTrimmedLineHeight(
                TextStyle(
                    fontSize = unitToSp(typographyTextMeasureUnit, 14, density),
                    lineHeight = unitToSp(typographyTextMeasureUnit, 20, density),
                    fontWeight = FontWeight.Bold,
                    fontFamily = compactBold,
                )
            ),
            withTrimmedLineHeight(
                TextStyle(
                    fontSize = unitToSp(typographyTextMeasureUnit, 14, density),
                    lineHeight = unitToSp(typographyTextMeasureUnit, 20, density),
                    fontWeight = FontWeight.Bold,
                    fontFamily = wideBold,
                )
            ),
            withTrimmedLineHeight(
                TextStyle(
                    fontSize = unitToSp(typographyTextMeasureUnit, 14, density),
                    lineHeight = unitToSp(typographyTextMeasureUnit, 20, density),
                    fontWeight = FontWeight.Medium,
                    fontFamily = compactMedium,
                )
            ),
            withTrimmedLineHeight(
                TextStyle(
                    fontSize = unitToSp(typographyTextMeasureUnit, 14, density),
                    lineHeight = unitToSp(typographyTextMeasureUnit, 18, density),
                    fontWeight = FontWeight.Medium,
                    fontFamily = compactMedium,
                )
            ),
            withTrimmedLineHeight(
                TextStyle(
                    fontSize = unitToSp(typographyTextMeasureUnit, 14, density),
                    lineHeight = unitToSp(typographyTextMeasureUnit, 20, density),
                    fontWeight = FontWeight.Medium,
                    fontFamily = compactMedium,
                )
            ),
            withTrimmedLineHeight(
                TextStyle(
                    fontSize = unitToSp(typographyTextMeasureUnit, 14, density),
                    lineHeight = unitToSp(typographyTextMeasureUnit, 20, density),
                    fontWeight = FontWeight.Medium,
                    fontFamily = textMedium,
                )
            ),
            withTrimmedLineHeight(
                TextStyle(
                    fontSize = unitToSp(typographyTextMeasureUnit, 14, density),
                    lineHeight = unitToSp(typographyTextMeasureUnit, 20, density),
                    fontWeight = FontWeight.Medium,
                    fontFamily = textMedium,
                )
            ),
            withTrimmedLineHeight(
                TextStyle(
                    fontSize = unitToSp(typographyTextMeasureUnit, 14, density),
                    lineHeight = unitToSp(typographyTextMeasureUnit, 20, density),
                    fontWeight = FontWeight.Normal,
                    fontFamily = compactRegular,
                )
            ),
            withTrimmedLineHeight(
                TextStyle(
                    fontSize = unitToSp(typographyTextMeasureUnit, 14, density),
                    lineHeight = unitToSp(typographyTextMeasureUnit, 18, density),
                    fontWeight = FontWeight.Normal,
                    fontFamily = compactRegular,
                )
            ),
            withTrimmedLineHeight(
                TextStyle(
                    fontSize = unitToSp(typographyTextMeasureUnit, 14, density),
                    lineHeight = unitToSp(typographyTextMeasureUnit, 20, density),
                    fontWeight = FontWeight.Normal,
                    fontFamily = textRegular,
                )
            ),
            withTrimmedLineHeight(
                TextStyle(
                    fontSize = unitToSp(typographyTextMeasureUnit, 14, density),
                    lineHeight = unitToSp(typographyTextMeasureUnit, 18, density),
                    fontWeight = FontWeight.Normal,
                    fontFamily = textRegular,
                )
            ),
        ),
        caption = CompactTextStyles(
            withTrimmedLineHeight(
                TextStyle(
                    fontSize = unitToSp(typographyTextMeasureUnit, 12, density),
                    lineHeight = unitToSp(typographyTextMeasureUnit, 16, density),
                    fontWeight = FontWeight.Bold,
                    fontFamily = compactBold,
                )
            ),
            withTrimmedLineHeight(
                TextStyle(
                    fontSize = unitToSp(typographyTextMeasureUnit, 12, density),
                    lineHeight = unitToSp(typographyTextMeasureUnit, 16, density),
                    fontWeight = FontWeight.Bold,
                    fontFamily = wideBold,
                )
            ),
            withTrimmedLineHeight(
                TextStyle(
                    fontSize = unitToSp(typographyTextMeasureUnit, 12, density),
                    lineHeight = unitToSp(typographyTextMeasureUnit, 16, density),
                    fontWeight = FontWeight.Medium,
                    fontFamily = compactMedium,
                )
            ),
            withTrimmedLineHeight(
                TextStyle(
                    fontSize = unitToSp(typographyTextMeasureUnit, 12, density),
                    lineHeight = unitToSp(typographyTextMeasureUnit, 16, density),
                    fontWeight = FontWeight.Normal,
                    fontFamily = compactMedium,
                )
            ),
            withTrimmedLineHeight(
                TextStyle(
                    fontSize = unitToSp(typographyTextMeasureUnit, 12, density),
                    lineHeight = unitToSp(typographyTextMeasureUnit, 16, density),
                    fontWeight = FontWeight.Normal,
                    fontFamily = compactRegular,
                )
            ),
            withTrimmedLineHeight(
                TextStyle(
                    fontSize = unitToSp(typographyTextMeasureUnit, 12, density),
                    lineHeight = unitToSp(typographyTextMeasureUnit, 16, density),
                    fontWeight = FontWeight.Bold,
                    fontFamily = bold,
                )
            ),
            withTrimmedLineHeight(
                TextStyle(
                    fontSize = unitToSp(typographyTextMeasureUnit, 12, density),
                    lineHeight = unitToSp(typographyTextMeasureUnit, 16, density),
                    fontWeight = FontWeight.Bold,
                    fontFamily = bold,
                )
            ),
            withTrimmedLineHeight(
                TextStyle(
                    fontSize = unitToSp(typographyTextMeasureUnit, 10, density),
                    lineHeight = unitToSp(typographyTextMeasureUnit, 12, density),
                    fontWeight = FontWeight.Bold,
                    fontFamily = bold,
                )
            ),
            withTrimmedLineHeight(
                TextStyle(
                    fontSize = unitToSp(typographyTextMeasureUnit, 10, density),
                    lineHeight = unitToSp(typographyTextMeasureUnit, 12, density),
                    fontWeight = FontWeight.Bold,
                    fontFamily = bold,
                )
            ),
        ),
        c1 = TextStyles(
            withTrimmedLineHeight(
                TextStyle(
                    fontSize = unitToSp(typographyTextMeasureUnit, 12, density),
                    lineHeight = unitToSp(typographyTextMeasureUnit, 16, density),
                    fontWeight = FontWeight.Bold,
                    fontFamily = wideBold,
                )
            ),
            withTrimmedLineHeight(
                TextStyle(
                    fontSize = unitToSp(typographyTextMeasureUnit, 12, density),
                    lineHeight = unitToSp(typographyTextMeasureUnit, 16, density),
                    fontWeight = FontWeight.Bold,
                    fontFamily = wideBold,
                    letterSpacing = captionLetterSpacing,
                )
            ),
            withTrimmedLineHeight(
                TextStyle(
                    fontSize = unitToSp(typographyTextMeasureUnit, 12, density),
                    lineHeight = unitToSp(typographyTextMeasureUnit, 16, density),
                    fontWeight = FontWeight.Bold,
                    fontFamily = compactBold,
                )
            ),
            withTrimmedLineHeight(
                TextStyle(
                    fontSize = unitToSp(typographyTextMeasureUnit, 12, density),
                    lineHeight = unitToSp(typographyTextMeasureUnit, 16, density),
                    fontWeight = FontWeight.Medium,
                    fontFamily = compactMedium,
                )
            ),
            withTrimmedLineHeight(
                TextStyle(
                    fontSize = unitToSp(typographyTextMeasureUnit, 12, density),
                    lineHeight = unitToSp(typographyTextMeasureUnit, 16, density),
                    fontWeight = FontWeight.Normal,
                    fontFamily = compactMedium,
                )
            ),
            withTrimmedLineHeight(
                TextStyle(
                    fontSize = unitToSp(typographyTextMeasureUnit, 12, density),
                    lineHeight = unitToSp(typographyTextMeasureUnit, 16, density),
                    fontWeight = FontWeight.Normal,
                    fontFamily = compactRegular,
                )
            ),
        ),
        c2 = BoldTextStyles(
            withTrimmedLineHeight(
                TextStyle(
                    fontSize = unitToSp(typographyTextMeasureUnit, 10, density),
                    lineHeight = unitToSp(typographyTextMeasureUnit, 12, density),
                    fontWeight = FontWeight.Bold,
                    fontFamily = wideBold,
                )
            ),
            withTrimmedLineHeight(
                TextStyle(
                    fontSize = unitToSp(typographyTextMeasureUnit, 10, density),
                    lineHeight = unitToSp(typographyTextMeasureUnit, 12, density),
                    fontWeight = FontWeight.Bold,
                    fontFamily = wideBold,
                    letterSpacing = smallCaptionLetterSpacing,
                )
            ),
        ),
    )

    /**
     * Gives value equality over the twelve stored groups, as a data class would. Without this
     * override, instances of this plain class would compare by identity. Each comparison defers to
     * the group type's own equals, so whether two separately built instances match depends on
     * those types.
     */
    override fun equals(other: Any?): Boolean {
        // A same-reference argument returns at once and skips the twelve group comparisons. The
        // checks below would also pass whenever each group's equals is reflexive.
        if (this === other) return true
        // Rejects null and every other type in one step, because null is not an instance of any
        // class. This class is not marked open and Kotlin classes are final by default, so only
        // DesignSystemTypography objects get past here. The smart cast then lets other's groups be
        // read below.
        if (other !is DesignSystemTypography) return false
        // promo holds three styles, all at size 44 with line height 44. The first is promoWide in
        // Black weight. The other two are wideMedium with no weight set, and those two are built
        // from identical arguments.
        if (promo != other.promo) return false
        // h1 holds four styles. The first is ultraWide Black at 32 over 36, so it is smaller than
        // the rest of its group. The others are wide Bold, wideMedium Medium and compactMedium
        // Medium, each at 36 over 40.
        if (h1 != other.h1) return false
        // h2 holds five styles: ultraWide Black, wide Bold and medium Medium at 24 over 28, then
        // wideMedium and compactMedium, both Medium, at 32 over 36.
        if (h2 != other.h2) return false
        // h3 is a CompactTextStyles built with six styles: three at 20 over 24 and three Medium
        // ones at 24 over 28. caption has the same type but is built with nine styles. Each group
        // is compared only with the same-named group of other, never with each other.
        if (h3 != other.h3) return false
        // h4 holds three Medium styles, all at 20 over 24, that differ only in family: wideMedium,
        // compactMedium and textMedium. title and heading both read from this group.
        if (h4 != other.h4) return false
        // p1 holds five styles: wide Bold, medium Medium and regular Normal at 17 over 24, then
        // compactRegular and textRegular at 24 over 32. subtitle returns this same object.
        if (p1 != other.p1) return false
        // p2 holds eight styles: six at 14 over 20 and two Normal ones at 20 over 28. The medium
        // family appears twice, once with Medium weight and once with Normal, so those two slots
        // differ only by weight. body returns this object.
        if (p2 != other.p2) return false
        // p3 is the largest group, with fifteen styles: five at 12 over 16 and ten at 17 with line
        // height 24 or 20. Some neighbouring slots are built from identical arguments, such as the
        // two compactMedium Normal styles at 12 over 16. Each slot is still its own TextStyle, so
        // editing one leaves the other unchanged.
        if (p3 != other.p3) return false
        // p4 holds eleven styles, all at size 14, and its Medium and Normal styles come in both 20
        // and 18 line heights. paragraph4 returns this group and paragraph wraps its regular
        // style.
        if (p4 != other.p4) return false
        // caption holds nine styles. Seven are at 12 over 16 across compactBold, wideBold,
        // compactMedium, compactRegular and bold. The last two are bold Bold styles at 10 over 12.
        // label returns this object.
        if (caption != other.caption) return false
        // c1 holds six styles, all at 12 over 16. Its second style repeats the first wideBold Bold
        // style and adds letterSpacing captionLetterSpacing. That name is TextStyleDefaults.trimSp
        // renamed by the import, so look there rather than for a field called
        // captionLetterSpacing.
        if (c1 != other.c1) return false
        // c2 holds two wideBold Bold styles at 10 over 12, and the second adds letterSpacing
        // smallCaptionLetterSpacing, the import alias of TextStyleDefaults.halfLeadingSp. Unlike
        // the sizes, these spacings are not passed through unitToSp in this file.
        if (c2 != other.c2) return false
        // All twelve groups matched. typographyTextMeasureUnit and density never enter the result,
        // so two instances built from different units or densities compare equal whenever their
        // resulting groups do.
        return true
    }

    /**
     * Combines the same twelve groups in the same order as equals. Instances that equals accepts
     * therefore share a hash, as long as each group type keeps its hashCode consistent with its
     * equals. The unit, the density and the derived getters add nothing.
     */
    override fun hashCode(): Int {
        // promo's hash is the starting value, with no constant added first. Each later line
        // multiplies the running total by 31, so promo's share ends up multiplied by 31 eleven
        // times.
        var result = promo.hashCode()
        // Worked step: if promo hashes to 2 and h1 to 3, result becomes 31 * 2 + 3 = 65.
        // Multiplying before adding makes position matter, so swapping two groups' hashes usually
        // changes the total.
        result = 31 * result + h1.hashCode()
        // Continuing the example, an h2 hash of 1 gives 31 * 65 + 1 = 2016. The total grows about
        // 31 times per step, so it passes the Int range within a few steps. Kotlin Int arithmetic
        // wraps silently instead of throwing, so the result stays deterministic.
        result = 31 * result + h2.hashCode()
        // A further h3 hash of 0 gives 31 * 2016 = 62496. A group hashing to 0 adds nothing
        // itself, but its step still multiplies the earlier total, so its position still shapes
        // the result.
        result = 31 * result + h3.hashCode()
        // h4 is mixed in once here, even though title and heading both read from it. The getters
        // do not add it again.
        result = 31 * result + h4.hashCode()
        // p1 enters at the same position as its check in equals. Keeping both lists in step is
        // what makes the two methods agree.
        result = 31 * result + p1.hashCode()
        // p2 and c2 share the BoldTextStyles type but sit at different positions. Swapping their
        // contents between two instances would therefore normally give different hashes, even
        // though each group hashes the same way.
        result = 31 * result + p2.hashCode()
        // p3's fifteen styles are folded into a single value by its own hashCode before they reach
        // this line, which sees only that one Int.
        result = 31 * result + p3.hashCode()
        // p4 is mixed in once, though paragraph4 and paragraph both read from it.
        result = 31 * result + p4.hashCode()
        // caption, also returned by label, enters once, like every other stored group.
        result = 31 * result + caption.hashCode()
        // c1 is hashed through its own type, so the letter spacing on its second style affects the
        // total only through TextStyles.hashCode.
        result = 31 * result + c1.hashCode()
        // c2 is the last group. A new stored group added to the class needs a line here, a check
        // in equals and an entry in toString, or the three methods will disagree.
        result = 31 * result + c2.hashCode()
        // Returns the wrapped Int, which can be any value, including zero or a negative number.
        return result
    }

    /**
     * Prints the twelve stored groups through their own toString, in the constructor's order. The
     * unit, the density and the alias getters do not appear, so two printouts can match for
     * instances built with different units.
     */
    override fun toString(): String =
        "DesignSystemTypography(promo=$promo, h1=$h1, h2=$h2, h3=$h3, h4=$h4, p1=$p1, p2=$p2, p3=$p3, " +
            "p4=$p4, caption=$caption, c1=$c1, c2=$c2)"
}
