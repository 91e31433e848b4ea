/*
 * A bottom-sheet dialog fragment that dims or blurs the screen behind itself and hands that dim
 * back and forth between nested modal fragments. onCreate picks the dialog style, and
 * onCreateDialog adds a full-window BlurView in BLUR mode. onViewCreated expands the sheet,
 * creates the view model, records the status bar color and, in DIM mode, either re-shows a parent
 * or sibling dim or adds and fades in a top-level overlay. onDestroyView reverses each of these
 * steps. viewModel is shared state: its cancelable flag is set by showDim and hideDim and read by
 * a child's onViewCreated, and it is only assigned in onViewCreated.
 */
package app.banner

import android.animation.ValueAnimator
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import app.app.util.MathUtils
import app.listeners.GlobalLayoutDispatcher
import app.ui.animation.AlphaAnimationListener
import app.ui.animation.AnimationDispatchListener
import app.ui.animation.ColorTransitionListener
import app.ui.animation.DimAnimatorListener
import app.ui.animation.LightStatusBarListener
import app.ui.animation.ViewVisibilityListener
import app.ui.animation.WindowAnimatorListener
import app.ui.dim.DimOverlayView
import app.support.MiscHelpers
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import designkit.AboutAppLoadBlock
import kotlin.jvm.internal.Ref
import ru.telvolin.app.R
import ru.telvolin.design.BaseMTSModalDialogViewModel
import ru.telvolin.design.blur.BlurView
import systembars.SystemBars
import ui.applyBlur

open class ModalDialogFragment : BottomSheetDialogFragment() {

    /**
     * Selects the DIM or BLUR path in onCreateDialog, onViewCreated and onDestroyView; subclasses
     * may override it.
     */
    open val dimMode : AboutAppLoadBlock = AboutAppLoadBlock.DIM
    val dimEnabled : Boolean = true
    val liveData : MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Assigned only in onViewCreated, so calling hideDim, showDim or onDestroyView before that
     * throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel : BaseMTSModalDialogViewModel

    var titleView: TextView? = null
    var subtitleView: TextView? = null
    var buttonContainer: LinearLayout? = null
    /**
     * showDim and hideDim animate this view only when it is non-null; otherwise they just set
     * viewModel.cancelable.
     */
    var dimView: View? = null
    var blurView: BlurView? = null
    /**
     * Holds the DimOverlayView added in onViewCreated so onDestroyView can fade it out; it is
     * cleared there right after the fade starts.
     */
    var overlayView: DimOverlayView? = null

    /**
     * With the defaults (dimEnabled true, isEdgeToEdge false) this is true; an edge-to-edge
     * subclass gets false.
     */
    fun shouldShowDim(): Boolean {
        return (isDimmable && !isEdgeToEdge)
    }

    open val isEdgeToEdge: Boolean
        get() = false
    open val isDimmable: Boolean
        get() = dimEnabled

    /**
     * Fades dimView from 0.9 (tablet) or 0.4 (phone) down to 0 over 400 ms.
     */
    fun hideDim() {
        dimView?.let { dimView ->
            dimView.alpha = if (MathUtils.isTablet(dimView.context)) 0.9f else 0.4f
            val fadeOut = ValueAnimator.ofFloat(dimView.alpha, 0f)
            fadeOut.addUpdateListener(
                DimAnimatorListener(
                    1,
                    dimView,
                )
            )
            fadeOut.addListener(ViewVisibilityListener(0, dimView))
            fadeOut.duration = 400
            fadeOut.start()
        }
        // A false flag tells the next child's onViewCreated that this fragment's dim is hidden, so
        // the child calls showDim on it.
        viewModel.cancelable = false
    }

