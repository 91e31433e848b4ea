/*
 * Builds a labelled text field as a FrameLayout that wraps an inflated layout; the layout's child
 * views are gathered into a binding object, and each input option is a property whose setter
 * restyles those views straight away. The textType setter does most of the work: it resets key
 * handling, the input type and any formatting text watcher, then attaches the watcher that the
 * chosen mode needs. The currencyLocale, hint, state and setEnabled members adjust the decorations
 * around it. Setters read each other's current values, so the order in which the constructor and
 * onRestoreInstanceState apply them matters. Options are saved and restored as enum ordinals and
 * strings, and the companion holds helpers for phone and password handling.
 */
package ru.telvolin.design

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.text.InputFilter
import android.text.InputType
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.BaseKeyListener
import android.text.method.DigitsKeyListener
import android.text.method.TextKeyListener
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import views.ViewLookup
import databinding.StateButtonViews
import input.ActionType
import input.BackgroundType
import app.banner.CurrencyTextWatcher
import input.DateTextWatcher
import app.banner.DecimalDigitsFilter
import input.HintPosition
import app.banner.InputActionClickListener
import app.banner.InputCallbackClickListener
import app.banner.InputFocusListener
import app.banner.InputMode
import input.InputSize
import input.InputTextWatcher
import app.banner.PasswordToggleListener
import app.banner.PhoneTextWatcher
import app.banner.StateButtonMode
import app.banner.TimeTextWatcher
import app.banner.ViewStateSavedState
import app.banner.VisibilityOrNotificationTask
import kotlin.jvm.internal.Ref
import res.InputStyleable
import ru.telvolin.app.R
import views.setClickListener
import java.text.NumberFormat
import java.util.Calendar
import java.util.Currency
import java.util.Locale

