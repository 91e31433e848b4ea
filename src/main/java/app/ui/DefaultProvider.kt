/*
 * Maps an integer selector to a value, building whatever that case needs on each invoke call: app
 * metadata, platform objects, serializers, ML Kit clients, and a chain of homomorphic-encryption
 * objects. Selector 2 builds encryption parameters from the loaded caller identity config,
 * choosing a plain modulus by searching for a prime. Selector 5 reads the PublicKeyHolder stored
 * in CallerIdHost.keyGenerator, the same type selector 4 builds, and derives a public key from its
 * secret key. That holder must have its secret key generated before selectors 5 or 6 run, or they
 * throw.
 */
package app.ui

import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.core.view.l2_2
import androidx.datastore.preferences.protobuf.l1_2
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.mlkit_vision_barcode.zzxa
import com.google.android.gms.internal.mlkit_vision_text_common.zzun
import java.io.File
import java.security.KeyStore
import java.util.BitSet
import java.util.Locale
import java.util.UUID
import java.util.concurrent.Executor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import arith.ModArith
import arith.SchemeFlags
import app.lifecycle.ModuleKey
import bytes.ByteArrays
import app.util3.AppUtils
import components.ComponentRegistry
import defaults.ProviderDefaults
import device.CameraPresence
import encryption.PolyContext
import encryption.PrefsStore
import extensions.ExtensionsLoader
import extensions.ExtensionsProvider
import factories.NodeFactory
import form.FormEntityAttributeBadgeSerializer
import form.FormEntityAttributeGroupSerializer
import form.FormEntityAttributeSerializer
import app.misc.AppHelper
import identity.CallerIdentityConfig
import indexing.IndexMap
import indexing.IndexSet
import app.crypto.bfv.BatchEncoder
import app.crypto.bfv.KeyGenerator2
import keys.PublicKey
import app.crypto.bfv.PublicKeyHolder
import app.crypto.bfv.SecretKeyCache
import keys.SecretKeyData
import app.state.BackgroundLauncher
import layout.LayoutAdapterNone
import layout.LayoutAdapterV1
import layout.LayoutAdapterV2
import layout.LayoutAdapterV6
import layout.LayoutAdapterV9
import residue.Residue
import ntt.NttTableRegistry
import primes.PrimeChecker
import prng.Blake2Prng
import recognizer.RecognizerComponents
import recognition.RecognizerTask
import recognition.TextRecognitionClient
import reflection.ConsumerBridge
import registry.ViewModelRegistry
import scanning.BarcodeComponent
import scanning.BarcodeFeatures
import scanning.BarcodeScannerClient
import scanning.BarcodeScannerFactory
import serializers.ElementListSerializer
import serializers.TextSerializer
import sets.CollectionArrays
import sets.EmptyIndexSet
import settings.CompositionLocals
import settings.EmptyCompositionValue
import settings.SettingsValue
import app.tasks2.StartupTasks
import text.TextUtils2
import textrecognition.MlKitOptions
import app.util.CollectionUtils
import app.util.CommonUtils
import validation.KeyValidation
import vendor.ApiVersion
import viewmodels.servicedesk.ServiceDeskBottomSheetViewModel

/**
 * The selector is fixed at construction, so one instance always produces the same kind of value;
 * any selector outside 0–28 falls through to the text-list serializer.
 */
class DefaultProvider(val selector: Int) : NodeFactory {

    /**
     * The first argument is discarded; only the selector is kept.
     */
    constructor(ignored: Any?, selector: Int) : this(selector)

