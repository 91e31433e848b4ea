/*
 * Groups short, fixed sequences of Compose runtime, layout and string calls into stateless
 * helpers, each taking everything it needs as arguments. The Composer helpers run caller content
 * and then close the node or replace group the caller opened, and several report
 * isTraceInProgress() afterwards. The hash helpers each perform one step of a running hash. The
 * updater helpers write node setters in a fixed order and some return the next setter for the
 * caller.
 */
package unnamed

import androidx.compose.foundation.internal.throwIllegalArgumentExceptionForNullCheck
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.text.selection.BaseTextPreparedSelection
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.Updater
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawContext
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.platform.ValueElementSequence
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.fragment.app.j0_2
import kotlin.jvm.internal.h0_2
import app.reflect.calls.SupportUtils

object ComposeUtils {
    /**
     * Content runs before endNode so that whatever it emits lands inside the node being closed;
     * the result only tells whether tracing is active afterwards.
     */
    fun composeColumnScope(
        i: Int,
        content: (ColumnScopeInstance, Composer?, Int) -> Unit,
        instance: ColumnScopeInstance,
        composer: Composer
    ): Boolean {
        content(instance, composer, i)
        composer.endNode()
        return isTraceInProgress()
    }

    /**
     * The replace group is closed before the node, so the group must have been opened inside that
     * node; composeAndEndGroup closes them in the opposite order.
     */
    fun endGroupAndNode(composer: Composer): Boolean {
        composer.endReplaceGroup()
        composer.endNode()
        return isTraceInProgress()
    }

    fun composeAndEndNode(composer: Composer, i: Int, n: (Composer?, Int) -> Unit): Boolean {
        n(composer, i)
        composer.endNode()
        return isTraceInProgress()
    }

    /**
     * For example, f=2, f1=3, f2=1, f3=0.5 gives (6 + 1) * 0.5 = 3.5.
     */
    fun scaleAndOffset(f: Float, f1: Float, f2: Float, f3: Float): Float = (f * f1 + f2) * f3

    /**
     * For example, f=5, f1=1, f2=2, f3=10 gives 4 * 2 + 10 = 18.
     */
    fun interpolateScaled(f: Float, f1: Float, f2: Float, f3: Float): Float = (f - f1) * f2 + f3

    /**
     * One step of a combined hash: the running value i is added to the element's hash and the sum
     * is multiplied by i1, with Int overflow wrapping silently. The helpers below follow the same
     * pattern, e.g. hashString(0, 31, "a") = (97 + 0) * 31 = 3007.
     */
    fun hashDp(f: Float, i: Int, i1: Int): Int = (Dp.hashCode_impl(f) + i) * i1

    fun hashColor(i: Int, i1: Int, l: Long): Int = (Color.hashCode_impl(l) + i) * i1

    fun hashObject(i: Int, i1: Int, o: Any): Int = (o.hashCode() + i) * i1

    fun hashString(i: Int, i1: Int, s: String): Int = (s.hashCode() + i) * i1

    /**
     * Clearing the state's cached x position happens as a side effect of reading the length, so
     * callers get both in one call.
     */
    fun resetSelectionAndGetLength(selection: BaseTextPreparedSelection): Int {
        selection.state.resetCachedX()
        return selection.getText().length
    }

    /**
     * The placeable is appended in call order, so list positions follow measurement order; the
     * returned i + i1 does not depend on the measurement.
     */
    fun measureAndCollect(
        measurable: Measurable,
        l: Long,
        list: ArrayList<Placeable?>,
        i: Int,
        i1: Int
    ): Int {
        list.add(measurable.measure_BRTryo0(l))
        return i + i1
    }

    fun hashTextStyle(style: TextStyle, i: Int, i1: Int): Int = (style.hashCode() + i) * i1

    fun hashMap(map: Map<*, *>, i: Int, i1: Int): Int = (map.hashCode() + i) * i1

