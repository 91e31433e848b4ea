/*
 * Tracks a press-and-drag over positioned entries and keeps the selection on the entry whose x is
 * nearest the pointer. invoke runs awaitEachGesture with a TapDragGesture built from the same
 * eight state holders, so that gesture shares every state selectNearest reads and writes.
 * selectNearest adds startOffset and dragOffset to get the pointer position and scans the position
 * map for the closest x. It then updates the selected key, value and selecting flag only when the
 * key changes or selection was inactive.
 */
package pages.ppinfo;

import androidx.compose.foundation.gestures.ForEachGestureKt;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateMap;
import androidx.compose.ui.hapticfeedback.HapticFeedback;
import androidx.compose.ui.hapticfeedback.HapticFeedbackType;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;

import controls.mts.MTSLiveScrubTooltipState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import java.util.Iterator;
import java.util.Map;

public final class HandleDragGesture implements PointerInputEventHandler {
    /**
     * Holds the nullable Integer key of the selected map entry.
     */
    public final MutableState selectedKey;
    public final MutableState isSelecting;
    public final MutableFloatState dragOffset;
    public final SnapshotStateMap positionMap;
    public final HapticFeedback haptics;
    public final MutableFloatState startOffset;
    /**
     * Counts how often selection started from the not-selecting state, not how often the entry
     * changed.
     */
    public final MutableIntState selectionCounter;
    public final MutableState selectedValue;

    public HandleDragGesture(MutableFloatState dragOffset, MutableFloatState startOffset, MutableIntState selectionCounter,
            MutableState selectedKey, MutableState isSelecting, MutableState selectedValue,
            SnapshotStateMap positionMap, HapticFeedback haptics) {
        this.selectedKey = selectedKey;
        this.isSelecting = isSelecting;
        this.dragOffset = dragOffset;
        this.positionMap = positionMap;
        this.haptics = haptics;
        this.startOffset = startOffset;
        this.selectionCounter = selectionCounter;
        this.selectedValue = selectedValue;
    }

    /**
     * Selects the entry whose position is nearest to the current drag position and
     * gives haptic feedback when the selection moves to another entry.
     */
    public static final void selectNearest(MutableFloatState dragOffset, MutableFloatState startOffset,
            MutableIntState selectionCounter, MutableState selectedKey, MutableState isSelecting,
            MutableState selectedValue, SnapshotStateMap positionMap, HapticFeedback haptics) {
        float scrubOffset = PPInfoProductScreenKt.scrubOffset;
        float floatValue = dragOffset.getFloatValue();
        // For example, startOffset 120 and dragOffset -30 give position 90.
        float position = startOffset.getFloatValue() + floatValue;
        // The map values are MTSLiveScrubTooltipState objects, and only their x is compared
        // against the position.
        Iterator iterator = ((Iterable) positionMap.entrySet()).iterator();
        Object nearest;
        // With an empty map nearest stays null, and the method then changes nothing.
        if (!iterator.hasNext()) {
            nearest = null;
        } else {
            nearest = iterator.next();
            if (iterator.hasNext()) {
                float distance = Math.abs(((MTSLiveScrubTooltipState) ((Map.Entry) nearest).getValue()).x - position);
                do {
                    Object next;
                    Object candidate = next = iterator.next();
                    float candidateDistance = Math.abs(((MTSLiveScrubTooltipState) ((Map.Entry) next).getValue()).x - position);
                    // A strict greater-than keeps the earlier entry on ties. Entries at x 80 and
                    // 100 are both 10 away from position 90, so whichever the iterator returns
                    // first stays selected.
                    if (Float.compare(distance, candidateDistance) > 0) {
                        nearest = candidate;
                        distance = candidateDistance;
                    }
                } while (iterator.hasNext());
            }
        }
        Map.Entry entry = (Map.Entry) nearest;
        if (entry != null) {
            int key = ((Number) entry.getKey()).intValue();
            Integer value = (Integer) selectedKey.getValue();
            // Updates nothing while the same key is already selected and selection is active, so
            // moving within one entry neither rewrites state nor vibrates.
            if (value == null || value.intValue() != key || !PPInfoProductScreenKt.isSelecting(isSelecting)) {
                // Haptic feedback fires only when an active selection moves from one key to
                // another; the first selection of a gesture is silent.
                if (PPInfoProductScreenKt.isSelecting(isSelecting) && (Integer) selectedKey.getValue() != null) {
                    Integer previousKey = (Integer) selectedKey.getValue();
                    if (previousKey == null || previousKey.intValue() != key) {
                        haptics.performHapticFeedback_CdsT49E(HapticFeedbackType.Companion.getTextHandleMove_5zf0vsI());
                    }
                }
                // Runs before isSelecting is set to true below, so the counter rises only on the
                // transition into selecting.
                if (!PPInfoProductScreenKt.isSelecting(isSelecting)) {
                    selectionCounter.setIntValue(selectionCounter.getIntValue() + 1);
                }
                selectedKey.setValue(key);
                // The value is read from the map again by key, and it matches the entry just
                // chosen.
                selectedValue.setValue((MTSLiveScrubTooltipState) positionMap.get(key));
                // Set last, so every check above saw the flag from before this update.
                isSelecting.setValue(Boolean.TRUE);
            }
        }
    }

    @Override
    public final Object invoke(PointerInputScope pointerInputScope, Continuation continuation) {
        MutableState selectedValue = this.selectedValue;
        MutableState selectedKey = this.selectedKey;
        MutableState isSelecting = this.isSelecting;
        MutableFloatState dragOffset = this.dragOffset;
        SnapshotStateMap positionMap = this.positionMap;
        HapticFeedback haptics = this.haptics;
        MutableFloatState startOffset = this.startOffset;
        MutableIntState selectionCounter = this.selectionCounter;
        Object awaitEachGesture = ForEachGestureKt.awaitEachGesture(pointerInputScope, new TapDragGesture(selectedKey, isSelecting, dragOffset, positionMap, haptics, startOffset, selectionCounter, selectedValue, null), continuation);
        // Returns the suspension marker while awaitEachGesture is suspended, and Unit once it
        // finishes.
        return awaitEachGesture == CoroutineSingletons.COROUTINE_SUSPENDED ? awaitEachGesture : Unit.INSTANCE;
    }
}
