/*
 * A dropdown-style picker view that inflates its layout into itself and exposes its look through
 * properties whose setters push each value straight into the bound child views. Several setters
 * read other properties such as topLabel, items, topLabelPosition, size, state and isEnabled, so
 * what is shown depends on the order of assignment. The shared helpers updateMinimumHeight and
 * updateLabelMargins recompute layout from the current values. State is saved as strings and enum
 * ordinals in a TextStateSavedState and restored by reassigning every property, which reruns all
 * setters.
 */
package app.banner

import android.content.Context
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat.getColor
import androidx.core.content.ContextCompat.getDrawable
import androidx.core.view.isVisible
import app.databinding.DropdownBinding
import app.listeners.NodeFactory
import app.util.CommonUtils
import ru.telvolin.app.R
import ru.telvolin.design.IconButton

class DropdownView(
    context: Context
) : FrameLayout(context) {

    /**
     * The layout is attached to this FrameLayout, and binding is declared first so it exists
     * before any setter runs; default property values are stored without calling their setters, so
     * the views keep their layout defaults until a property is first assigned.
     */
    private val binding = DropdownBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Текст лейбла.
     */
    var topLabel: String = ""
        set(value) {
            field = value
            with(binding) {
                topLabelTextView.text = value
                topLabelTextView.isVisible = value.isNotEmpty()
                // The disabled icon appears only when there is label text and contentView is
                // disabled; setEnabled keeps contentView.isEnabled in sync with this view.
                disabledDropdownIcon.isVisible = value.isNotEmpty() && !contentView.isEnabled
                labelInsideTextView.text = value
                labelInsideTextView.isVisible = value.isNotEmpty()
                disabledLabelInsideDropdownIcon.isVisible = value.isNotEmpty() && !contentView.isEnabled
            }
            // Label margins depend on whether topLabel is empty, so they are recomputed on every
            // change.
            updateLabelMargins()
        }

    /**
     * Расположение текста лейбла.
     */
    var topLabelPosition: FirefightingEffect = FirefightingEffect.OUTSIDE
        set(value) = with(binding) {
            field = value

            // Example: with OUTSIDE, an empty topLabel and optionalLabel "x", the outer container
            // still shows; with INSIDE it hides and the inner label shows only if topLabel is
            // non-empty.
            val isExpandedLabel = value == FirefightingEffect.OUTSIDE
                    && (topLabel.isNotEmpty() || optionalLabel.isNotEmpty())
            topLabelContainer.isVisible = isExpandedLabel

            // This reads the visibility just set above, so the two assignments must stay in this
            // order.
            val isInsideLabel = !topLabelContainer.isVisible && topLabel.isNotEmpty()
            labelInsideContainer.isVisible = isInsideLabel
            // The hint is hidden when the inside label occupies the field or when items are
            // present.
            dropdownHint.isVisible = !isInsideLabel && items.isEmpty()

            updateMinimumHeight()
            updateLabelMargins()
        }

    /**
     * Пояснительный текст под пикером.
     */
    var bottomLabel: String = ""
        set(value) {
            field = value

            with(binding.skillDescription) {
                text = value
                isVisible = value.isNotEmpty()
            }
        }

    /**
     * Текст плейхолдера.
     */
    var hint: String = ""
        set(value) {
            field = value
            binding.dropdownHint.text = value
        }

    /**
     * Значение.
     */
    var items: List<String> = emptyList()
        set(value) {
            field = value

            with(binding.labelTextGroup) {
                // Example: ["A", "B"] becomes "A, B"; an empty list gives "", which shows the hint
                // unless the inside label is active.
                val displayText = value.joinToString(separator = ", ")
                val isInsideLabel = topLabelPosition == FirefightingEffect.INSIDE && topLabel.isNotEmpty()
                binding.dropdownHint.isVisible = displayText.isEmpty() && !isInsideLabel
                text = displayText
                isVisible = displayText.isNotEmpty()
            }
            // Info button appears only for an empty, disabled picker with an action set.
            binding.infoButton.isVisible = value.isEmpty() && !isEnabled && stateButtonAction != null
            // Inside-label margins depend on whether items is empty, so they must follow every
            // change of items.
            updateLabelMargins()
        }

    /**
     * Тип фона.
     */
    var backgroundType: BackgroundType = BackgroundType.PRIMARY
        set(value) {
            field = value
            // The setter picks the error or default drawable from the new type, which replaces any
            // focused background previously set by selectionState.
            binding.contentView.background = if (state == ContinuationCase3.ERROR) {
                getDrawable(context, backgroundType.errorBackgroundRes)
            } else {
                getDrawable(context, backgroundType.defaultBackgroundRes)
            }

            binding.optionalLabelTextView.background = getDrawable(context, value.optionalLabelBackgroundRes)
            binding.optionalLabelInsideTextView.background =
                getDrawable(context, value.optionalLabelInsideBackgroundRes)
        }

    /**
     * Состояние пикера.
     */
    var state: ContinuationCase3 = ContinuationCase3.NONE
        set(value) {
            field = value
            // NONE has no icon, so a null drawable hides the state button below.
            val icon = if (value != ContinuationCase3.NONE) {
                getDrawable(context, value.iconRes)
            } else {
                null
            }
            setDropdownDesign(value)
            binding.stateButton.setImageDrawable(icon)
            binding.stateButton.isVisible = icon != null

            // The end margin of issueContainer comes from the state's own dimension; the start,
            // top and bottom margins are read back so only the end side changes.
            val radius = resources.getDimensionPixelSize(value.endMarginRes)

            with(binding.issueContainer) {
                (layoutParams as ViewGroup.MarginLayoutParams).setMargins(
                    (layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0,
                    (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0,
                    radius,
                    (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0,
                )
            }
        }

    /**
     * Маскимальное количество строк.
     */
    var maxLines: ClickHandler = ClickHandler.ONE
        set(value) {
            field = value
            binding.labelTextGroup.maxLines = value.lineCount
        }

    /**
     * Текст лейбла в отдельном поле.
     */
    var optionalLabel: String = ""
        set(value) {
            field = value
            with(binding) {
                optionalLabelTextView.text = value
                optionalLabelTextViewContainer.isVisible = value.isNotEmpty() && isEnabled
                optionalLabelInsideTextView.text = value
                optionalLabelInsideTextViewContainer.isVisible = value.isNotEmpty() && isEnabled
            }
        }

    /**
     * Состояние поля.
     */
    var selectionState: ItemComposables = ItemComposables.UNSELECTED
        set(value) {
            // While disabled the stored value is forced to UNSELECTED. Background priority is
            // SELECTED, then ERROR, then default; SECONDARY uses the elevated focused drawable.
            field = if (isEnabled) value else ItemComposables.UNSELECTED
            val backgroundAttr = when {
                field == ItemComposables.SELECTED -> {
                    if (backgroundType == BackgroundType.SECONDARY) {
                        R.drawable.bg_mts_dropdown_focused_elevated
                    } else {
                        R.drawable.bg_mts_dropdown_focused
                    }
                }
                state == ContinuationCase3.ERROR -> {
                    backgroundType.errorBackgroundRes
                }
                else -> {
                    backgroundType.defaultBackgroundRes
                }
            }

            binding.contentView.background = getDrawable(context, backgroundAttr)
            // The arrow icon follows the stored field, not the requested value, so a disabled
            // picker shows the unselected arrow.
            binding.dropdownButton.setDrawable(getDrawable(context, field.dropdownIconRes))
        }

    /**
     * Размер.
     */
    var size: CalendarComposables = CalendarComposables.LARGE
        set(value) {
            field = value
            updateMinimumHeight()
            updateLabelMargins()
        }

    /**
     * Кнопка-стрелочка.
     */

    val dropdownButton: IconButton
        get() = binding.dropdownButton

    /**
     * Кнопка-инфо.
     */
    val infoButton: ImageView
        get() = binding.infoButton

    /**
     * Иконка состояния.
     */
    val stateButton: ImageView
        get() = binding.stateButton

    /**
     * Sets the background to the error or default drawable of the current backgroundType and
     * applies the state's text color to the top label, the inside label and the description.
     */
    private fun setDropdownDesign(dropdownState: ContinuationCase3) {
        val background = when (dropdownState) {
            ContinuationCase3.ERROR -> {
                backgroundType.errorBackgroundRes
            }
            else -> {
                backgroundType.defaultBackgroundRes
            }
        }

        val textColor: Int = dropdownState.textColorRes
        binding.contentView.background = getDrawable(context, background)
        binding.topLabelTextView.setTextColor(getColor(context, textColor))
        binding.labelInsideTextView.setTextColor(getColor(context, textColor))
        binding.skillDescription.setTextColor(getColor(context, textColor))
    }

    private fun updateMinimumHeight() {
        // With INSIDE only the size's inside minimum height is used; otherwise the size's minimum
        // height is added to the label height that belongs to the position.
        binding.contentView.minimumHeight = if (topLabelPosition == FirefightingEffect.INSIDE) {
            resources.getDimensionPixelSize(size.insideMinHeightRes)
        } else {
            resources.getDimensionPixelSize(size.minHeightRes) +
                    resources.getDimensionPixelSize(topLabelPosition.labelHeightRes)
        }
    }

    private fun updateLabelMargins() = with(binding) {
        // The hint's vertical padding is reset from size on every call, keeping its start and end
        // padding.
        dropdownHint.setPadding(
            dropdownHint.paddingStart,
            resources.getDimensionPixelSize(size.verticalPaddingRes),
            dropdownHint.paddingEnd,
            resources.getDimensionPixelSize(size.verticalPaddingRes)
        )
        // With an inside label that has text and with items present, the label and the text share
        // the size-based margin, one above and one below. Otherwise an empty picker centres the
        // inside label with the maximum padding and the text gets the size's vertical padding.
        if (topLabelPosition == FirefightingEffect.INSIDE &&
            topLabel.isNotEmpty() &&
            items.isNotEmpty()
        ) {
            val margin = resources.getDimensionPixelSize(size.labelInsideMarginRes)
            (labelInsideContainer.layoutParams as LinearLayout.LayoutParams).setMargins(0, margin, 0, 0)
            (labelTextGroup.layoutParams as LinearLayout.LayoutParams).setMargins(0, 0, 0, margin)
        } else {
            val topMargin = resources.getDimensionPixelSize(R.dimen.mts_dropdown_label_inside_max_padding)
            (labelInsideContainer.layoutParams as LinearLayout.LayoutParams).setMargins(
                0,
                if (items.isEmpty()) topMargin else 0,
                0,
                if (items.isEmpty()) topMargin else 0
            )
            (labelTextGroup.layoutParams as LinearLayout.LayoutParams).setMargins(
                0,
                resources.getDimensionPixelSize(size.verticalPaddingRes),
                0,
                resources.getDimensionPixelSize(size.verticalPaddingRes)
            )
        }
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        // State that is not a TextStateSavedState goes to the superclass unchanged.
        if (state !is TextStateSavedState) {
            super.onRestoreInstanceState(state)
            return
        }

        super.onRestoreInstanceState(state.superState)

        bottomLabel = state.titleText
        hint = state.subtitleText
        topLabel = state.detailText
        // Ordinals are matched by search, so an unknown ordinal falls back to the default instead
        // of throwing.
        backgroundType = BackgroundType.values().find {
            it.ordinal == state.position
        } ?: BackgroundType.PRIMARY
        // The explicit this is needed because the parameter named state shadows the property.
        this.state = ContinuationCase3.values().find {
            it.ordinal == state.height
        } ?: ContinuationCase3.NONE
        optionalLabel = state.footerText
        topLabelPosition = FirefightingEffect.values().find {
            it.ordinal == state.scrollX
        } ?: FirefightingEffect.OUTSIDE
        maxLines = ClickHandler.values().find {
            it.ordinal == state.scrollY
        } ?: ClickHandler.ONE
        // Items are rebuilt by splitting on the delimiter, trimming and dropping empty strings, so
        // "A, B" gives ["A", "B"] and "" gives an empty list.
        items = state.errorText
            .split(*DROPDOWN_ITEMS_DELIMITERS)
            .map { it.trim() }
            .toMutableList()
            .apply { removeAll(listOf("")) }
        size = CalendarComposables.values().find {
            it.ordinal == state.selectionStart
        } ?: CalendarComposables.LARGE
        // selectionState is restored after state and backgroundType, so its background wins, and
        // it is still forced to UNSELECTED if the view is disabled at restore time.
        selectionState = ItemComposables.values().find {
            it.ordinal == state.selectionEnd
        } ?: ItemComposables.UNSELECTED
    }

    override fun onSaveInstanceState(): Parcelable {

        return TextStateSavedState(
            superState = super.onSaveInstanceState()
        ).apply {
            titleText = ""
            subtitleText = ""
            detailText = ""
            footerText = ""
            errorText = ""

            titleText = bottomLabel
            subtitleText = hint
            detailText = topLabel
            position = backgroundType.ordinal
            height = state.ordinal
            footerText = optionalLabel
            scrollX = topLabelPosition.ordinal
            scrollY = maxLines.ordinal
            // Items are joined with the same separator that onRestoreInstanceState splits on.
            errorText = items.joinToString(separator = ", ")
            selectionStart = size.ordinal
            selectionEnd = selectionState.ordinal
        }
    }

    /**
     * Besides the superclass flag, the setter refreshes every view whose visibility depends on
     * isEnabled, because those setters only read it when they run.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)

        with(binding) {
            disabledDropdownIcon.isVisible = !enabled && topLabel.isNotEmpty()
            disabledLabelInsideDropdownIcon.isVisible = !enabled && topLabel.isNotEmpty()
            contentView.isEnabled = enabled
            dropdownButton.isClickable = enabled
            // While enabled the state button appears only for ERROR, and it is always hidden while
            // disabled.
            stateButton.isVisible = enabled && state == ContinuationCase3.ERROR
            infoButton.isVisible = stateButtonAction != null && !enabled
            // The listener reads stateButtonAction at click time, so replacing the action later
            // needs no new listener.
            infoButton.setOnClickListener { view: View ->
                stateButtonAction?.invoke()
            }
            optionalLabelTextViewContainer.isVisible = enabled && optionalLabel.isNotEmpty()
            optionalLabelInsideTextViewContainer.isVisible = enabled && optionalLabel.isNotEmpty()
        }
    }

    /**
     * Clicks are passed to the content area and the arrow button instead of being registered on
     * the frame itself.
     */
    override fun setOnClickListener(onClickListener: OnClickListener?) {
        binding.contentView.setOnClickListener(onClickListener)
        CommonUtils.setClickListener(binding.dropdownButton, onClickListener)
    }

    /**
     * Действие по нажатию на кнопку-инфо.
     */
    var stateButtonAction: NodeFactory? = null
        set(value) {
            field = value
            with(binding.infoButton) {
                isVisible = field != null && !this@DropdownView.isEnabled
            }
        }

    companion object {
        /**
         * Must match the separator used by onSaveInstanceState when joining items.
         */
        private val DROPDOWN_ITEMS_DELIMITERS = arrayOf(", ")
    }
}