    /**
     * Some branches return cached or singleton objects (26, 27) and others build a fresh one per
     * call (20, 21, 22, 28), so callers should not assume identity or freshness across selectors.
     */
    override fun invoke(): Any? {
        when (this.selector) {
            0 -> {
                val context = AppContext.context
                // A missing package name or package manager yields null instead of throwing.
                val packageName = context.packageName ?: return null

                val packageManager = context.packageManager ?: return null
                // API 33 and later take the PackageInfoFlags overload; older levels use the
                // deprecated int-flags call.
                val pInfo = if (Build.VERSION.SDK_INT >= 33) {
                    packageManager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0L))
                } else {
                    @Suppress("DEPRECATION")
                    packageManager.getPackageInfo(packageName, 0)
                }
                return pInfo.versionName
            }
            1 -> {
                ViewModelRegistry.shared
                return ProviderDefaults.create()
            }
            2 -> {
                // Fails fast when the identity state has no identity yet, before any context is
                // built.
                val identity = CallerIdHost.identityState.identity
                    ?: throw IllegalStateException("Caller identity configuration is not loaded")
                val config: CallerIdentityConfig = identity.config
                val contextData = PolyContext()
                contextData.selectScheme(2)
                val polyModulusDegree = config.polyModulusDegree

                // A nonzero degree is rejected when the selected scheme matches flag 1, so the
                // degree is only applied to schemes that accept it.
                if (SchemeFlags.matches(contextData.scheme, 1) && polyModulusDegree != 0) {
                    throw IllegalArgumentException("polyModulusDegree is not supported for this scheme")
                }
                contextData.polyModulusDegree = polyModulusDegree
                contextData.refresh()
                val standard = config.polyModulusDegree
                // An index of 0 marks a degree that is not one of the standard sizes, so the
                // lookup below only runs for standard degrees.
                if (CollectionUtils.standardDegreeIndex(standard) == 0) {
                    throw IllegalArgumentException("non-standard poly_modulus_degree")
                }
                // If the degree has no table entry, null is passed as the coefficient modulus.
                val index = NttTableRegistry.tables.indexOf(standard)
                val nttTables = if (index >= 0) NttTableRegistry.tables.values[index] else null
                @Suppress("UNCHECKED_CAST")
                contextData.assignCoefficientModulus(nttTables as Array<Residue>?)
                val polyModulusDegree2 = config.polyModulusDegree
                val plainModulusBitCount = config.plainModulusBatchingBits
                // The degree must lie in 2..131072 and give a nonnegative power-of-two exponent,
                // which keeps the 2n step below positive and small.
                if (polyModulusDegree2 > 131072 || polyModulusDegree2 < 2 || CameraPresence.powerOfTwoExponent(polyModulusDegree2.toLong()) < 0) {
                    throw IllegalArgumentException("polyModulusDegree is invalid")
                }
                // The bit size must be 2..60 so that 1 shl bits stays well inside a Long.
                if (plainModulusBitCount < 2 || plainModulusBitCount > 60) {
                    throw IllegalArgumentException("bitSize is invalid")
                }

                // Largest prime congruent to 1 mod 2n with exactly the configured bit size
                val factor = CollectionUtils.mulLong(2L, polyModulusDegree2.toLong(), true)
                // Starts at the largest k*2n+1 not above 2^bits-1; with n=4096 and 20 bits, factor
                // 8192, (1048575/8192)*8192+1 = 127*8192+1 = 1040385.
                var current = ((1L shl plainModulusBitCount) - 1) / factor * factor + 1
                // Candidates must stay above 2^(bits-1) so every one tried has exactly the
                // configured bit length (524288 in the 20-bit example).
                val lower = 1L shl (plainModulusBitCount - 1)
                // Stepping down by the factor keeps every candidate congruent to 1 mod 2n:
                // 1040385, 1032193, 1024001, and so on until one is prime.
                while (current > lower) {
                    if (PrimeChecker.isPrime(current)) {
                        contextData.assignPlainModulus(Residue(current))
                        return contextData
                    }
                    current -= factor
                }
                // Reached only when no candidate in (2^(bits-1), 2^bits-1] is prime.
                throw IllegalArgumentException("failed to find enough qualifying primes, please check factor and bitSize")
            }
            // The stored encryption parameters must already be a PolyContext, or the cast throws.
            3 -> return PrefsStore(CallerIdHost.encryptionParameters.value as PolyContext)
            4 -> {
                CallerIdHost.secureRandom
                return PublicKeyHolder(AppHelper.prefsStore)
            }
            5 -> {
                val publicKey = PublicKey()
                val publicKeyData = publicKey.data
                // The cast requires the holder built by selector 4; the secret key flag and
                // context come from it.
                val keyGenerator = CallerIdHost.keyGenerator.value as PublicKeyHolder
                val secretKeyGenerated = keyGenerator.secretKeyGenerated
                val context = keyGenerator.context
                if (!secretKeyGenerated) {
                    throw IllegalArgumentException("cannot generate public key for unspecified secret key")
                }
                // Holds degree and modulus count so their product can be checked for overflow
                // before any allocation sized by it.
                val dimensions = IntArray(2)
                val keyParms = context.keyContextData().parms
                val keyModulus = keyParms.coefficientModulus
                dimensions[0] = keyParms.polyModulusDegree
                dimensions[1] = keyModulus.size
                try {
                    // An ArithmeticException from the product is turned into
                    // IllegalArgumentException so callers see one failure type.
                    CollectionUtils.mulAll(dimensions, 1, 1)
                } catch (e: ArithmeticException) {
                    throw IllegalArgumentException("valid parameters")
                }
                val secretKey = keyGenerator.secretKey
                val keyParmsId = keyParms.parmsId
                // The secret key must match this context's parameters before it is multiplied into
                // the key.
                if (!KeyValidation.isValidFor(secretKey, context)) {
                    throw IllegalArgumentException("secret key is not valid for the encryption parameters")
                }
                val contextData = context.getContextData(keyParmsId)
                val parms = contextData.parms
                val coeffModulus = parms.coefficientModulus
                val coeffModulusSize = coeffModulus.size
                val coeffCount = parms.polyModulusDegree
                val nttTables = contextData.nttTables
                val scheme = parms.scheme
                // Coefficient count times limb count is the flat array length used for the noise
                // buffer and polynomial offsets.
                val coeffTotal = CollectionUtils.mulInt(coeffCount, coeffModulusSize, false)
                if (coeffTotal <= 0) {
                    throw IllegalArgumentException("divisor")
                }
                CollectionUtils.addInt(81, coeffTotal - 1, false) / coeffTotal
                // Sizes the key to two polynomials; coefficients of limb j start at j*coeffCount
                // inside each polynomial.
                publicKeyData.resize(context, keyParmsId, 2)
                val polys = publicKeyData.polys
                publicKeyData.isNttForm = true
                publicKeyData.scale = 1.0
                publicKeyData.correctionFactor = 1L
                // This unseeded generator supplies both the 64-byte seed and the noise, while the
                // uniform polynomial comes only from the seeded generator.
                val prng = Blake2Prng()
                val seed = LongArray(8)
                val seedBytes = ByteArray(64)
                // The 64 bytes are read as eight longs at offsets 0, 8, ..., 56 to form the seed.
                prng.nextBytes(seedBytes)
                for (i in 0 until 8) {
                    seed[i] = ByteArrays.readLong(i * 8, seedBytes)
                }
                val seededPrng = Blake2Prng(seed, 1)
                val polyOffset = publicKeyData.polyOffset(1)
                // Fills the second polynomial (offset from polyOffset(1)) with uniform
                // coefficients; this is the a term the loop multiplies by the secret key.
                AppUtils.samplePolyUniform(seededPrng, parms, polys.coefficients, polyOffset)
                val noise = LongArray(coeffCount * coeffModulusSize)
                // Noise is drawn for all limbs at once into a separate buffer, indexed the same
                // way as the polynomials.
                AppUtils.samplePolyNoise(prng, parms, noise)
                // First component becomes -(a * s + e) for every RNS limb
                for (j in 0 until coeffModulusSize) {
                    val secretCoefficients = (secretKey.b as SecretKeyData).plaintext.data
                    val start = j * coeffCount
                    val target = polys.coefficients
                    // Writes s*a for limb j into the first polynomial at the same flat offset,
                    // using element-wise multiplication modulo that limb.
                    ModArith.dyadicProduct(secretCoefficients, start, target, polyOffset + start, coeffCount, coeffModulus[j], target, start)
                    l1_2.R(noise, start, nttTables[j])
                    // The BGV check sits inside the loop, so it throws only after the first limb's
                    // product has been written.
                    if (SchemeFlags.matches(scheme, 4)) {
                        throw IllegalArgumentException("can not support BGV")
                    }
                    val sumTarget = polys.coefficients
                    val modulusValue = coeffModulus[j].value
                    // Adds noise and product per coefficient with a single conditional
                    // subtraction, which relies on both being below q; with q=17, 10+12=22 becomes
                    // 5.
                    for (k in 0 until coeffCount) {
                        val idx = start + k
                        var sum = noise[idx] + sumTarget[idx]
                        if (sum >= modulusValue) {
                            sum -= modulusValue
                        }
                        sumTarget[idx] = sum
                    }
                    val negTarget = polys.coefficients
                    val negModulus = coeffModulus[j].value
                    // Negates modulo q without a branch: the mask is all ones for nonzero values
                    // and zero otherwise, so with q=17, 5 becomes 12 and 0 stays 0 rather than 17.
                    for (k in 0 until coeffCount) {
                        val idx = start + k
                        val coefficient = negTarget[idx]
                        negTarget[idx] = (negModulus - coefficient) and -(if (coefficient != 0L) 1L else 0L)
                    }
                }
                // Tags the finished key with the key-level parms id, which is the id the resize
                // used.
                publicKeyData.parmsId = keyParms.parmsId
                return KeyGenerator2(publicKey, AppHelper.prefsStore)
            }
            6 -> {
                val secretKeyHolder = CallerIdHost.keyGenerator
                val availableSecretKey = secretKeyHolder.value as PublicKeyHolder

                // Without a generated secret key there is nothing to cache, so this throws instead
                // of wrapping an empty key.
                if (!availableSecretKey.secretKeyGenerated) {
                    throw IllegalArgumentException("secret key has not been generated")
                }
                return SecretKeyCache(availableSecretKey.secretKey, AppHelper.prefsStore)
            }
            7 -> {
                CallerIdHost.secureRandom
                return BatchEncoder(AppHelper.prefsStore)
            }
            8 -> {
                // API levels above 29 always yield 0; only older levels read insets from the
                // current activity.
                if (Build.VERSION.SDK_INT > 29) {
                    return 0
                }
                // With no current activity the result is 0.
                return AppContext.activity?.let { activity ->
                    l2_2.g(null, activity.window.decorView.rootWindowInsets)
                        .a.i(519).d
                } ?: 0
            }
            // The path is built by string concatenation under the app's internal files directory;
            // the file itself is not created here.
            9 -> return File(AppContext.context.filesDir.toString() + "/logs.zip")
            10 -> return Locale.getDefault()
            11 -> {
                // Loading with null initializes the Android key store, which takes no stream or
                // password.
                return KeyStore.getInstance("AndroidKeyStore").apply {
                    load(null)
                }
            }
            12 -> {
                val options = MlKitOptions.DEFAULT
                // The recognizer task and executor both come from the component registered for
                // RecognizerComponents, with the default options.
                return (ComponentRegistry.instance().lookup(RecognizerComponents::class.java) as RecognizerComponents).let {
                    val instance = it.factory.get(options) as RecognizerTask
                    val executor = it.settings.provider.get() as Executor

                    val zzb = zzun.zzb(options.featureName())
                    return@let TextRecognitionClient(instance, executor, zzb, options)
                }
            }
            13 -> {
                val options = ModuleKey(0)
                Preconditions.checkNotNull(
                    options,
                    "You must provide a valid BarcodeScannerOptions."
                )
                val barcodeComponent = ComponentRegistry.instance().lookup(BarcodeComponent::class.java) as BarcodeComponent
                val instance = barcodeComponent.factory.get(options) as BarcodeScannerFactory
                val executor = barcodeComponent.settings.provider.get() as Executor

                // The library name passed on depends on whether the barcode model is bundled.
                return BarcodeScannerClient(options, instance, executor, zzxa.zzb(if (BarcodeFeatures.isBundled()) "barcode-scanning" else "play-services-mlkit-barcode-scanning"))
            }
            14 -> {
                return try {
                    // Any failure below, including a missing window layout component, ends in null
                    // rather than an exception.
                    val classLoader = ExtensionsLoader::class.java.getClassLoader()
                    if (classLoader == null) {
                        null
                    } else {
                        val createExtensions = ExtensionsProvider(classLoader, ConsumerBridge(classLoader))
                        createExtensions.windowLayoutComponent()?.let { windowLayoutComponent ->
                            val consumer = ConsumerBridge(classLoader)
                            val value = ApiVersion.vendorApiLevel()
                            // Picks the adapter by vendor API level: 9 and up, 6–8, 2–5, exactly
                            // 1, and anything lower gets the no-op adapter.
                            if (value >= 9) LayoutAdapterV9(windowLayoutComponent, consumer) else if (value >= 6) LayoutAdapterV6(windowLayoutComponent, consumer) else if (value >= 2) LayoutAdapterV2(windowLayoutComponent, consumer) else if (value == 1) LayoutAdapterV1(windowLayoutComponent, consumer) else LayoutAdapterNone()
                        }
                    }
                } catch (th: Throwable) {
                    // Catches Throwable, so linkage errors from missing extension classes also
                    // produce null.
                    null
                }
            }
            15 -> return ElementListSerializer(FormEntityAttributeBadgeSerializer, 0)
            16 -> return ElementListSerializer(FormEntityAttributeGroupSerializer, 0)
            17 -> return ElementListSerializer(FormEntityAttributeSerializer, 0)
            18 -> return LinkedHashMap<Any?, Any?>()
            19 -> {
                // Starts the startup tasks on the main dispatcher and returns Unit; the work runs
                // asynchronously.
                BackgroundLauncher.launchOn(Dispatchers.Main, StartupTasks(2, 11, null))
                return Unit
            }
            20 -> return Handler(Looper.getMainLooper())
            21 -> return Channel<Any?>()
            22 -> return CoroutineScope(Dispatchers.Main)
            23 -> return ServiceDeskBottomSheetViewModel()
            // The match is case-sensitive, so a brand of "Google" returns false.
            24 -> return Build.BRAND.equals("google")

