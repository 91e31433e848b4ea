/*
 * Adapts one wrapped object, stored in target, to many unrelated interfaces. Each method casts
 * target to the type it needs and then either forwards the call or works on the object directly.
 * The constructors decide what target holds: a copied Bundle of notification parameters, a Stack
 * for rope balancing, a thread-local map, or arrays of Poly or PolyVec for modular polynomial
 * arithmetic. kind picks branches in onApplyWindowInsets and toString. A method called on an
 * instance whose target has a different type fails with ClassCastException, so callers must pair
 * each method with the matching construction.
 */
package messaging.scope

import app.duty.ActionHandler
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.util.Size
import android.view.Surface
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.datastore.preferences.protobuf.l1_2
import api.ApiClient
import arrays.ArrayRanges
import camera.CameraImage
import camera.ProxyImage
import capture.CaptureCallback
import client.ClientUtils
import com.google.android.gms.tasks.OnCanceledListener
import connection.ConnectionPlanner
import connection.HttpResponse
import connection.ResponseInterceptor
import app.logging.ThreadLocalMap
import coordinator.ChildLayoutParams
import app.files.FlowDataSource
import app.ui.DefaultProvider
import deserializer.Deserializer
import engine.BlockConfig
import form.Form
import form.FormConfig
import form.FormOption
import form.FormPayload
import form.FormSearchableConfiguration
import form.FormSubmitResponse
import formdata.FormBody
import formdata.FormParameters
import frameinfo.FrameInfo
import headers.ResponseUtils
import http.RequestMethod
import http.StatusCode
import imageinfo.ImageInfoWrapper
import imagereader.ImageReaderSource
import imagereader.ImageTags
import imagereader.ResultListener
import imagesource.ImageSource
import insetsview.InsetsAwareView
import json.JsonConfig
import app.storage.KeyValueStore
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.Flow
import layout.InsetLayoutParams
import layout.LinearLayoutManagerCompat
import layout.RecyclerScrollable
import network.response.CoroutineUtils
import app.listeners.MenuCallback
import menumodel.MenuModel
import menumodel.NestedMenu
import menupresenter.MenuHost
import menupresenter.MenuPresenterImpl
import org.chromium.support_lib_boundary.WebSettingsBoundaryInterface
import org.json.JSONArray
import org.json.JSONException
import poly.Poly
import poly.PolyMath
import polyvec.PolyVec
import provider.ContextProvider
import query.RequestParams
import request.RequestStatement
import requestbuilder.RequestBuilder
import requestbuilder.RequestHelper
import result.DecodedValue
import rope.ByteRope
import rope.ByteRopeNode
import ru.telvolin.design.wheel.picker.time.TimePicker
import schema.SchemaHelper
import shake.ShakeDigest
import sqlite.SqlStatement
import sqlite.SqlStatementProvider
import sqlquery.SqlQuery
import store.ItemStore
import symmetric.XofHolder
import track.OffsetTrack
import track.StaticTrack
import track.TimeSource
import track.Track
import typeinfo.BodyTypeInfo
import app.ui.wheel.WheelListener
import wheelview.WheelView
import java.io.IOException
import java.util.MissingFormatArgumentException
import java.util.Objects
import java.util.Stack
import java.util.concurrent.Executor
import kotlin.reflect.typeOf

/**
 * Which of these interfaces can be used depends on the object placed in target, since every
 * override casts it.
 */
