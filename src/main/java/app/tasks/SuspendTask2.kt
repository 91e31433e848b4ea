/*
 * Runs many small coroutine bodies from one SuspendLambda subclass, with the integer kind choosing
 * which body invokeSuspend executes. Callers build an instance with captured values p1 and p2.
 * invoke asks create for a fresh copy and then runs that copy's body at once. For the receiver
 * kinds, create puts the lambda's first argument into p1 instead of the captured one, and it maps
 * any unlisted kind to 29. The bodies adjust camera capture settings, check biometric
 * availability, navigate, show dialogs, save settings, update Compose state and drain a pruning
 * queue.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.tasks

import activities.MainActivity
import android.hardware.camera2.CaptureRequest
import android.os.Build
import android.util.Log
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import approvals.ApprovalItem
import app.approvals.models.DetailedApprovalModel
import attributes.ProfileAttribute
import callbacks.ActionCallback
import controllers.DialogController
import errors.ErrorMessage
import events.SelectionEvent
import java.lang.reflect.InvocationTargetException
import java.util.concurrent.Callable
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.channels.Channel
import links.AttributeLinkTask
import models.ButtonDialogContent
import models.DisplayMode
import models.InfoMessage
import models.TextDialogContent
import navigation.Screen
import notifications2.PushNotificationModel
import repositories.AnalyticsImpl
import repositories.AnalyticsTask
import repositories.AttributeTask
import repositories.AttributesRepositoryImpl
import repositories.AuthRepositoryImpl
import repositories.BaseRepository
import repositories.ConfigRepositoryImpl
import repositories.ContextHolder
import repositories.ObjectCache
import repositories.SettingsRepositoryImpl
import ru.telvolin.app.R
import security.SecureCodeTask
import selection.SelectionItem
import settings.SettingOption
import controls.mts.BottomTab
import ui.applySystemBarsAppearance
import app.ui.AppHost
import viewmodels.auth.SecureCodeViewModel
import viewmodels.authenticator.AuthenticatorViewModel
import viewmodels.base.BaseViewModel
import viewmodels.ppinfo.PPInfoViewModel
import viewmodels.print.BasePrintViewModel

/**
 * Several suspend lambdas sharing one class; [kind] selects which body runs.
 */
