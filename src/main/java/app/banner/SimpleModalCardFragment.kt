/*
 * This is a modal card with an optional icon, title, message and up to three buttons. onCreateView
 * inflates the layout and binds its views into a TaggedHolder and the inherited view fields.
 * onViewCreated then fills each text from SimpleMTSModalCardViewModel when it holds a value,
 * otherwise from the constructor arguments, and hides any view whose text is empty.
 * onSaveInstanceState copies the constructor texts into the view model. After a restore, clicks
 * and cancel go to the function held in liveData2 instead of the constructor listeners.
 */
package app.banner

import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import app.camera.TaggedHolder
import ru.telvolin.app.R
import ru.telvolin.design.Button
import ru.telvolin.design.viewmodels.SimpleMTSModalCardViewModel
import app.ui.ActivityClickListener
import app.listeners.GlobalLayoutDispatcher
import designkit.AboutAppLoadBlock
import designkit.DateRangeComponents
import views.setClickListener

internal class SimpleModalCardFragment(
  private val icon: Drawable? = null,
  private val titleText: String = "",
  private val messageText: String = "",
  private val primaryButtonText: String = "",
  private val secondaryButtonText: String = "",
  private val cancelButtonText: String = "",
  private val primaryClickListener: View.OnClickListener? = null,
  private val secondaryClickListener: ActivityClickListener? = null,
  private val cancelClickListener: ActivityClickListener? = null,
  private val onDismissCallback: () -> Unit = {},
  private val backgroundState: AboutAppLoadBlock = AboutAppLoadBlock.DIM,
  private val cancelable: Boolean = true,
) : ModalDialogFragment() {

  override val isDimmable: Boolean
    get() = cancelable

  // Assigned in onViewCreated, which is why onSaveInstanceState checks isInitialized first.
  private lateinit var cardViewModel: SimpleMTSModalCardViewModel

  internal var iconView: ImageView? = null

  private var primaryButton: Button? = null

  private var cancelButton: Button? = null

  private lateinit var binding: TaggedHolder

  // While this holds null, the restored click handlers and onCancel do nothing.
  private val liveData2: MutableLiveData<() -> Unit> = MutableLiveData()

  override val dimMode: AboutAppLoadBlock
    get() = backgroundState

  // A non-null title means onSaveInstanceState has already filled the view model; in that case
  // cancel goes through liveData2 instead of onDismissCallback.
  override fun onCancel(dialog: DialogInterface) {
    when (cardViewModel.title) {
      null -> onDismissCallback()
      else -> liveData2.value?.invoke()
    }
  }

  // region [ Lifecycle ]
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    val view = inflater.inflate(R.layout.fragment_mts_modal_card_simple, container, false)

    // Каждая вью разметки обязательна
    fun <T : View> findRequiredView(id: Int): T =
      view.findViewById<T>(id)
        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

    // The result is discarded; the call only checks that mtsCardContent exists.
    findRequiredView<LinearLayout>(R.id.mtsCardContent)
    // The holder's names don't match the roles: divider is the title, tertiary the message,
    // secondary the icon, quaternary the secondary button and position the root LinearLayout.
    binding = TaggedHolder(
      root = view as FrameLayout,
      cancel = findRequiredView<Button>(R.id.mtsModalCardCancelButton),
      secondary = findRequiredView<ImageView>(R.id.mtsModalCardDrawable),
      primary = findRequiredView<Button>(R.id.mtsModalCardPrimaryButton),
      quaternary = findRequiredView<Button>(R.id.mtsModalCardSecondaryButton),
      tertiary = findRequiredView<TextView>(R.id.mtsModalCardText),
      divider = findRequiredView<TextView>(R.id.mtsModalCardTitle),
      position = findRequiredView<LinearLayout>(R.id.mtsRootLayout)
    )
    primaryButton = binding.primary as Button
    cancelButton = binding.cancel as Button
    titleView = binding.divider as TextView
    subtitleView = binding.tertiary as TextView
    buttonContainer = binding.position as LinearLayout
    iconView = binding.secondary as ImageView

    return view
  }

  override fun onSaveInstanceState(outState: Bundle) {
    // Состояние фрагмента сохраняется здесь, так как состояние вью еще не
    // записано в viewModel
    if (::cardViewModel.isInitialized && cardViewModel.title == null) {
      cardViewModel.run {
        title = titleText
        description = messageText
        title2 = primaryButtonText
        message = cancelButtonText
        description2 = secondaryButtonText
      }
    }
    super.onSaveInstanceState(outState)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Because the model is scoped to this fragment, its texts outlive recreation of the fragment's
    // view.
    cardViewModel = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(SimpleMTSModalCardViewModel::class.java)
    val buttonClose = binding.cancel as Button
    val buttonPrimary = binding.primary as Button
    val buttonSecondary = binding.quaternary as Button

    // When icon is null, the icon view keeps whatever visibility the layout gives it.
    if (icon != null) {
      (binding.secondary as ImageView).run {
        setImageDrawable(icon)
        visibility = if (icon != null) View.VISIBLE else View.GONE
      }
    }

    buttonContainer?.viewTreeObserver?.addOnGlobalLayoutListener(
      GlobalLayoutDispatcher(this, 4)
    )

    // For example, a saved title "Pay" wins over titleText; with nothing saved and titleText "",
    // the title is hidden.
    this.titleView?.text = cardViewModel.title ?: titleText
    this.titleView?.visibility = if (this.titleView?.text.isNullOrEmpty()) View.GONE else View.VISIBLE

    subtitleView?.text = cardViewModel.description ?: messageText
    subtitleView?.visibility = if (subtitleView?.text.isNullOrEmpty()) View.GONE else View.VISIBLE

    primaryButton?.text = cardViewModel.title2 ?: primaryButtonText
    primaryButton?.visibility = if (primaryButton?.text.isNullOrEmpty()) View.GONE else View.VISIBLE

    cancelButton?.text = cardViewModel.message ?: cancelButtonText
    cancelButton?.visibility = if (cancelButton?.text.isNullOrEmpty()) View.GONE else View.VISIBLE

    buttonSecondary.text = cardViewModel.description2 ?: secondaryButtonText
    buttonSecondary.visibility = if (buttonSecondary.text.isNullOrEmpty()) View.GONE else View.VISIBLE

    // При восстановлении состояния используются временные обработчики нажатий
    if (savedInstanceState != null) {
      buttonPrimary.setClickListener { liveData2.value?.invoke() }
      buttonSecondary.setClickListener { liveData2.value?.invoke() }
      buttonClose.setClickListener { liveData2.value?.invoke() }
    } else {
      buttonPrimary.setClickListener(primaryClickListener)
      buttonSecondary.setClickListener(secondaryClickListener)
      buttonClose.setClickListener(cancelClickListener)
    }

    (buttonPrimary.layoutParams as ViewGroup.MarginLayoutParams).apply {
      setMargins(leftMargin, 0, rightMargin, 0)
    }
    (buttonSecondary.layoutParams as ViewGroup.MarginLayoutParams).apply {
      setMargins(leftMargin, topMargin, rightMargin, 0)
    }
    (buttonClose.layoutParams as ViewGroup.MarginLayoutParams).apply {
      setMargins(leftMargin, topMargin, rightMargin, 0)
    }

    // With all three buttons shown, primary is PRIMARY and close is GHOST. With primary and close
    // only, they are PRIMARY and SECONDARY. Primary alone is SECONDARY. Without a primary button,
    // the other two are hidden whatever their text.
    if (buttonPrimary.isVisible) {
      val isNextVisible = buttonSecondary.isVisible
      val isHostVisible = buttonClose.isVisible
      buttonPrimary.typeState =
        if (isNextVisible || isHostVisible) DateRangeComponents.PRIMARY else DateRangeComponents.SECONDARY
      buttonClose.typeState = if (isNextVisible) DateRangeComponents.GHOST else DateRangeComponents.SECONDARY
    } else {
      buttonSecondary.isVisible = false
      buttonClose.isVisible = false
    }
  }
  // endregion
}