    /**
     * Whether the dialog window has no dim amount or a full one (a missing window counts as none).
     */
    fun hasDefaultDimAmount(): Boolean {
        val dimAmount = dialog?.window?.attributes?.dimAmount ?: 0f
        // For example, a dimAmount of 0.6 gives false, which skips both the status bar restore and
        // the top-level overlay.
        return dimAmount == 0f || dimAmount == 1f
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The style must be set here, before onCreateDialog builds the dialog, so that the dialog
        // picks it up.
        val style = if (isEdgeToEdge) R.style.MTS_ModalDialog_Dialog_EdgeToEdge else R.style.MTS_ModalDialog_Dialog
        setStyle(STYLE_NO_TITLE, style)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        val bottomSheetBehavior = Ref.FloatRef()

        // In BLUR mode a BlurView is laid over the whole window; blurView stays null when there is
        // no activity.
        if (dimMode == AboutAppLoadBlock.BLUR) {
            blurView = activity?.let { activity ->
                val parent = (activity.findViewById<View>(android.R.id.content) as FrameLayout).rootView as ViewGroup
                val blurView = BlurView(activity)
                blurView.blurDelegate = MiscHelpers()
                blurView.loadAttributes(null)

                val overlayColor = ContextCompat.getColor(activity, R.color.background_overlay)
                blurView.overlayColor = overlayColor
                blurView.blurDelegate.withOverlayColor(overlayColor)

                blurView.setBackgroundColor(ContextCompat.getColor(activity, android.R.color.transparent))
                parent.addView(blurView)

                val isTablet = MathUtils.isTablet(activity)
                // The blur radius is 15 on tablets and 25 on phones.
                blurView.applyBlur(activity, if (isTablet) 15f else 25f)
                blurView
            }
        }

        dialog.setOnShowListener(BottomSheetShowListener(dialog, this, bottomSheetBehavior, 0))

        return dialog
    }

