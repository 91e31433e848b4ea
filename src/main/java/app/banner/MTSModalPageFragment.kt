/*
 * Shows a modal page as a bottom sheet with a title block or a header block, close and back icon
 * buttons, an optional drag handle and an optional child content fragment. onCreateDialog builds
 * the view model and the BottomSheetDialog, and onCreateView binds every layout view or throws.
 * onViewCreated then sizes the sheet, fills the texts, adds the content fragment and styles the
 * buttons. Constructor arguments act only as defaults: values held in MTSModalPageViewModel win
 * when present, and onSaveInstanceState copies the live view state into that view model and the
 * saved Bundle.
 */
package app.banner

import android.app.Dialog
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.ViewModelProvider
import blur.BlurState
import blur.RenderScriptBlur
import clicks.bindClickListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.listeners.GlobalLayoutDispatcher
import androidx.fragment.app.Fragment
import databinding.FragmentLayoutMtsModalPageBinding
import designkit.AboutAppLoadBlock
import designkit.DateRangeComponents
import ru.telvolin.app.R
import ru.telvolin.design.IconButton
import ru.telvolin.design.MTSModalPageViewModel
import screen.getScreenHeight
import views.ViewLookup

/**
 * Each constructor value is a fallback: for title, subtitle, header visibility, close icon, handle
 * and blur, onViewCreated reads the view model's nullable field first and uses the constructor
 * value only when that field is null.
 */