            25 -> {
                // Backported fix aliases are published as a comma-separated list of longs forming a bitset
                val airlineLongs = try {
                    val systemProperties = Class.forName("android.os.SystemProperties")
                    val getMethod = systemProperties.getMethod("get", String::class.java, String::class.java)
                    getMethod.invoke(
                        systemProperties,
                        "ro.build.backported_fixes.alias_bitset.long_list",
                        ""
                    ) as String
                } catch (e: Exception) {
                    ""
                }
                // Collects parsed values in order until the first token that is not a valid long.
                val parsedLongs = CommonUtils.createPersistentList<Long>()
                // Parsing stops at the first bad token while earlier values are kept; an
                // unreadable property falls back to the empty string.
                for (value in TextUtils2.split(airlineLongs, charArrayOf(','))) {
                    try {
                        parsedLongs.add(value.toLong())
                    } catch (ignored: NumberFormatException) {
                        break
                    }
                }
                // BitSet.valueOf drops trailing zero words, so if no values parse, or all are
                // zero, the size is 0 and the empty set is returned.
                val bitSet = BitSet.valueOf(CollectionArrays.toLongArray(CommonUtils.buildPersistentList(parsedLongs)))
                val bitSetSize = bitSet.size()
                // size() counts allocated bits in multiples of 64, not set bits, so it only sizes
                // the index map.
                return if (bitSetSize != 0) {
                    IndexSet.empty
                    val entries = IndexSet(IndexMap(bitSetSize))
                    var bitIndex = 0
                    // Tests bit 0 directly, then jumps with nextSetBit until it returns -1; for
                    // the single value 5, this adds 0 and 2, then stops.
                    while (bitIndex >= 0) {
                        if (bitSet.get(bitIndex)) {
                            entries.add(bitIndex)
                        }
                        // Stops before bitIndex + 1 could overflow past Int.MAX_VALUE.
                        if (bitIndex == Int.MAX_VALUE) {
                            break
                        }
                        bitIndex = bitSet.nextSetBit(bitIndex + 1)
                    }
                    // If no bits were set, the empty set is returned instead of the populated one.
                    AppUtils.nonEmptyOrEmpty(entries)
                } else {
                    EmptyIndexSet
                }
            }
            26 -> {
                CompositionLocals.settingsLocal
                return EmptyCompositionValue
            }
            27 -> {
                return SettingsValue
            }
            28 -> {
                // Returns a new random UUID on each call.
                return UUID.randomUUID()
            }
            else -> return ElementListSerializer(TextSerializer, 0)
        }
    }
}
