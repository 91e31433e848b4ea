/*
 * Runs one of several unrelated jobs on a target object, chosen by the integer type fixed at
 * construction; each case casts the target to the type it expects. Case 0 steps every queued
 * spring animation by one frame, notifies the end listeners of finished ones and reposts itself to
 * the Choreographer while any remain. Case 2 completes and stores queued beacon items, then sends
 * the next request; case 3 loads emoji font metadata and reports to a callback read under a lock.
 * Case 5 saves a string deque to SharedPreferences, the rest make one or two calls, and types
 * outside 0 to 12 dismiss a snackbar.
 */
package app.tasks3;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.SystemClock;
import android.os.Trace;
import android.util.Log;
import android.view.Choreographer;
import androidx.biometric.BiometricViewModel;
import androidx.fragment.app.FragmentContainerView;
import app.camera.ServiceIntentRequest;
import app.holder.PayloadHolder;
import app.input.state.ApprovalsSheetComponents;
import app.input.state.ClearIconDelegate;
import app.sheet.SheetBinding;
import auth.AuthScreen;
import beacon.BeaconQueue;
import biometrics.BiometricListener;
import biometrics.CallbackBridge;
import callbacks.LoadCallback;
import collections.TimestampMap;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import common.Holder;
import drag.DragHelper;
import duty.DutyItemRow;
import emoji.FontMetadataLoader;
import fonts.FontFetchResult;
import placeholders.Placeholders;
import io.BufferUtils;
import java.nio.MappedByteBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.LinkedBlockingDeque;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Job;
import metadata.EmojiMetadata;
import panel.SettleTracker;
import physics.SpringState;
import queue.QueueItem;
import ru.telvolin.analytics.sdk2.v8_2;
import snackbar.AppSnackbar;
import tracker.TrackerConfig;
import transition.BackgroundType;
import transition.ClickHandler;
import transition.ContinuationCase3;
import transition.PendingTransition;
import transition.TransitionEndListener;
import typeface.TypefaceBuilder;

public final class RunnableTask implements Runnable {
    /**
     * Selects the case in run; it is final, so one instance performs the same job every time it
     * runs.
     */
    public final int type;
    /**
     * Cast in run to the type the chosen case expects, so a target of another type fails with
     * ClassCastException when run executes; case 10 explicitly tolerates null.
     */
    public final Object target;

