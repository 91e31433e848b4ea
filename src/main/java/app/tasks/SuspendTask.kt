/*
 * Runs one short action against an untyped target, chosen by the integer kind, as the body of a
 * two-argument suspend lambda. create copies target and kind into a fresh instance bound to the
 * new continuation, and invoke calls create and then invokeSuspend with a success result, so each
 * start from a coroutine builder runs on its own instance. No branch suspends. Most branches
 * return Unit, while kind 2 returns the Callable's result and kind 23 returns a filtered list. A
 * target whose type does not match its kind fails with a ClassCastException at the cast.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.tasks

import android.app.Application
import android.os.Trace
import android.util.Log
import android.view.WindowManager
import androidx.compose.foundation.lazy.LazyListState
import app.banner.SimpleModalCardFragment
import app.cache.JournalCache
import app.callerid.CallerIdOverlay
import app.camerautil.CameraUtils
import app.capture.CameraStatus
import app.capture.CaptureSessionConfig
import app.capture.ClosedSurfaceException
import app.collections.ListUtils
import app.compose.ext.hideKeyboard
import app.compose.ext.setAppearanceLightBars
import app.duty.ActionHandler
import app.forms.Identifiable
import app.init.SdkInitializer
import app.init.config.InitConfig
import app.io.Buffers
import app.logging.LogSettings
import app.pipe.GraphStates
import app.sheets.ScreenStates
import app.sink.DiscardingSink
import app.timing.DelayedCallback
import app.ui.AppContext
import app.ui.AppTask
import app.ui.AppViewModel
import app.ui.ConnectionTask
import app.util.CommonUtils
import camera.CameraLifecycle
import camera.GraphProcessor
import compose.ActivityLauncherResult
import controls.screen.ParallaxConfiguration
import pages.home.FeedbackFragment
import presence.CameraPresence
import print.PhonePrintCoroutine
import securecode.SecureCodeState
import viewmodels.auth.SecureCodeSetupViewModel
import viewmodels.developer.DeveloperViewModel
import viewmodels.duty.DutyScheduleViewModel
import viewmodels.firefighting.FirefightingViewModel
import viewmodels.ppinfo.PPInfoViewModel
import viewmodels.print.PrintPhoneViewModel
import viewmodels.servicedesk.ServiceDeskSectionViewModel
import viewmodels.servicedesk.ServiceDeskViewModel
import java.io.IOException
import java.util.Collections
import java.util.concurrent.Callable
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.async
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

/**
 * Coroutine body shared by several call sites; [kind] selects the action performed on [target].
 */
