/*
 * Gathers static helpers of three kinds. Some open or close replace groups on a Composer passed in
 * by the caller. Others run an ML Kit builder through zza(seed) and zzb(), then return the result
 * or add it to a TaggedHolder. The rest combine Ints or strings. The group helpers depend on call
 * order across methods: resolveCompositionLocal leaves two groups open, readBackgroundColor or
 * readTextColor later close two, and spacerThenEndNode closes a node its caller opened. Composable
 * lambdas held in fields are called with an explicit composer rather than from composable code.
 */
package app.ui.color

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.graphics.Color
import app.files.model.ThemeColor
import app.theme.ThemeColors
import app.ui.indicator.toColor
import com.google.android.gms.internal.mlkit_common.zzay
import com.google.android.gms.internal.mlkit_common.zzbc
import com.google.android.gms.internal.mlkit_vision_barcode.zzfa
import com.google.android.gms.internal.mlkit_vision_barcode.zzfe
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdn
import com.google.android.gms.internal.mlkit_vision_common.zzae
import com.google.android.gms.internal.mlkit_vision_common.zzai
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbtk
import com.google.android.gms.internal.mlkit_vision_text_common.zzct
import com.google.android.gms.internal.mlkit_vision_text_common.zzcx
import com.google.protobuf.r_2
import controls.screen.VerticalSpacer
import snapshot.Snapshot
import unnamed.TaggedHolder
import java.util.Collections
import java.util.HashMap

/**
 * Shared helpers for Compose group handling, ML Kit option builders and string building.
 */
object ComposeMlHelpers {

    // Composable lambdas compile to functions that take the composer and the changed flags
    // as trailing arguments, so they can be invoked here with an explicit composer.
    private val systemInDarkTheme: @Composable () -> Boolean = { isSystemInDarkTheme() }
    private val verticalSpacer: @Composable (Float) -> Unit = { VerticalSpacer(it) }

    /**
     * Builds through zzfa with the seed, adds the built value to holder, and only then returns
     * holder.build().
     */
    @JvmStatic
    fun addBarcodeOptions(seed: Int, holder: TaggedHolder): Snapshot {
        holder.add(zzfa().also { it.zza(seed) }.zzb())
        return holder.build()
    }

    /**
     * Returns l.q0(tag) plus both ints as plain Int arithmetic, so an oversized sum wraps instead
     * of failing; the other sumWith helpers follow the same pattern with their own first term.
     */
    @JvmStatic
    fun sumWithTinkSize(tag: Int, first: Int, second: Int): Int =
        com.google.crypto.tink.shaded.protobuf.l.q0(tag) + first + second

    @JvmStatic
    fun addTextOptions(seed: Int, holder: TaggedHolder): Snapshot {
        holder.add(zzct().also { it.zza(seed) }.zzb())
        return holder.build()
    }

    @JvmStatic
    fun sumWithBarcodeSize(tag: Int, first: Int, second: Int): Int =
        zzdn.zzA(tag) + first + second

    @JvmStatic
    fun sumWithTinkSizeOfThree(tag: Int, first: Int, second: Int, third: Int): Int =
        com.google.crypto.tink.shaded.protobuf.l.r0(tag) + first + second + third

    /**
     * Offsets the list's hashCode and then scales it. For example, hash 10, offset 1 and factor 31
     * give (10 + 1) * 31 = 341; large results wrap as Int.
     */
    @JvmStatic
    fun scaleListHash(offset: Int, factor: Int, list: List<*>): Int =
        (list.hashCode() + offset) * factor

    /**
     * Records an empty replace group under key at this point in the composition, then returns the
     * color's packed bits.
     */
    @JvmStatic
    fun colorInEmptyGroup(composer: Composer, key: Int, color: Color?): Long {
        composer.startReplaceGroup(key)
        composer.endReplaceGroup()
        // A null color throws NullPointerException after the group is already closed; the ULong
        // value is reinterpreted bit for bit as a signed Long.
        return color!!.value.toLong()
    }