open class Input(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {
    /**
     * Assigned in init before any property setter runs; every setter reads it, so touching a
     * property before that point throws UninitializedPropertyAccessException.
     */
    lateinit var binding: StateButtonViews

    /**
     * At most one instance of each formatting watcher is attached at a time; the textType setter
     * removes all four and nulls them before attaching a new one.
     */
    private var textWatcher: PhoneTextWatcher? = null
    private var currencyTextWatcher: CurrencyTextWatcher? = null
    private var dateTextWatcher: DateTextWatcher? = null
    private var maskTextWatcher: TimeTextWatcher? = null
    /**
     * Replaced rather than stacked by addTextWatcher, and not removed by the textType setter, so
     * it stays attached across mode changes once added.
     */
    private var inputTextWatcher: InputTextWatcher? = null

    /**
     * Only carried through onSaveInstanceState and onRestoreInstanceState here; -1 is the value
     * before anything assigns it.
     */
    var savedPosition = -1

    var additionalFocusChangeAction: ((Boolean) -> Unit)? = null
    var mainButtonAction: (() -> Unit)? = null
    var stateButtonAction: (() -> Unit)? = null
    var copyButtonAction: (() -> Unit)? = null
    var infoButtonAction: (() -> Unit)? = null

    /**
     * Acts only when the field is already in MONEY mode; otherwise the locale is just stored and
     * used later by hint and moneySymbol.
     */
    var currencyLocale: Locale? = null
        set(value) {
            field = value
            if (value != null && textType == InputMode.MONEY) {
                val editText = binding.editText
                currencyTextWatcher?.let {
                    // The textType setter never creates a CurrencyTextWatcher, so this setter is
                    // the only place one is attached; set the locale after switching to MONEY.
                    editText.removeTextChangedListener(it)
                }
                // Fresh holder starting at an empty string, shared with the new watcher so that
                // each locale change starts without remembered input.
                val previousString = Ref.ObjectRef<String>()
                previousString.element = ""
                currencyTextWatcher = CurrencyTextWatcher(editText, this, previousString, value)
                editText.addTextChangedListener(currencyTextWatcher)
                // Re-renders the hint so the symbol of the new locale sits on the side that
                // symbolPosition picks.
                setHintWithSymbol(hint, symbolPosition(value))
            }
        }

    private fun symbolPosition(locale: Locale?): HintPosition {
        // A null locale returns START at once, without any formatting.
        val currencyInstance = NumberFormat.getCurrencyInstance(locale ?: return HintPosition.START)
        val formatString = currencyInstance.format(0.0)
        // A leading digit means the locale writes the currency symbol after the amount
        return if (formatString[0].isDigit()) HintPosition.END else HintPosition.START
    }

    var bottomLabel: String = ""
        set(value) {
            field = value
            binding.bottomLabelTextView.text = value
            // An empty label hides the view with GONE, so it takes no layout space.
            binding.bottomLabelTextView.visibility = if (value.isNotEmpty()) {
                VISIBLE
            } else {
                GONE
            }
        }

    var hint: String = ""
        set(value) {
            field = value
            // The symbol goes after the hint when the current locale puts it after the amount.
            setHintWithSymbol(value, symbolPosition(currencyLocale))
        }

    var topLabel: String = ""
        set(value) {
            field = value
            val topText = binding.topLabelTextView

            topText.text = value
            topText.visibility = if (value.isNotEmpty()) {
                VISIBLE
            } else {
                GONE
            }

            // Decided from topLabel alone, so setting topLabel to empty hides the container even
            // when optionalLabel has text.
            binding.topLabelContainer.visibility = if (topText.visibility != VISIBLE) GONE else VISIBLE
        }

    var textType: InputMode = InputMode.TEXT
        set(value) {
            // Stored first because the code below, addTextWatcher and the watchers read textType
            // back from this view.
            field = value

            val editText = binding.editText

            textWatcher?.let {
                editText.removeTextChangedListener(it)
            }
            currencyTextWatcher?.let {
                editText.removeTextChangedListener(it)
            }
            dateTextWatcher?.let {
                editText.removeTextChangedListener(it)
            }
            maskTextWatcher?.let {
                editText.removeTextChangedListener(it)
            }
            textWatcher = null
            currencyTextWatcher = null
            dateTextWatcher = null
            maskTextWatcher = null
            // Replaces every earlier filter with a single unlimited length filter, so no limit
            // from a previous mode carries over.
            editText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(Integer.MAX_VALUE))

            // Branches follow the declaration order of InputMode
            val keyListener: BaseKeyListener =
                when (value.ordinal) {
                    // Ordinals 2, 4, 5 and 6 accept only digits; 3 uses the decimal filter limited
                    // to 10 integer digits.
                    2 -> {
                        DigitsKeyListener.getInstance("0123456789")
                    }
                    3 -> {
                        DecimalDigitsFilter(false, true).apply { mIntegerDigits = 10 }
                    }
                    4 -> {
                        DigitsKeyListener.getInstance("0123456789")
                    }
                    5 -> {
                        DigitsKeyListener.getInstance("0123456789")
                    }
                    6 -> {
                        DigitsKeyListener.getInstance("0123456789")
                    }
                    else -> {
                        TextKeyListener.getInstance()
                    }
                }

            // Applied before inputType is set below.
            editText.keyListener = keyListener
            // Setting inputType can change the typeface (the password variation does), so the
            // current one is saved here and restored after.
            val typeface = editText.typeface
            editText.inputType = when (value.ordinal) {
                0 -> InputType.TYPE_CLASS_TEXT
                1 -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                // Ordinals past 6 are not accepted: this when throws NoWhenBranchMatchedException
                // for them.
                2, 3, 5, 6 ->
                    InputType.TYPE_NUMBER_FLAG_DECIMAL or
                        InputType.TYPE_NUMBER_FLAG_SIGNED or
                        InputType.TYPE_CLASS_NUMBER
                4 -> InputType.TYPE_CLASS_NUMBER
                else -> throw NoWhenBranchMatchedException()
            }
            editText.typeface = typeface

            val editButton = binding.editButton
            // Every mode shows its own icon on the edit button and gets the same
            // PasswordToggleListener, which receives the mode.
            editButton.setDrawable(ContextCompat.getDrawable(editButton.context, value.iconRes))

            editButton.setClickListener(
                PasswordToggleListener(
                    value,
                    this,
                    binding,
                    editButton,
                ),
            )

            when (value.ordinal) {
                // Phone number
                4 -> {
                    // Text of one character is replaced, and empty text is seeded. For example,
                    // "5" becomes "+7", while "+79" is kept.
                    if (text.isNotEmpty()) {
                        if (text.length < 2) {
                            text = "+7"
                        }
                    } else {
                        text = "+7"
                    }
                    textWatcher =
                        PhoneTextWatcher(
                            editText,
                            this,
                        )
                    editText.addTextChangedListener(textWatcher)

                    // Ordinal 4 adds the generic input watcher only when no action button is
                    // configured; in the constructor actionType is still NONE at this point.
                    if (actionType == ActionType.NONE) {
                        addTextWatcher()
                    }
                }
                5 -> {
                    // The calendar and the empty last-text holder are created once per mode switch
                    // and shared with the date watcher.
                    val calendar = Calendar.getInstance()
                    val lastText = Ref.ObjectRef<String>()
                    lastText.element = ""
                    dateTextWatcher = DateTextWatcher(this, lastText, calendar, editText)
                    editText.addTextChangedListener(dateTextWatcher)
                }
                6 -> {
                    val lastText = Ref.ObjectRef<String>()
                    lastText.element = ""
                    maskTextWatcher = TimeTextWatcher(this, lastText, editText)
                    editText.addTextChangedListener(maskTextWatcher)
                }
                else -> {
                    // Ordinals 0 to 3 get only the generic input watcher; ordinals 5 and 6 skip
                    // it, though one added earlier stays attached.
                    addTextWatcher()
                }
            }
        }

    var actionType: ActionType = ActionType.NONE
        set(value) {
            field = value

            // NONE shows no icon, clears the content description and hides the button; any other
            // value shows its icon and description.
            val drawable = if (value != ActionType.NONE) {
                ContextCompat.getDrawable(context, value.iconRes)
            } else {
                null
            }

            val contentText = if (value != ActionType.NONE) context.getString(value.descriptionRes) else null

            binding.actionButton.apply {
                setDrawable(drawable)
                contentDescription = contentText
                visibility = if (drawable != null) VISIBLE else GONE
            }
        }

    var backgroundType: BackgroundType = BackgroundType.PRIMARY
        set(value) {
            field = value

            // Picks the state background while a state is shown. setEditTextDesign makes the same
            // choice whenever state changes, so the two stay in sync.
            val editTextBackground = if (state == StateButtonMode.NONE) {
                ContextCompat.getDrawable(context, value.backgroundRes)
            } else {
                ContextCompat.getDrawable(context, value.stateBackgroundRes)
            }

            binding.editText.background = editTextBackground
            // Reads backgroundType back after the field is set, so it uses the new value.
            binding.optionalLabelTextView.background =
                ContextCompat.getDrawable(context, this.backgroundType.optionalLabelBackgroundRes)
        }

    var state: StateButtonMode = StateButtonMode.NONE
        set(value) {
            field = value

            val editText = binding.editText
            val actionButton = binding.actionButton

            var drawable: Drawable? = null
            if (value != StateButtonMode.NONE) {
                // With a state set, the action button shows only while focused and only if it
                // already has a drawable; with NONE it is made visible unconditionally.
                actionButton.visibility = if (hasFocus() && actionButton.drawable != null) {
                    VISIBLE
                } else {
                    GONE
                }
                drawable = ContextCompat.getDrawable(context, value.iconRes)
            } else {
                actionButton.visibility = VISIBLE
            }

            setEditTextDesign(value)

            // Null for NONE, which clears the state button icon.
            binding.stateButton.setDrawable(drawable)

            // Parsed as (focused and non-empty) or (disabled and not PASSWORD), so a disabled
            // password field hides the button.
            binding.editButton.visibility = if ((hasFocus() && text.isNotEmpty()) || !isEnabled && textType != InputMode.PASSWORD) {
                VISIBLE
            } else {
                GONE
            }

            val paddingRight = resources.getDimensionPixelOffset(R.dimen.mts_input_padding_horizontal_focused)
            // Depends on actionType and on the state value that has just been stored.
            val paddingHorizontalUnfocused = getHorizontalPadding()

            // Disabled or focused fields use the focused right padding; only an enabled field
            // without focus uses the action- and state-dependent padding.
            val horizontalPadding = if (isEnabled && !hasFocus()) {
                paddingHorizontalUnfocused
            } else {
                paddingRight
            }

            editText.setPadding(
                editText.paddingLeft,
                editText.paddingTop,
                horizontalPadding,
                editText.paddingBottom,
            )
        }

    var optionalLabel: String = ""
        set(value) {
            field = value
            val leadingIcon = binding.optionalLabelTextView

            leadingIcon.text = value
            // Also needs the label view's own enabled flag, so a disabled label stays hidden even
            // when it has text.
            leadingIcon.visibility = if (value.isNotEmpty() && leadingIcon.isEnabled) {
                VISIBLE
            } else {
                GONE
            }

            // Unlike the topLabel setter, this takes both labels into account: the container hides
            // only when both are blank.
            binding.topLabelContainer.visibility = if (topLabel.isBlank() && value.isBlank()) {
                GONE
            } else {
                VISIBLE
            }
        }

    var size: InputSize = InputSize.LARGE
        set(value) {
            field = value

            val editText = binding.editText
            // The cast assumes the edit text's parent is a FrameLayout; another parent type would
            // throw ClassCastException.
            val newLayoutParams = editText.layoutParams as FrameLayout.LayoutParams

            newLayoutParams.height = resources.getDimensionPixelOffset(value.heightRes)
            editText.layoutParams = newLayoutParams
        }

    var text: String
        get() = binding.editText.text.toString()
        set(value) {
            // Whitespace-only input counts as blank and clears the field; non-blank text is set
            // and the cursor is moved to its end.
            if (!value.isBlank()) {
                val editText = binding.editText
                editText.setText(value)
                editText.setSelection(editText.text?.length ?: value.length)
            } else {
                val editText = binding.editText
                editText.text?.clear()
                // A cleared phone field is seeded with "+7" again, so it never stays empty.
                if (textType == InputMode.PHONE_NUMBER) {
                    editText.setText("+7")
                    editText.setSelection(editText.text?.length ?: value.length)
                }
            }
            // Uses the view's current enabled flag so the edit button icon matches the new text
            // (info or copy when disabled).
            updateEditButton(binding.editButton, isEnabled)
        }

    open val actionButton: IconButton
        get() = binding.actionButton

    open val bottomLabelTextView: TextView
        get() = binding.bottomLabelTextView

    open val editButton: IconButton
        get() = binding.editButton

    open val editText: AppCompatEditText
        get() = binding.editText

    open val stateButton: IconButton
        get() = binding.stateButton

    open val topLabelTextView: TextView
        get() = binding.topLabelTextView

    /**
     * Empty when no locale is set. Currency.getInstance needs a locale with a country that has a
     * currency, or it throws IllegalArgumentException.
     */
    private val moneySymbol: String
        get() = currencyLocale?.let {
            Currency.getInstance(it).symbol
        } ?: ""

    init {
        // Inflated without a parent and attached below with addView.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_mts_input, null, false)

        // Fails fast, naming the resource of the first child view that is absent from the layout.
        fun missingView(id: Int): Nothing {
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        val actionButton = ViewLookup.findChildViewById(R.id.actionButton, view) as IconButton?
            ?: missingView(R.id.actionButton)
        val bottomLabelTextView = ViewLookup.findChildViewById(R.id.bottomLabelTextView, view) as TextView?
            ?: missingView(R.id.bottomLabelTextView)
        val disabledInputIcon = ViewLookup.findChildViewById(R.id.disabledInputIcon, view) as ImageView?
            ?: missingView(R.id.disabledInputIcon)
        val editButton = ViewLookup.findChildViewById(R.id.editButton, view) as IconButton?
            ?: missingView(R.id.editButton)
        val editText = ViewLookup.findChildViewById(R.id.editText, view) as AppCompatEditText?
            ?: missingView(R.id.editText)
        val optionalLabelTextView = ViewLookup.findChildViewById(R.id.optionalLabelTextView, view) as TextView?
            ?: missingView(R.id.optionalLabelTextView)
        val stateButton = ViewLookup.findChildViewById(R.id.stateButton, view) as IconButton?
            ?: missingView(R.id.stateButton)
        val topLabelContainer = ViewLookup.findChildViewById(R.id.topLabelContainer, view) as LinearLayout?
            ?: missingView(R.id.topLabelContainer)
        val topLabelTextView = ViewLookup.findChildViewById(R.id.topLabelTextView, view) as TextView?
            ?: missingView(R.id.topLabelTextView)
        // Assumes the layout root is a LinearLayout.
        val root = view as LinearLayout
        binding = StateButtonViews(
            root,
            actionButton,
            bottomLabelTextView,
            disabledInputIcon,
            editButton,
            editText,
            optionalLabelTextView,
            stateButton,
            topLabelContainer,
            topLabelTextView,
        )
        addView(root)

        val array = context.obtainStyledAttributes(attrs, InputStyleable.attributes)
        // The finally block recycles the typed array even if a setter throws.
        try {
            topLabel = array.getString(R.styleable.Input_mtsInputJ_topLabel) ?: ""
            // textType is applied before text so that the phone prefix and the watchers act on the
            // initial text.
            textType = InputMode.fromIndex(array.getInteger(R.styleable.Input_mtsInputI_textType, 0))
            // An absent attribute gives an empty string, which still routes through the blank
            // branch of the text setter.
            text = array.getString(R.styleable.Input_mtsInputH_text) ?: ""
            bottomLabel = array.getString(R.styleable.Input_mtsInputC_bottomLabel) ?: ""
            // Set after textType so a MONEY field gets its symbol layout; with no locale yet,
            // moneySymbol is empty and the hint "Amount" renders as " Amount".
            hint = array.getString(R.styleable.Input_mtsInputD_hint) ?: ""
            // Attribute indices map to enum ordinals; an index with no matching ordinal falls back
            // to NONE.
            val actionTypeIndex = array.getInteger(R.styleable.Input_mtsInputA_actionType, 2)
            actionType = ActionType.entries.find {
                it.ordinal == actionTypeIndex
            } ?: ActionType.NONE
            val backgroundTypeIndex = array.getInteger(R.styleable.Input_mtsInputB_backgroundType, 0)
            backgroundType = BackgroundType.entries.find {
                it.ordinal == backgroundTypeIndex
            } ?: BackgroundType.PRIMARY
            // Applied after backgroundType and actionType because its background and padding
            // depend on both.
            val stateIndex = array.getInteger(R.styleable.Input_mtsInputG_state, 2)
            state = StateButtonMode.entries.find {
                it.ordinal == stateIndex
            } ?: StateButtonMode.NONE
            // Applied after topLabel so the container visibility takes both labels into account.
            optionalLabel = array.getString(R.styleable.Input_mtsInputE_optionalLabel) ?: ""
            val sizeIndex = array.getInteger(R.styleable.Input_mtsInputF_size, 0)
            size = InputSize.entries.find {
                it.ordinal == sizeIndex
            } ?: InputSize.LARGE
        } finally {
            array.recycle()
        }
    }

    /**
     * Attaches the listener to the inner edit text rather than to this frame.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        val editText = binding.editText
        editText.setOnClickListener(listener)
    }

    private fun setEditTextDesign(state: StateButtonMode) {
        val editText = binding.editText

        // The same background choice as the backgroundType setter, driven by the state passed in.
        editText.background = ContextCompat.getDrawable(
            context,
            if (state != StateButtonMode.NONE) backgroundType.stateBackgroundRes else backgroundType.backgroundRes,
        )

        // Both labels take the colour of the state, so they change whenever state changes.
        binding.topLabelTextView.setTextColor(
            ContextCompat.getColor(context, state.colorRes),
        )
        binding.bottomLabelTextView.setTextColor(
            ContextCompat.getColor(context, state.colorRes),
        )
    }

    /**
     * Appends the text as a span in the currency hint colour; flags 0 means no special span
     * behaviour, and empty text appends nothing.
     */
    fun appendCurrencySpan(
        builder: SpannableStringBuilder,
        text: String,
    ) {
        val spannable = SpannableString(text)
        spannable.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_mts_input_hint_currency)),
            0,
            text.length,
            0,
        )
        builder.append(spannable)
    }

    /**
     * Like appendCurrencySpan but uses the plain hint colour.
     */
    fun appendHintSpan(
        builder: SpannableStringBuilder,
        text: String,
    ) {
        val spannable = SpannableString(text)
        spannable.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_mts_input_hint)),
            0,
            text.length,
            0,
        )
        builder.append(spannable)
    }

    fun getHorizontalPadding(): Int {
        // The first dimension applies only when neither an action nor a state is set; either one
        // switches to the second dimension.
        return if (actionType == ActionType.NONE && state == StateButtonMode.NONE) {
            resources.getDimensionPixelOffset(R.dimen.mts_input_padding_horizontal_unfocused)
        } else {
            resources.getDimensionPixelOffset(R.dimen.mts_input_padding_horizontal_unfocused_with_action_or_state)
        }
    }

    /**
     * Removes the previous input watcher first, so at most one is ever attached.
     */
    fun addTextWatcher() {
        inputTextWatcher?.let {
            binding.editText.removeTextChangedListener(it)
        }
        inputTextWatcher = InputTextWatcher(binding, this)
        binding.editText.addTextChangedListener(inputTextWatcher)
    }

    fun updateEditButton(editButton: IconButton, isEnabled: Boolean) {
        val drawable = if (isEnabled) {
            if (textType == InputMode.PASSWORD) {
                // In PASSWORD mode an input type of exactly TYPE_CLASS_TEXT means the text is
                // shown, so the button offers hiding, and the reverse otherwise.
                if (editText.inputType == InputType.TYPE_CLASS_TEXT) {
                    ContextCompat.getDrawable(editButton.context, R.drawable.ic_mts_input_password_hide)
                } else {
                    ContextCompat.getDrawable(editButton.context, R.drawable.ic_mts_input_password_show)
                }
            } else {
                ContextCompat.getDrawable(editButton.context, textType.iconRes)
            }
        } else {
            // A disabled field offers info when empty and copy when it has text.
            if (text.isEmpty()) {
                ContextCompat.getDrawable(editButton.context, R.drawable.ic_mts_input_info)
            } else {
                ContextCompat.getDrawable(editButton.context, R.drawable.ic_mts_input_copy)
            }
        }
        editButton.setDrawable(drawable)
        // Replaces any earlier click listener, including the one set in setEnabled.
        editButton.setClickListener(InputActionClickListener(this, editButton, isEnabled))
    }

    fun setHintWithSymbol(text: String, position: HintPosition) {
        var updatedText: CharSequence = text

        // Outside MONEY mode the plain text is used as the hint.
        if (textType == InputMode.MONEY) {
            val growableText = SpannableStringBuilder()

            val string = SpannableString(text)

            // END gives hint, space, symbol; START (and any other value) gives symbol, space,
            // hint. For example, a "Sum" hint with an END locale renders as "Sum " followed by the
            // symbol.
            when (position) {
                HintPosition.END -> {
                    appendHintSpan(growableText, text)
                    growableText.append(" ")
                    appendCurrencySpan(growableText, moneySymbol)
                }
                else -> {
                    appendCurrencySpan(growableText, moneySymbol)
                    growableText.append(" ")
                    appendHintSpan(growableText, text)
                }
            }

            updatedText = growableText
        }

        binding.editText.setHint(updatedText)
    }

    final override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val stateButton = binding.stateButton
        val actionButton = binding.actionButton
        // A new generated id is assigned on every attach.
        binding.editText.id = View.generateViewId()
        binding.editText.onFocusChangeListener = InputFocusListener(binding, this)
        // Both buttons share one listener class; the second argument tells the action button (0)
        // from the state button (1).
        actionButton.setClickListener(InputCallbackClickListener(this, 0))
        stateButton.setClickListener(InputCallbackClickListener(this, 1))
        // The state button shows only without focus and with a state set; the action button then
        // shows only if the state button is hidden and it has a drawable.
        stateButton.visibility = if (!hasFocus() && state != StateButtonMode.NONE) VISIBLE else GONE
        actionButton.visibility = if (stateButton.visibility != VISIBLE && actionButton.drawable != null) {
            VISIBLE
        } else {
            GONE
        }
    }

    final override fun onRestoreInstanceState(state: Parcelable?) {
        // Other Parcelable types go straight to the superclass.
        if (state is ViewStateSavedState) {
            super.onRestoreInstanceState(state.superState)
            bottomLabel = state.titleText
            // Text is restored before textType, so the phone branch keeps a restored value of two
            // or more characters.
            text = state.subtitleText
            hint = state.detailText
            topLabel = state.footerText
            // The mode switch removes the currency watcher, so the next line re-runs the
            // currencyLocale setter with the held locale to re-attach it and re-render the hint.
            textType = InputMode.fromIndex(state.position)
            currencyLocale = currencyLocale
            // Enums come back by ordinal, each with its own default when the stored ordinal
            // matches nothing.
            size = InputSize.entries.find {
                it.ordinal == state.width
            } ?: InputSize.LARGE
            actionType = ActionType.entries.find {
                it.ordinal == state.scrollX
            } ?: ActionType.NONE
            backgroundType = BackgroundType.entries.find {
                it.ordinal == state.scrollY
            } ?: BackgroundType.PRIMARY
            // Applied last among the enums, after actionType and backgroundType that its padding
            // and background read.
            this.state = StateButtonMode.entries.find {
                it.ordinal == state.selectionIndex
            } ?: StateButtonMode.NONE
            optionalLabel = state.errorText
            savedPosition = state.height
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    final override fun onSaveInstanceState(): Parcelable {
        // Field mapping: titleText holds bottomLabel, subtitleText holds text, detailText holds
        // hint, footerText holds topLabel, errorText holds optionalLabel, position holds the
        // textType ordinal, width the size, scrollX the action, scrollY the background,
        // selectionIndex the state and height savedPosition.
        val savedState = ViewStateSavedState(super.onSaveInstanceState())
        savedState.titleText = ""
        savedState.subtitleText = ""
        savedState.detailText = ""
        savedState.footerText = ""
        savedState.errorText = ""

        savedState.titleText = bottomLabel
        savedState.subtitleText = text
        savedState.detailText = hint
        savedState.footerText = topLabel
        savedState.position = textType.ordinal
        savedState.width = size.ordinal
        savedState.scrollX = actionType.ordinal
        savedState.scrollY = backgroundType.ordinal
        savedState.selectionIndex = state.ordinal
        savedState.errorText = optionalLabel
        savedState.height = savedPosition

        return savedState
    }

    override fun setEnabled(isEnabled: Boolean) {
        super.setEnabled(isEnabled)
        val editButton = binding.editButton
        val editText = binding.editText
        val disabledInputIcon = binding.disabledInputIcon

        disabledInputIcon.visibility = if (isEnabled) GONE else VISIBLE

        // A disabled field always gets the focused right padding; enabling does not restore
        // padding here.
        if (isEnabled.not()) {
            editText.setPadding(
                editText.paddingLeft,
                editText.paddingTop,
                resources.getDimensionPixelOffset(R.dimen.mts_input_padding_horizontal_focused),
                editText.paddingBottom,
            )
        }

        // The drawable and listener set below are replaced by updateEditButton further down, which
        // picks the icon the same way except in PASSWORD mode.
        val drawable = if (isEnabled) {
            ContextCompat.getDrawable(context, textType.iconRes)
        } else {
            if (text.isEmpty()) {
                ContextCompat.getDrawable(context, R.drawable.ic_mts_input_info)
            } else {
                ContextCompat.getDrawable(context, R.drawable.ic_mts_input_copy)
            }
        }

        editButton.contentDescription = if (isEnabled) {
            if (textType == InputMode.PASSWORD) {
                context.getString(R.string.input_button_show_password)
            } else {
                context.getString(R.string.input_button_clear_text)
            }
        } else {
            if (text.isEmpty()) {
                context.getString(R.string.input_button_info)
            } else {
                context.getString(R.string.input_button_copy)
            }
        }

        editButton.setDrawable(drawable)
        editButton.setClickListener(InputActionClickListener(isEnabled, this, binding))

        // Enabled fields hide the button unless focused, stateless and non-empty; disabled fields
        // always show it.
        editButton.visibility = if (isEnabled && (!hasFocus() || state != StateButtonMode.NONE || text.isEmpty())) {
            GONE
        } else {
            VISIBLE
        }

        editText.isEnabled = isEnabled
        // Runs a VisibilityOrNotificationTask 50 ms later on the main thread; the last argument
        // tells the two posted tasks apart (0 here, 1 below).
        val inputViewHandler = Handler(Looper.getMainLooper())
        inputViewHandler.postDelayed(VisibilityOrNotificationTask(binding, this, isEnabled, 0), 50)

        updateEditButton(editButton, isEnabled)

        editText.isEnabled = isEnabled
        Handler(Looper.getMainLooper()).postDelayed(VisibilityOrNotificationTask(binding, this, isEnabled, 1), 50)
    }

    companion object {
        /**
         * Two single-character prefixes held on the companion.
         */
        val phonePrefixes = arrayOf('7', '8')

        /**
         * Returns true and hides the edit button only when a phone field holds exactly two
         * characters, such as the "+7" seed.
         */
        fun hideActionOnPhoneInput(input: Input): Boolean {
            if (input.textType == InputMode.PHONE_NUMBER && input.text.length == 2) {
                input.binding.editButton.visibility = View.GONE
                return true
            }
            return false
        }

        fun togglePasswordVisibility(editText: EditText, button: IconButton) {
            // The cursor position is saved because changing inputType can move the selection; it
            // is put back at the end.
            val selectionEnd = editText.selectionEnd
            // TYPE_CLASS_TEXT alone means the text is visible, so this branch masks it and sets
            // the button to offer showing it again.
            if (editText.inputType == InputType.TYPE_CLASS_TEXT) {
                button.setDrawable(
                    ContextCompat.getDrawable(editText.context, R.drawable.ic_mts_input_password_show),
                )
                button.contentDescription = editText.context.getString(R.string.input_button_show_password)
                val typeface = editText.typeface
                // The typeface is kept across the change, because the password variation would
                // otherwise swap it.
                editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                editText.typeface = typeface
            } else {
                button.setDrawable(
                    ContextCompat.getDrawable(editText.context, R.drawable.ic_mts_input_password_hide),
                )
                button.contentDescription = editText.context.getString(R.string.input_button_hide_password)
                val typeface = editText.typeface
                editText.inputType = InputType.TYPE_CLASS_TEXT
                editText.typeface = typeface
            }
            editText.setSelection(selectionEnd)
        }
    }
}