class SuspendTask2(
    @JvmField var p1: Any?,
    @JvmField val p2: Any?,
    continuation: Continuation<Any?>?,
    @JvmField val kind: Int
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {

    /**
     * Leaves p1 null. create uses this constructor for receiver kinds and then assigns p1 from the
     * invocation argument, which is why p1 is a var.
     */
    constructor(p2: Any?, continuation: Continuation<Any?>?, kind: Int)
            : this(null as Any?, p2, continuation, kind)

    /**
     * Takes the same values as the primary constructor with the continuation first. The kind is
     * still passed through unchanged.
     */
    constructor(continuation: Continuation<Any?>?, p1: Any?, p2: Any?, kind: Int)
            : this(p1, p2, continuation, kind)

    /**
     * Fixes the kind at 26. The controller lands in p1, but body 26 reads only p2, the state it
     * sets to true.
     */
    constructor(controller: DialogController, continuation: Continuation<Any?>?, state: MutableState<Boolean>)
            : this(controller, state, continuation, 26)

    /**
     * Each call gets a new instance from create, so the captured instance is never mutated by a
     * run. Kinds 0 and 25 return what their body produced. Every other kind discards the body's
     * value and returns Unit.
     */
    override fun invoke(value: Any?, completion: Any?): Any? {
        val task = create(value, completion as Continuation<*>) as SuspendTask2
        return when (kind) {
            0, 25 -> task.invokeSuspend(Result.success(Unit))
            else -> {
                task.invokeSuspend(Result.success(Unit))
                Unit
            }
        }
    }

    /**
     * The first-group kinds ignore value and copy both captured fields. The receiver kinds replace
     * p1 with value. Any unknown kind is rewritten to 29, which falls into the queue-draining else
     * branch.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        val task = when (kind) {
            0, 1, 2, 3, 4, 7, 8, 11, 13, 22, 23, 24, 25, 26 -> SuspendTask2(p1, p2, continuation, kind)
            // These bodies take the lambda receiver as their first value
            5, 6, 9, 10, 12, 14, 15, 16, 17, 18, 19, 20, 21, 27, 28 ->
                SuspendTask2(p2, continuation, kind).also { it.p1 = value }
            else -> SuspendTask2(p2, continuation, 29).also { it.p1 = value }
        }
        return task as Continuation<Unit>
    }

    /**
     * Each branch calls result.getOrThrow, so a failure handed in is rethrown before its work
     * runs. Some branches cast p1 or p2 first, so a wrong type fails even earlier.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        return when (kind) {
            0 -> {
                result.getOrThrow()
                // Adds each element's o to a fresh builder, builds it, and tests whether the upper
                // bound, as an Int, exceeds 30. An upper of 60 gives true, while exactly 30 gives
                // false.
                val builder = q0.e2_2()
                for (useCase in p2 as List<k0.y1>) {
                    builder.a(useCase.o)
                }
                (builder.b().g.a().upper as Number).toInt() > 30
            }
            1 -> {
                result.getOrThrow()
                // An empty set returns Unit without touching the control, so its template stays
                // unchanged.
                if ((p1 as Set<*>).isNotEmpty()) {
                    val adapter = v.b0_2(p1 as Set<k0.y1>, true)
                    // The session config is used only when c() on the e value reports true.
                    // Otherwise the template falls back to 1.
                    val sessionConfig = if ((adapter.e.value as q0.e2_2).c()) {
                        adapter.f.value as q0.f2_2
                    } else {
                        null
                    }
                    // -1 means the template is not set
                    val template = sessionConfig?.g?.c?.takeIf { it != -1 } ?: 1
                    val control = p2 as a0.g1_2
                    // The compare-and-set happens under control.d, the same lock body 2 uses to
                    // read control.i. f() runs outside the lock and only on a real change, so
                    // resetting the same template triggers nothing.
                    val changed = synchronized(control.d) {
                        if (control.i != template) {
                            control.i = template
                            true
                        } else {
                            false
                        }
                    }
                    if (changed) {
                        control.f()
                    }
                }
                Unit
            }
            2 -> {
                result.getOrThrow()
                val control = p1 as a0.g1_2
                val requestedSignal = (p2 as Ref.LongRef).element
                val camera = control.e
                // Without an active camera, the failure is reported through control.c and no
                // request is built.
                if (camera == null) {
                    control.c(ak.a_2("Camera is not active."))
                } else {
                    // Only the newest request proceeds. If control.g has moved past
                    // requestedSignal, the body returns Unit silently.
                    val isLatest = synchronized(control.d) { requestedSignal == control.g }
                    if (isLatest) {
                        var flashMode = 0
                        var template = 0
                        var torchOn = false
                        var preferredAeMode: Int? = null
                        // All four fields are copied under one lock hold, so the AE, AF and AWB
                        // choices come from a single consistent snapshot. The mode computation
                        // then runs outside the lock.
                        synchronized(control.d) {
                            flashMode = control.h
                            template = control.i
                            torchOn = control.j
                            preferredAeMode = control.k
                        }
                        val aeMode = control.d(flashMode, torchOn, preferredAeMode)
                        // Template 3 prefers AF mode 3, and every other template prefers 4.
                        val preferredAfMode = if (template == 3) 3 else 4
                        val aePair = Pair(CaptureRequest.CONTROL_AE_MODE, c7.g_2.J(control.a.b, aeMode))
                        val afMetadata = control.a.b
                        // The fallback order is: the preferred mode if supported, else 4, else 1,
                        // else 0. For template 3 with supported {0,1,4} this gives 4, with {0,1}
                        // it gives 1, and with an empty list it gives 0.
                        val afMode = if (c7.g_2.w(afMetadata).contains(preferredAfMode)) {
                            preferredAfMode
                        } else if (!c7.g_2.w(afMetadata).contains(4)) {
                            if (c7.g_2.w(afMetadata).contains(1)) 1 else 0
                        } else {
                            4
                        }
                        val afPair = Pair(CaptureRequest.CONTROL_AF_MODE, afMode)
                        val awbMetadata = control.a.b
                        // AWB mode 1 is requested when the metadata lists it. Otherwise 0 is
                        // requested.
                        val awbMode = if (c7.g_2.x(awbMetadata).contains(1) || c7.g_2.x(awbMetadata).contains(1)) 1 else 0
                        val requestSettings = mapOf(aePair, afPair, Pair(CaptureRequest.CONTROL_AWB_MODE, awbMode))
                        try {
                            // The pending list is copied under the lock after submission. Later
                            // changes to control.f therefore do not alter what the completion
                            // handler receives.
                            val job = camera.d(requestSettings, a0.y1.DEFAULT, a0.x1.b)
                            val pending = synchronized(control.d) { control.f.toList() }
                            job.invokeOnCompletion(a0.f1_2(0, pending, control))
                        } catch (e: Exception) {
                            control.c(e)
                        }
                    }
                }
                Unit
            }
            3 -> {
                result.getOrThrow()
                (p1 as v.b0_2).a((p2 as q0.w0_2).a)
                Unit
            }
            4 -> {
                // Bridges a blocking Callable into a waiting continuation. Any Throwable from
                // call() resumes it with a failure instead of escaping this coroutine.
                val continuation = p2 as CancellableContinuation<Any?>
                result.getOrThrow()
                try {
                    continuation.resumeWith(Result.success((p1 as Callable<*>).call()))
                } catch (e: Throwable) {
                    continuation.resumeWith(Result.failure(e))
                }
                Unit
            }
            5 -> {
                val host = p1 as AppHost
                result.getOrThrow()
                val activity = p2 as MainActivity
                val theme = (host.settings() as SettingsRepositoryImpl).themeState.value
                // Ordinal 0 follows the system setting, 1 forces light bars and 2 forces dark
                // bars. Any other ordinal throws.
                val isLight = when (theme.ordinal) {
                    // Follow the system: light unless night mode is on
                    0 -> (activity.resources.configuration.uiMode and 0x30) == 16
                    1 -> true
                    2 -> false
                    else -> throw NoWhenBranchMatchedException()
                }
                applySystemBarsAppearance(activity, isLight)
                Unit
            }
            6 -> {
                val host = p1 as AppHost
                result.getOrThrow()
                val analytics = host.analytics
                val currentRoute = p2 as Screen
                val analyticsImpl = analytics as AnalyticsImpl
                // When analytics is disabled, no task is launched and the route is not reported.
                if (analyticsImpl.enabled) {
                    BaseRepository.launch(analyticsImpl, AnalyticsTask(analyticsImpl, currentRoute, null, null))
                }
                Unit
            }
            7 -> {
                result.getOrThrow()
                // Items with a null label are skipped, so the output list can be shorter than the
                // number of items.
                val label = (p1 as ApprovalItem).label
                if (label != null) {
                    (p2 as ArrayList<String>).add(label)
                }
                Unit
            }
            8 -> {
                result.getOrThrow()
                (p1 as ArrayList<InfoMessage>).add(p2 as InfoMessage)
                Unit
            }
            9 -> {
                val host = p1 as AppHost
                result.getOrThrow()
                val actions = host.approvalActions()
                val approval = p2 as DetailedApprovalModel
                // Navigation and caching go through the actions' own host, not directly through
                // the receiver host.
                val owner = actions.host as AppHost
                val cache = owner.cache()
                val id = approval.id
                // The cache key and the navigation route both come from the same approval id. The
                // object is stored before navigation starts.
                ObjectCache.put(cache, "approval@$id", approval)
                owner.navigator().navigate(Screen.APPROVAL.route(id))
                Unit
            }
            10 -> {
                val error = p2 as ErrorMessage
                val host = p1 as AppHost
                result.getOrThrow()
                val dialogs = host.dialogs()
                val mode = (host.config() as ConfigRepositoryImpl).displayMode()
                // Only DETAILED mode shows a title, and a null title becomes empty. Every other
                // mode shows an empty title.
                val title = when (mode) {
                    DisplayMode.DETAILED -> error.title ?: ""
                    else -> ""
                }
                dialogs.show(title, "", TextDialogContent(error.text))
                Unit
            }
            11 -> {
                result.getOrThrow()
                val text = p1 as String
                val state = p2 as MutableState<TextFieldValue>
                // The state is replaced only when the text differs, so an identical update keeps
                // the existing selection. A new value puts the cursor at the end: "abc" gives
                // TextRange(3).
                if (text != state.value.text) {
                    state.value = TextFieldValue(text, TextRange(text.length))
                }
                Unit
            }
            12 -> {
                val host = p1 as AppHost
                result.getOrThrow()
                host.navigator().navigate((p2 as BottomTab).route())
                Unit
            }
            13 -> {
                result.getOrThrow()
                val state = p1 as LazyListState
                // The callback fires only at the end of a list that has scrolled. A list that fits
                // entirely, and so cannot scroll either way, never triggers it.
                if (!state.canScrollForward && state.canScrollBackward) {
                    (p2 as () -> Any?).invoke()
                }
                Unit
            }
            14 -> {
                val host = p1 as AppHost
                result.getOrThrow()
                (host.auth() as AuthRepositoryImpl).store.biometric
                // Biometrics are assumed usable until a missing context or a nonzero status clears
                // the flag.
                var canUseBiometrics = true
                val context = ContextHolder.context
                if (context != null) {
                    val applicationContext = context.applicationContext
                    val sdk = Build.VERSION.SDK_INT
                    val manager = t.m.b(applicationContext)
                    // The fingerprint object is fetched only on SDK 29 and below, and it stays
                    // null from SDK 30 on.
                    val fingerprintManager = if (sdk <= 29) d6.f_2(28) else null
                    // canAuthenticate for authenticators 15; 0 means success
                    val status = run computeStatus@{
                        // There are three routes. SDK 30 and up queries the manager with
                        // authenticators 15 directly. SDK 29 tries a reflective call first. Lower
                        // versions rely on keyguard and fingerprint checks.
                        if (sdk < 30) {
                            // If this lookup returns null, the status is 12 without further
                            // checks.
                            if (t.a0_2.a(applicationContext) != null) {
                                // When this check passes, the status is 0 only if a keyguard is
                                // available and passes its test. Otherwise it is 11.
                                if (x9.b_2.y(15)) {
                                    val keyguardManager = t.a0_2.a(applicationContext)
                                    if (keyguardManager != null && t.a0_2.b(keyguardManager)) 0 else 11
                                } else if (sdk == 29) {
                                    // The reflective call runs only when both the method and a
                                    // crypto object are available. An Int result ends the
                                    // computation through return@computeStatus. A wrong return
                                    // type or any of the three exceptions is only logged, and the
                                    // code falls through to the fallback below.
                                    val method = t.m.c()
                                    if (method != null) {
                                        val cryptoObject = xq.a_2.c0(xq.a_2.t())
                                        if (cryptoObject != null) {
                                            try {
                                                val returned = if (sdk == 29) {
                                                    method.invoke(manager, cryptoObject)
                                                } else {
                                                    null
                                                }
                                                if (returned is Int) {
                                                    return@computeStatus returned
                                                }
                                                Log.w("BiometricManager",
                                                    "Invalid return type for canAuthenticate(CryptoObject).")
                                            } catch (e: IllegalAccessException) {
                                                Log.w("BiometricManager",
                                                    "Failed to invoke canAuthenticate(CryptoObject).", e)
                                            } catch (e: IllegalArgumentException) {
                                                Log.w("BiometricManager",
                                                    "Failed to invoke canAuthenticate(CryptoObject).", e)
                                            } catch (e: InvocationTargetException) {
                                                Log.w("BiometricManager",
                                                    "Failed to invoke canAuthenticate(CryptoObject).", e)
                                            }
                                        }
                                    }
                                    // A null manager counts as status 1. Otherwise the manager's
                                    // own check supplies the starting status.
                                    var weakStatus = if (manager == null) {
                                        Log.e("BiometricManager",
                                            "Failure in canAuthenticate(). BiometricManager was null.")
                                        1
                                    } else {
                                        t.m.a(manager)
                                    }
                                    val deviceModel = Build.MODEL
                                    var assumeStrong = false
                                    // Device models from the resource array are matched by exact
                                    // string equality, and the first match stops the loop.
                                    if (Build.VERSION.SDK_INT < 30 && deviceModel != null) {
                                        val strongModels = applicationContext.resources
                                            .getStringArray(R.array.assume_strong_biometrics_models)
                                        for (strongModel in strongModels) {
                                            if (deviceModel == strongModel) {
                                                assumeStrong = true
                                                break
                                            }
                                        }
                                    }
                                    // Every outcome of this re-check is nonzero (12, 1 or -1). On
                                    // SDK 29, a zero status from the fallback therefore survives
                                    // only for listed models.
                                    if (!assumeStrong && weakStatus == 0) {
                                        val keyguardManager = t.a0_2.a(applicationContext)
                                        weakStatus = if (keyguardManager == null || !t.a0_2.b(keyguardManager)) {
                                            if (fingerprintManager == null) {
                                                Log.e("BiometricManager",
                                                    "Failure in canAuthenticate(). FingerprintManager was null.")
                                                1
                                            } else {
                                                12
                                            }
                                        } else {
                                            if (fingerprintManager == null) {
                                                Log.e("BiometricManager",
                                                    "Failure in canAuthenticate(). FingerprintManager was null.")
                                            }
                                            -1
                                        }
                                    }
                                    weakStatus
                                } else if (fingerprintManager == null) {
                                    Log.e("BiometricManager",
                                        "Failure in canAuthenticate(). FingerprintManager was null.")
                                    1
                                } else {
                                    12
                                }
                            } else {
                                12
                            }
                        } else if (manager != null) {
                            // On SDK 30 and up, the manager's answer for authenticators 15 is used
                            // as is. A null manager gives 1.
                            t.n_2.a(manager, 15)
                        } else {
                            Log.e("BiometricManager", "Failure in canAuthenticate(). BiometricManager was null.")
                            1
                        }
                    }
                    // Any nonzero status, including -1, disables biometrics.
                    if (status != 0) {
                        canUseBiometrics = false
                    }
                } else {
                    canUseBiometrics = false
                }
                if (canUseBiometrics) {
                    val model = p2 as SecureCodeViewModel
                    // The secure-code task with kind 4 is launched only when biometrics passed
                    // every check above.
                    BaseViewModel.launch(model, SecureCodeTask(model, null, 4))
                }
                Unit
            }
            15 -> {
                val host = p1 as AppHost
                result.getOrThrow()
                val repository = host.settings()
                // Persists the chosen option's value through the settings repository.
                val option = (p2 as SettingOption).value
                (repository as SettingsRepositoryImpl).saveOption(option)
                Unit
            }
            16 -> {
                val host = p1 as AppHost
                result.getOrThrow()
                val message = (p2 as PPInfoViewModel).message
                // A view model without a message shows no dialog. Otherwise the message title and
                // text go into a one-button dialog.
                if (message != null) {
                    host.dialogs().show(
                        message.title,
                        content = ButtonDialogContent(message.text, "\u0425\u043e\u0440\u043e\u0448\u043e")
                    )
                }
                Unit
            }
            17 -> {
                val host = p1 as AppHost
                result.getOrThrow()
                val attributesRepository = host.attributes()
                val state = p2 as MutableState<ProfileAttribute>
                val attribute = state.value
                // The result callback is built from the same state the attribute was read from.
                val onResult = androidx.compose.foundation.text.contextmenu.provider.b_2(state, 7)
                val repository = attributesRepository as AttributesRepositoryImpl
                val link = attribute.link
                // Both the link and its url must be non-null for the link task to launch.
                // Otherwise nothing happens.
                if (link != null) {
                    val url = link.url
                    if (url != null) {
                        BaseRepository.launch(repository, AttributeLinkTask(repository, url, onResult, null, 15))
                    }
                }
                Unit
            }
            18 -> {
                val host = p1 as AppHost
                result.getOrThrow()
                val attributesRepository = host.attributes()
                val attribute = p2 as ProfileAttribute
                val repository = attributesRepository as AttributesRepositoryImpl
                // Launches the attribute task with kind 0 for the given attribute.
                BaseRepository.launch(repository, AttributeTask(repository, attribute, null, 0))
                Unit
            }
            19 -> {
                val host = p1 as AppHost
                result.getOrThrow()
                val repository = host.settings()
                val selection = p2 as SelectionItem
                (repository as SettingsRepositoryImpl).saveSelection(selection)
                Unit
            }
            20 -> {
                val host = p1 as AppHost
                result.getOrThrow()
                val model = p2 as BasePrintViewModel
                val countLimits = (host.config() as ConfigRepositoryImpl).remoteConfig?.printLimits
                // Missing remote config or missing limits fall back to 10 files and 10485760
                // bytes, which is 10 × 1024 × 1024. The config is read separately for each limit.
                model.maxFileCount = countLimits?.maxCount ?: 10
                val sizeLimits = (host.config() as ConfigRepositoryImpl).remoteConfig?.printLimits
                model.maxFileSize = sizeLimits?.maxSize ?: 10485760L
                Unit
            }
            21 -> {
                val host = p1 as AppHost
                result.getOrThrow()
                val repository = host.settings()
                val selection = (p2 as SelectionEvent).selection
                (repository as SettingsRepositoryImpl).saveSelection(selection)
                Unit
            }
            22 -> {
                result.getOrThrow()
                (p1 as e0.d_2).O((p2 as d0.c_2).a)
                Unit
            }
            23 -> {
                result.getOrThrow()
                // Applies the same a value of p2 to every element of e, in iteration order.
                val iterator = (p1 as e0.v_2).e.iterator()
                while (iterator.hasNext()) {
                    (iterator.next() as e0.c1_2).O((p2 as d0.c_2).a)
                }
                Unit
            }
            24 -> {
                result.getOrThrow()
                (p1 as e0.z1?)?.l()
                val pending = p2 as e0.l3_2?
                if (pending != null) {
                    (pending as e0.n3).a(null)
                }
                Unit
            }
            25 -> {
                result.getOrThrow()
                (p1 as e0.y0_2).d(p2 as String)
            }
            26 -> {
                result.getOrThrow()
                (p2 as MutableState<Boolean>).value = true
                Unit
            }
            27 -> {
                val host = p1 as AppHost
                result.getOrThrow()
                val remoteConfig = (host.config() as ConfigRepositoryImpl).remoteConfig
                // The dialog appears only when the remote config, its authenticator link and the
                // link's key are all non-null. The email decides only whether an extra action
                // label is shown.
                if (remoteConfig != null) {
                    val link = remoteConfig.authenticatorLink
                    if (link != null) {
                        val model = p2 as AuthenticatorViewModel
                        val key = link.key
                        if (key != null) {
                            val email = link.email
                            val dialogs = host.dialogs()
                            val actionText = if (email != null) {
                                "\u041e\u0442\u043f\u0440\u0430\u0432\u0438\u0442\u044c \u0441\u0441\u044b\u043b\u043a\u0443 \u043d\u0430 \u043f\u043e\u0447\u0442\u0443"
                            } else {
                                null
                            }
                            // The callback is created even when the email is null. Without action
                            // text, only the close button is labelled.
                            val action = ActionCallback(12, email, model)
                            dialogs.show(
                                "RelyOPS.\u041a\u043b\u044e\u0447",
                                content = ButtonDialogContent(key, "\u0417\u0430\u043a\u0440\u044b\u0442\u044c", actionText, action)
                            )
                        }
                    }
                }
                Unit
            }
            28 -> {
                val host = p1 as AppHost
                result.getOrThrow()
                // Navigates to the notification screen keyed by the push model's id.
                host.navigator().navigate(Screen.NOTIFICATION.route((p2 as PushNotificationModel).id))
                Unit
            }
            else -> {
                // The incoming item is appended first. Channel elements that are already waiting
                // follow it in receive order. tryReceive stops at the first failure, whether the
                // channel is empty or closed, so the loop never waits.
                result.getOrThrow()
                val item = p1
                val queue = p2 as qa.n_2
                (queue.f as ArrayDeque<Any?>).addLast(item)
                // Drain everything already waiting in the channel
                var received = (queue.e as Channel<Any?>).tryReceive()
                while (received.isSuccess) {
                    (queue.f as ArrayDeque<Any?>).addLast(received.getOrThrow())
                    received = (queue.e as Channel<Any?>).tryReceive()
                }
                // The whole gathered deque is logged and then handed to the queue's a function in
                // a single call.
                Log.d("CXCP", "PruningProcessingQueue: Pruning " + (queue.f as ArrayDeque<Any?>))
                (queue.a as (ArrayDeque<Any?>) -> Any?).invoke(queue.f as ArrayDeque<Any?>)
                Unit
            }
        }
    }
}
