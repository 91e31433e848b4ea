/*
 * Bundles unrelated static helpers in one companion object: typed Bundle readers that fail through
 * Support.keyNotFound when a key is absent, a reader and writer for a binary container with a
 * 16-byte header and an optional Deflate or Zstd payload, 64-bit modular arithmetic, keyframe and
 * sprite builders, serializer lookup, DTO-to-model mappers, camera use-case simulation, and
 * Android resource and reflection lookups. writeCompressed emits the header through writeHeader
 * and then the payload. decryptStream reads the same field order back, checks it with
 * isValidHeader and pulls the payload through readPayload. mulMod, reduceSequence,
 * recursiveProduct and powMod reduce their wide intermediates through mulModChain, using the
 * constants held by a Modulus. The only mutable shared state is cameraUseCaseAdapterProvider,
 * which must be assigned before simulateAddUseCases2 is called.
 */
package app.reflect.calls

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Range
import android.webkit.WebView

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.datastore.preferences.protobuf.l1_2
import androidx.lifecycle.compose.LocalLifecycleOwner

import com.github.luben.zstd.Zstd
import com.github.luben.zstd.ZstdCompressCtx
import com.github.luben.zstd.ZstdDecompressCtx

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.util.Arrays
import java.util.zip.DeflaterOutputStream
import java.util.zip.InflaterOutputStream

import kotlin.jvm.internal.CallableReference
import kotlin.reflect.KClass
import kotlin.reflect.KParameter
import kotlin.reflect.KType

import animatable.ScalableSpriteValue
import animatable.SpriteValue
import balloon.BalloonBuilder
import app.balloon.BalloonState
import buffers.LoadBuffer
import bundlecompat.BundleApi34
import cameraadapter.CameraException
import cameraadapter.CameraUseCaseAdapter
import cameracore.EnumOrdinals
import cameracore.LayoutSettings
import cameracore.SessionConfig
import camerainternal.CameraConfigs
import camerainternal.CameraInfoAdapter
import camerainternal.CameraInfoHandle
import camerainternal.CameraRepository
import camerainternal.ConfigFactory
import cameraprovider.CameraAdapterProvider
import common.Shared
import composition.Composition
import coordination.Coordinator
import datastream.DataReader
import datastream.DataWriter
import descriptors.ContextualDescriptor
import descriptors.Descriptor
import drawables.Drawables
import dto.EntryDto
import dto.OptionDto
import entries.Entry
import execution.Executor
import execution.WaitMode
import extensions.Extension
import extensions.ExtensionType
import features.FeatureGroup
import formatting.Formatting
import jsoninput.BufferedJsonInput
import jsoninput.JsonInput
import app.animation.Keyframe
import keyframes.KeyframeReader
import keyframes.ValueParsers
import links.Link
import logging.Logger
import mapping.Support
import modarith.Modulus
import mulmod.MulModOperand
import nodes.NodeDto
import options.Option
import packet.Packet
import packet.Packets
import preferences.PreferenceWriter
import resourcecompat.ResourceCompat
import response.BufferedResponse
import response.Response
import result.Failure
import seal.SealHeader
import seal.SealObject
import sealcontext.SealContext
import serializers.InterfaceSerializer
import serializers.Serializer
import serializers.SerializerCache
import serialmodule.SerializerModule
import serialplatform.NullableDescriptor
import serialplatform.Platform
import sqldriver.Driver
import sqlite.DbConnection
import stops.StopsParser
import streamspec.SpecCalculator
import styledattrs.StyledAttributes
import tree.Node
import units.Units

/**
 * Declares five abstract setters and one query for subclasses. None of the companion helpers calls
 * them, so implementations can change without touching the static code.
 */
abstract class SupportUtils {
    abstract fun setRetryCount(i: Int)

    abstract fun isEnabled(): Boolean

    abstract fun setVisibleState(z: Boolean)

    abstract fun setSelectedState(z: Boolean)

    abstract fun setMaxLines(i: Int)

    abstract fun setMinLines(i: Int)

