/*
 * Collects Android and Compose helpers: decoding base64 into non-negative BigIntegers, turning
 * theme paint into gradient brushes or solid colours, picking theme image URLs, reading gzip and
 * zip data, looking up system services, and styling system bars. The gradient path runs from the
 * brush property into brush(), which resolves both colours and the midpoint and then blends them
 * with interpolateColor. No state is shared between functions, and SDK checks choose between newer
 * and deprecated platform calls.
 */
@file:JvmName("ComposeExtensionsKt")

package app.compose.ext

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Vibrator
import android.os.VibratorManager
import android.provider.OpenableColumns
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

import app.ui.color.resolveThemeColor

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.math.BigInteger
import java.util.Base64
import java.util.zip.GZIPInputStream
import java.util.zip.ZipInputStream

import kotlin.math.abs
import kotlin.math.min

import app.ui.AppContext

import app.files.model.ThemeImageUrl
import app.files.model.ThemePaint
import app.files.model.ThemePaintType

import app.data.response.ScrollDirection


fun String.decodeBase64ToBigInteger(): BigInteger {
    val bytes = Base64.getDecoder().decode(this)

    // BigInteger reads bytes as two's complement, so a set high bit would give a negative value; a
    // leading zero byte forces a positive one, e.g. [0xFF] becomes [0x00, 0xFF] = 255 instead of
    // -1. Empty input takes the first branch.
    return if (bytes.isEmpty() || bytes[0].toInt() and 0x80 == 0) {
        BigInteger(bytes)
    } else {
        val positiveBytes = ByteArray(bytes.size + 1)
        System.arraycopy(bytes, 0, positiveBytes, 1, bytes.size)
        BigInteger(positiveBytes)
    }
}

@Composable
fun ThemePaint.brush(
    isDarkTheme: Boolean = false,
): AngledGradientBrush? {
    if (type != ThemePaintType.LinearGradient) return null

    val gradient = this.gradient ?: return null
    val startColor = gradient.from?.resolveThemeColor() ?: return null
    val endColor = gradient.to?.resolveThemeColor() ?: return null
    // A null, non-finite, or out-of-range midpoint (at or beyond 0 or 1) falls back to 0.5.
    val midpoint = (gradient.midpoint?.toDouble())?.takeIf { it.isFinite() && it > 0 && it < 1 } ?: 0.5

    return when {
        // At the exact centre, a plain two-colour gradient already places the 50% blend at the
        // midpoint.
        midpoint == 0.5 -> AngledGradientBrush(
            gradientConfig = gradient,
            colors = listOf(startColor, endColor),
            colorStops = null,
        )

        // Dark theme gets a many-stop eased gradient; otherwise three stops put the 50% blend at
        // the midpoint.
        isDarkTheme -> {
            // The easing window is half the distance to the nearer edge, capped at 0.12; e.g.
            // midpoint 0.3 gives min(0.3, 0.7) / 2 = 0.15, capped to 0.12, and midpoint 0.1 gives
            // 0.05.
            val delta = min(0.12, min(midpoint, 1 - midpoint) / 2)
            // Builds 27 stops: 0, then 25 evenly spaced points from midpoint - delta to midpoint +
            // delta, then 1. The cap keeps the inner stops strictly inside (0, 1) and increasing.
            val steps = listOf(0.0) + (-12..12).map { midpoint + delta * it / 12 } + listOf(1.0)

            AngledGradientBrush(
                gradientConfig = gradient,
                colors = steps.map { ratio ->
                    // Eases the colour transition within delta around the midpoint.
                    val offset = ratio - midpoint
                    val scaledOffset = offset / delta
                    // Maps a stop position to a blend fraction. On the left, ratio * 0.5 /
                    // midpoint rises linearly to 0.5 at the midpoint. The cubic correction is zero
                    // at both scaledOffset -1 and 0, so the curve joins the linear part.
                    val expanded = if (ratio <= midpoint) {
                        val slope = 0.5 / midpoint
                        var value = ratio * slope
                        if (scaledOffset > -1) {
                            val shifted = scaledOffset + 1
                            value += (shifted - 1) * ((1 - slope) * delta * shifted * shifted)
                        }
                        value
                    } else {
                        // On the right, the line runs from 0.5 at the midpoint to 1 at ratio 1;
                        // e.g. midpoint 0.3 gives 0.7 * (0.5 / 0.7) + 0.5 = 1.
                        val slope = 0.5 / (1 - midpoint)
                        var value = offset * slope + 0.5
                        if (scaledOffset < 1) {
                            val shifted = scaledOffset - 1
                            // This correction vanishes at scaledOffset 0 and 1, so it only
                            // reshapes the curve inside the window.
                            value = (1 - slope) * delta * scaledOffset * shifted * shifted + value
                        }
                        value
                    }

                    interpolateColor(startColor, endColor, expanded.toFloat())
                },
                colorStops = steps.map(Double::toFloat),
            )
        }

        else -> AngledGradientBrush(
            gradientConfig = gradient,
            colors = listOf(
                startColor,
                interpolateColor(startColor, endColor, 0.5f),
                endColor,
            ),
            colorStops = listOf(0f, midpoint.toFloat(), 1f),
        )
    }
}

