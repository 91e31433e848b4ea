/*
 * Builds the app's typefaces as Compose font families, one per bundled font resource, and hands
 * them to the typography through short top-level names. Each family lives in a singleton object,
 * so all of them are built together on the object's first use, and each later read returns that
 * same instance. Some families are public properties, others private behind a getter function. The
 * top-level values at the end read through either route, so callers never reach into the object
 * themselves.
 */
package typography

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

import ru.telvolin.app.R

/**
 * Silences the inspection that would have the public families and getters made private.
 */
@Suppress("MemberVisibilityCanBePrivate")
object FontFamilies {
    /**
     * Each family registers one font file twice, once at the default weight and once at
     * FontWeight.Bold, so a bold request on this family matches a font declared from the same
     * file.
     */
    private val ultraWide = FontFamily(
        Font(R.font.mts_ultrawide),
        Font(R.font.mts_ultrawide, weight = FontWeight.Bold),
    )

    private val bold = FontFamily(
        Font(R.font.mts_bold),
        Font(R.font.mts_bold, weight = FontWeight.Bold),
    )

    private val black = FontFamily(
        Font(R.font.mts_black),
        Font(R.font.mts_black, weight = FontWeight.Bold),
    )

    private val medium = FontFamily(
        Font(R.font.mts_medium),
        Font(R.font.mts_medium, weight = FontWeight.Bold),
    )

    /**
     * Public, so the top-level regular reads it directly instead of through a getter; the same
     * holds for textMedium, compactBold and wideRegular.
     */
    val regular = FontFamily(
        Font(R.font.mts_regular),
        Font(R.font.mts_regular, weight = FontWeight.Bold),
    )

    private val textBlack = FontFamily(
        Font(R.font.mts_text_black),
        Font(R.font.mts_text_black, weight = FontWeight.Bold),
    )

    private val textBold = FontFamily(
        Font(R.font.mts_text_bold),
        Font(R.font.mts_text_bold, weight = FontWeight.Bold),
    )

    val textMedium = FontFamily(
        Font(R.font.mts_text_medium),
        Font(R.font.mts_text_medium, weight = FontWeight.Bold),
    )

    private val textRegular = FontFamily(
        Font(R.font.mts_text_regular),
        Font(R.font.mts_text_regular, weight = FontWeight.Bold),
    )

    private val compactBlack = FontFamily(
        Font(R.font.mts_compact_black),
        Font(R.font.mts_compact_black, weight = FontWeight.Bold),
    )

    val compactBold = FontFamily(
        Font(R.font.mts_compact_bold),
        Font(R.font.mts_compact_bold, weight = FontWeight.Bold),
    )

    private val compactMedium = FontFamily(
        Font(R.font.mts_compact_medium),
        Font(R.font.mts_compact_medium, weight = FontWeight.Bold),
    )

    private val compactRegular = FontFamily(
        Font(R.font.mts_compact_regular),
        Font(R.font.mts_compact_regular, weight = FontWeight.Bold),

        )

    private val extendedBlack = FontFamily(
        Font(R.font.mts_extended_black),
        Font(R.font.mts_extended_black, weight = FontWeight.Bold),
    )

    private val extendedBold = FontFamily(
        Font(R.font.mts_extended_bold),
        Font(R.font.mts_extended_bold, weight = FontWeight.Bold),
    )

    private val extendedMedium = FontFamily(
        Font(R.font.mts_extended_medium),
        Font(R.font.mts_extended_medium, weight = FontWeight.Bold),
    )

    private val extendedRegular = FontFamily(
        Font(R.font.mts_extended_regular),
        Font(R.font.mts_extended_regular, weight = FontWeight.Bold),
    )

    private val ultraExtendedBlack = FontFamily(
        Font(R.font.mts_ultra_extended_black),
        Font(R.font.mts_ultra_extended_black, weight = FontWeight.Bold),
    )

    private val ultraExtendedBold = FontFamily(
        Font(R.font.mts_ultra_extended_bold),
        Font(R.font.mts_ultra_extended_bold, weight = FontWeight.Bold),
    )

    private val ultraExtendedLight = FontFamily(
        Font(R.font.mts_ultra_extended_light),
        Font(R.font.mts_ultra_extended_light, weight = FontWeight.Bold),
    )

    private val ultraExtendedRegular = FontFamily(
        Font(R.font.mts_ultra_extended_regular),
        Font(R.font.mts_ultra_extended_regular, weight = FontWeight.Bold),
    )

    private val wideBlack = FontFamily(
        Font(R.font.mts_wide_black),
        Font(R.font.mts_wide_black, weight = FontWeight.Bold),
    )

    private val wideBold = FontFamily(
        Font(R.font.mts_wide_bold),
        Font(R.font.mts_wide_bold, weight = FontWeight.Bold),

        )

    private val wideLight = FontFamily(
        Font(R.font.mts_wide_light),
        Font(R.font.mts_wide_light, weight = FontWeight.Bold),
    )

    private val wideMedium = FontFamily(
        Font(R.font.mts_wide_medium),
        Font(R.font.mts_wide_medium, weight = FontWeight.Bold),

        )

    val wideRegular = FontFamily(
        Font(R.font.mts_wide_regular),
        Font(R.font.mts_wide_regular, weight = FontWeight.Bold),
    )

    /**
     * Each getter returns the stored family, the same instance on every call, and is the only way
     * outside the object to reach the private family it names.
     */
    fun getMedium(): FontFamily {
        return medium
    }

    fun getBold(): FontFamily {
        return bold
    }

    fun getTextRegular(): FontFamily {
        return textRegular
    }
    fun getCompactRegular(): FontFamily {
        return compactRegular
    }

    fun getCompactMedium(): FontFamily {
        return compactMedium
    }

    fun getWideBold(): FontFamily {
        return wideBold
    }

    fun getWideMedium(): FontFamily {
        return wideMedium
    }

    fun getUltraWide(): FontFamily {
        return ultraWide
    }
}

/** The families under the short names that the design system typography reads. */
val bold: FontFamily get() = FontFamilies.getBold()
/**
 * Like every top-level name here, this is a getter, so each read goes back to the object rather
 * than keeping its own copy.
 */
val medium: FontFamily get() = FontFamilies.getMedium()
val regular: FontFamily get() = FontFamilies.regular
val textMedium: FontFamily get() = FontFamilies.textMedium
/**
 * Read through a getter because textRegular is private, unlike textMedium just above it.
 */
val textRegular: FontFamily get() = FontFamilies.getTextRegular()
val compactBold: FontFamily get() = FontFamilies.compactBold
val compactMedium: FontFamily get() = FontFamilies.getCompactMedium()
val compactRegular: FontFamily get() = FontFamilies.getCompactRegular()
/**
 * The name wide resolves to the wide regular family, not to wideBold or wideMedium, which have
 * top-level names of their own below.
 */
val wide: FontFamily get() = FontFamilies.wideRegular
val wideBold: FontFamily get() = FontFamilies.getWideBold()
val wideMedium: FontFamily get() = FontFamilies.getWideMedium()
val ultraWide: FontFamily get() = FontFamilies.getUltraWide()
/**
 * promoWide and ultraWide call the same getter, so changing the ultra-wide family changes what
 * both names return.
 */
val promoWide: FontFamily get() = FontFamilies.getUltraWide()