    /**
     * The value is written into sequence, but the return is info.properties, which need not be the
     * same object.
     */
    fun setDpProperty(
        f: Float,
        sequence: ValueElementSequence,
        s: String,
        info: InspectorInfo
    ): ValueElementSequence? {
        sequence.set(s, Dp.box_impl(f))
        return info.properties
    }

    fun setBooleanProperty(
        z: Boolean,
        sequence: ValueElementSequence,
        s: String,
        info: InspectorInfo
    ): ValueElementSequence? {
        sequence.set(s, z)
        return info.properties
    }

    fun requireNonNullLabel(s: String): j0_2 {
        throwIllegalArgumentExceptionForNullCheck(s)
        return j0_2()
    }

    /**
     * For example, ("x", 3, '!') gives "x3!".
     */
    fun concatIntChar(s: String, i: Int, c: Char): String = s + i + c

    /**
     * Output order differs from argument order: ("a", "b", 1, 2) gives "a1b2".
     */
    fun concatMixed(s: String, s1: String, i: Int, i1: Int): String = s + i + s1 + i1

    fun concatStrings(s: String, s1: String, s2: String): String = s + s1 + s2

    /**
     * A null o is appended as the text "null".
     */
    fun appendAndFinish(builder: StringBuilder, o: Any?, c: Char): String =
        builder.append(o).append(c).toString()

    fun newBuilderWith(i: Int, s: String, s1: String): StringBuilder =
        StringBuilder(s).append(i).append(s1)

    fun requireNotNullRef(o: Any): h0_2 {
        SupportUtils.throwIfFailure(o)
        return h0_2()
    }

    /**
     * The measure policy goes to composer and the composition locals to composer1. The
     * composite-key-hash setter is returned unapplied, for the caller to use.
     */
    fun buildLayoutUpdater(
        companion: ComposeUiNode.Companion,
        composer: Composer,
        policy: MeasurePolicy,
        composer1: Composer,
        map: CompositionLocalMap
    ): Function2<*, *, *> {
        Updater.set_impl_2(composer, policy, companion.SetMeasurePolicy)
        Updater.set_impl_2(composer1, map, companion.SetResolvedCompositionLocals)
        return companion.SetCompositeKeyHash
    }

    /**
     * The key hash is set before the deactivated-node reconciliation, and the modifier setter is
     * returned for the caller to apply.
     */
    fun buildModifierUpdater(
        companion: ComposeUiNode.Companion,
        composer: Composer,
        integer: Int?,
        composer1: Composer
    ): Function2<*, *, *> {
        Updater.set_impl_2(composer, integer, companion.SetCompositeKeyHash)
        Updater.reconcile_impl(composer1, companion.ApplyOnDeactivatedNodeAssertion)
        return companion.SetModifier
    }

    fun appendDp(f: Float, builder: StringBuilder, s: String) {
        builder.append(Dp.toString_impl(f))
        builder.append(s)
    }

    fun appendColor(l: Long, s: String, builder: StringBuilder) {
        builder.append(Color.toString_impl(l))
        builder.append(s)
    }

    fun composeAndEndGroup(composer: Composer, i: Int, n: (Composer?, Int) -> Unit) {
        n(composer, i)
        composer.endNode()
        composer.endReplaceGroup()
    }

    /**
     * restore() pops a save the caller must have made earlier, and the size is reset to l only
     * afterwards.
     */
    fun restoreCanvasWithSize(context: DrawContext, l: Long) {
        context.canvas.restore()
        context.setSize_uvyYCjk(l)
    }

    fun setLayoutState(
        companion: ComposeUiNode.Companion,
        composer: Composer,
        policy: MeasurePolicy,
        composer1: Composer,
        map: CompositionLocalMap
    ) {
        Updater.set_impl_2(composer, policy, companion.SetMeasurePolicy)
        Updater.set_impl_2(composer1, map, companion.SetResolvedCompositionLocals)
    }

    fun rememberAndApply(n: (Composer?, Int) -> Unit, i: Int, composer: Composer, i1: Int) {
        composer.updateRememberedValue(i)
        composer.apply(i1, n)
    }
}
