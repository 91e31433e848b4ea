/*
 * Shows a caller card in a system overlay window (TYPE_APPLICATION_OVERLAY), keeping at most one
 * card in the companion's overlayView. The card's contentDescription holds the phone it shows.
 * show compares against that phone and either replaces the card or rebinds it. bindView fills the
 * texts and shimmers and wires the cancel button, drag-and-tap handling and avatar loading. It
 * also runs the entrance animation and restarts the auto-hide timer on a main-thread handler. The
 * companion's coordinates and layout params are shared with DragTouchListener, which moves the
 * window.
 */
package app.callerid

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PixelFormat
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewManager
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import app.model.CallerIdentity
import app.parse.CallbackAction
import app.state.BackgroundLauncher
import app.ui.AppContext
import app.ui.actions.UserRowViewModel
import app.ui.deepLinks
import app.ui.animation.ClickListenerAdapter
import authenticator.AvatarLoadAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.telvolin.app.R
import unnamed.ServiceLocator
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class CallerIdOverlay {
    companion object {
        /**
         * This is the card on screen, if any. Its contentDescription is the phone string that show
         * uses to tell a new caller from the same one.
         */
        private var overlayView: View? = null

        /**
         * These raw screen coordinates are written by DragTouchListener. last* tracks the previous
         * move event for incremental dragging, and down* keeps the press point for the
         * click-distance test.
         */
        var lastRawX = 0f
        var lastRawY = 0f
        var downRawX = 0f
        var downRawY = 0f

        /**
         * One params object serves every card. Dragging changes its x and y, so a newly added card
         * opens at the last dragged offset from center.
         */
        val overlayParams = WindowManager.LayoutParams().apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
            gravity = android.view.Gravity.CENTER

            type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            // Not focusable, so input keeps going to the app beneath. The window also shows over
            // the lock screen, turns the screen on and keeps it on.
            flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                    WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
            format = PixelFormat.RGBA_8888
        }

        /**
         * The auto-hide runnables are posted here, so they run on the UI thread.
         */
        private val handler = Handler(Looper.getMainLooper())

        fun removeOverlay(view: View, windowManager: ViewManager?) {
            // A detached view is ignored. Without a window manager, the view's parent is tried as
            // the ViewManager.
            if (!view.isAttachedToWindow) return
            (windowManager ?: (view.parent as? ViewManager))?.removeView(view)
            // This clears the tracked card's phone, not necessarily the phone of the view passed
            // in. The next show for the same number then inflates a fresh card.
            overlayView?.contentDescription = null
        }
    }

    suspend fun openUserProfile(services: ServiceLocator, user: UserRowViewModel): Boolean {
        // Only when the main screen is in the foreground
        AppContext.activity
            ?.takeIf { !it.isDestroyed && it.lifecycle?.currentState == Lifecycle.State.RESUMED }
            ?: return false
        // The profile deep link is built from the user's login, and the call reports true once it
        // is opened.
        services.deepLinks.open("https://hub.acme.example/user/" + user.login)
        return true
    }

    suspend fun hide() {
        // View animations must start on the main thread, hence the switch. A null window manager
        // is passed on.
        withContext(Dispatchers.Main) {
            overlayView?.let { hideAnimated(it, null) }
        }
    }

    fun show(context: Context, identity: CallerIdentity) {
        // The card hides itself after 20 seconds unless it is rebound first.
        val timeout = 20.toDuration(DurationUnit.SECONDS)
        val phone = identity.phone

        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

        // A different caller replaces the overlay, the same caller only rebinds it
        if (overlayView?.contentDescription != phone.toString()) {
            overlayView?.let {
                removeOverlay(it, windowManager)
            }
            // A fresh card is added to the window inside bindView. Its phone is recorded only
            // after the bind.
            val view = View.inflate(context, R.layout.window_call_info, null)
            bindView(view, windowManager, context, identity, timeout, true)
            overlayView = view
            view.contentDescription = phone.toString()
            return
        }

        // For the same caller, only the texts are refreshed and the timer restarted, without
        // adding the view again or replaying the entrance.
        overlayView?.let {
            bindView(it, windowManager, context, identity, timeout, false)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun bindView(
        localView: View,
        windowManager: ViewManager?,
        context: Context,
        identity: CallerIdentity,
        timeout: Duration,
        shouldAddView: Boolean
    ) {
        // An empty name marks an identity still loading. The texts go INVISIBLE, keeping their
        // space, and the shimmer placeholders show in their place.
        val name = identity.name
        localView.findViewById<TextView>(R.id.title)?.apply {
            visibility = if (name.isEmpty()) View.INVISIBLE else View.VISIBLE
            text = name
        }
        localView.findViewById<TextView>(R.id.subtitle)?.apply {
            visibility = if (name.isEmpty()) View.INVISIBLE else View.VISIBLE
            text = identity.label
        }
        localView.findViewById<View>(R.id.titleShimmer)?.apply {
            visibility = if (name.isEmpty()) View.VISIBLE else View.GONE
        }
        localView.findViewById<View>(R.id.subtitleShimmer)?.apply {
            visibility = if (name.isEmpty()) View.VISIBLE else View.GONE
        }

        localView.findViewById<ImageView>(R.id.cancel)?.apply {
            setOnClickListener(ClickListenerAdapter(this@CallerIdOverlay, localView, windowManager))
        }

        // The view is added only on a first bind, since a rebind reuses the attached view.
        if (shouldAddView) windowManager?.addView(localView, overlayParams)


        val overlayTouchListener = DragTouchListener(
            overlay = this,
            view = localView,
            windowManager = windowManager,
            onClickAction = CallbackAction(this, context, identity, 10)
        )

        localView.setOnTouchListener(overlayTouchListener)

        // The avatar load is started on IO for every bind.
        BackgroundLauncher.launchOnIo(AvatarLoadAction(context, identity, localView, null, 14))

        if (shouldAddView) {
            // The card starts transparent and 100 px lower, then slides up and fades in over 250
            // ms.
            localView.alpha = 0f
            localView.translationY = 100f
            localView.animate()
                .alpha(1f)
                .translationY(0f)
                .setDuration(250)
                .setInterpolator(DecelerateInterpolator())
                .start()
        }

        // Schedules the auto-hide, replacing a pending one
        if (timeout > 0.toDuration(DurationUnit.SECONDS)) {
            handler.run {
                (localView.tag as? Runnable)?.let { removeCallbacks(it) }
                // The runnable is kept in the view's tag so the next bind can remove it first. A
                // rebind therefore restarts the countdown instead of stacking a second hide. With
                // a zero timeout nothing is scheduled or removed.
                HideRunnable(this@CallerIdOverlay, localView, windowManager, 9).let {
                    localView.tag = it
                    postDelayed(it, timeout.inWholeMilliseconds)
                }
            }
        }
    }

    fun hideAnimated(view: View, windowManager: ViewManager?) {
        // A detached view has nothing to animate out.
        if (!view.isAttachedToWindow) return
        // The card slides down by its own height while fading out over 250 ms, gaining speed.
        val animator = view.animate()
            .translationY(view.height.toFloat())
            .alpha(0f)
            .setDuration(250)
            .setInterpolator(AccelerateInterpolator())
        animator.setListener(HideAnimationListener(view, animator, this, windowManager))
        animator.start()
    }
}
