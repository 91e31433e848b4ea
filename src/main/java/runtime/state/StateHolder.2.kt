// The rest of runtime.state.StateHolder, kept out of the build: the kinds that are copies of library
// internals (the Kotlin type checker's context, RecyclerView's ViewInfoStore, bounds check and span
// lookup, ConstraintLayout's constraint-set parser, protobuf's extension writer, kotlinx.serialization's
// serializer caches, Firebase installations' persisted file, datatransport's scheduler factory, CameraX's
// surface callback, AppCompat's action-mode callback, Material's bottom-sheet insets and CardView's shadow
// padding). The app uses those libraries themselves; nothing in the app builds these kinds, and their
// types exist under these names in no library. StateHolder.kt holds the kinds the app uses.
package runtime.state

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.content.res.XmlResourceParser
import android.graphics.SurfaceTexture
import android.os.BaseBundle
import android.util.Log
import android.util.SparseArray
import android.util.SparseIntArray
import android.util.Xml
import android.view.ActionMode
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.c_2
import androidx.datastore.preferences.protobuf.c1_2

import api.PreparedRequest

import appcompat.AnimatorEndListener
import appcompat.CompatDelegate

import appcore.AppHandle

import approvals.ApprovalAction

import builtins.BuiltIns

import buffers.SizedBuffer

import camlog.CameraLogger

import capturedtypes.OldCapturedType

import checks.StateChecks

import clocks.TimeClock

import com.google.android.datatransport.cct.CctBackendFactory
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery
import com.google.android.material.bottomsheet.BottomSheetBehavior

import constraints.ConstraintEntry
import constraints.ConstraintGroup
import constraints.CustomAttributes

import containers.CompactSparseArray
import containers.ContainerMarkers
import containers.HashedArrayMap

import creation.CreationContextBuilder

import deferred.LazyValue

import errortypes.ErrorKind
import errortypes.ErrorTypes

import events.AppEvent
import events.MessageEvent

import factories.ConstantFactory

import app.tasks4.ResultCallback

import http.HttpMethods

import httplog.HttpLogger

import inject.DependencyProvider

import installations.InstallationEntry

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.RandomAccessFile
import java.lang.ref.SoftReference
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.nio.channels.FileChannel
import java.nio.channels.FileLock
import java.nio.channels.OverlappingFileLockException
import java.util.Arrays
import java.util.Collections
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

import kotlin.reflect.KClass
import kotlin.reflect.KType

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow

import mappers.ApprovalMappers

import menus.MenuAdapter
import menus.MenuBuilderCompat

import models.Group

import modes.SupportActionMode

import org.json.JSONException
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

import paddings.InitialPadding

import params.RequestParams

import protolite.CodedOutput
import protolite.ExtendableMessage
import protolite.ExtensionDescriptor
import protolite.ExtensionFieldSet
import protolite.FieldType
import protolite.ProtoMessage

import providers.ClockProvider

import rawtypes.RawTypeImpl

import recycler.BoundsCallback
import recycler.BoundsFlags
import recycler.HolderInfo
import recycler.HolderRecord
import recycler.ItemViewHolder
import recycler.SpanItem

import request.RequestBuilder
import request.RequestUrls

import response.ResponseData

import scheduling.EventStore
import scheduling.SchedulerConfig
import scheduling.UploadScheduler

import serial.ValueSerializer

import serialcache.CacheEntry
import serialcache.ClassValueCache
import serialcache.ParametrizedEntry
import serialcache.SerializerCache
import serialcache.SoftRefHolder
import serialcache.TypeKey

import sheets.BottomSheetInsetsState

import status.LoadState

import support.EnumValues
import support.SurfaceResult

import textwatch.TextCallback

import time.TimeSource

import tracking.ActivityTracker
import tracking.TrackerConfig

import typecheck.DefaultPreparator
import typecheck.DefaultRefiner
import typecheck.EqualityAxioms
import typecheck.TypeIntersector
import typecheck.TypeSystemOps
import typecheck.TypeSystemView

import typemodel.ArgumentList
import typemodel.ArgumentListModel
import typemodel.ArgumentModel
import typemodel.CaptureMode
import typemodel.CapturedConstructorModel
import typemodel.CapturedTypeModel
import typemodel.ConstructorModel
import typemodel.FlexibleTypeModel
import typemodel.ParameterModel
import typemodel.RigidTypeModel
import typemodel.SimpleTypeModel
import typemodel.TypeModel
import typemodel.Variance

import types.BaseType
import types.ConstructorImpl
import types.FlexibleBoundsType
import types.PlainType
import types.ResolvedType
import types.TypeCheckState
import types.TypeOps

import variants.ClockVariant

import unnamed.ServiceLocator

/**
 * One holder whose meaning depends on kind: each method reads first and second as the types that
 * kind's constructor put there, so a method only works on a holder of the matching kind.
 */
