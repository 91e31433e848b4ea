/*
 * Implements one two-argument function type whose behaviour is picked at construction by an
 * integer kind, so one class can take the place of many small lambdas that each capture a single
 * value. Each invoke call switches on the kind, casts the captured value and both arguments to the
 * types that branch expects, and then forwards to a helper, updates state, computes a value, or
 * emits Compose UI. The Compose branches are content bodies called with a Composer and a
 * changed-flags integer; they skip work when the composer allows it and wrap their work in
 * optional trace events. Kind 9 captures another instance of this class as its base delay and may
 * raise that delay. Nothing is checked at construction, so a kind paired with the wrong captured
 * or argument types fails with ClassCastException only when invoke runs.
 */
package androidx.compose.runtime.snapshots

import absence.AbsenceMonthRequest
import actions.ViewModelAction
import activities.MainActivity
import android.graphics.RectF
import android.os.Trace
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.input.internal.selection.g_2
import androidx.compose.material.s0_2
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.EffectsKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotStateKt
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.BlurredEdgeTreatment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.graphics.layer.drawLayer
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.AndroidParagraph
import androidx.compose.ui.text.TextInclusionStrategy
import androidx.compose.ui.unit.Dp
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.viewmodel.compose.SavedStateHandleSaverKt
import buttons.AppButtonKt
import buttonstyles.ButtonSize
import app.theme2.ButtonStyle
import callbacks.UserViewCallback
import composition.ContentFactory
import config.ActionConfigs
import app.forms.TabItem
import daterange.TabItemState
import controls.screen.Dimens
import controls.screen.ScreenScaffoldKt
import effects.ApiModel
import effects.CellStyle
import effects.EffectParams
import app.compose.ext.ComposeExtensionsKt
import pages.forms.FormScreenParameters
import pages.forms.FormScreenSearchableTopBarKt
import headers.HeaderNames
import headerwriter.HeaderAppender
import app.ui.FragmentHelper
import helpers.ModalCallback
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.flow.internal.SafeCollector_commonKt
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.future.FutureKt
import modal.ModalPageFragment
import modal.ModalStyle
import handlers.BaseApiService
import pages.observability.ObservabilityScreenKt
import pages.ppinfo.PPInfoScreenKt
import ppinfo.TabsPlacement
import retry.RetryDelayContext
import retry.RetryPolicy
import searchuser.CalendarDimens
import servicedesk.ApplicationAction
import pages.servicedesk.HelpBottomSheetFragment
import pages.servicedesk.ServiceDeskScreenKt
import pages.servicedesk.ViewModelActionFunction
import app.ui.shimmer.ShimmerBox
import pages.veltaLix.VeltaLixInfoFragment
import pages.veltaLix.VeltaLixScreenKt
import spacing.StringFormatter
import app.tasks2.ThemeKt
import timing.JitterSource
import tracing.ErrorDetails
import unnamed.ComposeUtils
import controls.mts.user.AvatarSize
import controls.mts.user.NameFormat
import userview.UserViewKt
import viewmodels.auth.AuthViewModel
import viewmodels.observability.ObservabilityViewModel
import viewmodels.servicedesk.ServiceDeskApplicationViewModel
import viewmodels.servicedesk.ServiceDeskBlueprintViewModel
import viewmodels.servicedesk.ServiceDeskServiceViewModel
import viewmodels.servicedesk.ServiceDeskViewModel
import viewmodels.veltaLix.VeltaLixViewModel
import viewmodels.veltaLix.VeltaLixWorkDetailsViewModel
import viewmodels.webView.WebViewModel
import webview.ItemAction
import servicedesk2.ApplicationTaskWorklogItemModel
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.math.max
import kotlin.math.min

/**
 * Two-argument function whose body is selected by [a_5];
 * [b_3] is the value captured by the selected body.
 */
class e_2(captured: Any?, kind: Int) : Function2<Any?, Any?, Any?> {
    /**
     * Selects the branch that invoke runs. Kinds 0 through 28 each have their own branch, and
     * every other value, negative ones included, runs the final else branch.
     */
    @JvmField
    val a_5: Int = kind

    /**
     * The single captured value. Each branch casts it to its own expected type, so whether the
     * kind and the captured type fit together is only checked when invoke runs.
     */
    @JvmField
    val b_3: Any? = captured