    companion object {

        // Holds the repository, coordinator, spec calculator and config factory that
        // simulateAddUseCases2 casts and hands to a new CameraUseCaseAdapter. It stays null until
        // assigned, and that method throws IllegalStateException while it is null. As a plain
        // JvmField var, reads and writes to it are not synchronized.
        @JvmField
        var cameraUseCaseAdapterProvider: CameraAdapterProvider? = null

        const val NONE = 0

        // Shorthand for collectWithMode with flag false and WaitMode.Infinite, so callers choose
        // only the receiver and the transformer.
        suspend fun collectUntilDone(
            flow: Executor,
            receiver: String,
            coordinateTransformer: (Any?) -> Any?
        ): Any? {
            return collectWithMode(flow, receiver, false, WaitMode.Infinite, coordinateTransformer)
        }

        // Reads a Parcelable list with the class-checked API on SDK 34 and later, and with the
        // untyped getParcelableArrayList below that. A missing key, or any read that yields null,
        // ends in Support.keyNotFound. Its use after ?: in a non-null return means it never
        // returns normally.
        fun <T : Parcelable> getParcelableListOrThrow(
            bundle: Bundle,
            key: String,
            parcelableClass: KClass<T>
        ): ArrayList<T> {
            val clazz = parcelableClass.java
            val list: ArrayList<T>? = if (Build.VERSION.SDK_INT >= 34) {
                BundleApi34.getParcelableArrayList(bundle, key, clazz)
            } else {
                bundle.getParcelableArrayList(key)
            }
            return list ?: Support.keyNotFound(key)
        }

        // Returns the nested Bundle stored under str. A missing key and a key stored with null
        // both give null from getBundle, so both end in Support.keyNotFound.
        fun getBundleOrThrow(
            str: String,
            bundle: Bundle
        ): Bundle {
            val bundle2 = bundle.getBundle(str)
            return bundle2 ?: Support.keyNotFound(str)
        }

        // Follows the same null rule as getBundleOrThrow: an absent key and an explicit null value
        // cannot be told apart here, so use isNullValue when that difference matters.
        fun getStringOrThrow(
            str: String,
            bundle: Bundle
        ): String {
            val string = bundle.getString(str)
            return string ?: Support.keyNotFound(str)
        }

        // Throws through Support.keyNotFound when the array is absent or stored as null. An empty
        // array is returned as it is.
        fun getStringArrayOrThrow(
            str: String,
            bundle: Bundle
        ): Array<String> {
            val stringArray = bundle.getStringArray(str)
            return stringArray ?: Support.keyNotFound(str)
        }

        // An absent key or a null list throws; an empty list is returned unchanged.
        fun getStringArrayListOrThrow(
            str: String,
            bundle: Bundle
        ): ArrayList<String> {
            val stringArrayList = bundle.getStringArrayList(str)
            return stringArrayList ?: Support.keyNotFound(str)
        }

        // Asks SQLite's changes() for the number of rows modified by the most recent INSERT,
        // UPDATE or DELETE on this connection. It must therefore run on the same connection right
        // after that statement.
        fun changedRowCount(connection: DbConnection): Int {
            // use closes the prepared statement even if step or getLong throws. The single result
            // row is read from column 0.
            val changes = connection.prepare("SELECT changes()").use { statement ->
                statement.step()
                statement.getLong(0)
            }
            // The 64-bit count is narrowed with toInt, which keeps only its low 32 bits.
            return changes.toInt()
        }

        // True only for a JVM constructor whose owner class is an annotation class. isConstructor
        // is checked first, so container() is consulted only for constructors.
        fun isAnnotationConstructor(
            valueUnboxIntrinsic: ReflectedCallable
        ): Boolean = isConstructor(valueUnboxIntrinsic) &&
            valueUnboxIntrinsic.container().ownerClass().isAnnotation

        // Compares by identity against CallableReference.NO_RECEIVER, the sentinel Kotlin stores
        // in unbound callable references, so any bound reference returns true.
        fun hasReceiver(
            valueUnboxIntrinsic: ReflectedCallable
        ): Boolean = (valueUnboxIntrinsic.boundReceiver() !== CallableReference.NO_RECEIVER)

        // Relies on the JVM naming every constructor <init>. Any other name, including the static
        // initializer <clinit>, returns false.
        fun isConstructor(
            valueUnboxIntrinsic: ReflectedCallable
        ): Boolean = valueUnboxIntrinsic.name == "<init>"

        // Compares the current configuration's fontScale against 1.3, inclusive: a scale of
        // exactly 1.3 counts as large and 1.29 does not.
        fun isLargeFontScale(context: Context): Boolean {
            return context.resources.configuration.fontScale >= 1.3f
        }

        // Compares the signed byte value. Bytes 0x80 through 0xBF are -128 through -65 and return
        // false, while 0xC0 (-64) and every byte from 0x00 to 0x7F, such as 0x41 (65), return
        // true.
        fun isNonContinuationByte(
            byte: Byte
        ): Boolean {
            return byte > -65
        }

        // Tells a key stored with a null value apart from a missing key. containsKey is checked
        // first, so an absent key returns false even though get also gives null for it.
        fun isNullValue(
            key: String,
            bundle: Bundle
        ): Boolean {
            return bundle.containsKey(key) && bundle.get(key) == null
        }

        // Returns false unless the magic, the headerSize and a major version of 4 all match. A
        // compressionMode whose EnumOrdinals.ordinal falls outside 0 to 2 throws
        // IllegalArgumentException instead of returning false.
        fun isValidHeader(header: SealHeader): Boolean {
            if (header.magic != (-24226).toShort() || header.headerSize != 16.toByte()) {
                return false
            }
            val versionMajor = header.versionMajor
            if (versionMajor == 4.toByte() && header.versionMinor == 0.toByte() || versionMajor == 4.toByte()) {
                // Maps ordinal 0, 1 or 2 to 1, 2 or 3, the same numbering decryptStream gives the
                // stored mode byte, and then checks that mapped value by its own ordinal.
                val mode = when (EnumOrdinals.ordinal(header.compressionMode)) {
                    0 -> 1
                    1 -> 2
                    2 -> 3
                    else -> {
                        throw IllegalArgumentException(
                            "no match compression mode for given value"
                        )
                    }
                }
                return when (EnumOrdinals.ordinal(mode)) {
                    0, 1, 2 -> true
                    else -> false
                }
            }
            return false
        }

        // Reads a 16-byte header and validates it. It then reads exactly the payload the header's
        // size promises, undoes the compression the header names, and lets decrypter.load fill
        // output from the plain bytes. It returns the total number of bytes consumed, header
        // included. A size mismatch, an unknown mode or a bad header throws
        // IllegalArgumentException, and stream errors propagate as IOException.
        @Throws(IOException::class)
        fun decryptStream(
            output: SealContext,
            decrypter: SealObject,
            inputStream: InputStream
        ): Int {
            val fileHeader = SealHeader()
            // The header fields are read in the order writeHeader writes them. Their widths are 2
            // + 1 + 1 + 1 + 1 + 2 + 8 bytes, which adds up to the 16 used as the header length
            // below.
            val dataInputStream = DataReader(object : java.io.FilterInputStream(inputStream) {
                // The payload is read from the same stream after the header, so it stays open.
                override fun close() {}
            })
            // Unsigned reads are narrowed back to Short and Byte, so a magic above 32767 is stored
            // as a negative Short. That is why isValidHeader compares it against a negative
            // literal.
            fileHeader.magic = dataInputStream.readUnsignedShort().toShort()
            fileHeader.headerSize = dataInputStream.readUnsignedByte().toByte()
            fileHeader.versionMajor = dataInputStream.readUnsignedByte().toByte()
            fileHeader.versionMinor = dataInputStream.readUnsignedByte().toByte()
            // The stored byte 0, 1 or 2 becomes mode value 1, 2 or 3. Any other byte throws before
            // the rest of the header is read.
            fileHeader.compressionMode = when (dataInputStream.readUnsignedByte().toByte()) {
                0.toByte() -> 1
                1.toByte() -> 2
                2.toByte() -> 3
                else -> {
                    throw IllegalArgumentException(
                        "no match compression mode for given value"
                    )
                }
            }
            fileHeader.reserved = dataInputStream.readUnsignedShort().toShort()
            fileHeader.size = dataInputStream.readLong()
            // Closing the reader leaves inputStream open, because the wrapper's close does
            // nothing. The payload can then still be read from the current position.
            dataInputStream.close()
            if (isValidHeader(fileHeader)) {
                if ((fileHeader.versionMajor != 4.toByte() || fileHeader.versionMinor != 0.toByte()) &&
                    fileHeader.versionMajor != 4.toByte()
                ) {
                    throw IllegalArgumentException("incompatible version")
                } else if (isValidHeader(fileHeader)) {
                    val sealFile = LoadBuffer(26)
                    val decompressedBytes: ByteArray
                    val totalBytesRead: Int
                    // The stored size includes the 16-byte header.
                    when (EnumOrdinals.ordinal(fileHeader.compressionMode)) {
                        // Uncompressed case: the payload is used directly. With a stored size of
                        // 1040, exactly 1024 bytes must arrive. A stream that ends after 1000
                        // bytes gives a total of 1016, not 1040, and throws.
                        0 -> {
                            decompressedBytes = readPayload(inputStream, fileHeader.size)
                            totalBytesRead =
                                decompressedBytes.size + 16
                            if (totalBytesRead != fileHeader.size.toInt()) {
                                throw IllegalArgumentException("invalid data size")
                            }
                        }

                        // Deflate case: the size check applies to the compressed bytes, since
                        // those are what the header size counts. The inflated length is not
                        // checked against anything.
                        1 -> {
                            val compressedBytes =
                                readPayload(inputStream, fileHeader.size)
                            totalBytesRead =
                                compressedBytes.size + 16
                            if (totalBytesRead != fileHeader.size.toInt()) {
                                throw IllegalArgumentException("invalid data size")
                            }
                            val byteArrayOutputStream =
                                ByteArrayOutputStream()
                            val inflaterOutputStream =
                                InflaterOutputStream(byteArrayOutputStream)
                            // finish pushes the inflater's remaining output into the byte array
                            // before close, and toByteArray is read only after that.
                            inflaterOutputStream.write(compressedBytes)
                            inflaterOutputStream.flush()
                            inflaterOutputStream.finish()
                            inflaterOutputStream.close()
                            decompressedBytes =
                                byteArrayOutputStream.toByteArray()
                            byteArrayOutputStream.close()
                        }

                        // Zstd case: as with Deflate, only the compressed length is checked
                        // against the header before decompressing.
                        2 -> {
                            val compressedBytes =
                                readPayload(inputStream, fileHeader.size)
                            totalBytesRead =
                                compressedBytes.size + 16
                            if (totalBytesRead != fileHeader.size.toInt()) {
                                throw IllegalArgumentException("invalid data size")
                            }
                            // The value derived from the compressed bytes is rejected when it is
                            // negative or above Int.MAX_VALUE, so the toInt below cannot wrap. A
                            // value of 3_000_000_000, for example, throws here.
                            val frameContentSize = Zstd.a(compressedBytes)
                            if (frameContentSize < 0 || frameContentSize > Int.MAX_VALUE) {
                                throw IllegalArgumentException("invalid data size")
                            }
                            val decompressedSize: Int =
                                frameContentSize.toInt()
                            // use closes the decompression context even when decompression throws.
                            decompressedBytes = ZstdDecompressCtx().use { context ->
                                context.m(decompressedSize, compressedBytes)
                            }
                        }

                        else -> {
                            throw IllegalArgumentException("unsupported compression mode")
                        }
                    }
                    // decrypter.load reads from the in-memory bytes, not from inputStream, so
                    // anything after the payload on inputStream stays unread.
                    val byteArrayInputStream =
                        ByteArrayInputStream(decompressedBytes)
                    decrypter.load(
                        output,
                        byteArrayInputStream,
                        sealFile
                    )
                    byteArrayInputStream.close()
                    // The count is the header plus the stored payload, which equals
                    // fileHeader.size after the checks above.
                    return totalBytesRead
                } else {
                    throw IllegalArgumentException("loaded SEALHeader is invalid")
                }
            } else {
                throw IllegalArgumentException("Invalid header")
            }
        }

        // Reads the payload that follows the 16-byte header, growing only as data arrives.
        private fun readPayload(inputStream: InputStream, storedSize: Long): ByteArray {
            // Rejects a stored size below the header length or above Int.MAX_VALUE before reading,
            // so a size of 10 or 5_000_000_000 throws without consuming any payload.
            if (storedSize < 16 || storedSize > Int.MAX_VALUE) {
                throw IllegalArgumentException("invalid data size")
            }
            val output = ByteArrayOutputStream()
            // Reads in chunks of at most 8192 bytes. For a stored size of 20016, the loop asks for
            // 8192, 8192 and then 3616 bytes, and a short read just makes it ask again.
            val buffer = ByteArray(8192)
            var remaining = storedSize - 16
            while (remaining > 0) {
                val count = inputStream.read(buffer, 0, minOf(buffer.size.toLong(), remaining).toInt())
                // End of stream stops the loop early and returns what was read. The caller's size
                // check turns that shortfall into an error.
                if (count < 0) {
                    break
                }
                output.write(buffer, 0, count)
                remaining -= count
            }
            return output.toByteArray()
        }

        // With no extra arguments, the first value is returned. For example, maxValue(3, 7, 5)
        // walks 3, 7, 7 and returns 7.
        fun maxValue(value: Int, vararg others: Int): Int {
            var result = value
            for (other in others) {
                result = Math.max(result, other)
            }
            return result
        }

        // Ties return dp1; the comparison uses Dp's compareTo.
        fun maxDp(
            dp1: Dp,
            dp2: Dp
        ): Dp = if (dp1 >= dp2) {
            dp1
        } else {
            dp2
        }

        // Folds the sequence from the highest word down, reducing after every step.
        fun reduceSequence(
            sequence: LongArray,
            length: Int,
            mod: Modulus
        ): Long {
            // A single word needs no folding. It is returned as is when already below the modulus,
            // and otherwise reduced with reduceOnce.
            if (length == 1) {
                val value = sequence[0]
                return if (value < mod.value) value else reduceOnce(value, mod)
            }
            // reduced holds a 128-bit pair in the low-word-first order mulModChain expects: index
            // 0 is the next lower word and index 1 the running remainder.
            val reduced = LongArray(2)
            reduced[0] = 0
            // length must be at least 1, since sequence[length - 1] is read here.
            reduced[1] = sequence[length - 1]
            // Each pass computes (remainder·2^64 + sequence[index]) mod p. For length 3, the first
            // pass reduces s2·2^64 + s1, and the second reduces that result·2^64 + s0, which gives
            // the whole 192-bit number mod p.
            for (index in length - 2 downTo 0) {
                reduced[0] = sequence[index]
                reduced[1] = mulModChain(reduced, mod)
            }
            return reduced[1]
        }

        // Forms the full 128-bit product of a and b with Shared.mulWide and reduces it in one
        // step, so a·b never overflows the way a plain Long multiply would.
        fun mulMod(a: Long, b: Long, device: Modulus): Long {
            val result = LongArray(2)
            Shared.mulWide(a, b, result)
            return mulModChain(result, device)
        }

        // Multiplies a by a precomputed operand using its stored quotient. q is the high word of
        // a·quotient, and operand·a − q·p is taken in wrapping 64-bit arithmetic, where only the
        // low word of the true difference matters. A single conditional subtraction then brings a
        // result in [p, 2p) down below p.
        fun barrettReduce(a: Long, value: MulModOperand, device: Modulus): Long {
            val p = device.value
            val q = Shared.mulHigh(a, value.quotient)
            var res = (value.operand * a) - (q * p)
            return if (res >= p) res - p else res
        }

        // Works like barrettReduce without the final subtraction, so the result can be p or more.
        // Callers must reduce it themselves before treating it as fully reduced.
        fun barrettReduceRaw(a: Long, value: MulModOperand, device: Modulus): Long {
            val p = device.value
            val q = Shared.mulHigh(a, value.quotient)
            return (value.operand * a) - (q * p)
        }

        // Reads keyframes at scale 1.0 with the static value parser and wraps them in a
        // SpriteValue. Each builder in this file passes its own fixed tag as the second
        // constructor argument.
        fun createStaticSprite(
            saveable: BufferedJsonInput,
            device: Composition
        ): SpriteValue {
            val keyframes = KeyframeReader.read(
                saveable,
                device,
                1.0f,
                ValueParsers.STATIC, false
            )
            return SpriteValue(keyframes, 0)
        }

        // Positions are multiplied by Units.dpScale() only when scaled is true, and are read at
        // 1.0 otherwise. The result is a ScalableSpriteValue rather than a plain SpriteValue.
        fun createAnimatedSprite(
            saveable: JsonInput,
            device: Composition,
            scaled: Boolean
        ): ScalableSpriteValue {
            val keyframes = KeyframeReader.read(
                saveable,
                device,
                if (scaled) Units.dpScale() else 1.0f,
                ValueParsers.ANIMATED, false
            )
            return ScalableSpriteValue(keyframes, 8)
        }

        // Gives start and end values of each keyframe the same set of stop positions.
        fun mergeKeyframes(
            saveable: BufferedJsonInput,
            device: Composition,
            stopCount: Int
        ): SpriteValue {
            // stopCount is set on the parser before read, so it is in place when the values are
            // parsed.
            val options = StopsParser()
            options.stopCount = stopCount
            val keyframesWrapper = KeyframeReader.read(saveable, device, 1.0f, options, false)
            for (index in keyframesWrapper.indices) {
                var keyframe = keyframesWrapper[index]
                // Keyframes missing either value are left unchanged. So are those whose two
                // position arrays already have the same length, even if the positions themselves
                // differ.
                val startValue = keyframe.startValue ?: continue
                val endValue = keyframe.endValue ?: continue
                if (startValue.positions.size == endValue.positions.size) {
                    continue
                }
                // Worked example: start positions [0, 0.5, 1] and end positions [0, 1] are
                // concatenated to [0, 0.5, 1, 0, 1], sorted to [0, 0, 0.5, 1, 1] and compacted to
                // [0, 0.5, 1].
                val times = FloatArray(startValue.positions.size + endValue.positions.size)
                System.arraycopy(
                    startValue.positions, 0, times, 0,
                    startValue.positions.size
                )
                System.arraycopy(
                    endValue.positions, 0, times,
                    startValue.positions.size, endValue.positions.size
                )
                Arrays.sort(times)
                // Starting from NaN means the first element is always kept, since NaN compares
                // unequal to every float. Sorting first puts equal positions next to each other,
                // so one comparison per element is enough to remove duplicates.
                var lastTime = Float.NaN
                var uniqueCount = 0
                for (k in times.indices) {
                    if (times[k] != lastTime) {
                        times[uniqueCount++] = times[k]
                        lastTime = times[k]
                    }
                }
                val finalTimes = Arrays.copyOfRange(times, 0, uniqueCount)
                // A new Keyframe is built because both values are replaced through withPositions.
                // Every other field is copied from the old keyframe, and the list slot is
                // overwritten in place.
                keyframe = Keyframe(
                    keyframe.composition, startValue.withPositions(finalTimes), endValue.withPositions(finalTimes),
                    keyframe.interpolator, keyframe.xInterpolator, keyframe.yInterpolator,
                    keyframe.startFrame, keyframe.endFrame
                )
                keyframesWrapper.set(index, keyframe)
            }
            return SpriteValue(keyframesWrapper, 1)
        }

        // Keeps the low 24 colour bits and puts alpha in the top byte, so
        // withAlpha(0x80FF8800.toInt(), 0x40) gives 0x40FF8800. Only the low 8 bits of alpha
        // survive the 24-bit shift.
        fun withAlpha(color: Int, alpha: Int): Int {
            return color and 0xffffff or (alpha shl 24)
        }

        // Works like createStaticSprite but uses the flip parser and tag 2.
        fun createFlipSprite(
            saveable: JsonInput,
            device: Composition
        ): SpriteValue {
            val keyframes = KeyframeReader.read(
                saveable,
                device,
                1.0f,
                ValueParsers.FLIP, false
            )
            return SpriteValue(keyframes, 2)
        }

        // Reduces a 128-bit value (low word first) modulo the modulus.
        fun mulModChain(pair: LongArray, device: Modulus): Long {
            // Write the input as x = pair[1]·2^64 + pair[0] and constRatio as r =
            // constRatio[1]·2^64 + constRatio[0]. The steps gather the word of x·r at 2^128, which
            // serves as the quotient estimate. Partial products below that word contribute only
            // through their high words and carries.
            val result1 = LongArray(2)
            val high = Shared.mulHigh(pair[0], device.constRatio[0])
            Shared.mulWide(pair[0], device.constRatio[1], result1)
            val carryResult = LongArray(1)
            val carry = Shared.addWithCarry(result1[0], high, carryResult)
            val sumC = carryResult[0]
            val sumD = result1[1] + carry
            Shared.mulWide(pair[1], device.constRatio[0], result1)
            val sumF = Shared.addWithCarry(sumC, result1[0], carryResult)
            val finalD = result1[1] + sumF
            // Only the low 64 bits of pair[1]·constRatio[1] are needed, because any higher bits
            // fall above the quotient word.
            val quotient = pair[1] * device.constRatio[1] + sumD + finalD
            // The subtraction wraps in 64 bits, which works because only the low word of x −
            // quotient·p is kept. The single conditional subtraction gives a value below p only
            // when the estimate is at most one multiple of p short.
            val reduced = pair[0] - quotient * device.value
            return if (reduced >= device.value) reduced - device.value else reduced
        }

        // Unlike the other builders, it always scales by Units.dpScale() and passes true as the
        // last read argument; it tags the value 3.
        fun createScaledSprite(
            saveable: BufferedJsonInput,
            device: Composition
        ): SpriteValue {
            val keyframes = KeyframeReader.read(
                saveable,
                device,
                Units.dpScale(),
                ValueParsers.SCALED, true
            )
            return SpriteValue(keyframes, 3)
        }

        // Single-word form of mulModChain: the high word of value·constRatio[1] estimates the
        // quotient, and one conditional subtraction finishes the job. reduceSequence calls it for
        // a one-word input that is not already below the modulus.
        fun reduceOnce(
            value: Long,
            device: Modulus
        ): Long {
            val result = Shared.mulHigh(value, device.constRatio[1])
            val temp = value - result * device.value
            return if (temp >= device.value) temp - device.value else temp
        }

        // Creates the BalloonState once per key and keeps it across recompositions, capturing the
        // context and lifecycle owner at that moment. A new builder with the same key does not
        // produce a new state, so callers must change the key to pick up a different builder.
        @Composable
        fun rememberBalloonState(
            builder: BalloonBuilder,
            key: String? = null
        ): BalloonState {
            val context = LocalContext.current
            val lifecycleOwner = LocalLifecycleOwner.current
            return remember(key) {
                BalloonState(context, builder, lifecycleOwner)
            }
        }

        fun semanticsOf(
            vararg kProperties: (Any?) -> Any?
        ): androidx.compose.ui.semantics.a_2 {
            // require throws IllegalArgumentException when no property is passed.
            require(kProperties.size > 0)
            return androidx.compose.ui.semantics.a_2(kProperties, 2)
        }

        // Writes the header followed by the serialized object, compressed as requested.
        @Throws(IOException::class)
        fun writeCompressed(
            req: SealObject,
            stream: ByteArrayOutputStream,
            compressionMode: Int
        ): Int {
            // The mode is validated before the object is serialized, so an unsupported mode throws
            // without calling req.save.
            when (EnumOrdinals.ordinal(compressionMode)) {
                0, 1, 2 -> {}
                else -> {
                    throw IllegalArgumentException("unsupported compression mode")
                }
            }

            // Fields other than compressionMode and size keep whatever a new SealHeader holds.
            // They must satisfy isValidHeader for decryptStream to read the result back.
            val header = SealHeader()
            header.compressionMode = compressionMode
            val byteArrayOutputStream = ByteArrayOutputStream()
            // The whole object is serialized into memory first, because the header is written
            // before the payload and needs the final payload length.
            req.save(byteArrayOutputStream)

            val fileHeaderSize: Int
            when (EnumOrdinals.ordinal(compressionMode)) {
                0 -> {
                    // The header size counts the header itself. A 1024-byte payload produces a
                    // header.size of 1040, which decryptStream later checks against the payload
                    // length plus 16.
                    fileHeaderSize = byteArrayOutputStream.size() + 16
                    header.size = fileHeaderSize.toLong()
                    writeHeader(header, stream)
                    byteArrayOutputStream.writeTo(stream)
                }

                1 -> {
                    val inputBytes = byteArrayOutputStream.toByteArray()
                    val deflateOutputStream = ByteArrayOutputStream()
                    val deflaterOutputStream = DeflaterOutputStream(deflateOutputStream)
                    deflaterOutputStream.write(inputBytes)
                    deflaterOutputStream.flush()
                    // finish writes the deflate trailer into deflateOutputStream; reading
                    // toByteArray before it would give an incomplete stream.
                    deflaterOutputStream.finish()
                    deflaterOutputStream.close()
                    val deflateBytes = deflateOutputStream.toByteArray()
                    deflateOutputStream.close()
                    // For compressed modes, the size counts the compressed bytes, which matches
                    // what decryptStream reads before decompressing.
                    fileHeaderSize = deflateBytes.size + 16
                    header.size = fileHeaderSize.toLong()
                    writeHeader(header, stream)
                    stream.write(deflateBytes)
                }

                2 -> {
                    val inputBytes = byteArrayOutputStream.toByteArray()
                    val compressionLevel = Zstd.defaultCompressionLevel()
                    val compressCtx = ZstdCompressCtx()
                    // The compression context is closed in finally, so it is released even if
                    // configuring or compressing throws.
                    val compressedBytes = try {
                        compressCtx.n(compressionLevel)
                        compressCtx.m(inputBytes)
                    } finally {
                        compressCtx.close()
                    }
                    fileHeaderSize = compressedBytes.size + 16
                    header.size = fileHeaderSize.toLong()
                    writeHeader(header, stream)
                    stream.write(compressedBytes)
                }

                else -> {
                    throw IllegalArgumentException("unsupported compression mode")
                }
            }

            byteArrayOutputStream.close()
            // Returns the number of bytes appended to stream, header included.
            return fileHeaderSize
        }

        // Orders null before any non-null value and treats two nulls as equal. (null, x) gives -1
        // and (x, null) gives 1; compareTo is called only when both are present.
        fun compareNullable(
            c1: Comparable<Any>?,
            c2: Comparable<Any>?
        ): Int {
            return if (c1 == null) {
                if (c2 == null) 0 else -1
            } else if (c2 == null) {
                1
            } else {
                c1.compareTo(c2)
            }
        }

        // An already-buffered response is returned unchanged. Any other response is read to the
        // end of its content channel, suspending meanwhile, and rewrapped with the same call,
        // status and content plus the bytes read.
        suspend fun fetchBody(
            httpResponse: Response
        ): Response {
            if (httpResponse is BufferedResponse) {
                return httpResponse
            }
            val channel = httpResponse.content().channel()
            val packet = io.ktor.utils.io.q_2.p(channel) as Packet
            val bytes = Packets.readBytes(packet, -1)
            return BufferedResponse(httpResponse.call, httpResponse.status(), httpResponse.content(), bytes)
        }

        // Maps clockwise degrees onto the indices 0 to 3 used by Android's Surface.ROTATION_*
        // constants. Any other value, including 360 or -90, throws IllegalArgumentException.
        fun surfaceRotation(degrees: Int): Int {
            return when (degrees) {
                0 -> 0
                90 -> 1
                180 -> 2
                270 -> 3
                else -> throw IllegalArgumentException("Invalid rotation: $degrees")
            }
        }

        // Writes the 16-byte header in exactly the order decryptStream reads it. Changing a
        // field's width or position here breaks reading of files already written.
        @Throws(IOException::class)
        fun writeHeader(
            sealHeader: SealHeader,
            stream: ByteArrayOutputStream
        ) {
            val dataOutputStream = DataWriter(stream)
            dataOutputStream.writeShort(sealHeader.magic.toInt())
            dataOutputStream.writeByte(sealHeader.headerSize.toInt())
            dataOutputStream.writeByte(sealHeader.versionMajor.toInt())
            dataOutputStream.writeByte(sealHeader.versionMinor.toInt())
            // The mode is written as its EnumOrdinals.ordinal in a single byte, which
            // decryptStream maps back through its own 0/1/2 table.
            dataOutputStream.writeByte(EnumOrdinals.ordinal(sealHeader.compressionMode))
            dataOutputStream.writeShort(sealHeader.reserved.toInt())
            // size is written as a full 8-byte long, although decryptStream accepts at most
            // Int.MAX_VALUE.
            dataOutputStream.writeLong(sealHeader.size)
            dataOutputStream.close()
        }

        fun toFailure(
            e: Throwable
        ): Failure {
            return Failure(e)
        }

        // With primaryOnly, e2 wins over e3 when both are in e1, and e4, if given, then overrides
        // that pick, except that the case of picking e2 with e4 == e3 yields null. Without
        // primaryOnly, e4 is added to e1, and a value comes back only when the union has exactly
        // one member.
        fun <T : Enum<T>> pickEnum(
            e1: Set<T>,
            e2: T,
            e3: T,
            e4: T?,
            primaryOnly: Boolean
        ): T? {
            if (primaryOnly) {
                val missing = when {
                    e1.contains(e2) -> e2
                    e1.contains(e3) -> e3
                    else -> null
                }
                // For example, e1 = {e2} with e4 = e3 gives null, e1 = {e3} with e4 = null gives
                // e3, and an empty e1 with e4 = X gives X.
                return if (missing == e2 && e4 == e3) {
                    null
                } else {
                    e4 ?: missing
                }
            }
            // e1 = {A} with e4 = A stays {A} and returns A. e1 = {A} with e4 = B becomes {A, B}
            // and returns null, as does an empty e1 with no e4.
            val enumSet = if (e4 != null) (e1 + e4).toSet() else e1
            return enumSet.singleOrNull()
        }

        // Produces a zero-length array of the component type of the class taken from this KType;
        // for a class of int[], the result is a new int[0]. A non-array class throws
        // ReflectionError.
        fun KType.defaultEmptyArrayFor(): Any {
            val arrayType = l1_2.D(this).java
            if (!arrayType.isArray) {
                throw ReflectionError(
                    "Cannot instantiate the default empty array of type " + arrayType.simpleName +
                        ", because it is not an array type"
                )
            }
            return java.lang.reflect.Array.newInstance(arrayType.componentType, 0)
        }

        // Looks in the serializer caches first and builds a serializer only on a miss. Non-generic
        // types use the nullable or non-null class cache, and generic types use the parametrized
        // caches unless disableParametrizedCache is set; a Failure from those caches counts as a
        // miss. Built serializers come from the platform lookup, then contextual registration,
        // then InterfaceSerializer for interfaces; null means none applies.
        fun SerializerModule.mapKotlinType(
            javaType: KType,
            annotationDescriptor: Boolean
        ): Serializer? {
            val rootClass = Platform.classOf(javaType)
            val isNullable = javaType.isMarkedNullable
            // Star projections carry no type, so any star-projected argument throws
            // IllegalArgumentException before any lookup.
            val subtypes = javaType.arguments.map { projection ->
                projection.type
                    ?: throw IllegalArgumentException(
                        "Star projections in type arguments are not allowed, but had ${projection.type}"
                    )
            }
            val cached: Serializer? = if (subtypes.isEmpty()) {
                // An interface with a contextual serializer in this module skips the class cache,
                // so the module's registration is never shadowed by a cached entry.
                if (!Platform.isInterface(rootClass) || contextual(rootClass, emptyList()) == null) {
                    if (isNullable) {
                        SerializerCache.NULLABLE.find(rootClass)
                    } else {
                        SerializerCache.NON_NULL.find(rootClass)
                    }
                } else {
                    null
                }
            } else if (!disableParametrizedCache) {
                val result = if (!isNullable) {
                    SerializerCache.PARAMETRIZED_NON_NULL.findParametrized(rootClass, subtypes)
                } else {
                    SerializerCache.PARAMETRIZED_NULLABLE.findParametrized(rootClass, subtypes)
                }
                if (result is Failure) null else result as Serializer?
            } else {
                null
            }
            if (cached != null) {
                return cached
            }
            val serializer: Serializer? = if (subtypes.isEmpty()) {
                Shared.serializerOrNull(rootClass)
                    ?: contextual(rootClass, emptyList())
                    ?: if (Platform.isInterface(rootClass)) {
                        InterfaceSerializer(rootClass)
                    } else {
                        null
                    }
            } else {
                // If any type argument lacks a serializer, the whole lookup returns null at once,
                // without trying the contextual or interface fallbacks.
                val argumentSerializers = Shared.argumentSerializers(this, subtypes, annotationDescriptor)
                    ?: return null
                Shared.parametrizedSerializer(rootClass, argumentSerializers) { subtypes[0].classifier }
                    ?: contextual(rootClass, argumentSerializers)
                    ?: if (Platform.isInterface(rootClass)) {
                        InterfaceSerializer(rootClass)
                    } else {
                        null
                    }
            }
            // For nullable types, the found serializer is passed through l1_2.F. The caches are
            // already split by nullability, so cached results return earlier without this step.
            if (serializer != null) {
                if (isNullable) {
                    return l1_2.F(serializer)
                }
                return serializer
            }
            return null
        }

        // Computes the dot product of the first length elements of fileArray and offset, reduced
        // by the modulus. Inputs longer than 16 are split, so each Shared.dotProduct call sees at
        // most 16 pairs.
        fun recursiveProduct(
            fileArray: LongArray,
            offset: LongArray,
            length: Int,
            device: Modulus
        ): Long {
            val out = LongArray(2)
            when (length) {
                // An empty product is 0 and skips reduction entirely.
                0 -> return 0
                1 -> Shared.dotProduct(fileArray, 0, offset, 0, out, 1)
                2 -> Shared.dotProduct(fileArray, 0, offset, 0, out, 2)
                3 -> Shared.dotProduct(fileArray, 0, offset, 0, out, 3)
                4 -> Shared.dotProduct(fileArray, 0, offset, 0, out, 4)
                5 -> Shared.dotProduct(fileArray, 0, offset, 0, out, 5)
                6 -> Shared.dotProduct(fileArray, 0, offset, 0, out, 6)
                7 -> Shared.dotProduct(fileArray, 0, offset, 0, out, 7)
                8 -> Shared.dotProduct(fileArray, 0, offset, 0, out, 8)
                9 -> Shared.dotProduct(fileArray, 0, offset, 0, out, 9)
                10 -> Shared.dotProduct(fileArray, 0, offset, 0, out, 10)
                11 -> Shared.dotProduct(fileArray, 0, offset, 0, out, 11)
                12 -> Shared.dotProduct(fileArray, 0, offset, 0, out, 12)
                13 -> Shared.dotProduct(fileArray, 0, offset, 0, out, 13)
                14 -> Shared.dotProduct(fileArray, 0, offset, 0, out, 14)
                15 -> Shared.dotProduct(fileArray, 0, offset, 0, out, 15)
                16 -> Shared.dotProduct(fileArray, 0, offset, 0, out, 16)
                else -> {
                    // The tail from index 16 onward is reduced recursively first and stored in
                    // out[0] before dotProduct runs on the first 16 pairs. For length 40, the
                    // calls cover 16 pairs, then 16 of the remaining 24, then the last 8. Each
                    // level allocates new tail arrays with copyOfRange.
                    out[0] = recursiveProduct(
                        fileArray.copyOfRange(16, length), offset.copyOfRange(16, length),
                        length - 16, device
                    )
                    Shared.dotProduct(fileArray, 0, offset, 0, out, 16)
                }
            }
            return mulModChain(out, device)
        }

        @Throws(IOException::class)
        fun checkDatabaseHealth(
            database: Driver,
            databaseName: String
        ) {
            try {
                println("Checking database health -> $databaseName")
                val result = database.executeQuery(
                    null,
                    "PRAGMA quick_check",
                    { cursor -> cursor.getString(0) },
                    0,
                    null
                )
                // A non-ok result throws inside the try, so the catch below logs, closes and
                // rethrows it the same way as a query error.
                if (result.value != "ok") {
                    throw IllegalStateException(
                        "Database is not healthy -> $databaseName"
                    )
                }
                println("Database is healthy -> $databaseName")
            } catch (e: Throwable) {
                println("Database is not healthy -> $databaseName")
                database.close()
                throw e
            }
        }

        // Square-and-multiply over the bits of power, lowest bit first. For power 5 (binary 101),
        // the first pass sets result to a and squares currentA to a², the second pass skips the
        // zero bit and squares to a⁴, and the third multiplies in a⁴, giving a⁵ after three
        // passes.
        fun powMod(
            a: Long,
            power: Long,
            device: Modulus
        ): Long {
            var result = 1L

            var currentA = a
            var exponent = power

            // Power 0 returns 1, and power 1 returns a exactly as passed, without reducing it.
            // Every larger power goes through mulMod and comes back reduced.
            if (exponent == 0L) {
                return 1L
            }
            if (exponent == 1L) {
                return a
            }
            while (true) {
                if ((exponent and 1) > 0) {
                    result = mulMod(currentA, result, device)
                }
                // ushr treats power as unsigned, so a negative power runs through all 64 bits and
                // then stops.
                exponent = exponent ushr 1
                if (exponent == 0L) {
                    break
                }
                currentA = mulMod(currentA, currentA, device)
            }
            return result
        }

        // Stores the enum's name under a key built from url. With isPersisted false the key is url
        // itself, and with true it is url + "&persisted=true"; no login part is added because
        // param is passed as null.
        fun putEnumParam(
            builder: PreferenceWriter,
            url: String,
            param: Enum<*>,
            isPersisted: Boolean = false
        ) {
            builder.putString(url.appendQueryParams(param = null, isPersisted), param.name)
        }

        // Loads the class through WebView's own class loader without initializing it, then calls
        // its static no-argument createWebViewProviderFactory reflectively. The result must be an
        // InvocationHandler, or the cast throws ClassCastException.
        @Throws(
            ClassNotFoundException::class,
            IllegalAccessException::class,
            NoSuchMethodException::class,
            InvocationTargetException::class
        )
        fun loadWebViewProviderFactory(): InvocationHandler {
            return Class.forName(
                "org.chromium.support_lib_glue.SupportLibReflectionUtil",
                false,
                WebView.getWebViewClassLoader()
            ).getDeclaredMethod("createWebViewProviderFactory").invoke(null) as InvocationHandler
        }

        // Reads the key twice with opposite defaults. A missing key gives false and then true, and
        // ends in Support.keyNotFound; a stored false gives false both times and is returned.
        fun getBooleanOrThrow(
            str: String,
            bundle: Bundle
        ): Boolean {
            val bool = bundle.getBoolean(str, false)
            if (bool || !bundle.getBoolean(str, true)) {
                return bool
            }
            // Support.keyNotFound cannot return normally here, since the function has no return
            // after it.
            Support.keyNotFound(str)
        }

        // Returns the bound receiver by default. When the callable is not a ReflectedProperty
        // accepted by l1_2.Q, and exactly one of its parameters is not a VALUE parameter, that
        // parameter's type is passed to l1_2.c0. A non-null result leads to invoking what l1_2.y
        // returns on the receiver.
        fun invokeValueGetter(
            value: ReflectedCallable
        ): Any? {
            val instance = value.boundReceiver()
            if (value !is ReflectedProperty || !l1_2.Q(value)) {
                // singleOrNull gives null when there is no non-VALUE parameter or more than one,
                // and in both cases the receiver is returned unchanged.
                val valueProperty =
                    value.parameters().singleOrNull { property -> property.kind() != KParameter.Kind.VALUE }
                val underlyingType = valueProperty?.type()
                if (underlyingType != null) {
                    val primitiveType = l1_2.c0(underlyingType)
                    if (primitiveType != null) {
                        return l1_2.y(primitiveType, value).invoke(instance)
                    }
                }
            }

            return instance
        }

        // Builds a throwaway CameraUseCaseAdapter for the given camera and copies the session's
        // effects and frame-rate range onto it. It then checks whether the adapter's existing use
        // cases plus the new ones could be attached together, without keeping the adapter. Invalid
        // combinations surface as CameraException.
        @Throws(CameraException::class)
        fun simulateAddUseCases2(
            cameraInternal: CameraInfoHandle,
            useCaseConfigFactory: SessionConfig,
            featureGroup: FeatureGroup
        ) {
            val adapterConfig = cameraUseCaseAdapterProvider
                ?: throw IllegalStateException("mCameraUseCaseAdapterProvider must be initialized first!")
            val cameraId = cameraInternal.getCameraId()
            // The provider's repository, coordinator, spec calculator and config factory are cast
            // to concrete types, so a provider built with other implementations fails with
            // ClassCastException.
            val camera = (adapterConfig.cameraRepository as CameraRepository).getCamera(cameraId)
            val cameraConfig = CameraInfoAdapter(camera.getCameraInfo(), CameraConfigs.DEFAULT)
            val positiveFallback = LayoutSettings.DEFAULT
            val cameraUseCaseAdapter = CameraUseCaseAdapter(
                camera,
                null,
                cameraConfig,
                null,
                positiveFallback,
                positiveFallback,
                adapterConfig.coordinator as Coordinator,
                adapterConfig.specCalculator as SpecCalculator,
                adapterConfig.configFactory as ConfigFactory
            )
            synchronized(cameraUseCaseAdapter.lock) {}
            val effects = useCaseConfigFactory.effects
            synchronized(cameraUseCaseAdapter.lock) {
                cameraUseCaseAdapter.effects = effects
            }
            synchronized(cameraUseCaseAdapter.lock) {}
            val frameRate = useCaseConfigFactory.frameRateRange as Range<Int>
            synchronized(cameraUseCaseAdapter.lock) {
                cameraUseCaseAdapter.frameRate = frameRate
            }
            val useCasesToAdd = useCaseConfigFactory.useCases
            Logger.d(
                "CameraUseCaseAdapter",
                "simulateAddUseCases: appUseCasesToAdd = " + useCasesToAdd + ", featureGroup = " + featureGroup
            )
            synchronized(cameraUseCaseAdapter.lock) {
                val extendedConfig = cameraUseCaseAdapter.cameraConfig
                // Both the main camera and the secondary camera, if present, get the adapter's
                // extended config before simulation, inside the same lock.
                cameraUseCaseAdapter.camera.setExtendedConfig(extendedConfig)
                val secondaryCamera = cameraUseCaseAdapter.secondaryCamera
                secondaryCamera?.setExtendedConfig(extendedConfig)
                // LinkedHashSet keeps the adapter's current use cases first, then appends the new
                // ones in order, dropping any that are already present.
                val linkedHashSet = LinkedHashSet(cameraUseCaseAdapter.useCases)
                linkedHashSet.addAll(useCasesToAdd)
                // applyFeatureGroup returns configs that restoreConfigs puts back in finally, so
                // they are restored whether simulation succeeds or throws.
                val savedConfigs = CameraUseCaseAdapter.applyFeatureGroup(linkedHashSet, featureGroup)
                try {
                    cameraUseCaseAdapter.simulateAddUseCases(
                        linkedHashSet,
                        cameraUseCaseAdapter.secondaryCamera != null
                    )
                } catch (e: IllegalArgumentException) {
                    // Only IllegalArgumentException is wrapped into CameraException; other
                    // exceptions pass through unchanged after the restore.
                    throw CameraException(e)
                } finally {
                    CameraUseCaseAdapter.restoreConfigs(savedConfigs)
                }
            }
        }

        // Peels NullableDescriptor wrappers recursively until a ContextualDescriptor gives its
        // class. Any other descriptor, at any depth, yields null.
        fun unwrapClassId(
            typeArgument: Descriptor
        ): KClass<*>? {
            if (typeArgument is ContextualDescriptor)
                return typeArgument.kClass
            return if (typeArgument is NullableDescriptor)
                unwrapClassId(typeArgument.original)
            else
                null
        }

        // Scans every extension even after a match, so a second handler of the same type is
        // detected. Duplicates throw IllegalStateException, and so does finding none.
        fun findExtensionFor(
            extensions: Collection<Extension>,
            type: ExtensionType
        ): Extension {
            var found = null as Extension?

            extensions.forEach { extension ->
                if (extension.getType() == type) {
                    check(found == null) { "Multiple extensions handle the same extension type: $type" }
                    found = extension
                }
            }

            return checkNotNull(found) { "No extensions handle the extension type: $type" }
        }

        // First tries the attribute's resource id through ResourceCompat. If there is no id, or
        // that lookup gives null, it falls back to the TypedArray's own getColorStateList for the
        // same index.
        fun resolveColorStateList(
            context: Context,
            typedArray: TypedArray,
            index: Int
        ): ColorStateList? {
            if (typedArray.hasValue(index)) {
                val resourceId = typedArray.getResourceId(index, 0)
                val colorStateList =
                    if (resourceId != 0) ResourceCompat.getColorStateList(context, resourceId) else null
                if (colorStateList != null) {
                    return colorStateList
                }
            }

            return typedArray.getColorStateList(index)
        }

        // Rethrows the wrapped exception of a Failure; any other value, including null, passes
        // silently.
        fun throwIfFailure(
            value: Any?
        ) {
            if (value is Failure) {
                throw value.exception
            }
        }

        // Same lookup as resolveColorStateList, except that the fallback goes through the
        // StyledAttributes wrapper's getColorStateList rather than the raw TypedArray.
        fun resolveColorStateListFromWrapper(
            context: Context,
            typedArray: StyledAttributes,
            index: Int
        ): ColorStateList? {
            val typedArray0 = typedArray.typedArray
            if (typedArray0.hasValue(index)) {
                val resourceId: Int = typedArray0.getResourceId(index, 0)
                val colorStateList: ColorStateList? =
                    if (resourceId != 0) ResourceCompat.getColorStateList(context, resourceId) else null
                if (colorStateList != null) {
                    return colorStateList
                }
            }

            return typedArray.getColorStateList(index)
        }

        // Copies every entry, null values included, into a map pre-sized to the bundle's entry
        // count.
        fun Bundle.bundleToMap(): Map<String, Any?> {
            val size = size()
            return buildMap(size) {
                keySet().forEach { key -> put(key, get(key)) }
            }
        }

        // Appends &login=<param> when param is non-null, then &persisted=true when isPersisted is
        // set. For example, "a?x=1".appendQueryParams("u", true) gives
        // "a?x=1&login=u&persisted=true". param is appended as is, without encoding.
        fun String.appendQueryParams(
            param: String?,
            isPersisted: Boolean
        ): String {
            val url0 = param?.let { this + "&login=" + it } ?: this
            return if (isPersisted) url0 + "&persisted=true" else url0
        }

        // A null list maps to null and an empty list to an empty ArrayList. Each entry goes
        // through toSerialModel, which calls this again for parents and children, so nesting is
        // converted recursively.
        fun List<EntryDto>?.toDtoList(): ArrayList<Entry>? {
            if (this == null) {
                return null
            }
            val list = ArrayList<Entry>(size)
            for (record in this) {
                list.add(record.toSerialModel())
            }
            return list
        }

        // Uses the same sentinel check as getIntOrThrow, with Double.MIN_VALUE (the smallest
        // positive double) and Double.MAX_VALUE as the two defaults.
        fun getDoubleOrThrow(
            str: String,
            bundle: Bundle
        ): Double {
            val double = bundle.getDouble(str, Double.MIN_VALUE)
            if (double == Double.MIN_VALUE && bundle.getDouble(
                    str,
                    Double.MAX_VALUE
                ) == Double.MAX_VALUE
            ) {
                Support.keyNotFound(str)
            }
            return double
        }

        // Missing text fields become empty strings, and displayTitle falls back to title before
        // empty. enabled defaults to true and selected to false.
        fun OptionDto.toOptionRecord(): Option {
            val title = this.title ?: ""
            return Option(
                this.id,
                title,
                this.displayTitle ?: this.title ?: "",
                this.value,
                this.description ?: "",
                this.enabled ?: true,
                this.selected ?: false
            )
        }

        // Loads a non-zero resource id through Drawables.get first. A zero id or a null result
        // falls back to TypedArray.getDrawable.
        fun resolveDrawable(
            context: Context,
            typedArray: TypedArray,
            index: Int
        ): Drawable? {
            if (typedArray.hasValue(index)) {
                val id = typedArray.getResourceId(index, 0)
                if (id != 0) {
                    val drawable = Drawables.get(context, id)
                    if (drawable != null) {
                        return drawable
                    }
                }
            }
            return typedArray.getDrawable(index)
        }

        // Flattens an EntryDto into an Entry. A present amount is formatted with
        // Formatting.format(it, 3), options and images are mapped, and parents and children are
        // converted through toDtoList.
        fun EntryDto.toSerialModel(): Entry {
            val amountText = this.amount?.let { Formatting.format(it, 3) }
            // extraOptions come before options, a null extraOptions counts as empty, and null
            // elements are dropped before mapping.
            val allOptions = ((this.extraOptions ?: emptyList()) + this.options).filterNotNull()
            val optionRecords = ArrayList<Option>(allOptions.size)
            for (option in allOptions) {
                optionRecords.add(option.toOptionRecord())
            }
            val imageModel = this.image?.let { Support.toModel(it) }
            val imageModels = this.images?.map { image -> Support.toModel(image) }
            // An explicit link wins; otherwise a non-null linkUrl is wrapped in a new Link.
            // linkUrl itself is still passed separately.
            val resolvedLink = this.link ?: this.linkUrl?.let { Link(it) }
            return Entry(
                this.id,
                this.title,
                this.subtitle,
                this.kind,
                this.position,
                amountText,
                this.note,
                this.state,
                optionRecords,
                this.style,
                this.theme,
                this.layout,
                imageModel,
                imageModels,
                this.linkUrl,
                resolvedLink,
                this.tags,
                this.parents.toDtoList(),
                this.children.toDtoList()
            )
        }

        // Uses the same two-default sentinel check as getIntOrThrow, with Float.MIN_VALUE and
        // Float.MAX_VALUE.
        fun getFloatOrThrow(
            str: String,
            bundle: Bundle
        ): Float {
            val float = bundle.getFloat(str, Float.MIN_VALUE)
            if (float == Float.MIN_VALUE && bundle.getFloat(
                    str,
                    Float.MAX_VALUE
                ) == Float.MAX_VALUE
            ) {
                Support.keyNotFound(str)
            }
            return float
        }

        // Missing counts and spans default to 1 and hidden to false. Children convert recursively,
        // and a null child list stays null rather than becoming empty.
        fun NodeDto.toNode(): Node {
            val columnCount = this.columns ?: 1
            val rowCount = this.rows ?: 1
            val columnSpanValue = this.columnSpan ?: 1
            val rowSpanValue = this.rowSpan ?: 1
            val childNodes = this.children?.map { child -> child.toNode() }
            val isHidden = this.hidden ?: false
            return Node(
                this.id,
                this.label,
                this.values,
                rowSpanValue,
                columnSpanValue,
                rowCount,
                columnCount,
                this.type,
                this.order,
                childNodes,
                this.style,
                this.weight,
                isHidden,
                this.parentId
            )
        }

        // Lists the set flags in a fixed order that does not follow bit value. 7 gives
        // IMAGE_CAPTURE|PREVIEW|VIDEO_CAPTURE, 5 gives IMAGE_CAPTURE|PREVIEW, and 0 or a value
        // with only other bits, such as 8, gives an empty string.
        fun captureModesToString(
            captureMode: Int
        ): String {
            val modes = ArrayList<String>()
            if ((captureMode and 4) != 0) {
                modes.add("IMAGE_CAPTURE")
            }
            if ((captureMode and 1) != 0) {
                modes.add("PREVIEW")
            }
            if ((captureMode and 2) != 0) {
                modes.add("VIDEO_CAPTURE")
            }
            return modes.joinToString("|")
        }

        // Reads twice with opposite sentinel defaults to tell a stored Int.MIN_VALUE from a
        // missing key. A missing key gives MIN_VALUE and then MAX_VALUE and throws, while a stored
        // MIN_VALUE reads back as MIN_VALUE on the second try and is returned. Bundle also returns
        // the default for a key of another type, so that case throws too.
        fun getIntOrThrow(
            str: String,
            bundle: Bundle
        ): Int {
            val int = bundle.getInt(str, Int.MIN_VALUE)
            if (int == Int.MIN_VALUE && bundle.getInt(
                    str,
                    Int.MAX_VALUE
                ) == Int.MAX_VALUE
            ) {
                Support.keyNotFound(str)
            }
            return int
        }

        // An absent key or a null array throws; an empty array is returned.
        fun getIntArrayOrThrow(
            str: String,
            bundle: Bundle
        ): IntArray {
            val intArray = bundle.getIntArray(str)
            return intArray ?: Support.keyNotFound(str)
        }

        // Uses the same two-default sentinel check as getIntOrThrow, so only a key that is absent,
        // or holds another type, throws.
        fun getLongOrThrow(
            str: String,
            bundle: Bundle
        ): Long {
            val long = bundle.getLong(str, Long.MIN_VALUE)
            if (long == Long.MIN_VALUE && bundle.getLong(
                    str,
                    Long.MAX_VALUE
                ) == Long.MAX_VALUE
            ) {
                Support.keyNotFound(str)
            }
            return long
        }

        // Runs the executor with the given flag and mode, wrapping the transformer in a new
        // lambda, and returns only the outcome's value; any suspension happens inside execute.
        suspend fun collectWithMode(
            flow: Executor,
            receiver: String,
            flag: Boolean,
            mode: WaitMode,
            coordinateTransformer: (Any?) -> Any?
        ): Any? {
            val outcome = flow.execute(receiver, flag, mode, { coordinateTransformer(it) })
            return outcome.value
        }
    }
}