    /**
     * Takes the target first and the type second, the reverse of the field order.
     */
    public RunnableTask(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i2 = this.type;
        Object obj = this.target;
        switch (i2) {
            case 0:
                // Advances every running animation by one frame
                BannerSwitchMaps bannerSwitchMaps = (BannerSwitchMaps) ((BannerSwitchMaps) obj).dispatcher.handler;
                // Read before the list is touched; this timestamp becomes each animation's
                // lastTime and the base of its elapsed time.
                long uptimeMillis = SystemClock.uptimeMillis();
                ArrayList arrayList = bannerSwitchMaps.items;
                // A separate reading used only to decide whether a start delay has passed.
                long uptimeMillis2 = SystemClock.uptimeMillis();
                // Size is read on every pass; finished animations are nulled in place rather than
                // removed, so index positions stay put and the null check below skips cleared
                // slots.
                for (int i3 = 0; i3 < arrayList.size(); i3++) {
                    ParseFlags animation = (ParseFlags) arrayList.get(i3);
                    if (animation != null) {
                        TimestampMap timestamps = bannerSwitchMaps.timestamps;
                        Long scheduledTime = (Long) timestamps.get(animation);
                        if (scheduledTime != null) {
                            // Start delay not reached yet
                            if (scheduledTime >= uptimeMillis2) {
                                continue;
                            }
                            // Once the delay has passed the entry is dropped, so later frames no
                            // longer check it.
                            timestamps.remove(animation);
                        }
                        long lastTime = animation.lastTime;
                        // A lastTime of 0 marks a first frame, and it is reset to 0 when an
                        // animation finishes: the time is recorded and the current value applied
                        // without a physics step, so no delta spans the idle gap.
                        if (lastTime == 0L) {
                            animation.lastTime = uptimeMillis;
                            animation.applyValue(animation.value);
                        } else {
                            animation.lastTime = uptimeMillis;
                            float durationScale = ParseFlags.scheduler().durationScale;
                            // Elapsed time is divided by the system duration scale: 16 ms at scale
                            // 0.5 advances the spring 32 ms, and at scale 2 only 8 ms. A scale of
                            // 0 gives a step of Integer.MAX_VALUE ms.
                            long deltaTime = durationScale == 0.0f ? 2147483647L : (long) ((uptimeMillis - lastTime) / durationScale);
                            boolean finished;
                            // A settled animation jumps straight to its final position, after
                            // adopting any pending target, and finishes this frame with zero
                            // velocity.
                            if (animation.settled) {
                                float pendingTarget = animation.pendingTarget;
                                // Float.MAX_VALUE is the marker for no pending target.
                                if (pendingTarget != Float.MAX_VALUE) {
                                    animation.spring.finalPosition = pendingTarget;
                                    animation.pendingTarget = Float.MAX_VALUE;
                                }
                                animation.value = (float) animation.spring.finalPosition;
                                animation.velocity = 0.0f;
                                animation.settled = false;
                                finished = true;
                            } else {
                                if (animation.pendingTarget != Float.MAX_VALUE) {
                                    SpringSettings spring = animation.spring;
                                    double startValue = animation.value;
                                    float startVelocity = animation.velocity;
                                    // A new target arriving mid-flight is blended in: the first
                                    // half of the step runs toward the old final position, then
                                    // the target is swapped and the second half runs from that
                                    // intermediate state. A delta of 17 ms gives two 8 ms steps.
                                    long halfTime = deltaTime / 2L;
                                    SpringState state = spring.advance(startValue, startVelocity, halfTime);
                                    SpringSettings spring2 = animation.spring;
                                    spring2.finalPosition = animation.pendingTarget;
                                    animation.pendingTarget = Float.MAX_VALUE;
                                    SpringState state2 = spring2.advance(state.position, state.velocity, halfTime);
                                    animation.value = state2.position;
                                    animation.velocity = state2.velocity;
                                } else {
                                    SpringState state3 = animation.spring.advance(animation.value, animation.velocity, deltaTime);
                                    animation.value = state3.position;
                                    animation.velocity = state3.velocity;
                                }
                                // Clamps into minValue..maxValue and writes the result back; for
                                // example 1.2 with a max of 1.0 becomes 1.0.
                                float clampedValue = animation.value = Math.min(animation.value = Math.max(animation.value, animation.minValue), animation.maxValue);
                                float velocity = animation.velocity;
                                SpringSettings spring3 = animation.spring;
                                // The animation ends only when its speed and its distance to the
                                // final position are both under their thresholds, and it then
                                // snaps exactly onto the final position.
                                if (!(Math.abs(velocity) < spring3.velocityThreshold) || !(Math.abs(clampedValue - (float) spring3.finalPosition) < spring3.valueThreshold)) {
                                    finished = false;
                                } else {
                                    animation.value = (float) animation.spring.finalPosition;
                                    animation.velocity = 0.0f;
                                    finished = true;
                                }
                            }
                            // Clamps again before applying, since the snap and settled paths write
                            // finalPosition directly and it may lie outside the range.
                            animation.applyValue(animation.value = Math.max(animation.value = Math.min(animation.value, animation.maxValue), animation.minValue));
                            if (finished) {
                                ArrayList listeners = animation.listeners;
                                // Takes the animation off the scheduler: its timestamp entry goes,
                                // its slot is set to null and the list marked dirty for the sweep
                                // after the loop; lastTime 0 makes a later restart begin with a
                                // fresh first frame.
                                animation.queued = false;
                                BannerSwitchMaps scheduler = ParseFlags.scheduler();
                                scheduler.timestamps.remove(animation);
                                ArrayList items = scheduler.items;
                                int indexOf = items.indexOf(animation);
                                if (indexOf >= 0) {
                                    items.set(indexOf, null);
                                    scheduler.dirty = true;
                                }
                                animation.lastTime = 0L;
                                animation.active = false;
                                // Each non-null end listener receives the final value.
                                for (int i5 = 0; i5 < listeners.size(); i5++) {
                                    if (listeners.get(i5) != null) {
                                        TransitionEndListener listener = (TransitionEndListener) listeners.get(i5);
                                        float value = animation.value;
                                        PendingTransition transition = listener.transition;
                                        androidx.compose.ui.graphics.colorspace.a_2 mode = BackgroundType.DEFAULT;
                                        ContinuationCase3 graph = transition.graph;
                                        // A final value below 1.0 rolls the transition back, while
                                        // 1.0 or more notifies the graph root; for example 0.0
                                        // rolls back and 1.0 does not.
                                        if (value < 1.0f) {
                                            long currentId = graph.currentId;
                                            ClickHandler node = graph.nodeAt(0);
                                            // The head node's next link is cut before the graph is
                                            // rewound, and that node is notified only after
                                            // pending work is cleared.
                                            ClickHandler next = node.next;
                                            node.next = null;
                                            // The two moves pass -1L in opposite positions,
                                            // routing between snapshotId and the old currentId,
                                            // which then becomes the new snapshotId.
                                            graph.move(-1L, transition.snapshotId);
                                            graph.move(currentId, -1L);
                                            transition.snapshotId = currentId;
                                            Runnable runnable = transition.onRollback;
                                            if (runnable != null) {
                                                runnable.run();
                                            }
                                            graph.pending.clear();
                                            if (next != null) {
                                                next.notifyChange(next, mode, true);
                                            }
                                        } else {
                                            graph.notifyRoot(graph, mode, false);
                                        }
                                    }
                                }
                                // Null listener slots are removed from the back, so a removal
                                // doesn't shift entries not yet visited.
                                for (int size = listeners.size() - 1; size >= 0; size--) {
                                    if (listeners.get(size) == null) {
                                        listeners.remove(size);
                                    }
                                }
                            }
                        }
                    }
                }
                // Compaction happens once per frame, after every animation has run, again walking
                // from the back.
                if (bannerSwitchMaps.dirty) {
                    for (int size2 = arrayList.size() - 1; size2 >= 0; size2--) {
                        if (arrayList.get(size2) == null) {
                            arrayList.remove(size2);
                        }
                    }
                    // With nothing left to animate on API 33 or later, the duration scale listener
                    // is unregistered and its holder cleared.
                    if (arrayList.size() == 0 && Build.VERSION.SDK_INT >= 33) {
                        Holder holder = bannerSwitchMaps.frameHolder;
                        ValueAnimator.unregisterDurationScaleChangeListener((DurationScaleListener) holder.value);
                        holder.value = null;
                    }
                    bannerSwitchMaps.dirty = false;
                }
                // While any animation remains, a new frame callback built from the stored callback
                // is posted; an empty list stops the frame loop.
                if (arrayList.size() > 0) {
                    Holder holder2 = bannerSwitchMaps.choreographerHolder;
                    RunnableTask callback = bannerSwitchMaps.callback;
                    ((Choreographer) holder2.value).postFrameCallback(new androidx.compose.ui.text.input.a_2(callback, 1));
                }
                return;
            case 1:
                SettleTracker tracker = (SettleTracker) obj;
                // pending is cleared before settling is checked, and the same target state is
                // scheduled again while continueSettling returns true.
                tracker.pending = false;
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) tracker.behavior;
                DragHelper dragHelper = sideSheetBehavior.i;
                if (dragHelper != null && dragHelper.continueSettling()) {
                    tracker.schedule(tracker.targetState);
                } else if (sideSheetBehavior.h == 2) {
                    sideSheetBehavior.w(tracker.targetState);
                }
                return;
            case 2:
                BeaconQueue beaconQueue = (BeaconQueue) obj;
                beaconQueue.updated = true;
                LinkedBlockingDeque queue = beaconQueue.queue;
                AuthScreen.debug("Updating " + queue.size() + " queue items");
                for (QueueItem item : (LinkedBlockingDeque<QueueItem>) queue) {
                    LinkedHashMap params = item.params;
                    // params and itemParams are the same map, read under two names.
                    LinkedHashMap itemParams = item.params;
                    String bid = (String) params.get("bid");
                    LinkedHashMap flags = item.flags;
                    AuthScreen.debug(Intrinsics.m(bid, "Updating queue item with: `beaconId` "));
                    // Only items lacking a "v" parameter get the app version and the default
                    // placeholders, and each default is added only when the key built from it with
                    // "im_" is absent, so existing values are kept.
                    if ((String) itemParams.get("v") == null) {
                        String appVersionName = TrackerConfig.appVersionName;
                        if (appVersionName != null) {
                            item.setAppVersion(appVersionName);
                        }
                        for (Map.Entry entry : (Set<Map.Entry>) ((Map) Placeholders.defaults).entrySet()) {
                            String paramKey = (String) entry.getKey();
                            String paramValue = (String) entry.getValue();
                            if ((String) itemParams.get(Intrinsics.m(paramKey, "im_")) == null) {
                                item.putInitialParam(paramKey, paramValue);
                            }
                        }
                    }
                    // The "ro" flag is filled from the session's first-run value only when it is
                    // unset and that value is known.
                    if ((Boolean) flags.get("ro") == null) {
                        Boolean isFirstRun = TrackerConfig.session.isFirstRun;
                        if (isFirstRun != null) {
                            flags.put("ro", isFirstRun);
                        }
                    }
                    // Each metadata entry whose key built with "m_" is missing is added; entries
                    // already present keep their value.
                    for (Map.Entry metaEntry : (Set<Map.Entry>) TrackerConfig.metadata.asMap().entrySet()) {
                        String metaKey = (String) metaEntry.getKey();
                        if ((String) itemParams.get(Intrinsics.m(metaKey, "m_")) == null) {
                            item.putMetaParam((String) metaEntry.getKey(), (String) metaEntry.getValue());
                        }
                    }
                }
                // Storing runs as a second pass, after every item has been completed.
                for (QueueItem queuedItem : (LinkedBlockingDeque<QueueItem>) queue) {
                    beaconQueue.store(queuedItem);
                }
                // At most one request is sent per run, none when nextRequest returns null.
                DutyItemRow dutyItemRow = beaconQueue.nextRequest();
                if (dutyItemRow != null) {
                    beaconQueue.send(dutyItemRow);
                }
                return;
            case 3:
                FontMetadataLoader loader = (FontMetadataLoader) obj;
                // Nothing is loaded when no callback is registered at the start.
                synchronized (loader.lock) {
                    if (loader.callback == null) {
                        return;
                    }
                }
                // Any failure below, including a non-zero fetch status, reaches the catch and is
                // reported through onFailed.
                try {
                    FontFetchResult fetchResult = loader.fetchFont();
                    int status = fetchResult.status;
                    if (status == 2) {
                        synchronized (loader.lock) {}
                    }
                    // Only status 0 proceeds; status 1, for example, throws with "(1)" in the
                    // message.
                    if (status != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + status + ")");
                    }
                    EmojiMetadata emojiMetadata;
                    try {
                        // Each beginSection is paired with an endSection in a finally, so both
                        // trace sections close when an exception is thrown too.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        Context context = loader.context;
                        Typeface typeface = TypefaceBuilder.build(context, new FontFetchResult[]{fetchResult}, 0);
                        MappedByteBuffer buffer = BufferUtils.mmap(loader.context, fetchResult.uri);
                        // Both the typeface and the mapped file are needed to build the metadata.
                        if (buffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create");
                            emojiMetadata = new EmojiMetadata(typeface, BufferUtils.readMetadata(buffer));
                        } finally {
                            Trace.endSection();
                        }
                    } finally {
                        Trace.endSection();
                    }
                    // The callback is read again under the lock, so one cleared since the first
                    // check receives nothing.
                    synchronized (loader.lock) {
                        LoadCallback loadCallback = loader.callback;
                        if (loadCallback != null) {
                            loadCallback.onLoaded(emojiMetadata);
                        }
                    }
                    // cleanUp runs after both success and failure.
                    loader.cleanUp();
                } catch (Throwable th) {
                    synchronized (loader.lock) {
                        LoadCallback failCallback = loader.callback;
                        if (failCallback != null) {
                            failCallback.onFailed(th);
                        }
                    }
                    loader.cleanUp();
                }
                return;
            case 4:
                BiometricViewModel viewModel = ((BiometricListener) obj).viewModel;
                if (viewModel.b == null) {
                    viewModel.b = new CallbackBridge();
                }
                viewModel.b.dispatch();
                return;
            case 5:
                // Persists the deque held by this task's target.
                saveQueue();
                return;
            case 6:
                ServiceIntentRequest intentRequest = (ServiceIntentRequest) obj;
                Intent intent = intentRequest.intent;
                Log.w("FirebaseMessaging", "Service took too long to process intent: " + intent.getAction() + " finishing.");
                // The pending task is completed with null; trySetResult leaves an already
                // completed task unchanged.
                intentRequest.taskSource.trySetResult(null);
                return;
            case 7:
                ((ClearIconDelegate) obj).animateIcon(true);
                return;
            case 8:
                ApprovalsSheetComponents approvalsSheetComponents = (ApprovalsSheetComponents) obj;
                boolean isPopupShowing = approvalsSheetComponents.autoCompleteView.isPopupShowing();
                approvalsSheetComponents.updateEndIcon(isPopupShowing);
                // The popup state is stored after the icon has been updated from it.
                approvalsSheetComponents.popupShowing = isPopupShowing;
                return;
            case 9:
                ((TextInputLayout) obj).e.requestLayout();
                return;
            case 10:
                Job job = (Job) obj;
                // A null job is ignored; otherwise it is cancelled with no cause.
                if (job != null) {
                    Job.DefaultImpls.cancel$default(job, null, 1, null);
                    return;
                }
                return;
            case 11:
                v8_2.a((v8_2) obj);
                return;
            case 12:
                ((FragmentContainerView) ((SheetBinding) obj).container).setImportantForAccessibility(1);
                return;
            default:
                ((AppSnackbar) obj).dispatchDismiss(3);
                return;
        }
    }

    /**
     * Joins the deque held in fourth into one string and saves it under the key in second, in the
     * preferences held in first.
     */
    private void saveQueue() {
        PayloadHolder objectHolder = (PayloadHolder) this.target;
        // Locks on the deque itself, so code that also synchronizes on it can't change it while it
        // is joined.
        synchronized ((ArrayDeque) objectHolder.fourth) {
            SharedPreferences.Editor editor = ((SharedPreferences) objectHolder.first).edit();
            String key = (String) objectHolder.second;
            StringBuilder builder = new StringBuilder();
            // Every entry is followed by the separator, the last one included
            for (String s : (ArrayDeque<String>) objectHolder.fourth) {
                builder.append(s);
                // For example, ["a", "b"] with the separator "," yields "a,b,", and an empty deque
                // writes an empty string.
                builder.append((String) objectHolder.third);
            }
            // commit writes synchronously, unlike apply, and returns only after the write has
            // finished.
            editor.putString(key, builder.toString()).commit();
        }
    }
}