    /**
     * Closes two replace groups the caller left open, such as the outer and inner ones from
     * resolveCompositionLocal, and reads the background color between the two closes.
     */
    @JvmStatic
    fun readBackgroundColor(composer: Composer, themeColors: ThemeColors): Long {
        composer.endReplaceGroup()
        val color = themeColors.backgroundColor.value.toLong()
        composer.endReplaceGroup()
        return color
    }

    /**
     * Resolves a ThemeColor inside a replace group keyed by key on composer, while the dark-theme
     * query runs on colorComposer. Dark theme prefers dark and falls back to light; light theme
     * uses only light. If the chosen side is missing the result is null, so dark theme with dark
     * null and light set yields light.toColor().
     */
    @JvmStatic
    fun themeColorInGroup(composer: Composer, key: Int, themeColor: ThemeColor, colorComposer: Composer): Color? {
        composer.startReplaceGroup(key)
        val light = themeColor.light
        // The trace start here and the trace end below are both guarded by isTraceInProgress, so
        // they pair up.
        if (isTraceInProgress()) {
            traceEventStart(1169567440, 0, -1, "definitions.extensions.<get-color> (ThemeColorExtensions.kt:11)")
        }
        @Suppress("UNCHECKED_CAST")
        val isDark = (systemInDarkTheme as (Composer, Int) -> Boolean)(colorComposer, 0)
        var color: Color? = null
        if (isDark) {
            val dark = themeColor.dark
            if (dark != null) {
                color = dark.toColor()
            } else if (light != null) {
                color = light.toColor()
            }
        } else if (light != null) {
            color = light.toColor()
        }
        if (isTraceInProgress()) {
            traceEventEnd()
        }
        // Closed after the trace ends, matching the group opened at the top, so the caller sees
        // one balanced group.
        composer.endReplaceGroup()
        return color
    }

    /**
     * Returns the zzbc built from zzay after zza(seed), without adding it to any holder or map.
     */
    @JvmStatic
    fun buildMalayalamFaceOptions(seed: Int): zzbc =
        zzay().also { it.zza(seed) }.zzb()

    /**
     * Puts value into map under the Java class of option's annotation type, overwriting any
     * earlier entry for that type. It then returns an object built by zzay().zzb() from the seed,
     * not value itself.
     */
    @JvmStatic
    fun registerFaceOptionAndBuild(
        option: zzbc,
        map: HashMap<Any, Any>,
        value: zzbc,
        source: HashMap<Any, Any>,
        seed: Int,
    ): zzbc {
        map[option.annotationClass.java] = value
        Collections.unmodifiableMap(HashMap(source))
        return zzay().also { it.zza(seed) }.zzb()
    }

    @JvmStatic
    fun buildMalayalamBarcodeOptions(seed: Int): zzfe =
        zzfa().also { it.zza(seed) }.zzb()

    /**
     * Same flow as registerFaceOptionAndBuild, using zzfe keys and a zzfa build.
     */
    @JvmStatic
    fun registerBarcodeOptionAndBuild(
        option: zzfe,
        map: HashMap<Any, Any>,
        value: zzfe,
        source: HashMap<Any, Any>,
        seed: Int,
    ): zzfe {
        map[option.annotationClass.java] = value
        Collections.unmodifiableMap(HashMap(source))
        return zzfa().also { it.zza(seed) }.zzb()
    }

    @JvmStatic
    fun buildMalayalamImageOptions(seed: Int): zzai =
        zzae().also { it.zza(seed) }.zzb()

    @JvmStatic
    fun buildMalayalamTextOptions(seed: Int): zzcx =
        zzct().also { it.zza(seed) }.zzb()

    /**
     * Same flow as registerFaceOptionAndBuild, using zzcx keys and a zzct build.
     */
    @JvmStatic
    fun registerTextOptionAndBuild(
        option: zzcx,
        map: HashMap<Any, Any>,
        value: zzcx,
        source: HashMap<Any, Any>,
        seed: Int,
    ): zzcx {
        map[option.annotationClass.java] = value
        Collections.unmodifiableMap(HashMap(source))
        return zzct().also { it.zza(seed) }.zzb()
    }