class StateHolder : ResultCallback, DependencyProvider, SerializerCache, OnApplyWindowInsetsListener, HttpLogger,
    TypeSystemView {
    val kind: Int
    var first: Any? = null
    var second: Any? = null

    /**
     * kind picks the containers: 16 holds two SparseIntArrays, 19 the holder-record map plus
     * changed-holder array, 24 a shared flow with its read-only view, and any other kind two
     * SizedBuffers.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            16 -> {
                first = SparseIntArray()
                second = SparseIntArray()
            }
            19 -> {
                first = HashedArrayMap<Any?, Any?>(0)
                second = CompactSparseArray<Any?>(null)
            }
            24 -> {
                // MutableSharedFlow() has no buffer, so emit suspends until every current
                // subscriber has taken the event and returns at once when there are none.
                val mutableSharedFlow = MutableSharedFlow<AppEvent>()
                first = mutableSharedFlow
                second = mutableSharedFlow.asSharedFlow()
            }
            else -> {
                first = SizedBuffer(128, 0)
                second = SizedBuffer(256)
            }
        }
    }

    constructor(matchingConstructors: HashMap<*, *>?, equalityAxioms: EqualityAxioms) {
        kind = 28
        first = matchingConstructors
        second = equalityAxioms
    }

    constructor(application: Application, tracker: ActivityTracker, config: TrackerConfig) {
        kind = 2
        first = application
        second = tracker
    }

    constructor(textView: TextView) {
        kind = 27
        second = textView
        first = TextCallback(this, 9)
    }

    /**
     * first computes a serializer for a class and second caches the result per class; see
     * serializerFor.
     */
    constructor(compute: (KClass<*>) -> ValueSerializer<*>?) {
        kind = 6
        first = compute
        second = ClassValueCache()
    }

    /**
     * Only kind 8 gets a ConcurrentHashMap; every other kind gets a ClassValueCache, which the
     * kind-7 branch of getParametrized expects.
     */
    constructor(kind: Int, compute: (KClass<*>, List<KType>) -> ValueSerializer<*>?) {
        this.kind = kind
        when (kind) {
            8 -> {
                first = compute
                second = ConcurrentHashMap<Class<*>, Any>()
            }
            else -> {
                first = compute
                second = ClassValueCache()
            }
        }
    }

    constructor(callback: BoundsCallback) {
        kind = 18
        first = callback
        val flags = BoundsFlags()
        flags.flags = 0
        second = flags
    }

    /**
     * second holds the next entry still to write. For a message with no extensions it stays null,
     * so writeUntil writes nothing.
     */
    constructor(message: ExtendableMessage) {
        kind = 20
        val iterator = (message.extensions.fields.entries as c1_2).iterator()
        first = iterator
        if (iterator.hasNext()) {
            second = iterator.next() as Map.Entry<*, *>
        }
    }

    /**
     * statusCode and cause are not kept; only the request and the response are.
     */
    constructor(request: RequestBuilder, statusCode: Int, response: ResponseData?, cause: Throwable?) {
        kind = 1
        first = request
        second = response
    }

    override fun isLoggable(type: SimpleTypeModel): Boolean {
        return TypeSystemOps.isAnyConstructor(typeConstructorOf(type)) && !TypeSystemOps.isMarkedNullable(type)
    }

    /**
     * True when the constructors are the same, when the axioms call them equal, or when the map
     * links either one to the other. With a null map only the first two checks apply.
     */
    override fun isEqualOrAncestor(c1: ConstructorModel, c2: ConstructorModel): Boolean {
        require(c1 is ConstructorImpl)
        require(c2 is ConstructorImpl)
        if (!TypeSystemOps.sameConstructor(c1, c2)) {
            val matching = first as Map<*, *>?
            if (!(second as EqualityAxioms).areEqual(c1, c2)) {
                if (matching != null) {
                    val matchedFirst = matching[c1] as ConstructorImpl?
                    val matchedSecond = matching[c2] as ConstructorImpl?
                    if (matchedFirst != null && matchedFirst == c2 || matchedSecond != null && matchedSecond == c1) {
                        return true
                    }
                }
                return false
            }
        }
        return true
    }

    /**
     * Field names must match the keys readInstallation reads. JSON and I/O failures are swallowed,
     * and the existing file is left as it was.
     */
    fun saveInstallation(entry: InstallationEntry) {
        try {
            val jSONObject = JSONObject()
            jSONObject.put("Fid", entry.fid)
            // The status is stored as its ordinal, and readInstallation maps it back by index.
            jSONObject.put("Status", EnumValues.ordinal(entry.status))
            jSONObject.put("AuthToken", entry.authToken)
            jSONObject.put("RefreshToken", entry.refreshToken)
            jSONObject.put("TokenCreationEpochInSecs", entry.tokenCreationEpochInSecs)
            jSONObject.put("ExpiresInSecs", entry.expiresInSecs)
            jSONObject.put("FisError", entry.fisError)
            val app = second as AppHandle
            app.checkNotDeleted()
            // Writing to a temp file and renaming it over the cache path means a reader never sees
            // a half-written file.
            val createTempFile = File.createTempFile("PersistedInstallation", "tmp", app.context.filesDir)
            try {
                val fileOutputStream = FileOutputStream(createTempFile)
                fileOutputStream.use { it.write(jSONObject.toString().toByteArray(Charsets.UTF_8)) }
                if (!createTempFile.renameTo(getCachePath())) {
                    throw IOException("unable to rename the tmpfile to PersistedInstallation")
                }
            } catch (e: IOException) {
                createTempFile.delete()
                throw e
            }
        } catch (ignored: JSONException) {
        } catch (ignored: IOException) {
        }
    }

    override fun isInstalled(type: SimpleTypeModel): Boolean {
        return TypeSystemOps.isIntegerLiteralConstructor(TypeSystemOps.constructorOf(type))
    }

    /**
     * Combines several types into one. An empty list throws; a single type is returned unchanged.
     */
    override fun buildCompound(types: ArrayList<ResolvedType>): TypeModel {
        val size = types.size
        if (size == 0) {
            throw IllegalStateException("Expected some types")
        }
        if (size != 1) {
            var hasErrorType = false
            var hasFlexibleType = false
            // Plain types are used as they are and flexible ones by their lower bound. Any other
            // subtype throws NoWhenBranchMatchedException.
            val lowerBounds = types.map { type ->
                hasErrorType = hasErrorType || TypeOps.isErrorType(type)
                when (type) {
                    is PlainType -> type
                    is FlexibleBoundsType -> {
                        hasFlexibleType = true
                        type.lower
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            // One error member makes the whole result an error type that names every member.
            if (hasErrorType) {
                return ErrorTypes.createErrorType(ErrorKind.INTERSECTION_OF_ERROR_TYPES, types.toString())
            }
            if (!hasFlexibleType) {
                return TypeIntersector.intersect(lowerBounds)
            }
            // When any member is flexible, the result is flexible: its lower bound intersects the
            // lower bounds and its upper bound intersects upperIfFlexible of each member.
            val upperBounds = types.map { TypeOps.upperIfFlexible(it) }
            return TypeOps.flexibleOf(TypeIntersector.intersect(lowerBounds), TypeIntersector.intersect(upperBounds))
        }
        return types.single()
    }

    /**
     * All four bounds are written before the mask because boundsMatch compares them under that
     * mask.
     */
    fun isViewInBounds(view: View): Boolean {
        val flags = second as BoundsFlags
        val callback = first as BoundsCallback
        val parentStart = callback.parentStart()
        val parentEnd = callback.parentEnd()
        val childStart = callback.childStart(view)
        val childEnd = callback.childEnd(view)
        flags.parentStart = parentStart
        flags.parentEnd = parentEnd
        flags.childStart = childStart
        flags.childEnd = childEnd
        // Fixed mask of bound comparisons the child has to satisfy.
        flags.flags = 24579
        return flags.boundsMatch()
    }

    override fun isNotEqual(type: TypeModel): Boolean {
        return TypeSystemOps.constructorOf(lowerBoundIfFlexible(type)) !=
            TypeSystemOps.constructorOf(upperBoundIfFlexible(type))
    }

    override fun parameterAt(constructor: ConstructorModel, index: Int): ParameterModel {
        return TypeSystemOps.parameterAt(constructor, index)
    }

    fun newTypeCheckState(): TypeCheckState {
        return TypeCheckState(true, true, true, this, DefaultPreparator, DefaultRefiner)
    }

    override fun identicalArguments(a: SimpleTypeModel, b: SimpleTypeModel): Boolean {
        return TypeSystemOps.identicalArguments(a, b)
    }

    /**
     * Opens count unknown (-1) slots at position and moves later entries up. Example: position 2,
     * count 3 moves the entries from 2 on to start at 5, fills 2..4 with -1, and adds 3 to every
     * item at 2 or beyond. When position is past the array end, nothing changes.
     */
    fun offsetForAddition(position: Int, count: Int) {
        val spans = first as IntArray?
        if (spans != null && position < spans.size) {
            val end = position + count
            ensureSize(end)
            val data = first as IntArray
            // This copy length keeps the moved block inside the array; entries pushed past the end
            // are dropped.
            System.arraycopy(data, position, data, end, data.size - position - count)
            Arrays.fill(first as IntArray, position, end, -1)
            val items = second as ArrayList<*>?
            if (items != null) {
                for (i in items.size - 1 downTo 0) {
                    val item = (second as ArrayList<*>)[i] as SpanItem
                    val itemPosition = item.position
                    if (itemPosition >= position) {
                        item.position = itemPosition + count
                    }
                }
            }
        }
    }

    /**
     * Returns null for an index out of range instead of throwing.
     */
    override fun getSupportedLayout(type: SimpleTypeModel, index: Int): ArgumentModel? {
        if (index >= 0 && index < TypeSystemOps.argumentsCount(type)) {
            return TypeSystemOps.argumentAt(type, index)
        }
        return null
    }

    /**
     * Deletes count slots at position. Example: position 2, count 3 copies entries from 5 down to
     * 2, sets the last 3 slots to -1, removes items at 2..4 and subtracts 3 from items at 5 or
     * beyond.
     */
    fun offsetForRemoval(position: Int, count: Int) {
        val spans = first as IntArray?
        if (spans != null && position < spans.size) {
            val end = position + count
            ensureSize(end)
            val data = first as IntArray
            System.arraycopy(data, end, data, position, data.size - position - count)
            val resized = first as IntArray
            Arrays.fill(resized, resized.size - count, resized.size, -1)
            val items = second as ArrayList<*>?
            if (items != null) {
                // Walking from the end keeps removeAt from shifting items that are still to be
                // visited.
                for (i in items.size - 1 downTo 0) {
                    val item = (second as ArrayList<*>)[i] as SpanItem
                    val itemPosition = item.position
                    if (itemPosition >= position) {
                        if (itemPosition < end) {
                            (second as ArrayList<*>).removeAt(i)
                        } else {
                            item.position = itemPosition - count
                        }
                    }
                }
            }
        }
    }

    override fun capturedConstructorOf(type: CapturedTypeModel): CapturedConstructorModel {
        return TypeSystemOps.capturedConstructorOf(type)
    }

    /**
     * The app callback learns of the destruction first. Delegate state is cleared next, and
     * afterActionModeDestroyed runs last, when actionMode is already null.
     */
    fun destroyActionMode(mode: SupportActionMode) {
        val wrapper = first as CallbackWrapper
        (wrapper.callback as ActionMode.Callback).onDestroyActionMode(wrapper.wrap(mode))
        val delegate = second as CompatDelegate
        if (delegate.actionModePopup != null) {
            // Drops a pending popup show so it cannot appear after the mode is gone.
            delegate.window.decorView.removeCallbacks(delegate.showActionModePopup)
        }
        if (delegate.actionModeView != null) {
            val previous = delegate.fadeAnim
            previous?.b()
            val fadeOut = ViewCompat.animate(delegate.actionModeView)
            fadeOut.a(0.0f)
            // delegate.fadeAnim keeps only the newest fade; the previous one is handled before it
            // is replaced.
            delegate.fadeAnim = fadeOut
            fadeOut.d(AnimatorEndListener(this, 2))
        }
        delegate.actionMode = null
        delegate.subDecor.requestApplyInsets()
        delegate.afterActionModeDestroyed()
    }

    override fun hasClassConstructor(type: SimpleTypeModel): Boolean {
        return TypeSystemOps.isClassConstructor(TypeSystemOps.constructorOf(type))
    }

    /**
     * Insets are requested before the callback runs, so the layout catches up with the mode being
     * prepared.
     */
    fun prepareActionMode(mode: SupportActionMode, menu: Menu): Boolean {
        (second as CompatDelegate).subDecor.requestApplyInsets()
        val wrapper = first as CallbackWrapper
        val callback = wrapper.callback as ActionMode.Callback
        val frameworkMode = wrapper.wrap(mode)
        val menus = wrapper.menus as HashedArrayMap<Any?, Any?>
        // Each support menu is wrapped once and cached, so the callback gets the same Menu object
        // on every prepare.
        var frameworkMenu = menus.get(menu) as Menu?
        if (frameworkMenu == null) {
            frameworkMenu = MenuAdapter(wrapper.context as Context, menu as MenuBuilderCompat)
            menus.put(menu, frameworkMenu)
        }
        return callback.onPrepareActionMode(frameworkMode, frameworkMenu)
    }

    override fun isOldCapturedType(type: CapturedTypeModel): Boolean {
        return type is OldCapturedType
    }

    /**
     * A definitely-not-null wrapper is unwrapped to its original type. Any other type must already
     * be a RigidTypeModel, or the cast throws.
     */
    fun resolveSubclassType(type: SimpleTypeModel): RigidTypeModel {
        val notNullType = TypeSystemOps.asNotNullType(type)
        if (notNullType != null) {
            val original = notNullType.original
            if (original != null) {
                return original
            }
        }
        return type as RigidTypeModel
    }

    override fun makeDefinitelyNotNull(type: SimpleTypeModel): TypeOps {
        return TypeSystemOps.makeDefinitelyNotNull(this, type)
    }

    /**
     * Parses one constraint set from the parser's current element and stores it in second under
     * the element's id. Only XmlPullParserException and IOException are caught; structure errors
     * and bad numbers propagate.
     */
    fun loadConstraintSet(context: Context, parser: XmlResourceParser) {
        val constraintGroup = ConstraintGroup()
        val attributeCount = parser.attributeCount
        for (i in 0 until attributeCount) {
            val attributeName = parser.getAttributeName(i)
            val attributeValue = parser.getAttributeValue(i)
            if (attributeName != null && attributeValue != null && "id" == attributeName) {
                var identifier: Int
                // An id with a slash is resolved by resource name, using the text after the first
                // '/'.
                if (attributeValue.contains("/")) {
                    val name = attributeValue.substring(attributeValue.indexOf('/') + 1)
                    identifier = context.resources.getIdentifier(name, "id", context.packageName)
                } else {
                    identifier = -1
                }
                if (identifier == -1) {
                    // Otherwise the text after the first character is parsed as a number, e.g.
                    // "x42" gives 42. A single character only logs, leaving identifier at -1.
                    if (attributeValue.length > 1) {
                        identifier = attributeValue.substring(1).toInt()
                    } else {
                        Log.e("ConstraintLayoutStates", "error in parsing id")
                    }
                }
                try {
                    var eventType = parser.eventType
                    var constraint: ConstraintEntry? = null
                    parsing@ while (eventType != XmlPullParser.END_DOCUMENT) {
                        when (eventType) {
                            XmlPullParser.START_DOCUMENT -> parser.name
                            // Layout, Motion, PropertySet, Transform and custom tags fill the
                            // constraint opened by Constraint, ConstraintOverride, Guideline or
                            // Barrier. Outside one of those they throw.
                            XmlPullParser.START_TAG -> when (parser.name) {
                                "Layout" -> {
                                    if (constraint == null) {
                                        throw RuntimeException("XML parser error must be within a Constraint " + parser.lineNumber)
                                    }
                                    constraint.layout.fillFromAttributes(context, Xml.asAttributeSet(parser))
                                }
                                "Motion" -> {
                                    if (constraint == null) {
                                        throw RuntimeException("XML parser error must be within a Constraint " + parser.lineNumber)
                                    }
                                    constraint.motion.fillFromAttributes(context, Xml.asAttributeSet(parser))
                                }
                                "ConstraintOverride" ->
                                    constraint = ConstraintGroup.fromAttributes(context, Xml.asAttributeSet(parser), true)
                                "PropertySet" -> {
                                    if (constraint == null) {
                                        throw RuntimeException("XML parser error must be within a Constraint " + parser.lineNumber)
                                    }
                                    constraint.propertySet.fillFromAttributes(context, Xml.asAttributeSet(parser))
                                }
                                "Transform" -> {
                                    if (constraint == null) {
                                        throw RuntimeException("XML parser error must be within a Constraint " + parser.lineNumber)
                                    }
                                    constraint.transform.fillFromAttributes(context, Xml.asAttributeSet(parser))
                                }
                                "Guideline" -> {
                                    constraint = ConstraintGroup.fromAttributes(context, Xml.asAttributeSet(parser), false)
                                    constraint.layout.isGuideline = true
                                }
                                "CustomMethod", "CustomAttribute" -> {
                                    if (constraint == null) {
                                        throw RuntimeException("XML parser error must be within a Constraint " + parser.lineNumber)
                                    }
                                    CustomAttributes.parse(context, parser, constraint.customAttributes)
                                }
                                "Barrier" -> {
                                    constraint = ConstraintGroup.fromAttributes(context, Xml.asAttributeSet(parser), false)
                                    constraint.layout.helperType = 1
                                }
                                "Constraint" ->
                                    constraint = ConstraintGroup.fromAttributes(context, Xml.asAttributeSet(parser), false)
                            }
                            // End tags are compared in lowercase. Closing a guideline, constraint
                            // or override stores the current constraint by its id; closing
                            // constraintset ends the parse.
                            XmlPullParser.END_TAG -> when (parser.name.lowercase(Locale.ROOT)) {
                                "guideline", "constraint", "constraintoverride" -> {
                                    constraintGroup.constraints.put(constraint!!.id, constraint)
                                    constraint = null
                                }
                                "constraintset" -> break@parsing
                            }
                        }
                        eventType = parser.next()
                    }
                } catch (e: XmlPullParserException) {
                    Log.e("ConstraintSet", "Error parsing XML resource", e)
                } catch (e: IOException) {
                    Log.e("ConstraintSet", "Error parsing XML resource", e)
                }
                (second as SparseArray<Any?>).put(identifier, constraintGroup)
                // Only the first id attribute is used. The group stored just above keeps whatever
                // was parsed, even after a parse error.
                return
            }
        }
    }

    override fun checkSimpleType(type: SimpleTypeModel) {
        TypeSystemOps.checkSimpleType(type)
    }

    /**
     * flag must be 4 (pre-layout) or 8 (post-layout). Returns that info and clears its bit;
     * returns null when the bit is not set.
     */
    fun takeFlags(holder: ItemViewHolder, flag: Int): HolderInfo? {
        val records = first as HashedArrayMap<Any?, Any?>
        val index = records.indexOfKey(holder)
        if (index >= 0) {
            val record = records.valueAt(index) as HolderRecord?
            if (record != null) {
                val flags = record.flags
                if ((flags and flag) != 0) {
                    record.flags = flags and flag.inv()
                    val remaining = record.flags
                    val info: HolderInfo?
                    if (flag == 4) {
                        info = record.preInfo
                    } else {
                        if (flag != 8) {
                            throw IllegalArgumentException("Must provide flag PRE or POST")
                        }
                        info = record.postInfo
                    }
                    // Once neither bit 4 nor bit 8 is left, the record goes back to the pool.
                    // Example: flags 12 after taking 4 leave 8 and keep the record; then taking 8
                    // leaves 0 and recycles it.
                    if ((remaining and 0xc) == 0) {
                        records.removeAt(index)
                        record.flags = 0
                        record.preInfo = null
                        record.postInfo = null
                        HolderRecord.POOL.release(record)
                    }
                    return info
                }
            }
        }
        return null
    }

    override fun createFlexible(lower: RigidTypeModel, upper: RigidTypeModel): ResolvedType {
        return TypeSystemOps.createFlexible(this, lower, upper)
    }

    override fun countTypeArguments(list: ArgumentListModel): Int {
        if (list is SimpleTypeModel) {
            return TypeSystemOps.argumentsCount(list as TypeModel)
        }
        if (list !is ArgumentList) {
            throw IllegalStateException("unknown type argument list type: $list, ${list::class}")
        }
        return list.size
    }

    /**
     * A missing or malformed file reads as an empty object, so every field falls back to its
     * default and the status index to 0.
     */
    fun readInstallation(): InstallationEntry {
        val buffer = ByteArrayOutputStream()
        // Reads the whole file in 16384-byte chunks before parsing it.
        val chunk = ByteArray(16384)
        val jSONObject: JSONObject = try {
            FileInputStream(getCachePath()).use { input ->
                var read = input.read(chunk, 0, 16384)
                while (read >= 0) {
                    buffer.write(chunk, 0, read)
                    read = input.read(chunk, 0, 16384)
                }
                JSONObject(buffer.toString())
            }
        } catch (e: IOException) {
            JSONObject()
        } catch (e: JSONException) {
            JSONObject()
        }
        val fid: String? = jSONObject.optString("Fid", null)
        val statusIndex = jSONObject.optInt("Status", 0)
        val authToken: String? = jSONObject.optString("AuthToken", null)
        val refreshToken: String? = jSONObject.optString("RefreshToken", null)
        val tokenCreationEpochInSecs = jSONObject.optLong("TokenCreationEpochInSecs", 0L)
        val expiresInSecs = jSONObject.optLong("ExpiresInSecs", 0L)
        val fisError: String? = jSONObject.optString("FisError", null)
        // The stored status index picks an entry of EnumValues.values(5); an index outside that
        // array throws.
        val status = EnumValues.values(5)[statusIndex]
        if (status == 0) {
            throw NullPointerException("Null registrationStatus")
        }
        return InstallationEntry(fid, status, authToken, refreshToken, expiresInSecs, tokenCreationEpochInSecs, fisError)
    }

    override fun isNullableType(type: TypeModel): Boolean {
        return TypeSystemOps.isNullableType(type)
    }

    override fun isDynamicType(type: TypeModel): Boolean {
        return TypeSystemOps.isDynamicType(type)
    }

    /**
     * Clears bit 1 only. The record stays in the map even when its flags reach 0.
     */
    fun clearDisappearedFlag(holder: ItemViewHolder) {
        val record = (first as HashedArrayMap<Any?, Any?>).get(holder) as HolderRecord? ?: return
        record.flags = record.flags and 1.inv()
    }

    override fun isIntegerLiteralConstructor(constructor: ConstructorModel): Boolean {
        return TypeSystemOps.isIntegerLiteralConstructor(constructor)
    }

    /**
     * Removes the last matching entry from the changed-holder array, then recycles the holder's
     * record.
     */
    fun removeViewHolder(holder: ItemViewHolder) {
        val changedHolders = second as CompactSparseArray<Any?>
        var index = changedHolders.size() - 1
        while (index >= 0) {
            if (holder !== changedHolders.valueAt(index)) {
                index--
                continue
            }
            val values = changedHolders.values
            val current = values[index]
            val deleted = ContainerMarkers.DELETED
            // The slot is only marked DELETED and hasGarbage is set; the array is compacted later
            // rather than shifted here.
            if (current !== deleted) {
                values[index] = deleted
                changedHolders.hasGarbage = true
            }
            break
        }
        val record = (first as HashedArrayMap<Any?, Any?>).remove(holder) as HolderRecord?
        if (record != null) {
            record.flags = 0
            record.preInfo = null
            record.postInfo = null
            HolderRecord.POOL.release(record)
        }
    }

    override fun capturedTypeOf(type: SimpleTypeModel): CapturedTypeModel? {
        return TypeSystemOps.asCapturedType(this, resolveSubclassType(type))
    }

    override fun typeConstructorOf(type: TypeModel): ConstructorModel {
        val simpleType = TypeSystemOps.asSimpleType(type)
        return TypeSystemOps.constructorOf(simpleType ?: lowerBoundIfFlexible(type))
    }

    /**
     * Each side passed on is the shadow padding plus the content padding from c, e.g. left 4 with
     * content left 8 gives 12.
     */
    fun setShadowPadding(left: Int, top: Int, right: Int, bottom: Int) {
        val cardView = second as CardView
        cardView.d.set(left, top, right, bottom)
        val contentPadding = cardView.c
        CardView.a(
            cardView,
            left + contentPadding.left,
            top + contentPadding.top,
            right + contentPadding.right,
            bottom + contentPadding.bottom
        )
    }

    override fun recordConstructor(type: SimpleTypeModel, constructor: ConstructorModel) {
        // Nothing to record.
    }

    /**
     * Writes every pending extension whose field number is below end and leaves the first one at
     * or above end in second for the next call. This relies on the entries coming in ascending
     * field order.
     */
    fun writeUntil(end: Int, output: CodedOutput) {
        val iterator = first as Iterator<*>
        while (true) {
            val entry = second as Map.Entry<*, *>?
            if (entry == null || (entry.key as ExtensionDescriptor).number >= end) {
                return
            }
            val descriptor = (second as Map.Entry<*, *>).key as ExtensionDescriptor
            val value = (second as Map.Entry<*, *>).value
            val fieldType = descriptor.fieldType
            val number = descriptor.number
            if (descriptor.isRepeated) {
                for (element in value as List<*>) {
                    if (fieldType == FieldType.GROUP) {
                        val message = element as ProtoMessage
                        // Group fields are framed by a start-group tag (wire type 3) and an
                        // end-group tag (wire type 4) instead of a length prefix.
                        output.writeTag(number, 3)
                        message.writeTo(output)
                        output.writeTag(number, 4)
                        continue
                    }
                    output.writeTag(number, fieldType.wireType)
                    ExtensionFieldSet.writeValue(output, fieldType, element)
                }
            } else if (fieldType == FieldType.GROUP) {
                val message = value as ProtoMessage
                output.writeTag(number, 3)
                message.writeTo(output)
                output.writeTag(number, 4)
            } else {
                output.writeTag(number, fieldType.wireType)
                ExtensionFieldSet.writeValue(output, fieldType, value)
            }
            // Moving to the next entry only after the write keeps second pointing at the first
            // unwritten entry.
            if (iterator.hasNext()) {
                second = iterator.next() as Map.Entry<*, *>
                continue
            }
            second = null
        }
    }

    override fun argumentVariance(argument: ArgumentModel): Variance {
        return TypeSystemOps.argumentVariance(argument)
    }

    override fun isClassConstructor(constructor: ConstructorModel): Boolean {
        return TypeSystemOps.isClassConstructor(constructor)
    }

    override fun constructorOf(type: SimpleTypeModel): ConstructorModel {
        return TypeSystemOps.constructorOf(type)
    }

    override fun projectionOf(constructor: CapturedConstructorModel): ArgumentModel {
        return TypeSystemOps.projectionOf(constructor)
    }

    override fun lowerBound(type: FlexibleTypeModel): PlainType {
        return TypeSystemOps.lowerBound(type)
    }

    override fun argumentAt(type: TypeModel, index: Int): ArgumentModel {
        return TypeSystemOps.argumentAt(type, index)
    }

    override fun upperBound(type: FlexibleTypeModel): PlainType {
        return TypeSystemOps.upperBound(type)
    }

    /**
     * The cache keeps entries behind a SoftReference, so under memory pressure an entry can be
     * cleared and then computed again.
     */
    override fun serializerFor(key: KClass<*>): ValueSerializer<*>? {
        val holder = (second as ClassValueCache).get(key.java) as SoftRefHolder
        var entry: Any? = holder.reference.get()
        if (entry == null) {
            // The second check under the holder's lock keeps two threads from both computing and
            // storing an entry.
            synchronized(holder) {
                entry = holder.reference.get()
                if (entry == null) {
                    // Wrapping the result in CacheEntry means a null serializer is cached as well
                    // and is not recomputed each call.
                    entry = CacheEntry((first as (KClass<*>) -> ValueSerializer<*>?).invoke(key))
                    holder.reference = SoftReference(entry)
                }
            }
        }
        return (entry as CacheEntry).serializer
    }

    override fun builtIns(): BuiltIns {
        throw UnsupportedOperationException("Not supported")
    }

    override fun asSimpleType(type: TypeModel): SimpleTypeModel? {
        return TypeSystemOps.asSimpleType(type)
    }

    override fun makeNullable(type: SimpleTypeModel): PlainType {
        return TypeSystemOps.withNullability(type, true)
    }

    override fun argumentType(argument: ArgumentModel): TypeModel {
        return TypeSystemOps.argumentType(this, argument)
    }

    override fun isDefinitelyNotNull(type: SimpleTypeModel): Boolean {
        return TypeSystemOps.asNotNullType(type) != null
    }

    override fun argumentsCount(type: TypeModel): Int {
        return TypeSystemOps.argumentsCount(type)
    }

    override fun argumentsOf(type: SimpleTypeModel): ArgumentListModel {
        return TypeSystemOps.argumentsOf(type)
    }

    /**
     * A failed release future is rethrown wrapped in IllegalStateException rather than ignored.
     */
    override fun onFailure(error: Throwable) {
        throw IllegalStateException("SurfaceReleaseFuture did not complete nicely.", error)
    }

    override fun parametersCount(constructor: ConstructorModel): Int {
        return TypeSystemOps.parametersCount(constructor)
    }

    override fun argumentOf(list: ArgumentListModel, index: Int): ArgumentModel {
        if (list is RigidTypeModel) {
            return TypeSystemOps.argumentAt(list as TypeModel, index)
        }
        if (list !is ArgumentList) {
            throw IllegalStateException("unknown type argument list type: $list, ${list::class}")
        }
        return list[index] as ArgumentModel
    }

    /**
     * Kind 5 builds a CreationContextBuilder; every other kind builds an UploadScheduler.
     */
    override fun get(): Any {
        return when (kind) {
            5 -> {
                val context = (first as ConstantFactory).value as Context
                val clock = (second as ClockProvider).get() as TimeSource
                CreationContextBuilder(context, clock)
            }
            else -> {
                val wallClock = TimeClock()
                val uptimeClock = ClockVariant(24)
                // The event store is resolved now, while the second LazyValue is passed on
                // unresolved.
                val storeValue = (first as LazyValue).get()
                val secondValue = second as LazyValue
                val store = storeValue as EventStore
                val config = SchedulerConfig.DEFAULT
                UploadScheduler(wallClock, uptimeClock, config, store, secondValue)
            }
        }
    }

    override fun normalize(type: TypeModel): TypeModel {
        return TypeSystemOps.normalize(type)
    }

    override fun inspectFlexibleType(type: TypeModel) {
        TypeSystemOps.asFlexibleType(type)
    }

    override fun isIntersection(constructor: ConstructorModel): Boolean {
        return TypeSystemOps.isIntersection(constructor)
    }

    override fun isTypeParameterConstructor(constructor: ConstructorModel): Boolean {
        return TypeSystemOps.isTypeParameterConstructor(constructor)
    }

    override fun captureStatusOf(type: CapturedTypeModel): CaptureMode {
        return TypeSystemOps.captureStatusOf(type)
    }

    override fun possibleIntegerTypes(type: SimpleTypeModel): Collection<*> {
        return TypeSystemOps.possibleIntegerTypes(this, type)
    }

    override fun inspectSimpleType(type: SimpleTypeModel) {
        TypeSystemOps.inspectSimpleType(type)
    }

    override fun asTypeArgument(type: TypeModel): ArgumentModel {
        return TypeSystemOps.asTypeArgument(type)
    }

    override fun asCapturedType(type: RigidTypeModel): CapturedTypeModel? {
        return TypeSystemOps.asCapturedType(this, type)
    }

    override fun refine(type: TypeModel): TypeModel {
        return TypeSystemOps.refine(this, type)
    }

    override fun isAnyConstructor(constructor: ConstructorModel): Boolean {
        return TypeSystemOps.isAnyConstructor(constructor)
    }

    /**
     * A non-flexible type must be simple, or the !! throws. lowerBoundIfFlexible follows the same
     * rule.
     */
    override fun upperBoundIfFlexible(type: TypeModel): SimpleTypeModel {
        val flexibleType = TypeSystemOps.asFlexibleType(type)
        if (flexibleType != null) {
            val upper = TypeSystemOps.upperBound(flexibleType)
            if (upper != null) {
                return upper
            }
        }
        return TypeSystemOps.asSimpleType(type)!!
    }

    override fun lowerTypeOf(type: CapturedTypeModel): TypeModel? {
        return TypeSystemOps.lowerTypeOf(type)
    }

    override fun isStarProjection(argument: ArgumentModel): Boolean {
        return TypeSystemOps.isStarProjection(argument)
    }

    override fun lowerBoundIfFlexible(type: TypeModel): SimpleTypeModel {
        val flexibleType = TypeSystemOps.asFlexibleType(type)
        if (flexibleType != null) {
            val lower = TypeSystemOps.lowerBound(flexibleType)
            if (lower != null) {
                return lower
            }
        }
        return TypeSystemOps.asSimpleType(type)!!
    }

    override fun simpleTypeOf(type: BaseType): PlainType? {
        return TypeSystemOps.asSimpleType(type)
    }

    /**
     * Padding is rebuilt from the initial padding plus the current insets, so repeated inset
     * passes do not add up. The insets are returned unconsumed.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val state = first as BottomSheetInsetsState
        val padding = second as InitialPadding
        val start = padding.start
        val end = padding.end
        val bottom = padding.bottom
        val impl = insets.a
        // 519 and 32 are inset type masks.
        val systemInsets = impl.i(519)
        val gestureInsets = impl.i(32)
        val behavior = state.behavior as BottomSheetBehavior<*>
        val insetTop = systemInsets.top
        val insetRight = systemInsets.right
        val insetLeft = systemInsets.left
        behavior.w = insetTop
        // 1 is View.LAYOUT_DIRECTION_RTL. In RTL the initial start and end paddings swap sides.
        val isRtl = view.layoutDirection == 1
        var bottomPadding = view.paddingBottom
        var leftPadding = view.paddingLeft
        val rightPadding = view.paddingRight
        val paddingBottomInsets = behavior.o
        if (paddingBottomInsets) {
            behavior.v = insets.a()
            bottomPadding = behavior.v + bottom
        }
        if (behavior.p) {
            leftPadding = (if (isRtl) end else start) + insetLeft
        }
        val newRightPadding = if (behavior.q) (if (isRtl) start else end) + insetRight else rightPadding
        val marginLayoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        var marginsChanged = false
        if (behavior.s && marginLayoutParams.leftMargin != insetLeft) {
            marginLayoutParams.leftMargin = insetLeft
            marginsChanged = true
        }
        if (behavior.t && marginLayoutParams.rightMargin != insetRight) {
            marginLayoutParams.rightMargin = insetRight
            marginsChanged = true
        }
        if (behavior.u && marginLayoutParams.topMargin != systemInsets.top) {
            marginLayoutParams.topMargin = systemInsets.top
            marginsChanged = true
        }
        // layoutParams is reassigned only when a margin actually changed, which avoids an extra
        // layout request.
        if (marginsChanged) {
            view.layoutParams = marginLayoutParams
        }
        view.setPadding(leftPadding, view.paddingTop, newRightPadding, bottomPadding)
        val applyGestureInset = state.applyGestureInset
        if (applyGestureInset) {
            behavior.m_2 = gestureInsets.bottom
        }
        // behavior.O() runs only when bottom padding or the gesture inset was applied.
        if (!paddingBottomInsets && !applyGestureInset) {
            return insets
        }
        behavior.O()
        return insets
    }

    /**
     * A result code of 3 fails the check. Otherwise the texture is released and releaseFuture is
     * cleared.
     */
    override fun onSuccess(result: Any?) {
        StateChecks.check(
            "Unexpected result from SurfaceRequest. Surface was provided twice.",
            (result as SurfaceResult).code != 3
        )
        CameraLogger.debug("TextureViewImpl", "SurfaceTexture about to manually be destroyed")
        (first as SurfaceTexture).release()
        val surface = (second as TextureReleaseCallback).owner
        if (surface.releaseFuture != null) {
            surface.releaseFuture = null
        }
    }

    override fun asFlexibleType(type: TypeModel): FlexibleTypeModel? {
        return TypeSystemOps.asFlexibleType(type)
    }

    override fun supertypesOf(constructor: ConstructorModel): Collection<*> {
        return TypeSystemOps.supertypesOf(constructor)
    }

    override fun isNothingConstructor(constructor: ConstructorModel): Boolean {
        return TypeSystemOps.isNothingConstructor(constructor)
    }

    override fun isCapturedSimpleType(type: TypeModel): Boolean {
        val simpleType = TypeSystemOps.asSimpleType(type)
        return (if (simpleType != null) TypeSystemOps.asCapturedType(this, resolveSubclassType(simpleType)) else null) != null
    }

    /**
     * Takes a record from the pool when the holder has none, then sets the post-layout bit 8 for
     * takeFlags.
     */
    fun addPostLayoutInfo(holder: ItemViewHolder, info: HolderInfo?) {
        val records = first as HashedArrayMap<Any?, Any?>
        var record = records.get(holder) as HolderRecord?
        if (record == null) {
            record = HolderRecord.obtain()
            records.put(holder, record)
        }
        record.postInfo = info
        record.flags = record.flags or 8
    }

    override fun parameterVariance(parameter: ParameterModel): Variance {
        return TypeSystemOps.parameterVariance(parameter)
    }

    /**
     * Every slot goes back to unknown (-1) and the item list is dropped; the array keeps its size.
     */
    fun clearSpanLookup() {
        val spans = first as IntArray?
        if (spans != null) {
            Arrays.fill(spans, -1)
        }
        second = null
    }

    override fun isRawType(type: TypeModel): Boolean {
        return type is RawTypeImpl
    }

    /**
     * The first allocation holds max(position, 10) + 1 slots, e.g. position 3 gives 11. After that
     * the size doubles until it exceeds position, e.g. 11 becomes 22 and then 44 for position 30.
     * New slots start at -1.
     */
    fun ensureSize(position: Int) {
        val spans = first as IntArray?
        if (spans == null) {
            val created = IntArray(Math.max(position, 10) + 1)
            first = created
            Arrays.fill(created, -1)
            return
        }
        if (position >= spans.size) {
            var length = spans.size
            while (length <= position) {
                length *= 2
            }
            val grown = IntArray(length)
            first = grown
            System.arraycopy(spans, 0, grown, 0, spans.size)
            Arrays.fill(grown, spans.size, grown.size, -1)
        }
    }

    override fun dependsOn(parameter: ParameterModel, constructor: ConstructorModel?): Boolean {
        return TypeSystemOps.dependsOn(parameter, constructor)
    }

    /**
     * Walks children from pos toward limit, limit excluded. The first child matching
     * acceptCompleteOnly is returned at once. Otherwise the last child matching
     * acceptPartiallyVisible, farthest from pos, is returned. A zero mask skips that check.
     */
    fun findViewInRange(pos: Int, limit: Int, acceptCompleteOnly: Int, acceptPartiallyVisible: Int): View? {
        val helper = second as BoundsFlags
        val layoutManager = first as BoundsCallback
        val viewStart = layoutManager.parentStart()
        val viewEnd = layoutManager.parentEnd()
        val next = if (limit > pos) 1 else -1
        var acceptableView: View? = null
        var i2 = pos
        while (i2 != limit) {
            val child = layoutManager.childAt(i2)
            val childStart = layoutManager.childStart(child)
            val childEnd = layoutManager.childEnd(child)
            helper.parentStart = viewStart
            helper.parentEnd = viewEnd
            helper.childStart = childStart
            helper.childEnd = childEnd
            if (acceptCompleteOnly != 0) {
                helper.flags = acceptCompleteOnly
                if (helper.boundsMatch()) {
                    return child
                }
            }
            if (acceptPartiallyVisible != 0) {
                helper.flags = acceptPartiallyVisible
                if (helper.boundsMatch()) {
                    acceptableView = child
                }
            }
            i2 += next
        }
        return acceptableView
    }

    /**
     * True when the bounds differ in nullability, such as a non-null lower bound with a nullable
     * upper bound.
     */
    override fun hasFlexibleNullability(type: TypeModel): Boolean {
        return TypeSystemOps.isNullableType(lowerBoundIfFlexible(type)) !=
            TypeSystemOps.isNullableType(upperBoundIfFlexible(type))
    }

    override fun isDenotable(constructor: ConstructorModel): Boolean {
        return TypeSystemOps.isDenotable(constructor)
    }

    /**
     * Kind 7 keeps per-class entries behind soft references; the other branch uses the strong
     * ConcurrentHashMap built for kind 8. Results are keyed by the list of TypeKeys.
     */
    fun getParametrized(key: KClass<*>, types: ArrayList<KType>): Result<ValueSerializer<*>?> {
        when (kind) {
            7 -> {
                val holder = (second as ClassValueCache).get(key.java) as SoftRefHolder
                var cached: Any? = holder.reference.get()
                if (cached == null) {
                    synchronized(holder) {
                        cached = holder.reference.get()
                        if (cached == null) {
                            cached = ParametrizedEntry()
                            holder.reference = SoftReference(cached)
                        }
                    }
                }
                val entry = cached as ParametrizedEntry
                val typeKeys = types.map { TypeKey(it) }
                val serializers = entry.serializers as ConcurrentHashMap<Any, Any>
                // runCatching stores failures as Result too, so a failing lookup is not retried.
                // getOrPut can run the lambda twice under contention, but only one stored result
                // is kept.
                val result = serializers.getOrPut(typeKeys) {
                    runCatching { (first as (KClass<*>, List<KType>) -> ValueSerializer<*>?).invoke(key, types) }
                }
                return result as Result<ValueSerializer<*>?>
            }
            else -> {
                val entries = second as ConcurrentHashMap<Class<*>, Any>
                val entry = entries.getOrPut(key.java) { ParametrizedEntry() } as ParametrizedEntry
                val typeKeys = types.map { TypeKey(it) }
                val serializers = entry.serializers as ConcurrentHashMap<Any, Any>
                val result = serializers.getOrPut(typeKeys) {
                    runCatching { (first as (KClass<*>, List<KType>) -> ValueSerializer<*>?).invoke(key, types) }
                }
                return result as Result<ValueSerializer<*>?>
            }
        }
    }

    override fun isNotNullSimpleType(type: TypeModel): Boolean {
        val simpleType = TypeSystemOps.asSimpleType(type)
        return (if (simpleType != null) TypeSystemOps.asNotNullType(simpleType) else null) != null
    }

    override fun captureArguments(type: SimpleTypeModel): SimpleTypeModel? {
        return TypeSystemOps.captureArguments(type)
    }

    override fun isProjectionNotNull(type: CapturedTypeModel): Boolean {
        return TypeSystemOps.isProjectionNotNull(type)
    }

    /**
     * Resolves the cache path once, under this holder's lock. A file left in filesDir is moved
     * into noBackupFilesDir.
     */
    fun getCachePath(): File {
        if (first as File? == null) {
            synchronized(this) {
                if (first as File? == null) {
                    val installationFileName = "PersistedInstallation." + (second as AppHandle).persistenceKey() + ".json"
                    val app = second as AppHandle
                    app.checkNotDeleted()
                    val noBackupFilesDir: File = app.context.noBackupFilesDir
                    val installationFile = File(noBackupFilesDir, installationFileName)
                    first = installationFile
                    if (installationFile.exists()) {
                        // An existing file in noBackupFilesDir takes precedence over a file in
                        // filesDir.
                        return first as File
                    }
                    val legacyApp = second as AppHandle
                    legacyApp.checkNotDeleted()
                    val filesDir: File = legacyApp.context.filesDir
                    val oldInstallationFile = File(filesDir, installationFileName)
                    if (oldInstallationFile.exists() && !oldInstallationFile.renameTo(first as File)) {
                        Log.e(
                            "PersistedInstallation",
                            "Unable to move the file from back up to non back up directory",
                            IOException("Unable to move the file from back up to non back up directory")
                        )
                        // If the move fails, only this call gets the old file; first already holds
                        // the new path, so later calls return that.
                        return oldInstallationFile
                    }
                }
            }
        }
        return first as File
    }

    override fun makeNotNullable(type: SimpleTypeModel): SimpleTypeModel {
        return TypeSystemOps.withNullability(type, false)
    }
}