open class ViewModelScope : WheelListener, RecyclerScrollable, KeyValueStore, OnApplyWindowInsetsListener,
    OnCanceledListener, MenuCallback, MenuHost, ImageReaderSource, ItemStore, FlowDataSource,
    SqlStatementProvider, ResponseInterceptor {
    companion object {
        private const val TAG = "NotificationParams"
        /**
         * Short key prefix that getParamValue swaps for NOTIFICATION when a key is missing, so
         * "gcm.n.title" becomes "gcm.notification.title".
         */
        private const val NOTIFICATION_PREFIX = "gcm.n."
        private const val NOTIFICATION = "gcm.notification."
        /**
         * The flag key read by hasNotificationFlag; its long form is built by the same prefix
         * replacement, giving "gcm.notification.e".
         */
        private const val DELAY = "gcm.n.e"

        @JvmStatic
        fun hasNotificationFlag(bundle: Bundle): Boolean {
            // Returns true only when the short or the long key holds exactly "1"; "true", an empty
            // string or a missing key all give false.
            return ("1" == bundle.getString(DELAY)
                    || "1" == bundle.getString(DELAY.replace(NOTIFICATION_PREFIX, NOTIFICATION)))
        }

        @JvmStatic
        fun stripNotificationPrefix(key: String): String =
            // drops the 6-character "gcm.n." prefix
            if (key.startsWith(NOTIFICATION_PREFIX)) {
                // For example, "gcm.n.title" becomes "title", while "gcm.notification.title" is
                // returned unchanged because it lacks the short prefix.
                key.substring(6)
            } else key

        @JvmStatic
        fun wrapImageProxy(image: CameraImage?): ProxyImage? {
            // A null image passes straight through, so the acquire methods can return whatever the
            // source gave without a separate check.
            if (image == null) {
                return null
            }
            val tags = ImageTags.EMPTY
            // The proxy keeps the original image and its size, and attaches frame info built from
            // empty tags and the source frame's timestamp.
            return ProxyImage(
                image, Size(image.width, image.height),
                ImageInfoWrapper(FrameInfo(null, tags, image.frameInfo().timestamp))
            )
        }
    }

    constructor(bundle: Bundle) {
        // Copies the bundle, so later changes by the caller never reach the parameters read here;
        // kind 29 falls into the default branches of onApplyWindowInsets and toString.
        this.kind = 29
        this.target = Bundle(bundle)
    }

    @JvmField
    val kind: Int

    /**
     * Holds the delegate that every method casts; its runtime type must match the methods the
     * caller uses.
     */
    @JvmField
    var target: Any? = null

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    constructor(kind: Int, detail: Boolean) {
        // Sets only kind; target keeps its null default.
        this.kind = kind
    }

    constructor(kind: Int) {
        this.kind = kind
        // With kind 10, target is the Stack used by pushRope; with 11, the ThreadLocalMap used by
        // clear, copyOfValues and setValues; with 24, a lazily computed value whose provider
        // refers back to this object; with any other kind, an empty HashSet.
        when (kind) {
            10 -> this.target = Stack<Any?>()
            11 -> {
                ThreadLocal<Any?>()
                this.target = ThreadLocalMap()
            }
            24 -> this.target = CoroutineUtils.lazyValue(DefaultProvider(this, 25))
            else -> this.target = HashSet<Any?>()
        }
    }

    constructor(
        config: BlockConfig,
        kind: Int
    ) {
        this.kind = kind

        // With kind 3, target is rowCount PolyVec rows, the matrix form that pointwiseMultiply and
        // expandMatrix cast to. Any other kind gives rowCount single polynomials for the
        // coefficient methods, decomposeCoefficients and toString.
        when (kind) {
            3 ->
                this.target =
                    Array(config.rowCount) { PolyVec(config) }

            else ->
                this.target =
                    Array(config.rowCount) { Poly(config) }
        }
    }

    /**
     * POSTs to the URL derived from formId without a body and decodes the response into a Form.
     */
    suspend fun fetchForm(formId: String): Form {
        val httpClient = target as ApiClient
        val requestBuilder = RequestBuilder()
        val method = RequestMethod.POST
        requestBuilder.applyMethod(method)
        RequestHelper.setUrl(requestBuilder, formId)
        requestBuilder.method = method

        val response = RequestStatement(requestBuilder, httpClient).execute()
        val call = response.call()
        // If the full reflected type can't be built, the BodyTypeInfo carries only the class and a
        // null type instead of failing the call.
        val bodyType = try {
            typeOf<Form>()
        } catch (e: Throwable) {
            null
        }
        return call.readBody(BodyTypeInfo(Form::class, bodyType)) as Form
    }

    suspend fun fetchFormWithBuilder(
        formId: String,
        builder: (FormParameters) -> Unit
    ): Form {
        val httpClient = target as ApiClient
        val formApiContext = FormParameters()
        // The caller's lambda fills the FormParameters. Its collected items are copied into a new
        // list, so the body doesn't share the list the builder wrote into.
        builder.invoke(formApiContext)
        val parameters = arrayListOf(*formApiContext.items.toTypedArray())

        val requestBuilder = RequestBuilder()
        requestBuilder.applyMethod(RequestMethod.POST)
        requestBuilder.body = FormBody(parameters)
        requestBuilder.setBodyType(null)
        RequestHelper.setUrl(requestBuilder, formId)

        val response = RequestStatement(requestBuilder, httpClient).execute()
        val call = response.call()
        val bodyType = try {
            typeOf<Form>()
        } catch (e: Throwable) {
            null
        }
        return call.readBody(BodyTypeInfo(Form::class, bodyType)) as Form
    }

    suspend fun fetchFormOptions(
        path: String,
        searchQuery: String?,
        limit: Int?,
        offset: Int?
    ): List<FormOption> {
        val httpClient = target as ApiClient
        val requestBuilder = ClientUtils.requestFor(path)
        // Query parameters are added only when present. An empty search string is skipped, so for
        // example (null, 20, null) sends only limit=20.
        if (searchQuery != null && searchQuery.length > 0) {
            RequestParams.parameter(requestBuilder, "searchQuery", searchQuery)
        }
        if (limit != null) {
            RequestParams.parameter(requestBuilder, "limit", limit)
        }
        if (offset != null) {
            RequestParams.parameter(requestBuilder, "offset", offset)
        }

        val response =
            ClientUtils.statementOf(requestBuilder, RequestMethod.GET, requestBuilder, httpClient).execute()
        val call = response.call()
        val bodyType = try {
            typeOf<List<FormOption>>()
        } catch (e: Throwable) {
            null
        }
        // The List class is paired with the full List<FormOption> type, which gives the decoder
        // the element type whenever typeOf succeeded.
        return call.readBody(BodyTypeInfo(List::class, bodyType)) as List<FormOption>
    }

    /**
     * Issues a GET on path; the declared nullable type lets the decoded result be null.
     */
    suspend fun fetchConfig(path: String): FormConfig? {
        val httpClient = target as ApiClient
        val requestBuilder = ClientUtils.requestFor(path)
        val response =
            ClientUtils.statementOf(requestBuilder, RequestMethod.GET, requestBuilder, httpClient).execute()

        val call = response.call()
        val bodyType = try {
            typeOf<FormConfig?>()
        } catch (e: Throwable) {
            null
        }
        return call.readBody(BodyTypeInfo(FormConfig::class, bodyType)) as FormConfig?
    }

    suspend fun fetchDecodedString(path: String): DecodedValue {
        val httpClient = target as ApiClient
        val requestBuilder = ClientUtils.requestFor(path)
        val response =
            ClientUtils.statementOf(requestBuilder, RequestMethod.GET, requestBuilder, httpClient).execute()

        val call = response.call()
        val bodyType = try {
            typeOf<String?>()
        } catch (e: Throwable) {
            null
        }
        // The body is read as raw text first, so the caller gets the string even when it isn't a
        // valid payload.
        val raw = call.readBody(BodyTypeInfo(String::class, bodyType)) as String?
        var parsed: Any? = null
        if (raw != null) {
            // runCatching turns any decoding failure, including malformed JSON, into a null parsed
            // value, while raw is still returned.
            parsed = runCatching {
                JsonConfig.json.decode(l1_2.F(FormPayload.serializer()) as Deserializer, raw)
            }.getOrNull()
        }

        return DecodedValue(raw, parsed)
    }

    suspend fun fetchFormField(formId: String): FormSearchableConfiguration? {
        val httpClient = target as ApiClient
        val requestBuilder = ClientUtils.requestFor(formId)
        val response =
            ClientUtils.statementOf(requestBuilder, RequestMethod.GET, requestBuilder, httpClient).execute()

        val call = response.call()
        val bodyType = try {
            typeOf<FormSearchableConfiguration?>()
        } catch (e: Throwable) {
            null
        }
        return call.readBody(
            BodyTypeInfo(FormSearchableConfiguration::class, bodyType)
        ) as FormSearchableConfiguration?
    }

    suspend fun fetchSettings(
        path: String,
        attribute: ActionHandler
    ): FormSubmitResponse? {
        val httpClient = target as ApiClient
        val formApiContext = FormParameters()
        // The handler fills the parameter set that becomes the form body, as in
        // fetchFormWithBuilder.
        attribute.invoke(formApiContext)
        val parameters = arrayListOf(*formApiContext.items.toTypedArray())

        val requestBuilder = RequestBuilder()
        requestBuilder.applyMethod(RequestMethod.POST)
        requestBuilder.body = FormBody(parameters)
        requestBuilder.setBodyType(null)
        RequestHelper.setUrl(requestBuilder, path)

        // The status is checked right after execution and before any attempt to read the body.
        val response = RequestStatement(requestBuilder, httpClient).execute()

        // nothing to read when the server sent no content
        if (response.status() == StatusCode.NO_CONTENT) {
            return null
        }

        val call = response.call()
        val bodyType = try {
            typeOf<FormSubmitResponse?>()
        } catch (e: Throwable) {
            null
        }
        return call.readBody(BodyTypeInfo(FormSubmitResponse::class, bodyType)) as FormSubmitResponse?
    }

    /**
     * Returns a copy holding only "from" and keys starting with "google.c.a.". The loop walks the
     * original key set and removes from the copy, so the set being iterated is never changed.
     */
    fun filterCopyableBundle(): Bundle {
        val source = target as Bundle
        val copy = Bundle(source)
        for (key in source.keySet()) {
            if (!key.startsWith("google.c.a.") && key != "from") {
                copy.remove(key)
            }
        }
        return copy
    }

    fun getParamValue(str: String): String? {
        val bundle = target as Bundle
        var strSubstring = str
        // An exact key always wins. The long form is tried only when the key is absent and starts
        // with the short prefix.
        if (!bundle.containsKey(str) && str.startsWith(NOTIFICATION_PREFIX)) {
            if (!str.startsWith(NOTIFICATION_PREFIX)) {
                strSubstring = str
            } else {
                strSubstring = str.replace(NOTIFICATION_PREFIX, NOTIFICATION)
            }
            // If the long form is absent too, the original key is used, and getString on a missing
            // key yields null.
            if (!bundle.containsKey(strSubstring)) {
                strSubstring = str
            }
        }
        return bundle.getString(strSubstring)
    }

    fun getLocalizedParam(
        res: Resources,
        resPackage: String,
        str: String
    ): String? {
        // A non-empty direct value is returned before any resource lookup is attempted.
        val b = getParamValue(str)

        if (!TextUtils.isEmpty(b)) {
            return b
        }

        // The key lookup follows the same prefix rule, so "gcm.n.body" may be found as
        // "gcm.n.body_loc_key" or as "gcm.notification.body_loc_key".
        val locKey = getParamValue("${str}_loc_key")

        if (TextUtils.isEmpty(locKey)) {
            return null
        }

        // getIdentifier returns 0 when no string resource with that name exists in resPackage,
        // which the next check handles.
        val resId = res.getIdentifier(locKey, "string", resPackage)

        if (resId == 0) {
            // The warning names the key without its short prefix, for example "body_loc_key" for
            // str "gcm.n.body".
            val locText = "${stripNotificationPrefix("${str}_loc_key")} " +
                    "resource not found: $str Default value will be used."

            Log.w(TAG, locText)

            return null
        }

        // Format arguments come from a JSON array under "_loc_args", each entry converted to text
        // with optString.
        val locArgsJson = getJsonArrayParam("${str}_loc_args")
        val formatArgs = locArgsJson?.let { json ->
            Array(json.length()) { i -> json.optString(i) }
        }

        // Without an arguments array the resource text is returned unformatted.
        if (formatArgs == null) {
            return res.getString(resId)
        }

        // Too few arguments for the resource's format specifiers throws
        // MissingFormatArgumentException; it is logged and null returned instead of propagating.
        return try {
            res.getString(resId, *formatArgs)
        } catch (e: MissingFormatArgumentException) {
            Log.w(
                TAG, "Missing format argument for " + stripNotificationPrefix(str) + ": " +
                        formatArgs.contentToString() + " Default value will be used.", e
            )
            null
        }
    }

    fun getBooleanParam(str: String): Boolean {
        val b = getParamValue(str)
        // "1" or "true" in any letter case gives true. parseBoolean accepts null, so a missing key
        // gives false, as does "yes".
        return ("1" == b || java.lang.Boolean.parseBoolean(b))
    }

    fun getIntParam(str: String): Int? {
        val b = getParamValue(str)
        // An absent or empty value returns null without logging. "12" gives 12, while "abc" logs a
        // warning and returns null.
        if (!TextUtils.isEmpty(b)) {
            try {
                return b!!.toInt()
            } catch (e: NumberFormatException) {
                val numberError = ("Couldn't parse value of " + stripNotificationPrefix(str)
                        + "(" + b + ") into an int")
                Log.w(TAG, numberError)
            }
        }
        return null
    }

    fun getJsonArrayParam(str: String): JSONArray? {
        val b = getParamValue(str)
        // An absent or empty value gives null silently; only text that fails to parse as a JSON
        // array is logged.
        if (!TextUtils.isEmpty(b)) {
            try {
                return JSONArray(b)
            } catch (e: JSONException) {
                val jsonError = ("Malformed JSON for key " + stripNotificationPrefix(str)
                        + ": " + b + ", falling back to default")
                Log.w(TAG, jsonError)
            }
        }

        return null
    }

    fun enableAlgorithmicDarkening() {
        (target as WebSettingsBoundaryInterface).setAlgorithmicDarkeningAllowed(true)
    }

    // Tries the planned routes until one connects; deferred follow-up plans are retried first.
    override fun nextResponse(): HttpResponse {
        // The first failure is the exception eventually thrown; later ones are attached to it as
        // suppressed, so every failed route is reported together.
        var firstException: IOException? = null
        while (!(target as ConnectionPlanner).call.canceled) {
            try {
                val plan = (target as ConnectionPlanner).plan()
                // A plan that is already ready skips both connect steps and goes straight to
                // handleSuccess.
                if (!plan.isReady()) {
                    var connectResult = plan.connectTcp()
                    // TLS is attempted only when the TCP step ended with neither a follow-up plan
                    // nor a failure.
                    if (connectResult.nextPlan == null && connectResult.failure == null) {
                        connectResult = plan.connectTls()
                    }
                    val nextPlan = connectResult.nextPlan
                    val failure = connectResult.failure
                    if (failure != null) {
                        throw failure
                    }
                    // continue skips handleSuccess for the current plan, so the loop starts again
                    // and asks the planner for the next plan.
                    if (nextPlan != null) {
                        (target as ConnectionPlanner).deferredPlans.addFirst(nextPlan)
                        continue
                    }
                }
                return plan.handleSuccess()
            } catch (e: IOException) {
                if (firstException == null) {
                    firstException = e
                } else {
                    firstException.addSuppressed(e)
                }
                // Failures are swallowed while the planner reports more routes; once none remain,
                // the first failure is thrown.
                if (!(target as ConnectionPlanner).hasNext(null)) {
                    throw firstException
                }
            }
        }
        // Reached only when the call was canceled before any route produced a response.
        throw IOException("Canceled")
    }

    override fun getConnection(): ConnectionPlanner = target as ConnectionPlanner

    override fun onCanceled() {
        // Checking isActive skips continuations that were already resumed or cancelled; an active
        // one is resumed with null.
        val cancellableContinuation = target as CancellableContinuation<Any?>
        if (cancellableContinuation.isActive) {
            cancellableContinuation.resumeWith(Result.success(null))
        }
    }

    override fun onMenuItemUpdated(
        menuItem: MenuModel,
        menu: Boolean
    ) {
        // Updating a nested submenu first closes the whole menu tree from its root, passing false,
        // before the callback is told.
        if (menuItem is NestedMenu) menuItem.parentMenu.rootMenu().close(false)

        val delegate = (target as MenuPresenterImpl).callback

        delegate?.onMenuItemUpdated(menuItem, menu)
    }

    override fun removeMenuItem(menuItem: MenuModel): Boolean {

        val menuPresenter = target as MenuPresenterImpl

        // The presenter's own root menu is never removed; false is returned without consulting the
        // callback.
        if (menuItem === menuPresenter.menu) return false

        val retVal = false

        val delegate = menuPresenter.callback

        // With no callback set, the result is false.
        return delegate?.removeMenuItem(menuItem) ?: retVal
    }

    /**
     * Both acquire methods wrap each image, so callers receive ProxyImage instances carrying frame
     * info rather than the raw images.
     */
    override fun acquireLatestImage(): CameraImage? =
        wrapImageProxy((target as ImageSource).acquireLatestImage())

    override fun acquireNextImage(): CameraImage? =
        wrapImageProxy((target as ImageSource).acquireNextImage())

    override fun close() {
        (target as ImageSource).close()
    }

    /**
     * The listener is wrapped in a CaptureCallback built with this object instead of being
     * registered on the source directly.
     */
    override fun addListener(
        listener: ResultListener,
        executor: Executor
    ) {
        (target as ImageSource).addListener(
            CaptureCallback(10, this, listener), executor
        )
    }

    override fun release() {
        (target as ImageSource).release()
    }

    /**
     * These getters, like release and close, forward unchanged to the wrapped ImageSource.
     */
    override fun getImageFormat(): Int {
        return (target as ImageSource).getImageFormat()
    }

    override fun getSensorOrientation(): Int {
        return (target as ImageSource).getSensorOrientation()
    }

    override fun getHeight(): Int {
        return (target as ImageSource).getHeight()
    }

    override fun getWidth(): Int {
        return (target as ImageSource).getWidth()
    }

    override fun getSurface(): Surface? {
        return (target as ImageSource).getSurface()
    }

    /**
     * The index is taken modulo 60 before selection, so index 75 selects 15.
     */
    override fun onItemSelected(index: Int, wheel: WheelView) {
        (target as TimePicker).factory.select(index % 60)
    }

    override fun clear() {
        // Nothing happens when the current thread has no map. Otherwise the map is emptied and the
        // thread's entry removed, so the next get starts from the initial value.
        val threadLocal: ThreadLocal<*> = target as ThreadLocalMap
        val map = threadLocal.get() as MutableMap<*, *>?
        if (map != null) {
            map.clear()
            threadLocal.remove()
        }
    }

    override fun copyOfValues(): Map<*, *>? {
        // Returns a new HashMap, so callers can change the result without touching the thread's
        // stored map.
        val map = (target as ThreadLocalMap).get() as Map<*, *>?
        if (map != null) {
            return HashMap(map)
        }
        return null
    }

    override fun setValues(map: Map<*, *>) {
        // Stores a copy, so later changes to the caller's map don't reach the stored values.
        val map1 = HashMap(map)
        (target as ThreadLocalMap).set(map1)
    }

    override fun get(): Any {
        // Builds a new SchemaHelper on every call, from the provider's context and the current
        // SCHEMA_VERSION.
        val context = (target as ContextProvider).get() as Context
        val intValue = SchemaHelper.SCHEMA_VERSION
        return SchemaHelper(context, intValue, "com.google.android.datatransport.events")
    }

    override val data: Flow<Any?>
        get() = (target as FlowDataSource).data

    /**
     * The transform is wrapped in a new suspending lambda and passed to the wrapped source's
     * updateData, whose result is returned.
     */
    override suspend fun updateData(transform: suspend (Any?) -> Any?): Any? =
        (target as FlowDataSource).updateData { transform(it) }

    /**
     * A StaticTrack comes back unchanged. Any other track is wrapped in an OffsetTrack shifted by
     * the negated position read at call time, so position 3 gives an offset of -3.
     */
    fun negate(d: Track): Track = when (d) {
        is StaticTrack -> {
            d
        }

        else -> {
            OffsetTrack(-(target as TimeSource).position(), d)
        }
    }

    override fun getChildAt(
        index: Int
    ): View? = (target as LinearLayoutManagerCompat).childAt(index)

    /**
     * Subtracts the top decoration inset and the top margin, for example 100 - 8 - 4 = 88.
     */
    override fun getTopDecorationOffset(
        child: View
    ): Int = child.top -
            (child.layoutParams as InsetLayoutParams).decorInsets.top -
            (child.layoutParams as InsetLayoutParams).topMargin

    /**
     * Adds the bottom decoration inset and the bottom margin, for example 200 + 8 + 4 = 212.
     */
    override fun getBottomDecorationOffset(
        child: View
    ): Int = child.bottom +
            (child.layoutParams as InsetLayoutParams).decorInsets.bottom +
            (child.layoutParams as InsetLayoutParams).bottomMargin

    /**
     * The value returned is the layout manager's top padding.
     */
    override fun getFirstVisiblePosition(): Int =
        (target as LinearLayoutManagerCompat).topPadding()

    /**
     * Layout height minus bottom padding, for example 1000 - 20 = 980.
     */
    override fun getExtent(): Int = (target as LinearLayoutManagerCompat)
        .run { (layoutHeight - bottomPadding()) }

    // Adds 8380417 to every negative coefficient.
    fun normalizeCoefficients() {
        (0 until (target as Array<Poly>).size).forEach { i ->
            val polys = target as Array<Poly>
            // coeffs[j] shr 31 is -1 for a negative value and 0 otherwise, and 0x7fe001 equals
            // 8380417. So -5 becomes -5 + 8380417 = 8380412, while non-negative values stay
            // unchanged.
            val coeffs = polys[i].coeffs as IntArray

            (0 until 256).forEach { j ->
                coeffs[j] =
                    coeffs[j] +
                            ((coeffs[j] shr 31) and 0x7fe001)
            }
        }
    }

    // Reduces every coefficient modulo 8380417.
    fun reduceCoefficients() {

        (0 until (target as Array<Poly>).size).forEach { i ->
            val def = target as Array<Poly>
            // The quotient is rounded by adding 4194304 before shifting by 23. For example,
            // 8380420 gives (12574724 shr 23) = 1 and becomes 3, while -1 gives 0 and stays -1.
            val coeffs = def[i].coeffs as IntArray
            (0 until 256).forEach { j ->

                coeffs[j] =
                    coeffs[j] -
                            ((4194304 + coeffs[j]) shr 23) * 8380417
            }
        }
    }

    // Inverse number-theoretic transform of every polynomial, followed by a final scaling step.
    fun inverseTransformTables() {
        (0 until (target as Array<Poly>).size).forEach { index ->
            val polys = target as Array<Poly>
            val poly = polys[index]
            val source = poly.coeffs as IntArray

            // Works on a fresh copy of the coefficients; the polynomial keeps its old array until
            // the assignment at the end of this loop body.
            val length = ArrayRanges.rangeLength(0, source.size)
            val coeffs = IntArray(length)
            System.arraycopy(source, 0, coeffs, 0, Math.min(source.size, length))

            // Each block consumes one table entry. There are 128 + 64 + … + 1 = 255 blocks, so
            // ZETAS is read from index 255 down to 1, each value negated.
            var zetaIndex = 256
            var len = 1
            // len runs 1, 2, 4, …, 128, giving eight passes over all 256 coefficients.
            while (len < 256) {
                var start = 0
                while (start < 256) {
                    zetaIndex--
                    val zeta = PolyMath.ZETAS[zetaIndex] * -1
                    var j = start
                    while (j < start + len) {
                        val t = coeffs[j]
                        val k = j + len
                        coeffs[j] = coeffs[k] + t
                        // The left slot keeps the plain sum and is not reduced. The right slot
                        // gets the difference times zeta, Montgomery-reduced.
                        coeffs[k] = PolyMath.montgomeryReduce(zeta.toLong() * (t - coeffs[k]))
                        j++
                    }
                    // After the inner loop j equals start + len, so start advances by 2·len to the
                    // next block.
                    start = j + len
                }
                len = len shl 1
            }

            (0 until 256).forEach { j ->
                coeffs[j] = PolyMath.montgomeryReduce(coeffs[j] * 41978L)
            }
            // Replaces the array, so any outside reference to the old coefficient array no longer
            // sees this polynomial.
            poly.coeffs = coeffs
        }
    }

    // Splits every coefficient into its high part (kept here) and its low part (written to [low]).
    fun decomposeCoefficients(
        low: ViewModelScope
    ) {
        (0 until (target as Array<Poly>).size).forEach { i ->
            val high = (target as Array<Poly>)[i]
            // low.target must hold at least as many polynomials as this one; the polynomials are
            // paired by index.
            val lowPoly = (low.target as Array<Poly>)[i]

            (0 until 256).forEach { j ->
                val coeffs = high.coeffs as IntArray
                val value = coeffs[j]
                // Rounds to a multiple of 8192. 10000 gives high 1 and low 1808; 4097 gives 1 and
                // -4095; 4096 gives 0 and 4096. For non-negative values the low part lies in
                // -4095..4096.
                val highBits = (value + 4095) shr 13
                coeffs[j] = highBits
                (lowPoly.coeffs as IntArray)[j] = value - (highBits shl 13)
            }
        }
    }

    // Multiplies every row of this matrix pointwise with [vector] and sums the products into [output].
    fun pointwiseMultiply(output: ViewModelScope, vector: PolyVec) {
        val vectorPolys = vector.polys as Array<Poly>

        (0 until (target as Array<PolyVec>).size).forEach { i ->
            val out = (output.target as Array<Poly>)[i]
            val row = (target as Array<PolyVec>)[i]
            // The column count comes from the output polynomial's engine and limits how many row
            // entries are summed.
            val config = out.engine as BlockConfig
            val products = IntArray(256)
            val rowPolys = row.polys as Array<Poly>

            // The first product is stored directly, overwriting whatever out held, so the output
            // need not be zeroed beforehand.
            val first = rowPolys[0]
            val firstVector = vectorPolys[0]
            (0 until 256).forEach { j ->
                (out.coeffs as IntArray)[j] = PolyMath.montgomeryReduce(
                    (first.coeffs as IntArray)[j].toLong() * (firstVector.coeffs as IntArray)[j]
                )
            }

            // Each later product is reduced on its own and then added; the running sum itself is
            // not reduced.
            for (k in 1 until config.columnCount) {
                val rowPoly = rowPolys[k]
                val vectorPoly = vectorPolys[k]
                (0 until 256).forEach { j ->
                    products[j] = PolyMath.montgomeryReduce(
                        (rowPoly.coeffs as IntArray)[j].toLong() * (vectorPoly.coeffs as IntArray)[j]
                    )
                }
                (0 until 256).forEach { j ->
                    (out.coeffs as IntArray)[j] += products[j]
                }
            }
        }
    }

    // Fills every polynomial with coefficients sampled from the seed and a per-position nonce.
    fun expandMatrix(seed: ByteArray) {
        (0 until (target as Array<PolyVec>).size).forEach { i ->
            val row = (target as Array<PolyVec>)[i]
            // The nonce is row·256 + column. For example, row 1, column 2 gives 258, written low
            // byte first as bytes 2 and 1.
            val rowOffset = i shl 8
            val polys = row.polys as Array<Poly>

            for (j in polys.indices) {
                val poly = polys[j]
                val nonce = (rowOffset + j).toShort()
                val holder = poly.symmetric as XofHolder
                val shake = holder.digest as ShakeDigest
                val buf = ByteArray(842)
                // The digest is reinitialized for every polynomial, so each polynomial's byte
                // stream depends only on the seed and its nonce.
                shake.init(shake.bitLength)
                val nonceBytes = byteArrayOf(nonce.toByte(), (nonce.toInt() shr 8).toByte())
                shake.update(seed, 0, seed.size)
                shake.update(nonceBytes, 0, 2)
                var bufLen = 840
                // The first squeeze yields 840 bytes; further 168-byte blocks are drawn only while
                // fewer than 256 coefficients have been accepted.
                shake.doOutput(buf, 0, 840)

                // The return value is added to count, so it is the number of coefficients
                // accepted; the loop ends once all 256 are filled.
                var count = Poly.rejectUniform(poly, 0, 256, buf, 840)
                while (count < 256) {
                    // keep the leftover bytes that did not form a full 3-byte sample
                    val leftover = bufLen % 3
                    for (k in 0 until leftover) {
                        buf[k] = buf[bufLen - leftover + k]
                    }
                    shake.doOutput(buf, leftover, 168)
                    bufLen = 168 + leftover
                    count += Poly.rejectUniform(poly, count, 256 - count, buf, bufLen)
                }
            }
        }
    }

    // Pushes the leaves of a rope onto the stack, merging neighbours so the result stays balanced.
    fun pushRope(d: ByteRope) {
        // A balanced subtree is pushed as one unit. Otherwise the node is split and its left side
        // pushed before its right, which keeps byte order.
        if (d.isBalanced()) {
            pushRopeChild(d)
            return
        }

        // Only ByteRopeNode can be split into children; any other unbalanced type stops with
        // IllegalArgumentException.
        require(d is ByteRopeNode) { "Has a new type of ByteString been created? Found ${d.javaClass}" }

        pushRope(d.left)
        pushRope(d.right)
    }

    private fun pushRopeChild(
        d: ByteRope
    ) {
        val size = d.size()
        val binarySearch = ByteRopeNode.MIN_LENGTH_BY_DEPTH.binarySearch(size)

        // A missing size makes binarySearch return -(insertion point) - 1, so this yields
        // insertion point - 1. For example, -4 gives 2, the last bound not above size.
        val idx =
            if (binarySearch < 0) -(binarySearch + 1) - 1 else binarySearch

        val fwdPrevLhBound = ByteRopeNode.MIN_LENGTH_BY_DEPTH[idx + 1]
        val f = target as Stack<ByteRope>

        // The piece is pushed as is when the stack is empty or the top already reaches the next
        // depth's bound.
        if (f.isEmpty() || f.peek().size() >= fwdPrevLhBound) {
            f.push(d)
            return
        }

        val prevLhBound = ByteRopeNode.MIN_LENGTH_BY_DEPTH[idx]
        var outerRight = f.pop()

        // Smaller pieces on the stack are merged into the popped one, each older piece becoming
        // the left child so order is kept.
        while (!f.isEmpty() && f.peek().size() < prevLhBound) {
            val left = f.pop()
            outerRight = ByteRopeNode(left, outerRight)
        }

        var splitOuter = ByteRopeNode(outerRight, d)

        // The merged node keeps absorbing stack entries while the top is shorter than the bound
        // one depth above the node's own length.
        while (!f.isEmpty()) {
            val binarySearchChild = ByteRopeNode.MIN_LENGTH_BY_DEPTH.binarySearch(splitOuter.totalLength)

            var binarySearchResult =
                if (binarySearchChild < 0) -(binarySearchChild + 1) - 1 else binarySearchChild

            binarySearchResult += 1

            val nextLhBound = ByteRopeNode.MIN_LENGTH_BY_DEPTH[binarySearchResult]

            if (f.peek().size() >= nextLhBound) {
                break
            }

            val firstZ = f.pop()

            splitOuter = ByteRopeNode(firstZ, splitOuter)
        }

        f.push(splitOuter)
    }

    override fun bindStatementArgs(statement: SqlStatement) {
        val args = target as SqlQuery

        // Index i serves both as the array slot and as the bind position. SQLite positions start
        // at 1, so slot 0 is not read. Codes 1 to 5 choose long, double, string, blob or null; any
        // other code leaves the position unbound.
        val length = args.argTypes.size
        for (i in 1 until length) {
            when (args.argTypes[i]) {
                1 -> statement.bindLong(i, args.longArgs[i])
                2 -> statement.bindDouble(i, args.doubleArgs[i])
                3 -> statement.bindString(i, args.stringArgs[i]!!)
                4 -> statement.bindBlob(i, args.blobArgs[i]!!)
                5 -> statement.bindNull(i)
            }
        }
    }

    override fun getQueryString(): String = (target as SqlQuery).sql

    override fun onApplyWindowInsets(
        view: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat = when (kind) {
        // Kind 13 treats target as a CoordinatorLayout and records the insets on it.
        13 -> {
            val b1 = insets.a
            val coordinatorLayout1 = target as CoordinatorLayout

            // Unchanged insets skip the update and the layout request.
            if (!Objects.equals(coordinatorLayout1.n, insets))
                with(coordinatorLayout1) {
                    n = insets
                    val z = insets.d() > 0

                    // The flag is true when d() is positive, and it controls whether drawing is
                    // skipped.
                    o = z

                    // Drawing is skipped only when the flag is false and the layout has no
                    // background.
                    setWillNotDraw(!z && background == null)
                    if (!b1.s()) {
                        val childCount = childCount
                        for (i in 0 until childCount) {
                            val child = getChildAt(i)
                            if (child.fitsSystemWindows
                                && (child.layoutParams as ChildLayoutParams).handler != null
                                && b1.s()
                            ) {
                                break
                            }
                        }
                    }

                    requestLayout()
                }

            // Both branches return the incoming insets as they are.
            insets
        }

        else -> {
            val b1 = target as InsetsAwareView

            with(b1) {
                // Only three sides are copied, taken from a(), b() and c(), before the view
                // applies them.
                leftInset = insets.a()
                topInset = insets.b()
                rightInset = insets.c()

                applyInsets()
            }

            insets
        }
    }

    override fun toString(): String =
        when (kind) {
            // Kind 2 lists the polynomials as index and value pairs separated by ",\n", for
            // example "[0 p0,\n1 p1]".
            2 -> {
                var s = "["
                val def = target as Array<Poly>

                (0 until def.size).forEach { i ->
                    s += "$i ${def[i]}"
                    if (i != def.size - 1) s = ClientUtils.concat(s, ",\n")
                }

                ClientUtils.concat(s, "]")
            }

            else -> super.toString()
        }
}