class SuspendTask(val target: Any?, completion: Continuation<Any?>?, val kind: Int) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
	/**
	 * Only reorders the arguments, so callers that pass the continuation first build the same
	 * object.
	 */
	constructor(completion: Continuation<Any?>?, target: Any?, kind: Int) : this(target, completion, kind)

	/**
	 * The incoming value, the coroutine receiver, is dropped: only target and kind shape the body.
	 */
	override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
		return SuspendTask(target, completion as Continuation<Any?>, kind) as Continuation<Unit>
	}

	/**
	 * p2 must be a Continuation, otherwise the cast throws before any work runs.
	 */
	override fun invoke(p1: Any?, p2: Any?): Any? {
		return (create(p1, p2 as Continuation<*>) as SuspendTask).invokeSuspend(Result.success(Unit))
	}

	/**
	 * The incoming result is never read because no branch suspends; the value of the when becomes
	 * the coroutine's result.
	 */
	override fun invokeSuspend(`$result`: Result<Any?>): Any? {
		val t0_ = target
		return when (kind) {
			// Kind 0 closes the loader's session if one exists; a null session makes this a no-op.
			0 -> {
				(t0_ as ItemLoader).session?.close()
				Unit
			}
			1 -> {
				val selectionContent_ = t0_ as SelectionContent
				// The closed flag is checked first, so a camera closed before this coroutine ran
				// skips graph setup and surface setup alike.
				if (selectionContent_.closed.get()) {
					if (CameraUtils.isLoggable(3, "CXCP")) {
						Log.d("CXCP", "UseCaseCamera is closed before starting the CameraGraph, skipping setup.")
					}
				} else {
					val useCaseGraphConfig_ = selectionContent_.graphConfig.graph()
					val uc_ = selectionContent_.graphConfig
					// The graph reference is repointed before the camera state is touched under
					// its lock.
					uc_.graphRef.graph = uc_.graph()
					val useCaseCameraState_ = uc_.cameraState
					val previousConfig_ = uc_.graph()
					// Under the lock the new graph is recorded with state forced to CLOSED. A
					// prior OPEN state produces two updates, CLOSING then CLOSED, while a prior
					// CLOSED state produces none.
					synchronized(useCaseCameraState_.lock) {
						if (CameraUtils.isLoggable(3, "CXCP")) {
							Log.d("CXCP", "Camera graph updated from " + useCaseCameraState_.graph + " to " + previousConfig_)
						}
						val tempDirective_33 = useCaseCameraState_.state
						// Walk the previous graph through CLOSING before marking it CLOSED.
						if (tempDirective_33 !== CameraStatus.CLOSED) {
							useCaseCameraState_.updateState(CameraStatus.CLOSING, null)
							useCaseCameraState_.updateState(CameraStatus.CLOSED, null)
						}
						useCaseCameraState_.graph = previousConfig_
						useCaseCameraState_.state = CameraStatus.CLOSED
					}
					// Starting a graph whose closed flag is already set throws, which fails this
					// coroutine before any listener is told.
					if (useCaseGraphConfig_.closed.get()) {
						throw IllegalStateException("Cannot start $useCaseGraphConfig_ after calling close()")
					}
					Trace.beginSection("$useCaseGraphConfig_#start")
					Log.i("CXCP", "Starting $useCaseGraphConfig_")
					val useCaseSurfaceManager_ = useCaseGraphConfig_.graphListener
					Log.d("CXCP", "$useCaseSurfaceManager_ onGraphStarting")
					// graphState becomes STARTING before the listeners are called, so a listener
					// reading it sees the same state it is told about.
					useCaseSurfaceManager_.graphState.value = GraphStates.STARTING
					for (cameraSurface in useCaseSurfaceManager_.listeners) {
						cameraSurface.listener.onStateChanged(cameraSurface.cameraGraph(), GraphStates.STARTING)
					}
					val f0_ = useCaseGraphConfig_.graphProcessor as GraphProcessor
					// The processor is started while holding its own lock.
					synchronized(f0_.lock) {
						f0_.start()
					}
					Trace.endSection()
					val sessionConfigAdapters_ = selectionContent_.graphConfig.surfaceToStreamMap.value
					val configAdapter_ = selectionContent_.sessionConfigAdapter.value
					// The session config is used only when the validating builder reports it
					// valid; otherwise null skips the surface search.
					val videoPreviewStream_ = if (configAdapter_.validatingBuilder.value.isValid()) configAdapter_.sessionConfig.value else null
					if (videoPreviewStream_ != null) {
						val unmodifiedSharedHandles_ = Collections.unmodifiableList(videoPreviewStream_.repeatingCaptureConfig.surfaces)
						// First session surface that is not part of the repeating capture.
						val handle_ = videoPreviewStream_.getSurfaces().firstOrNull { usecaseInfo_32 ->
							!unmodifiedSharedHandles_.contains(usecaseInfo_32)
						}
						if (handle_ != null) {
							val stream_ = ListUtils.first(selectionContent_.graphConfig.streamsFor(CommonUtils.singletonList(handle_)))
						}
					}
					if (CameraUtils.isLoggable(3, "CXCP")) {
						Log.d("CXCP", "Setting up Surfaces with UseCaseSurfaceManager")
					}
					// Validity is checked again. If the config is invalid, an error is logged at
					// level 6 and no surfaces are set up.
					if (selectionContent_.sessionConfigAdapter.value.validatingBuilder.value.isValid()) {
						val surfaceManager_ = selectionContent_.useCaseSurfaceManager.value
						val adapter_ = selectionContent_.sessionConfigAdapter.value
						// The manager's lock makes setup one-shot: a second call finds
						// setupDeferred set and throws, and a call after stop throws as well.
						val deferred_: Deferred<*> = synchronized(surfaceManager_.lock) {
							if (surfaceManager_.setupDeferred != null) {
								throw IllegalStateException("Surfaces should only be set up once!")
							}
							if (surfaceManager_.stopDeferred != null) {
								throw IllegalStateException("Surfaces being setup after stopped!")
							}
							check(surfaceManager_.pendingSession == null)
							val surfaces_ = adapter_.deferrableSurfaces.value
							try {
								// If any deferrable surface is already closed, an error handler is
								// launched and a deferred already completed with false is returned
								// without storing setupDeferred.
								CameraUtils.incrementAll(surfaces_)
							} catch (e_: ClosedSurfaceException) {
								if (CameraUtils.isLoggable(5, "CXCP")) {
									Log.w("CXCP", "Failed to increment DeferrableSurfaces: Surfaces closed")
								}
								surfaceManager_.threads.scope.launch(block = SurfaceErrorHandler(adapter_, e_, null, 3) as suspend CoroutineScope.() -> Unit)
								return@synchronized CompletableDeferred(false)
							}
							// Setup runs asynchronously in the manager's scope, with the graph and
							// the surface-to-stream map captured earlier.
							val setup_ = surfaceManager_.threads.scope.async(
								block = SurfaceSetupTask(adapter_, surfaceManager_, surfaces_, sessionConfigAdapters_, useCaseGraphConfig_, null, 2) as suspend CoroutineScope.() -> Any?
							)
							setup_.invokeOnCompletion(SurfaceCompletionHandler(surfaces_, 0))
							// Stored while the lock is still held, so the check above sees it on
							// any later call.
							surfaceManager_.setupDeferred = setup_
							setup_
						}
						// Attached to whichever deferred came out of the lock, including the
						// completed false one.
						deferred_.invokeOnCompletion(SetupCompletionHandler.INSTANCE)
					} else if (CameraUtils.isLoggable(6, "CXCP")) {
						Log.e("CXCP", "Unable to create capture session due to conflicting configurations")
					}
				}
				Unit
			}
			// Kind 2 returns the Callable's value as the coroutine result, and anything call
			// throws propagates.
			2 -> {
				(t0_ as Callable<*>).call()
			}
			3 -> {
				// Both halves of the code are cleared and the flow returns to its Default step.
				val secureCode_ = t0_ as SecureCodeSetupViewModel
				secureCode_.firstPart.value = ""
				secureCode_.secondPart.value = ""
				secureCode_.step.value = SecureCodeState.Default
				Unit
			}
			4 -> {
				val pPInfoViewModel_ = t0_ as PPInfoViewModel
				pPInfoViewModel_.viewState.value = pPInfoViewModel_.defaultState()
				Unit
			}
			5 -> {
				val printPhoneViewModel_ = t0_ as PrintPhoneViewModel
				// NonCancellable is passed as the context for the print coroutine this view model
				// launches.
				printPhoneViewModel_.launchOn(NonCancellable, PhonePrintCoroutine(printPhoneViewModel_, null, 0))
				Unit
			}
			6 -> {
				val z1_ = t0_ as CameraLifecycle
				z1_.setActive(true)
				Unit
			}
			7 -> {
				val feedbackFragment_ = t0_ as FeedbackFragment
				CameraPresence.attach(feedbackFragment_)
				Unit
			}
			8 -> {
				val screenState_ = t0_ as ParallaxConfiguration
				// The bar appearance is the inverse of the header flag: a colored header gives
				// false, so light bars are turned off. Nothing happens when no activity is set.
				val statusBarState_ = !screenState_.isColoredHeader
				val activity_ = AppContext.activity
				if (activity_ != null) {
					setAppearanceLightBars(activity_, statusBarState_)
				}
				Unit
			}
			9 -> {
				val h0_ = t0_ as Ref.ObjectRef<Any?>
				h0_.element = null
				Unit
			}
			10 -> {
				val loadingState_ = t0_ as DelayedCallback
				loadingState_.callback.invoke()
				Unit
			}
			11 -> {
				val overlay_ = t0_ as CallerIdOverlay
				val overlayView_ = CallerIdOverlay.overlayView
				if (overlayView_ != null) {
					val context_ = overlayView_.context
					// With no context the window manager is null and is still passed to
					// hideAnimated.
					val windowManager_ = if (context_ != null) context_.getSystemService("window") as WindowManager else null
					overlay_.hideAnimated(overlayView_, windowManager_)
				}
				// overlayView is read again here, so this clears whatever view is set after
				// hideAnimated returns.
				CallerIdOverlay.overlayView?.contentDescription = null
				Unit
			}
			12 -> {
				val serviceDeskSectionViewModel_ = t0_ as ServiceDeskSectionViewModel
				serviceDeskSectionViewModel_.viewState.value = serviceDeskSectionViewModel_.defaultState()
				Unit
			}
			13 -> {
				val serviceDeskViewModel_ = t0_ as ServiceDeskViewModel
				serviceDeskViewModel_.viewState.value = serviceDeskViewModel_.defaultState()
				Unit
			}
			14 -> {
				val developerViewModel_ = t0_ as DeveloperViewModel
				// The text state is restored from the saved text.
				developerViewModel_.textState.value = developerViewModel_.savedText
				Unit
			}
			15 -> {
				val dutyScheduleViewModel_ = t0_ as DutyScheduleViewModel
				// The action is built once from the selection read at the first load. The loop
				// then applies it to the freshest value. If another thread swaps the value between
				// the read and compareAndSet, the loop retries. If the value turns null, null is
				// written back and the loop ends.
				val atomic_ = dutyScheduleViewModel_.mutableItems
				val ref_ = atomic_.value
				if (ref_ != null) {
					val action_ = ActionHandler(ref_.selection, 0)
					// Retry until the update is applied atomically.
					while (true) {
						val refCopy27_ = atomic_.value
						val newRef_ = if (refCopy27_ != null) action_.invoke(refCopy27_) else null
						if (atomic_.compareAndSet(refCopy27_, newRef_)) break
					}
				}
				Unit
			}
			16 -> {
				val appViewModel_ = t0_ as AppViewModel
				val isLoading_ = appViewModel_.loadingState
				// Both connection tasks launch only while the flag is false. The flag is then set,
				// so a repeated call launches nothing more.
				if (!isLoading_.value) {
					AppTask.launchIo(appViewModel_, ConnectionTask(appViewModel_, null, 1))
					AppTask.launchIo(appViewModel_, ConnectionTask(appViewModel_, null, 2))
					isLoading_.value = true
				}
				Unit
			}
			17 -> {
				try {
					val initializer_ = SdkInitializer
					// The log level is set before init so that it applies during initialization.
					LogSettings.level = 100
					initializer_.init(t0_ as Application, InitConfig())
				} catch (e_: Throwable) {
					// Initialization failures are ignored.
				}
				Unit
			}
			18 -> {
				(t0_ as SimpleModalCardFragment).dismiss()
				Unit
			}
			19 -> {
				// Throws CancellationException if the job was cancelled, so a cancelled refresh
				// leaves the view state untouched.
				context.ensureActive()
				val u0_ = t0_ as FirefightingViewModel
				if (u0_.activeItems().isEmpty()) {
					u0_.isRefreshing = false
					// The shared failed state is used when present, otherwise the view model's
					// default state.
					val viewState_ = ScreenStates.failed ?: u0_.defaultState()
					u0_.viewState.value = viewState_
				}
				Unit
			}
			20 -> {
				val cache_ = t0_ as JournalCache
				synchronized(cache_.lock) {
					// Returning here also releases the lock. An uninitialized or closed cache is
					// left unchanged.
					if (!cache_.initialized || cache_.closed) return Unit
					try {
						cache_.trimToSize()
					} catch (e_: IOException) {
						// A failed trim only sets the flag, and the rebuild check below still
						// runs.
						cache_.trimFailed = true
					}
					try {
						// Compact the journal once enough redundant operations have piled up.
						if (cache_.redundantOpCount >= 2000) {
							cache_.rebuildJournal()
						}
					} catch (e_: IOException) {
						cache_.rebuildFailed = true
						// After a failed rebuild, journal writes go to a buffered sink that
						// discards them.
						cache_.journalWriter = Buffers.buffer(DiscardingSink())
					}
				}
				Unit
			}
			21 -> {
				val f2_ = t0_ as CaptureSessionConfig?
				if (f2_ != null) {
					// A null config or a missing listener means nothing is reported.
					val errorListener_ = f2_.errorListener
					if (errorListener_ != null) {
						errorListener_.onError(f2_)
					}
				}
				Unit
			}
			22 -> {
				val isScrolling_ = t0_ as LazyListState
				// The keyboard is hidden only while a scroll is actually in progress, and only
				// when an activity is available.
				if (isScrolling_.isScrollInProgress) {
					val activity_ = AppContext.activity
					if (activity_ != null) {
						hideKeyboard(activity_)
					}
				}
				Unit
			}
			23 -> {
				// Keeps the first item for each id, in order.
				val source_ = t0_ as List<*>
				val resultIds_ = HashSet<Any?>()
				val resultList_ = ArrayList<Any?>()
				for (item_ in source_) {
					// Every item must be Identifiable. For ids a, b, a, the result holds the first
					// a and then b.
					if (resultIds_.add((item_ as Identifiable).id)) {
						resultList_.add(item_)
					}
				}
				resultList_
			}
			24 -> {
				val launcherResult_ = t0_ as ActivityLauncherResult
				// Requests the camera permission through the launcher.
				launcherResult_.launch("android.permission.CAMERA")
				Unit
			}
			else -> {
				(t0_ as Runnable).run()
				Unit
			}
		}
	}
}