@Throws(IOException::class)
fun gunzip(bytes: ByteArray): ByteArray {
    // The whole decompressed result is held in memory.
    return GZIPInputStream(ByteArrayInputStream(bytes)).use { input ->
        ByteArrayOutputStream().use { output ->
            input.copyTo(output)
            output.toByteArray()
        }
    }
}

fun File.deleteIfExists() {
    // The boolean result of delete() is ignored.
    if (exists()) {
        delete()
    }
}

/**
 * Any exception thrown by the lookup yields null. API 30+ uses getInstallSourceInfo.
 */
fun getInstallerPackageName(context: Context): String? = runCatching {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        context
            .applicationContext
            .packageManager
            .getInstallSourceInfo(context.applicationContext.packageName)
            .installingPackageName
    } else {
        @Suppress("DEPRECATION")
        context.applicationContext.packageManager.getInstallerPackageName(context.applicationContext.packageName)
    }
}.getOrNull()

val ThemePaint.brush: AngledGradientBrush?
    @Composable
    get() {
        // Uses the default isDarkTheme = false, so this property never yields the eased dark-theme
        // form.
        return brush()
    }


val ThemeImageUrl.imageUrl: String?
    @Composable
    get() {
        return if (isSystemInDarkTheme()) {
            // Dark mode falls back to light when no dark URL is set; light mode never uses the
            // dark URL.
            dark ?: light
        } else {
            light
        }
    }

val ThemePaint.solidColor: Color?
    @Composable
    get() {
        return if (type == ThemePaintType.Solid) {
            color?.resolveThemeColor()
        } else {
            null
        }
    }

val Context.vibrator: Vibrator
    get() {
        // API 31+ reaches the vibrator through VibratorManager.defaultVibrator.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val vibratorManager = this
                .getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
            return vibratorManager.defaultVibrator
        } else {
            @Suppress("DEPRECATION")
            this.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }
    }

fun Activity.hideKeyboard() {
    val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    val view = currentFocus
    // Does nothing when the service is missing or no view has focus.
    if (inputMethodManager != null && view != null) {
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
        inputMethodManager.hideSoftInputFromInputMethod(view.windowToken, 0)
    }
}

/**
 * Blends each channel linearly and does not clamp factor; 0 returns color1 and 1 returns color2.
 */
fun interpolateColor(color1: Color, color2: Color, factor: Float): Color {
    val r = (color2.red - color1.red) * factor + color1.red
    val g = (color2.green - color1.green) * factor + color1.green
    val b = (color2.blue - color1.blue) * factor + color1.blue
    val a = (color2.alpha - color1.alpha) * factor + color1.alpha

    return Color(red = r, green = g, blue = b, alpha = a)
}

@Throws(IOException::class)
fun readZipEntryBytes(zipInput: ZipInputStream): ByteArray {
    // API 33+ uses readAllBytes. Older versions copy in 16 KiB chunks until read returns -1, which
    // marks the end of the current entry.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        zipInput.readAllBytes()
    } else {
        ByteArrayOutputStream().use { output ->
            val buffer = ByteArray(16384)

            var bytesRead: Int
            while (zipInput.read(buffer).also { bytesRead = it } != -1) {
                output.write(buffer, 0, bytesRead)
            }

            output.toByteArray()
        }
    }
}

fun Activity.setAppearanceLightBars(
    isDark: Boolean,
) {
    val windowInsetsController = WindowCompat.getInsetsController(
        window,
        window.decorView,
    )

    // isDark is passed straight through: true requests light-styled status and navigation bars.
    windowInsetsController.isAppearanceLightStatusBars = isDark
    windowInsetsController.isAppearanceLightNavigationBars = isDark
}