    /**
     * Same flow as addBarcodeOptions, but the added value is built through zzay.
     */
    @JvmStatic
    fun addFaceOptions(seed: Int, holder: TaggedHolder): Snapshot {
        holder.add(zzay().also { it.zza(seed) }.zzb())
        return holder.build()
    }

    /**
     * Opens the outerKey group, then the innerKey group, and returns the local's current value
     * while both are still open. The caller must later close both, for example through
     * readBackgroundColor or readTextColor.
     */
    @OptIn(InternalComposeApi::class)
    @JvmStatic
    fun <T> resolveCompositionLocal(
        composer: Composer,
        outerKey: Int,
        innerKey: Int,
        local: ProvidableCompositionLocal<T>,
    ): T {
        composer.startReplaceGroup(outerKey)
        composer.startReplaceGroup(innerKey)
        return composer.consume(local)
    }

    /**
     * Appends c after both strings even though c comes first in the parameters, e.g. ('!', "a",
     * "b") gives "ab!".
     */
    @JvmStatic
    fun concatWithChar(c: Char, first: String, second: String): String =
        StringBuilder(first).append(second).append(c).toString()

    @JvmStatic
    fun concat(first: String, second: String): String =
        StringBuilder(first).append(second).toString()

    /**
     * Mutates builder and returns its whole content, not just what was appended. For example, a
     * builder holding "id=" with 42 and ';' returns "id=42;".
     */
    @JvmStatic
    fun appendLongAndChar(builder: StringBuilder, value: Long, c: Char): String {
        builder.append(value)
        builder.append(c)
        return builder.toString()
    }

    /**
     * As with appendLongAndChar, builder keeps the appended text and the result includes anything
     * it already held.
     */
    @JvmStatic
    fun appendPair(builder: StringBuilder, first: String, second: String): String {
        builder.append(first)
        builder.append(second)
        return builder.toString()
    }

    /**
     * Stores value under the Java class of option's annotation type, replacing any earlier value
     * for that key; the barcode and text variants below do the same for their types.
     */
    @JvmStatic
    fun registerFaceOption(option: zzbc, map: HashMap<Any, Any>, value: zzbc, source: HashMap<Any, Any>) {
        map[option.annotationClass.java] = value
        Collections.unmodifiableMap(HashMap(source))
    }

    @JvmStatic
    fun registerBarcodeOption(option: zzfe, map: HashMap<Any, Any>, value: zzfe, source: HashMap<Any, Any>) {
        map[option.annotationClass.java] = value
        Collections.unmodifiableMap(HashMap(source))
    }

    @JvmStatic
    fun registerTextOption(option: zzcx, map: HashMap<Any, Any>, value: zzcx, source: HashMap<Any, Any>) {
        map[option.annotationClass.java] = value
        Collections.unmodifiableMap(HashMap(source))
    }

    /**
     * Emits VerticalSpacer with the caller's composer and changed flags, then closes a node the
     * caller must already have started. It returns whether tracing is active, read after the node
     * closes.
     */
    @JvmStatic
    fun spacerThenEndNode(height: Float, composer: Composer, changed: Int): Boolean {
        @Suppress("UNCHECKED_CAST")
        (verticalSpacer as (Float, Composer, Int) -> Unit)(height, composer, changed)
        composer.endNode()
        return isTraceInProgress()
    }

    @JvmStatic
    fun sumWithTextSize(tag: Int, first: Int, second: Int): Int =
        zbtk.zbD(tag) + first + second

    @JvmStatic
    fun sumWithProtobufSizeOfThree(tag: Int, first: Int, second: Int, third: Int): Int =
        r_2.C(tag) + first + second + third

    /**
     * Mirrors readBackgroundColor, reading textColor between the two group closes.
     */
    @JvmStatic
    fun readTextColor(composer: Composer, themeColors: ThemeColors): Long {
        composer.endReplaceGroup()
        val color = themeColors.textColor.value.toLong()
        composer.endReplaceGroup()
        return color
    }
}