    override fun onDestroyView() {
        // Only the first matching branch runs: a nested modal hands the dim back, while a
        // top-level one in DIM mode restores the status bar.
        when {
            parentFragment is ModalDialogFragment -> (parentFragment as ModalDialogFragment).let {
                // If the parent's last child is a modal, that child's dim is hidden; otherwise the
                // parent's own dim is hidden.
                if (it.childFragmentManager.fragments.isNotEmpty()) {
                    val lastChild: Fragment =
                        it.childFragmentManager.fragments[it.childFragmentManager.fragments.size - 1]
                    if (lastChild is ModalDialogFragment) {
                        lastChild.hideDim()
                    } else (parentFragment as ModalDialogFragment).hideDim()
                }
            }
            // Restores the color saved in viewModel.iconResId during onViewCreated, or
            // background_primary if it is null.
            dimMode != AboutAppLoadBlock.BLUR && hasDefaultDimAmount() -> activity?.let { activity ->
                SystemBars.setStatusBarColor(
                    activity,
                    viewModel.iconResId
                        ?: ContextCompat.getColor(requireContext(), R.color.background_primary),
                    shouldShowDim()
                )
            }
        }

        // The top-level dim overlay added in onViewCreated fades out from its current alpha and is
        // then removed from the activity's content.
        activity?.let { activity ->
            overlayView?.let { overlay ->
                val parent = activity.findViewById<View>(android.R.id.content) as FrameLayout
                val dimOverlay = ContextCompat.getColor(activity, R.color.background_overlay)
                // The fade starts from the overlay's current color alpha, or from 0 when the
                // background is not a ColorDrawable, in which case it runs from 0 to 0.
                val alpha = Color.alpha((overlay.background as? ColorDrawable)?.color ?: 0)
                ValueAnimator.ofInt(alpha, 0).apply {
                    addUpdateListener(ColorTransitionListener(dimOverlay, overlay, false, activity))
                    addListener(WindowAnimatorListener(parent, overlay, 0))
                    duration = 400
                    start()
                }
            }
        }
        // Cleared at once; the running animator and its listeners keep their own references to the
        // overlay.
        overlayView = null

        blurView?.let { blurView ->
            val blurAnimation = ValueAnimator.ofInt(0xff, 0)
            blurAnimation.addUpdateListener(BlurAlphaListener(blurView, 0))
            // The extra window listener is attached only when shouldShowDim is true.
            if (shouldShowDim()) blurAnimation.addListener(
                WindowAnimatorListener(this, blurView, 1)
            )
            blurAnimation.addListener(AnimationDispatchListener(blurView, 1))
            blurAnimation.duration = 400
            blurAnimation.start()
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Forces the sheet fully open; the cast throws if the dialog has no design_bottom_sheet
        // view.
        BottomSheetBehavior.from(dialog?.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout).state =
            BottomSheetBehavior.STATE_EXPANDED
        dialog?.window?.setWindowAnimations(R.style.MTS_ModalDialog_Animation)
        // Scoped to this fragment, so the same instance survives configuration changes;
        // NewInstanceFactory requires a no-argument constructor.
        viewModel = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(
            BaseMTSModalDialogViewModel::class.java
        )

        // The activity's status bar color is stored on the first creation and again on every
        // recreation, so onDestroyView can restore it.
        if (viewModel.iconResId == null || savedInstanceState != null) {
            viewModel.iconResId = activity?.window?.statusBarColor
        }

        if (dimMode == AboutAppLoadBlock.DIM) {
            buttonContainer?.viewTreeObserver?.addOnGlobalLayoutListener(
                GlobalLayoutDispatcher(this, 0x4)
            )

            when {
                // A nested modal re-shows the parent's dim if the parent's cancelable flag is
                // false; otherwise it re-shows the dim of the previous sibling, for example index
                // 1 when the parent has three children.
                parentFragment is ModalDialogFragment -> {
                    if (!(parentFragment as ModalDialogFragment).viewModel.cancelable) (parentFragment as ModalDialogFragment).showDim() else {
                        if ((parentFragment as ModalDialogFragment).childFragmentManager.fragments.size > 1) {
                            val previousChild: Fragment =
                                (parentFragment as ModalDialogFragment).childFragmentManager.fragments[(parentFragment as ModalDialogFragment).childFragmentManager.fragments.size - 2]
                            if (previousChild is ModalDialogFragment) previousChild.showDim()
                        }
                    }
                }
                // Only a top-level modal with no blur and a default dim amount gets its own
                // overlay on the content frame.
                hasDefaultDimAmount() && blurView == null -> activity?.let { activity ->
                    val portrait = shouldShowDim()
                    val parent = activity.findViewById<View>(android.R.id.content) as FrameLayout
                    val dimView = DimOverlayView(activity, null, 0)
                    parent.addView(dimView)
                    overlayView = dimView

                    // These alphas, 230 and 102, are 0.9 and 0.4 of 255, matching the float alphas
                    // used by showDim.
                    val maxAlpha = if (MathUtils.isTablet(activity)) 230 else 102
                    val dimOverlay = ContextCompat.getColor(activity, R.color.background_overlay)
                    ValueAnimator.ofInt(0, maxAlpha).apply {
                        addUpdateListener(ColorTransitionListener(dimOverlay, dimView, portrait, activity))
                        addListener(LightStatusBarListener(portrait, activity))
                        duration = 400
                        start()
                    }
                }
            }
        }
    }

    /**
     * Mirrors hideDim: it fades dimView in from 0 to 0.4 or 0.9 and sets cancelable to true.
     */
    fun showDim() {
        dimView?.let { dimView ->
            val alpha = if (MathUtils.isTablet(dimView.context)) 0.9f else 0.4f
            val fadeIn = ValueAnimator.ofFloat(0f, alpha)
            fadeIn.addListener(ViewVisibilityListener(1, dimView))
            fadeIn.addUpdateListener(
                DimAnimatorListener(
                    0,
                    dimView,
                )
            )
            fadeIn.addListener(AlphaAnimationListener(dimView, alpha))
            fadeIn.duration = 400
            fadeIn.start()
        }
        viewModel.cancelable = true
    }

    /**
     * Turns the blur on and fades it in from 0 to 255 only when shouldShowDim is true; it does
     * nothing without an activity, window or blurView.
     */
    fun animateBlurIn() {
        activity?.let {
            it.window?.let { window ->
                blurView?.let { blurView ->
                    blurView.setBlurEnabled(true)
                    if (shouldShowDim()) {
                        ValueAnimator.ofInt(0, 0xff).apply {
                            addUpdateListener(BlurAlphaListener(blurView, 1))
                            addListener(WindowAnimatorListener(window, blurView, 2))
                            duration = 400
                            start()
                        }
                    }
                }
            }
        }
    }

}