class MTSModalPageFragment(
    private val titleText: String = "",
    private val defaultSubtitle: String? = "",
    private val closeIconVisibleByDefault: Boolean = false,
    private val cancelable: Boolean = true,
    private val heightRatio: Float = 1.0f,
    private val handleVisibleByDefault: Boolean = false,
    private val blurButtonsAvailable: Boolean = true,
    private val contentFragment: Fragment? = null,
    private var backgroundState: AboutAppLoadBlock = AboutAppLoadBlock.DIM,
    val dismissOnTouchOutside: Boolean = true,
) : ModalDialogFragment() {

    override val isEdgeToEdge: Boolean get() = false

    /**
     * Stays null until onCreateDialog runs; onViewCreated and onSaveInstanceState return early
     * while it is null.
     */
    private var pageViewModel: MTSModalPageViewModel? = null
    /**
     * Read through backgroundState, so replacing that var on restore also changes what dimMode
     * reports.
     */
    override val dimMode: AboutAppLoadBlock get() = backgroundState

    /**
     * Assigned only in onCreateView after every child view is found; touching these before that
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentLayoutMtsModalPageBinding
    private lateinit var closeIcon: IconButton
    private lateinit var backIcon: IconButton
    private lateinit var subtitle: TextView
    private lateinit var headerView: TextView
    private lateinit var navBar: FrameLayout
    private lateinit var content: View

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The view model is scoped to this fragment, and its factory receives the saved Bundle, so
        // on recreation the view model can carry the values written in onSaveInstanceState.
        pageViewModel = ViewModelProvider(
            this,
            ModalPageViewModelFactory(savedInstanceState)
        )[MTSModalPageViewModel::class.java]

        // Runs before super.onCreateDialog so that dimMode already returns the restored value when
        // the base dialog is built; if the view model has no backgroundState, DIM is used.
        if (savedInstanceState != null) {
            backgroundState = pageViewModel?.backgroundState ?: AboutAppLoadBlock.DIM
        }

        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnKeyListener(ModalPageKeyListener(this))
        // Touches outside the sheet close it unless the page says otherwise.
        if (!dismissOnTouchOutside) dialog.setCanceledOnTouchOutside(false)

        // A fresh mutable float holder is created for each dialog and is handed only to the show
        // listener.
        val showState = kotlin.jvm.internal.Ref.FloatRef()
        dialog.setOnShowListener(BottomSheetShowListener(dialog, this, showState, 1))

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated with no parent, so the root's XML layout params are not resolved here; the
        // dialog host attaches the returned view later.
        val view = inflater.inflate(R.layout.fragment_layout_mts_modal_page, null, false)

        // The id being looked up is kept so that a missing view can be reported by name
        var missingId = R.id.backIcon
        // The lookups are nested, so the first absent view stops the chain and missingId still
        // names it; only when all fifteen views exist is the binding built and returned.
        val backIconView = ViewLookup.findChildViewById(R.id.backIcon, view) as IconButton?
        if (backIconView != null) {
            missingId = R.id.closeIconView
            val closeIconView = ViewLookup.findChildViewById(R.id.closeIconView, view) as IconButton?
            if (closeIconView != null) {
                missingId = R.id.container
                val containerView = ViewLookup.findChildViewById(R.id.container, view) as FragmentContainerView?
                if (containerView != null) {
                    missingId = R.id.contentCard
                    val contentCard = ViewLookup.findChildViewById(R.id.contentCard, view) as CardView?
                    if (contentCard != null) {
                        missingId = R.id.contentView
                        val contentLayout = ViewLookup.findChildViewById(R.id.contentView, view) as LinearLayout?
                        if (contentLayout != null) {
                            missingId = R.id.handle
                            val handle = ViewLookup.findChildViewById(R.id.handle, view) as ImageView?
                            if (handle != null) {
                                missingId = R.id.header
                                val header = ViewLookup.findChildViewById(R.id.header, view) as TextView?
                                if (header != null) {
                                    missingId = R.id.headersBlock
                                    val headersBlock =
                                        ViewLookup.findChildViewById(R.id.headersBlock, view) as LinearLayout?
                                    if (headersBlock != null) {
                                        missingId = R.id.navBar
                                        val navBarLayout =
                                            ViewLookup.findChildViewById(R.id.navBar, view) as FrameLayout?
                                        if (navBarLayout != null) {
                                            missingId = R.id.rootContainer
                                            val rootLayout =
                                                ViewLookup.findChildViewById(R.id.rootContainer, view) as LinearLayout?
                                            if (rootLayout != null) {
                                                missingId = R.id.subHeader
                                                val subHeader =
                                                    ViewLookup.findChildViewById(R.id.subHeader, view) as TextView?
                                                if (subHeader != null) {
                                                    missingId = R.id.subtitleView
                                                    val subtitleText =
                                                        ViewLookup.findChildViewById(R.id.subtitleView, view) as TextView?
                                                    if (subtitleText != null) {
                                                        missingId = R.id.titleView
                                                        val titleLabel = ViewLookup.findChildViewById(
                                                            R.id.titleView,
                                                            view,
                                                        ) as TextView?
                                                        if (titleLabel != null) {
                                                            missingId = R.id.titlesBlock
                                                            val titlesBlock = ViewLookup.findChildViewById(
                                                                R.id.titlesBlock,
                                                                view,
                                                            ) as LinearLayout?
                                                            if (titlesBlock != null) {
                                                                // The root must be a CoordinatorLayout;
                                                                // onViewCreated also casts the close and back icon
                                                                // layout params to CoordinatorLayout.LayoutParams,
                                                                // so those icons must be its direct children.
                                                                val root = view as CoordinatorLayout
                                                                binding = FragmentLayoutMtsModalPageBinding(
                                                                    root, backIconView, closeIconView, containerView,
                                                                    contentCard, contentLayout, handle, header,
                                                                    headersBlock, navBarLayout, rootLayout, subHeader,
                                                                    subtitleText, titleLabel, titlesBlock,
                                                                )
                                                                titleView = titleLabel
                                                                subtitle = subtitleText
                                                                headerView = header
                                                                closeIcon = closeIconView
                                                                backIcon = backIconView
                                                                navBar = navBarLayout
                                                                content = contentLayout
                                                                return root
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full resource name so the exception
        // message names the absent view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onResume() {
        // Set on every resume, before super, so the keyboard stays hidden whenever the page comes
        // back to the foreground.
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        super.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Without a view model nothing is written, and the method returns before
        // super.onSaveInstanceState is reached.
        val currentViewModel = pageViewModel ?: return

        // The texts and visibilities are read back from the views, so whatever the page shows at
        // save time, including later changes, is what gets restored.
        currentViewModel.title = binding.titleView.text.toString()
        currentViewModel.subtitle = binding.subtitleView.text.toString()
        currentViewModel.titleVisible = binding.titleView.isVisible
        currentViewModel.header = binding.header.text.toString()
        currentViewModel.subHeader = binding.subHeader.text.toString()
        currentViewModel.headerVisible = binding.header.isVisible
        currentViewModel.closeIconVisible = binding.closeIconView.isVisible
        currentViewModel.backgroundState = backgroundState
        currentViewModel.forceTitle = false
        currentViewModel.handleVisible = handleVisibleByDefault
        currentViewModel.keepHeightStable = false
        // An existing view model value is kept; the constructor value is used only when none was
        // set yet.
        currentViewModel.blurButtonsAvailable = currentViewModel.blurButtonsAvailable ?: blurButtonsAvailable

        // Strings are written even when null, while the nullable Boolean fields are written only
        // when they hold a value, so a missing key means the value was null.
        outState.putString("MTSModalPageTitle", currentViewModel.title)
        outState.putString("MTSModalPageSubtitle", currentViewModel.subtitle)
        currentViewModel.titleVisible?.let { outState.putBoolean("MTSModalPageTitleVisible", it) }
        outState.putString("MTSModalPageHeader", currentViewModel.header)
        outState.putString("MTSModalPageSubHeader", currentViewModel.subHeader)
        currentViewModel.headerVisible?.let { outState.putBoolean("MTSModalPageHeaderVisible", it) }
        currentViewModel.closeIconVisible?.let { outState.putBoolean("MTSModalPageCloseIconVisible", it) }
        // pageBackgroundKey is a color resource id and is stored as an Int.
        currentViewModel.pageBackgroundKey?.let { outState.putInt("MTSModalPagePageBackgroundKey", it.toInt()) }
        outState.putString("MTSModalPageBackgroundState", currentViewModel.backgroundState?.name)
        currentViewModel.forceTitle?.let { outState.putBoolean("MTSModalPageForceTitle", it) }
        currentViewModel.handleVisible?.let { outState.putBoolean("MTSModalPageHandleVisible", it) }
        currentViewModel.keepHeightStable?.let { outState.putBoolean("MTSModalPageKeepHeightStable", it) }
        currentViewModel.blurButtonsAvailable?.let { outState.putBoolean("MTSModalPageBlurButtonsAvailable", it) }
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val currentViewModel = pageViewModel ?: return
        // Applied only on first creation; after recreation the dialog fragment restores its own
        // cancelable flag.
        if (savedInstanceState == null) setCancelable(cancelable)
        
        // A non-cancelable page always shows the handle; a cancelable one uses the saved handle
        // state, else the constructor default.
        val isHandleVisible = if (isCancelable) currentViewModel.handleVisible ?: handleVisibleByDefault else true
        binding.handle.isVisible = isHandleVisible
        
        val topMarginRes = if (isHandleVisible) {
            R.dimen.mts_modal_page_action_icons_with_handle_top_margin
        } else {
            R.dimen.mts_modal_page_side_margin
        }
        // The handle's visibility picks the icons' top margin, so the icons sit lower when the
        // handle is shown above them.
        val topMargin = resources.getDimensionPixelOffset(topMarginRes)
        
        (closeIcon.layoutParams as CoordinatorLayout.LayoutParams).topMargin = topMargin
        (backIcon.layoutParams as CoordinatorLayout.LayoutParams).topMargin = topMargin
        
        if (pageViewModel?.keepHeightStable == true) {
            // The layout listener is attached only when the view model asks for a stable height.
            navBar.viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutDispatcher(this, 5))
        }

        val sheetDialog = dialog as BottomSheetDialog
        // design_bottom_sheet is the Material frame that holds the sheet content, and its behavior
        // controls peek height, max height and state.
        val bottomSheetView = sheetDialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
        val behavior = BottomSheetBehavior.from(bottomSheetView)

        if (!isCancelable) {
            val expandedSheetView = sheetDialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
            val expandedBehavior = BottomSheetBehavior.from(expandedSheetView)
            val sheetLayoutParams = expandedSheetView.layoutParams
            // The sheet frame is stretched to the full system display height in pixels.
            sheetLayoutParams.height = Resources.getSystem().displayMetrics.heightPixels
            expandedSheetView.layoutParams = sheetLayoutParams
            // Both behaviors come from the same sheet view: it is set to expanded first and then,
            // with peek height 0, to collapsed, and the collapsed call is the last one made.
            expandedBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.setPeekHeight(0)
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
            if (heightRatio != 1f) {
                // The max height gets 7.5 percent of the screen on top of the ratio: with
                // heightRatio 0.5 and a 2000 px screen, maxHeight is (0.5 + 0.075) * 2000 = 1150
                // px.
                behavior.maxHeight = ((heightRatio + 0.075f) * requireActivity().getScreenHeight()).toInt()
            }
        } else {
            // For a cancelable page the peek height is the ratio of the screen height; at the
            // default ratio 1.0 it equals the full screen height and maxHeight is left untouched.
            val peekRatio = if (heightRatio != 1f) {
                val ratio = heightRatio
                behavior.maxHeight = ((ratio + 0.075f) * requireActivity().getScreenHeight()).toInt()
                ratio
            } else heightRatio
            // With heightRatio 0.5 and a 2000 px screen, the sheet peeks at 1000 px and can grow
            // to 1150 px.
            behavior.setPeekHeight((requireActivity().getScreenHeight() * peekRatio).toInt())
        }
        // Re-measures after the layout params and sheet sizes changed above.
        view.requestLayout()

        binding.headersBlock.let { cardContent ->
            binding.header.let { chivesTitle ->
                binding.titleView.let { kcalTitle ->
                    val subHeaderView = binding.subHeader
                    // Saved view model texts replace the constructor texts; on first creation they
                    // are normally null, so titleText and defaultSubtitle are shown.
                    kcalTitle.text = currentViewModel.title ?: titleText
                    subtitle.text = currentViewModel.subtitle ?: defaultSubtitle
                    subtitle.isVisible = subtitle.text.isNotEmpty()
                    chivesTitle.text = currentViewModel.header ?: titleText
                    subHeaderView.text = currentViewModel.subtitle ?: defaultSubtitle
                    subHeaderView.isVisible = subHeaderView.text.isNotEmpty()
                    // Without saved state the header block is shown only when titleText is
                    // non-empty, and the titles block then takes the opposite visibility, so
                    // exactly one of the two shows: an empty titleText shows the titles block and
                    // hides the header block.
                    cardContent.isVisible = currentViewModel.headerVisible ?: titleText.isNotEmpty()
                    binding.titlesBlock.isVisible =
                        currentViewModel.titleVisible ?: !cardContent.isVisible
                    closeIcon.isVisible = currentViewModel.closeIconVisible ?: closeIconVisibleByDefault
                    // The nav bar is shown only when the visible block has some non-empty text to
                    // display; with both blocks empty or hidden it is hidden.
                    binding.navBar.isVisible =
                        (binding.titlesBlock.isVisible &&
                            (kcalTitle.text.isNotEmpty() || subtitle.text.isNotEmpty())) ||
                        (cardContent.isVisible && (chivesTitle.text.isNotEmpty() || subHeaderView.text.isNotEmpty()))
                }
            }
        }

        contentFragment?.let { fragment ->
            val contentFragments = childFragmentManager.fragments
            // The fragment is added only if the child manager neither holds it nor has it attached
            // elsewhere, so a recreated view does not add it a second time.
            if (!contentFragments.contains(fragment) && !fragment.isAdded) {
                // The container's subtree is hidden from accessibility while the fragment is being
                // added, and a main-thread callback restores AUTO after 1000 ms.
                binding.container.importantForAccessibility =
                    View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
                childFragmentManager.beginTransaction().apply {
                    add(R.id.container, fragment)
                    // The add is put on the child back stack, so it can be popped later and the
                    // back stack listener registered below is notified.
                    addToBackStack("ck.r3")
                    commit()
                }
                val duration = 1000L
                Handler(Looper.getMainLooper()).postDelayed({
                    binding.container.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
                }, duration)
            }
        }

        // Both icons use the same listener class with different second arguments, 0 for the close
        // icon and 1 for the back icon.
        closeIcon.bindClickListener(DismissOrBackClickListener(this, 0))
        binding.backIcon.bindClickListener(DismissOrBackClickListener(this, 1))

        // The dialog's content view is the blur source for the buttons; if it cannot be found, the
        // buttons keep their existing type.
        val rootView = dialog?.window?.decorView?.findViewById<ViewGroup>(android.R.id.content)
        if (rootView != null) {
            // Must run after the title and header texts are set above, because applyButtonType
            // decides blur from whether those texts are empty.
            applyButtonType(binding, this, closeIcon, DateRangeComponents.SECONDARY, rootView)
            applyButtonType(binding, this, binding.backIcon, DateRangeComponents.GHOST, rootView)
        }

        // The background is set anew here, and the code below casts it to GradientDrawable, so
        // bg_mts_modal_page must inflate to one; the nav bar background must be one as well.
        content.setBackgroundResource(R.drawable.bg_mts_modal_page)

        // pageBackgroundKey holds a color resource id; when present, the resolved color is applied
        // to the content background, the card and the nav bar so all three match.
        currentViewModel.pageBackgroundKey?.let { pageBackgroundKey ->
            val resolvedColor =
                ContextCompat.getColor(binding.root.context, pageBackgroundKey.toInt())
            (content.background as GradientDrawable).run {
                setColor(ColorStateList.valueOf(resolvedColor))
                content.background = this
            }
            binding.contentCard.setCardBackgroundColor(resolvedColor)
            val toolbarView = binding.navBar
            (toolbarView.background as GradientDrawable).run {
                setColor(ColorStateList.valueOf(resolvedColor))
                toolbarView.background = this
            }
        }

        // Registered on each onViewCreated call, after the content fragment transaction is queued.
        childFragmentManager.addOnBackStackChangedListener(ChildFragmentListener(binding, this))

        (binding.navBar.layoutParams as LinearLayout.LayoutParams).bottomMargin =
            if (binding.titleView.text.isEmpty() && binding.header.text.isEmpty()) {
                // Only a page with neither title nor header text gets a bottom margin under the
                // nav bar; any text sets the margin to 0.
                resources.getDimensionPixelOffset(R.dimen.mts_modal_page_toolbar_margin_bottom)
            } else {
                0
            }
    }

    companion object {
        /**
         * Chooses between a blurred icon button and the given type, and is called once for each
         * icon from onViewCreated.
         */
        private fun applyButtonType(
            binding: FragmentLayoutMtsModalPageBinding,
            fragment: MTSModalPageFragment,
            iconButton: IconButton,
            type: DateRangeComponents,
            rootView: ViewGroup,
        ) {
            // Without title and header the buttons float over the content, so they get a blurred background
            if (binding.titleView.text.isEmpty() &&
                binding.header.text.isEmpty() &&
                (fragment.pageViewModel?.blurButtonsAvailable ?: fragment.blurButtonsAvailable)
            ) {
                // Blur applies only when both title and header are empty and blur is allowed, with
                // the view model's flag taking precedence over the constructor value.
                iconButton.run {
                    outlineProvider = ViewOutlineProvider.BACKGROUND
                    clipToOutline = true
                    val blurContext = rootView.background
                    val rootBlurState = BlurState(rootView.context)
                    // The button's previous blur delegate is destroyed before a new one is
                    // created, so repeated calls do not leave an earlier delegate running.
                    blurDelegate.destroy()
                    val blurDelegate = RenderScriptBlur(this, rootView, overlayColor, rootBlurState)
                    this.blurDelegate = blurDelegate
                    // The root view's own background is given to the delegate as its overlay
                    // drawable.
                    blurDelegate.setOverlayDrawable(blurContext)
                    blurDelegate.blurRadius = 25.0f
                    blurDelegate.withAutoUpdate(false)
                    setType(DateRangeComponents.BLUR)
                }
            } else {
                // With a title or header present, or blur disallowed, the button simply takes the
                // type passed in: SECONDARY for the close icon and GHOST for the back icon.
                iconButton.setType(type)
            }
        }
    }
}