    /**
     * Returns Unit from every branch that only has side effects. Kinds 8 and 9 return a delay in
     * milliseconds as a Long, kinds 17 and 18 return an index-and-length Pair or null, and the
     * forwarding kinds return whatever their helper returns.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg0: Any?, arg1: Any?): Any? {
        when (a_5) {
            0 -> {
                // The captured observer and both arguments are passed through after casting, and
                // the helper's result is returned unchanged.
                return SnapshotStateObserver.b(b_3 as SnapshotStateObserver, arg0 as Set<Any>, arg1 as Snapshot)
            }
            1 -> {
                return AndroidParagraph.a(b_3 as TextInclusionStrategy, arg0 as RectF, arg1 as RectF)
            }
            2 -> {
                return SavedStateHandleSaverKt.c(b_3 as Saver<Any?, Any>, arg0 as SaverScope, arg1 as MutableState<Any?>)
            }
            3 -> {
                // The name and the value list go to the captured service's appendAll, and Unit is
                // returned whatever appendAll yields.
                val builder = b_3 as BaseApiService
                builder.appendAll(arg0 as String, arg1 as List<String>)
                return Unit
            }
            4 -> {
                // The captured TabItem is cast again to TabItemState below, so this kind only
                // works when the captured item is that implementation.
                val item = b_3 as TabItem
                val first = arg0 as AbsenceMonthRequest?
                val second = arg1 as AbsenceMonthRequest?
                val state = item as TabItemState
                // update runs an atomic compare-and-set loop; the lambda ignores the old value, so
                // each flow takes the new request, and a null clears it. The two flows are updated
                // one after the other, so a collector may briefly see the new first request paired
                // with the old second one.
                state.firstRequest.update { first }
                state.secondRequest.update { second }
                return Unit
            }
            5 -> {
                val parameters = b_3 as FormScreenParameters
                val composer = arg0 as Composer
                val changed = arg1 as Int
                // When the two low bits of changed equal 2, the caller reports that no parameter
                // changed, and shouldExecute may then return false so this group is skipped. The
                // lowest bit is passed on as the flags argument.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The start and end trace events are emitted only while tracing is active, and
                    // both checks must stay paired so every started event is ended.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            -1338115406, changed, -1,
                            "pages.forms.FormScreenSearchableTopBar.<anonymous>.<anonymous> (FormScreenSearchableTopBar.kt:182)",
                        )
                    }
                    // The captured parameters are the only input; the trailing 0 passes no changed
                    // flags to the callee.
                    FormScreenSearchableTopBarKt.SearchableTopBarContent(parameters, composer, 0)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    // Skipping keeps the content emitted by the previous composition of this group
                    // in place instead of removing it.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            6 -> {
                val effect = b_3 as CellStyle
                val scope = arg0 as DrawScope
                val layer = arg1 as GraphicsLayer
                val node = effect.node
                // The render effect is rebuilt only when missing or when a relevant property changed
                if (effect.renderEffect == null || (node.dirtyFlags and 0x1d6f3) != 0) {
                    // These node properties are read only on a rebuild; otherwise the render
                    // effect cached in effect.renderEffect is reused without looking at the node's
                    // settings.
                    val inputScale = ApiModel.inputScale(node)
                    val radius = ApiModel.blurRadius(node)
                    // A NaN radius is turned into 0 dp so that NaN never reaches the effect
                    // parameters.
                    val blurRadius = if (radius.value.isNaN()) Dp(0f) else radius
                    val noiseFactor = ApiModel.noiseFactor(node)
                    val tints = ApiModel.tints(node)
                    val contentSize = node.contentSize
                    val contentOffset = node.contentOffset
                    // With Decal the blur treats pixels outside the content as transparent, so the
                    // edges fade; with Clamp the edge pixels are repeated outward, which keeps the
                    // edges solid.
                    val tileMode = if (node.edgeTreatment == BlurredEdgeTreatment.Unbounded) {
                        TileMode.Decal
                    } else {
                        TileMode.Clamp
                    }
                    // The section is closed in finally, so the trace stays balanced even if
                    // getOrCreateRenderEffect throws. In that case effect.renderEffect keeps its
                    // previous value.
                    ErrorDetails.beginSection("HazeEffectNode-getOrCreateRenderEffect")
                    val renderEffect = try {
                        ApiModel.getOrCreateRenderEffect(
                            node,
                            EffectParams(blurRadius, noiseFactor, inputScale, contentSize, contentOffset, tints, 1.0f, null, tileMode),
                        )
                    } finally {
                        Trace.endSection()
                    }
                    effect.renderEffect = renderEffect
                }
                // The effect and alpha are copied onto the layer on every draw, even when the
                // cached effect was reused, and only then is the layer drawn into the scope.
                layer.renderEffect = effect.renderEffect
                layer.alpha = node.alpha
                scope.drawLayer(layer)
                return Unit
            }
            7 -> {
                val appender = b_3 as HeaderAppender
                val key = arg0 as String
                val values = arg1 as List<String>
                // These two headers are never appended here. The comparison is case-sensitive, so
                // a lower-case name such as content-type is not excluded.
                if ("Content-Length" != key && "Content-Type" != key) {
                    // Headers in this set get one appender call per value, so an empty value list
                    // produces no call at all.
                    if (HeaderNames.separateValueHeaders.contains(key)) {
                        for (value in values) {
                            appender.invoke(key, value)
                        }
                    } else {
                        // All other headers get a single call with the values joined: Accept with
                        // a and b gives "a,b", Cookie with x=1 and y=2 gives "x=1; y=2", and an
                        // empty list gives one call with an empty string.
                        appender.invoke(key, values.joinToString(if ("Cookie" == key) "; " else ","))
                    }
                }
                return Unit
            }
            8 -> {
                // Exponential backoff: 2^(attempt - 1) seconds, capped at one minute, plus jitter
                val policy = b_3 as RetryPolicy
                // Only the attempt number drives the delay; the first argument is not used by this
                // kind.
                val attempt = arg1 as Int
                // Worked values: attempt 1 gives 1000 ms, attempt 3 gives 4000, attempt 6 gives
                // 32000, and attempt 7 would give 64000 but is capped at 60000. Attempt 0 gives
                // 500. For very large attempts pow returns Infinity, toLong turns that into
                // Long.MAX_VALUE, and min still caps the result at 60000.
                val delay = min((Math.pow(2.0, (attempt - 1).toDouble()) * 1000L).toLong(), 60000L)
                // The jitter is added after the cap, so the returned delay can exceed 60000 ms by
                // the jitter amount.
                return JitterSource.shared.nextJitter() + delay
            }
            9 -> {
                // A Retry-After header (in seconds) can only lengthen the computed delay
                val baseDelay = b_3 as e_2
                val context = arg0 as RetryDelayContext
                val attempt = arg1 as Int
                // Any missing step gives null, which counts as 0 below. That covers a missing
                // response, a missing header, or a value that is not a whole number of seconds,
                // such as a date. A value of 10 becomes 10000 ms.
                val retryAfter = context.response?.headers()?.get("Retry-After")?.toLongOrNull()?.times(1000)
                // The captured instance computes the base delay from the same context and attempt,
                // and its result must be a Number. Example: a base of 4000 with Retry-After 10
                // returns 10000, and with Retry-After 2 it returns 4000.
                return max((baseDelay.invoke(context, attempt) as Number).toLong(), retryAfter ?: 0L)
            }
            10 -> {
                val model = b_3 as ObservabilityViewModel
                val composer = arg0 as Composer
                val changed = arg1 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            -1239922711, changed, -1,
                            "pages.observability.ObservabilityScreen.<anonymous> (ObservabilityScreen.kt:56)",
                        )
                    }
                    // Emits the screen content for the captured view model; the body is the same
                    // skip-or-run shape as kind 5.
                    ObservabilityScreenKt.ObservabilityContent(model, composer, 0)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            11 -> {
                // The collector, the integer argument and the context element are cast and
                // forwarded unchanged.
                return SafeCollector_commonKt.a(b_3 as SafeCollector<*>, arg0 as Int, arg1 as CoroutineContext.Element)
            }
            12 -> {
                // The first argument is forwarded without a cast, and the Throwable may be null.
                return FutureKt.e(b_3 as CompletableDeferred<Any?>, arg0, arg1 as Throwable?)
            }
            13 -> {
                // Same shape as kind 12, but the captured value is a Job instead of a
                // CompletableDeferred.
                return FutureKt.c(b_3 as Job, arg0, arg1 as Throwable?)
            }
            14 -> {
                val placement = b_3 as TabsPlacement
                val composer = arg0 as Composer
                val changed = arg1 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            -977645072, changed, -1,
                            "pages.ppinfo.PPInfoShimmer.<anonymous> (PPInfoScreen.kt:199)",
                        )
                    }
                    // Ordinal 0 emits two info-row shimmers, ordinal 1 emits a list shimmer, and
                    // any other ordinal ends this body by throwing.
                    val ordinal = placement.ordinal
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            throw s0_2.h(composer, 1080924389)
                        }
                        // Each branch opens a replace group with its own key, so switching the
                        // placement replaces the column's content instead of reusing the other
                        // branch's slots.
                        composer.startReplaceGroup(1080933958)
                        val companion = Modifier
                        // Builds the same column measure policy as a Column with top arrangement
                        // and start alignment.
                        val policy = ColumnKt.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                        val hashCode = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                        val localMap = composer.currentCompositionLocalMap
                        val modifier = composer.materializeModifier(companion)
                        val nodeCompanion = ComposeUiNode.Companion
                        val constructor = nodeCompanion.Constructor
                        // Node emission needs a real Applier; otherwise invalidApplier is called
                        // before any node is started.
                        if (composer.applier !is Applier<*>) {
                            ComposablesKt.invalidApplier()
                        }
                        composer.startReusableNode()
                        // On first composition a new layout node is created; on recomposition the
                        // node already at this position is reused.
                        if (composer.inserting) {
                            composer.createNode(constructor)
                        } else {
                            composer.useNode()
                        }
                        val updater = Updater<ComposeUiNode>(composer)
                        // The measure policy, composition locals, modifier and composite key hash
                        // are written to the node before any child is emitted.
                        ComposeUtils.setMeasurePolicyAndLocals(nodeCompanion, updater, policy, updater, localMap)
                        updater.set(modifier, ComposeUtils.setCompositeKeyHash(nodeCompanion, updater, hashCode, updater))
                        // An 8 dp spacer sits above the list shimmer inside the column.
                        StringFormatter.VerticalSpacer(Dp(8f), companion, composer, 6)
                        PPInfoScreenKt.ListShimmer(composer, 0)
                        // The node is closed before its replace group, in the reverse of the order
                        // in which they were opened.
                        composer.endNode()
                        composer.endReplaceGroup()
                    } else {
                        // Uses a different group key from the ordinal 1 branch, for the reason
                        // given there.
                        composer.startReplaceGroup(1080926017)
                        val companion = Modifier
                        val policy = ColumnKt.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                        val hashCode = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                        val localMap = composer.currentCompositionLocalMap
                        val modifier = composer.materializeModifier(companion)
                        val nodeCompanion = ComposeUiNode.Companion
                        val constructor = nodeCompanion.Constructor
                        if (composer.applier !is Applier<*>) {
                            ComposablesKt.invalidApplier()
                        }
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(constructor)
                        } else {
                            composer.useNode()
                        }
                        val updater = Updater<ComposeUiNode>(composer)
                        ComposeUtils.setMeasurePolicyAndLocals(nodeCompanion, updater, policy, updater, localMap)
                        updater.set(modifier, ComposeUtils.setCompositeKeyHash(nodeCompanion, updater, hashCode, updater))
                        // The same 8 dp value spaces the first info row from the top and separates
                        // the two rows.
                        val spacing = 8f
                        StringFormatter.VerticalSpacer(Dp(spacing), companion, composer, 6)
                        PPInfoScreenKt.InfoRowShimmer(composer, 0)
                        // Uses a plain Spacer with a height modifier between the rows, while the
                        // top gap uses VerticalSpacer with the same value.
                        SpacerKt.Spacer(companion.height(Dp(spacing)), composer, 6)
                        PPInfoScreenKt.InfoRowShimmer(composer, 0)
                        composer.endNode()
                        composer.endReplaceGroup()
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            15 -> {
                val owner = b_3 as b_2
                val activity = arg0 as MainActivity
                val fragmentManager = arg1 as FragmentManager
                // The action configuration is created with a null argument and then wrapped with a
                // callback bound to the captured owner to build the modal's content.
                val config = ActionConfigs.create(null)
                val style = ModalStyle.DIM
                val content = ContentFactory.create(config, ModalCallback(owner, 0))
                val page = ModalPageFragment("", "", false, true, 1.0f, false, true, content, style, true)
                // The fragment is prepared before show, so any setup happens before the fragment
                // manager attaches it.
                FragmentHelper.prepare(page)
                // The page is shown on the given fragment manager under a fixed tag, and the
                // activity is notified only after show has been called.
                page.show(fragmentManager, "ck.r3")
                ComposeExtensionsKt.notifyModalShown(activity)
                return Unit
            }
            16 -> {
                val scope = b_3 as ColumnScope
                val composer = arg0 as Composer
                val changed = arg1 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            -1624850264, changed, -1,
                            "pages.searchUser.UserAbsenceCalendarShimmer.<anonymous>.<anonymous>.<anonymous> (UserAbsenceCalendarScreen.kt:128)",
                        )
                    }
                    // align is available only inside ColumnScope, which is why the captured scope
                    // is entered. The placeholder is centred horizontally, sized from the calendar
                    // dimensions and clipped to rounded corners.
                    ShimmerBox.Placeholder(
                        with(scope) { Modifier.align(Alignment.CenterHorizontally) }
                            .size(CalendarDimens.shimmerWidth, CalendarDimens.shimmerHeight)
                            .clip(RoundedCornerShape(Dimens.cornerRadius)),
                        0, false, 0, 0, null, null, composer, 0, 126,
                    )
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            17 -> {
                // Next delimiter character at or after the start index, as (index, length)
                val delimiters = b_3 as CharArray
                val sequence = arg0 as CharSequence
                val startIndex = arg1 as Int
                // Example: delimiters comma and semicolon on "a;b,c" from index 0 give (1, 1);
                // from index 2 they give (3, 1).
                val index = sequence.indexOfAny(delimiters, startIndex, false)
                // Every delimiter here is one character, so a match always has length 1, and no
                // match gives null.
                return if (index >= 0) Pair(index, 1) else null
            }
            18 -> {
                // Next delimiter string at or after the start index, as (index, length)
                val delimiters = b_3 as List<String>
                val sequence = arg0 as CharSequence
                val startIndex = arg1 as Int
                val found: Pair<Int, String>?
                if (delimiters.size == 1) {
                    val delimiter = delimiters.single()
                    val index = sequence.indexOf(delimiter, startIndex, false)
                    found = if (index >= 0) Pair(index, delimiter) else null
                } else {
                    // A negative start is clamped to 0. The scan runs up to and including the text
                    // length, so a start past the length finds nothing and yields null.
                    var index = if (startIndex >= 0) startIndex else 0
                    val indices = index..sequence.length
                    val step = indices.step
                    val last = indices.last
                    var match: Pair<Int, String>? = null
                    // The range always has step 1, so this only checks that the clamped start is
                    // not past the length.
                    if (step > 0 && index <= last || step < 0 && last <= index) {
                        while (true) {
                            // String input uses the String overload of regionMatches
                            val delimiter = if (sequence is String) {
                                // At each position the first delimiter in list order that matches
                                // wins. For example, with ab listed before a on "xab", position 1
                                // returns (1, 2); with the order reversed it returns (1, 1).
                                delimiters.firstOrNull { it.regionMatches(0, sequence, index, it.length, false) }
                            } else {
                                delimiters.firstOrNull { it.regionMatches(0, sequence, index, it.length, false) }
                            }
                            if (delimiter != null) {
                                match = Pair(index, delimiter)
                                break
                            }
                            // The loop stops after trying the last position, which is the text
                            // length itself.
                            if (index == last) {
                                break
                            }
                            index += step
                        }
                    }
                    found = match
                }
                // The matched delimiter is replaced by its length, so both kinds return the same
                // index-and-length form.
                return found?.let { Pair(it.first, it.second.length) }
            }
            19 -> {
                val model = b_3 as ServiceDeskApplicationViewModel
                val composer = arg0 as Composer
                val changed = arg1 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            422506938, changed, -1,
                            "pages.servicedesk.ServiceDeskApplicationScreen.<anonymous>.<anonymous>.<anonymous> (ServiceDeskApplicationScreen.kt:67)",
                        )
                    }
                    val size = ButtonSize.MEDIUM
                    val modifier = Modifier.padding(horizontal = Dp(20f))
                    // The click handler is remembered and rebuilt only when the view model
                    // instance changes or nothing has been stored yet, so recompositions reuse the
                    // same handler.
                    val modelChanged = composer.changed(model)
                    var onClick = composer.rememberedValue()
                    if (modelChanged || onClick === Composer.Empty) {
                        onClick = ApplicationAction(model, 1)
                        composer.updateRememberedValue(onClick)
                    }
                    // The trailing integers are the changed and default flags for AppButton's
                    // parameters.
                    AppButtonKt.AppButton(
                        "Действия", onClick as () -> Unit, modifier, null, false, false, size, null, null,
                        false, false, null, composer, 1573254, 0, 4024,
                    )
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            20 -> {
                val item = b_3 as ApplicationTaskWorklogItemModel
                val composer = arg0 as Composer
                val changed = arg1 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            -1183539374, changed, -1,
                            "pages.servicedesk.ServiceDeskApplicationTaskWorklogView.<anonymous>.<anonymous>.<anonymous> (ServiceDeskApplicationTaskWorklogView.kt:41)",
                        )
                    }
                    // 16 dp is used on three sides, while the end gets 52 dp.
                    val padding = 16f
                    val modifier = Modifier.padding(
                        start = Dp(padding),
                        top = Dp(padding),
                        end = Dp(52f),
                        bottom = Dp(padding),
                    )
                    val name = item.name
                    val surname = item.surname
                    val patronymic = item.patronymic
                    val avatarUrl = item.avatarUrl
                    val avatarSize = AvatarSize.Small
                    val nameFormat = NameFormat.LastNameAndFirstName
                    var callback = composer.rememberedValue()
                    // The callback is remembered without a key, so it is created once for this
                    // position and kept across recompositions even if the item changes.
                    if (callback === Composer.Empty) {
                        callback = UserViewCallback(3)
                        composer.updateRememberedValue(callback)
                    }
                    // Shows the worklog item's person with a small avatar, last name before first
                    // name, and the trailing integers are the callee's flag words.
                    UserViewKt.UserView(
                        modifier, name, surname, patronymic, avatarUrl, null, null, false, false, nameFormat,
                        null, null, null, avatarSize, null, null, null, null, null, false, 0,
                        callback as (Any?) -> Unit, null, null, null, null, null, 0, 0.0f, null, null,
                        composer, 805306368, 3072, 48, 0, 2145377760,
                    )
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // The template page's page-state handler, moved to pages/servicedesk/BlueprintWebContent.kt.
            21 -> return pages.servicedesk.BlueprintPageStateHandler(b_3).invoke(arg0, arg1)
            22 -> {
                val sheet = b_3 as HelpBottomSheetFragment
                val composer = arg0 as Composer
                val changed = arg1 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            1746143622, changed, -1,
                            "pages.servicedesk.ServiceDeskHelpBottomSheet.onCreateView.<anonymous>.<anonymous> (ServiceDeskHelpBottomSheet.kt:35)",
                        )
                    }
                    // The sheet's web view state flow is collected with an initial null, so this
                    // body recomposes whenever the flow emits.
                    val state = SnapshotStateKt.collectAsState(sheet.viewModel.webViewState, null, composer, 0, 1)
                    // The themed content is a remembered composable lambda built from the
                    // collected state and the sheet, and the theme's first argument is null.
                    ThemeKt.AppTheme(
                        null,
                        ComposableLambdaKt.rememberComposableLambda(-363305783, true, g_2(23, state, sheet), composer, 54),
                        composer, 48, 1,
                    )
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            23 -> {
                val model = b_3 as ServiceDeskViewModel
                val composer = arg0 as Composer
                val changed = arg1 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            -338978527, changed, -1,
                            "pages.servicedesk.ServiceDeskScreen.<anonymous> (ServiceDeskScreen.kt:42)",
                        )
                    }
                    // Emits the service desk content for the captured view model, with the same
                    // skip-or-run shape as the other screen bodies.
                    ServiceDeskScreenKt.ServiceDeskContent(model, composer, 0)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            24 -> {
                val onClick = b_3 as () -> Unit
                val composer = arg0 as Composer
                val changed = arg1 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            -802291336, changed, -1,
                            "pages.servicedesk.NoResults.<anonymous> (ServiceDeskScreen.kt:88)",
                        )
                    }
                    val style = ButtonStyle.PRIMARY
                    val size = ButtonSize.MEDIUM
                    // The captured callback is passed straight to the button, without being
                    // remembered here, and the button uses the primary style and medium size.
                    AppButtonKt.AppButton(
                        "Не нашли что искали?", onClick, Modifier.padding(horizontal = Dp(16f)), null, false,
                        false, size, style, null, false, false, null, composer, 14156166, 0, 3896,
                    )
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            25 -> {
                val model = b_3 as ServiceDeskServiceViewModel
                val composer = arg0 as Composer
                val changed = arg1 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            -1390158936, changed, -1,
                            "pages.servicedesk.ServiceDeskServiceScreen.<anonymous>.<anonymous> (ServiceDeskServiceScreen.kt:58)",
                        )
                    }
                    // A 16 dp gap comes before the secondary retry button.
                    ScreenScaffoldKt.VerticalGap(Dp(16f), composer, 6)
                    val style = ButtonStyle.SECONDARY
                    val size = ButtonSize.MEDIUM
                    // The reference to the view model's retry() is remembered and rebuilt only
                    // when the model instance changes or nothing has been stored yet.
                    val modelChanged = composer.changed(model)
                    var retry = composer.rememberedValue()
                    if (modelChanged || retry === Composer.Empty) {
                        retry = ViewModelActionFunction(0, model, ServiceDeskServiceViewModel::class.java, "retry", "retry()V", 0, 4)
                        composer.updateRememberedValue(retry)
                    }
                    AppButtonKt.AppButton(
                        "Повторить", retry as () -> Unit, null, null, false, false, size, style, null,
                        false, false, null, composer, 14155782, 0, 3900,
                    )
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // The sign-in web view's page-state handler, moved to pages/auth/AuthPageStateHandler.kt.
            26 -> return pages.auth.AuthPageStateHandler(b_3).invoke(arg0, arg1)
            27 -> {
                val fragment = b_3 as VeltaLixInfoFragment
                val composer = arg0 as Composer
                val changed = arg1 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            125080160, changed, -1,
                            "pages.veltaLix.VeltaLixInfoBottomSheet.onCreateView.<anonymous>.<anonymous> (VeltaLixInfoBottomSheet.kt:31)",
                        )
                    }
                    // The coroutine scope is created once for this composition position and
                    // remembered. A scope made with createCompositionCoroutineScope is cancelled
                    // when this part leaves the composition.
                    var remembered = composer.rememberedValue()
                    if (remembered === Composer.Empty) {
                        remembered = EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext, composer)
                        composer.updateRememberedValue(remembered)
                    }
                    val scope = remembered as CoroutineScope
                    // The fragment and the remembered scope reach the themed content through a
                    // remembered composable lambda.
                    ThemeKt.AppTheme(
                        null,
                        ComposableLambdaKt.rememberComposableLambda(-1109173277, true, g_2(26, fragment, scope), composer, 54),
                        composer, 48, 1,
                    )
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            28 -> {
                val model = b_3 as VeltaLixViewModel
                val composer = arg0 as Composer
                val changed = arg1 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            -753807645, changed, -1,
                            "pages.veltaLix.VeltaLixScreen.<anonymous> (VeltaLixScreen.kt:281)",
                        )
                    }
                    // Emits the content for the captured view model, with the same skip-or-run
                    // shape as the other screen bodies.
                    VeltaLixScreenKt.VeltaLixContent(model, composer, 0)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // Every kind without its own branch lands here, so a mistaken kind fails with a
                // ClassCastException unless the captured value happens to be this view model.
                val model = b_3 as VeltaLixWorkDetailsViewModel
                val composer = arg0 as Composer
                val changed = arg1 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            -658461329, changed, -1,
                            "pages.veltaLix.VeltaLixWorkDetailsScreen.<anonymous>.<anonymous> (VeltaLixWorkDetailsScreen.kt:165)",
                        )
                    }
                    // The button's click action is remembered and rebuilt only when the view model
                    // instance changes or nothing has been stored yet.
                    val modelChanged = composer.changed(model)
                    var onClick = composer.rememberedValue()
                    if (modelChanged || onClick === Composer.Empty) {
                        onClick = ViewModelAction(model, 12)
                        composer.updateRememberedValue(onClick)
                    }
                    // The button has a fixed label and 20 dp horizontal padding, and the style and
                    // size parameters are null.
                    AppButtonKt.AppButton(
                        "Добавить запись", onClick as () -> Unit, Modifier.padding(horizontal = Dp(20f)), null,
                        false, false, null, null, null, false, false, null, composer, 390, 0, 4088,
                    )
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
