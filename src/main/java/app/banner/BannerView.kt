/*
 * A card banner that shows a title, body text, an optional info icon and up to two action buttons,
 * laid out in one of three types and coloured by a background state. Each property setter writes
 * straight into the binding, and type, backgroundState and compactView re-run the shared helpers
 * for text colours, buttons, suffix and icon, because those helpers read several properties at
 * once. binding is lateinit, so it must be assigned before any property is read or set. Secondary
 * banners handle touches themselves, and instance state is packed into InputSavedState slots and
 * replayed through the same setters.
 */
package app.banner

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import app.background.BackgroundState
import banner.ButtonHeight
import designkit.ButtonSize
import designkit.DateRangeComponents
import app.databinding.BannerBinding
import app.enummaps.BannerType
import app.enummaps.ButtonsMode
import app.enummaps.InfoIcon
import app.views.setOnClick
import ru.telvolin.app.R
import ui.ShapeOutlineProvider
import ui.accessibility.ComponentAccessibilityDelegate

class BannerView(
    context: Context,
    attrs: AttributeSet
) :
    CardView(context, attrs) {

    /**
     * Every getter and setter below reads this binding, so touching any property before it is
     * assigned throws UninitializedPropertyAccessException.
     */
    lateinit var binding: BannerBinding

    /**
     * Has no backing field: the title lives only in titleText, so the getter returns whatever the
     * view currently shows.
     */
    var title: String
        get() = binding.titleText.text.toString()
        set(value) = binding.titleText.setText(value)

    /**
     * Assigning text replaces the whole body, so a suffix that setEllipsize appended earlier is
     * not kept. Assign ellipsizeText after text to add the suffix again.
     */
    var text: String = ""
        set(value) {
            binding.bodyText.setText(value)
            field = value
        }

    /**
     * setEllipsize takes the new value as its argument, so it does not depend on the field being
     * written first. The accessibility delegate is installed again because the spoken body text
     * changes.
     */
    var ellipsizeText: String = ""
        set(value) {
            setEllipsize(value)
            field = value
            ViewCompat.setAccessibilityDelegate(binding.root, ComponentAccessibilityDelegate(this))
        }

    /**
     * The button itself is the only store. updateButtons writes this value back into the same
     * button, which leaves the text unchanged.
     */
    var positiveButtonText: String
        get() = binding.positiveButton.text ?: ""
        set(value) { binding.positiveButton.text = value }

    /**
     * Kept in a backing field because updateButtons copies it into the negative button each time
     * the buttons are restyled.
     */
    var negativeButtonText: String = ""
        set(value) {
            field = value
            binding.negativeButton.text = value
        }

    /**
     * A Kotlin property initializer does not call its custom setter, so none of the styling below
     * runs until type is assigned explicitly.
     */
    var type: BannerType = BannerType.PRIMARY
        set(value) {
            with(value) {
                val actionContainer = binding.actionContainer
                val contentContainer = binding.contentContainer
                val bodyText = binding.bodyText
                val closeButton = binding.closeButton
                val titleText = binding.titleText
                val textContainer = binding.textContainer

                field = value

                // One pixel value from dimenRes is used for both the corner radius and the card
                // elevation.
                val dimenElevation = resources.getDimensionPixelOffset(dimenRes).toFloat()
                this@BannerView.radius = dimenElevation
                this@BannerView.clipToOutline = true
                this@BannerView.cardElevation = dimenElevation

                // The three branches differ in which of the action row, title and close button are
                // visible, in the text appearances, and in where the padding sits. Each branch
                // calls updateTextColors after setTextAppearance because a text appearance can
                // also set the text colour.
                when (value) {
                    BannerType.PRIMARY -> {
                        actionContainer.visibility = View.VISIBLE
                        titleText.visibility = View.VISIBLE
                        closeButton.visibility = View.GONE

                        titleText.setTextAppearance(R.style.MTS_Typography2_H4_Compact)
                        bodyText.setTextAppearance(R.style.MTS_Typography2_P3_RegularCompact)
                        updateTextColors()

                        val paddingDimen =
                            resources.getDimensionPixelOffset(R.dimen.mts_banner_card_primary_padding_horizontal)
                        val paddingDimenVertical =
                            resources.getDimensionPixelOffset(R.dimen.mts_banner_card_primary_padding_vertical)
                        contentContainer.setPadding(
                            paddingDimen,
                            paddingDimenVertical,
                            paddingDimen,
                            paddingDimenVertical
                        )

                        //Сбрасываем имеющиеся паддинги при переключении между компонентами
                        textContainer.setPadding(0, 0, 0, 0)
                        bodyText.setPadding(0, 0, 0, 0)
                        actionContainer.setPadding(0, 0, 0, 0)
                    }
                    // The content container keeps only vertical padding and the horizontal inset
                    // moves to the inner views. The text container's end padding equals the
                    // vertical padding, so the close button sits that far from the edge while the
                    // body and action row use the wider horizontal inset.
                    BannerType.SECONDARY -> {
                        actionContainer.visibility = View.GONE
                        titleText.visibility = View.VISIBLE
                        closeButton.visibility = View.VISIBLE

                        titleText.setTextAppearance(R.style.MTS_Typography2_P3_MediumCompact)
                        bodyText.setTextAppearance(R.style.MTS_Typography2_P4_RegularCompact)
                        updateTextColors()

                        val paddingDimen =
                            resources.getDimensionPixelOffset(R.dimen.mts_banner_card_secondary_padding_horizontal)
                        val paddingDimenVertical =
                            resources.getDimensionPixelOffset(R.dimen.mts_banner_card_secondary_padding_vertical)
                        contentContainer.setPadding(0, paddingDimenVertical, 0, paddingDimenVertical)

                        val secondaryTextPadding = paddingDimen
                        val closeButtonBorderPadding = paddingDimenVertical
                        textContainer.setPadding(
                            secondaryTextPadding,
                            0,
                            closeButtonBorderPadding,
                            0
                        )
                        bodyText.setPadding(secondaryTextPadding, 0, secondaryTextPadding, 0)
                        actionContainer.setPadding(secondaryTextPadding, 0, secondaryTextPadding, 0)
                    }
                    // Only the body text stays visible, so the tertiary type shows just the body
                    // and, through setIcon, an icon at its start.
                    BannerType.TERTIARY -> {
                        actionContainer.visibility = View.GONE
                        titleText.visibility = View.GONE
                        closeButton.visibility = View.GONE

                        titleText.setTextAppearance(R.style.MTS_Typography2_P3_MediumCompact)
                        bodyText.setTextAppearance(R.style.MTS_Typography2_P4_RegularCompact)
                        updateTextColors()

                        val paddingDimen =
                            resources.getDimensionPixelOffset(R.dimen.mts_banner_card_tertiary_padding_horizontal)
                        val paddingDimenVertical =
                            resources.getDimensionPixelOffset(R.dimen.mts_banner_card_tertiary_padding_vertical)
                        contentContainer.setPadding(
                            paddingDimen,
                            paddingDimenVertical,
                            paddingDimen,
                            paddingDimenVertical
                        )

                        //Сбрасываем имеющиеся паддинги при переключении между компонентами
                        textContainer.setPadding(0, 0, 0, 0)
                        bodyText.setPadding(0, 0, 0, 0)
                        actionContainer.setPadding(0, 0, 0, 0)
                    }
                }
                // Installed again after every type change because visibility and text have changed
                // beneath the delegate.
                ViewCompat.setAccessibilityDelegate(
                    binding.root,
                    ComponentAccessibilityDelegate(this@BannerView)
                )
            }
        }

    /**
     * The default YES_NO is not applied to the views until buttons is assigned, since only the
     * setter calls updateButtons.
     */
    var buttons: ButtonsMode = ButtonsMode.YES_NO
        set(value) {
            field = value
            updateButtons()
        }

    var infoIcon: InfoIcon? = null
        set(value) {
            field = value
            setIcon(value)
        }

    /**
     * Grey counts as the inverted scheme everywhere in this class. Every helper that chooses
     * colours or drawables by background is re-run here so that nothing keeps the old scheme.
     */
    var backgroundState: BackgroundState = BackgroundState.GREY
        set(value) {
            field = value
            setCardBackgroundColor(ContextCompat.getColor(context, value.colorRes))
            // With a null provider the view has no outline, so it casts no elevation shadow and
            // clipToOutline has nothing to clip against.
            outlineProvider = if (value != BackgroundState.GREY) {
                ShapeOutlineProvider(this)
            } else {
                null
            }

            updateButtons()
            updateTextColors()

            // A grey background takes the inverted close icon; every other background takes the
            // regular one.
            val closeDrawableRes = if (value == BackgroundState.GREY) {
                R.drawable.ic_mts_banner_close_inverted
            } else {
                ru.telvolin.app.android.R.drawable.ic_mts_banner_close
            }
            val closeDrawable = ContextCompat.getDrawable(context, closeDrawableRes)
            with(binding.closeButton) {
                contentDescription = this@BannerView.context.getString(R.string.mts_banner_close)
                setImageDrawable(closeDrawable)
            }
            // The suffix colour and the icon drawable both depend on the background, so they are
            // rebuilt from their stored values.
            setEllipsize(ellipsizeText)
            setIcon(infoIcon)
        }

    /**
     * The negative and icon buttons are wired only if type is already PRIMARY when this is
     * assigned, so set type first. The close button is always wired. Its visibility is also
     * written by the type setter, and whichever of the two runs last decides it.
     */
    var cancelClickListener: (() -> Unit)? = null
        set(value) {
            field = value

            if (type == BannerType.PRIMARY) {
                binding.negativeButton.setOnClick { value?.invoke() }
                binding.iconButton.setOnClick { value?.invoke() }
            }

            with(binding.closeButton) {
                setOnClick { value?.invoke() }
                // In ACTION_WITH_CANCEL mode the icon button carries the cancel action, so the
                // close button stays hidden even when a listener exists.
                visibility = if (value == null || buttons == ButtonsMode.ACTION_WITH_CANCEL) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }
        }

    /**
     * The positive button is wired only if type is PRIMARY at assignment. For a secondary banner
     * this listener is called from onTouchEvent when the finger is lifted.
     */
    var mainActionClickListener: (() -> Unit)? = null
        set(value) {
            field = value

            if (type == BannerType.PRIMARY) {
                binding.positiveButton.setOnClick { value?.invoke() }
            }
        }

    /**
     * This overrides the text appearances chosen by the type setter for every type, so the later
     * of the two assignments wins. It also resizes all three buttons.
     */
    var compactView: Boolean = false
        set(value) {
            field = value

            val iconButton = binding.iconButton
            val negativeButton = binding.negativeButton
            val positiveButton = binding.positiveButton
            val bodyText = binding.bodyText
            val titleText = binding.titleText

            if (value) {
                titleText.setTextAppearance(R.style.MTS_Typography2_P3_MediumCompact)
                bodyText.setTextAppearance(R.style.MTS_Typography2_P4_RegularCompact)
                updateTextColors()
                positiveButton.heightState = (ButtonHeight.SMALL)
                negativeButton.heightState = (ButtonHeight.SMALL)
                iconButton.setSize(ButtonSize.SMALL)
            } else {
                titleText.setTextAppearance(R.style.MTS_Typography2_H4_Compact)
                bodyText.setTextAppearance(R.style.MTS_Typography2_P3_RegularCompact)
                updateTextColors()
                positiveButton.heightState = (ButtonHeight.MEDIUM)
                negativeButton.heightState = (ButtonHeight.MEDIUM)
                iconButton.setSize(ButtonSize.MEDIUM)
            }
        }

    /**
     * A grey background asks for the inverted button styles.
     */
    private val needToInvertButtons: Boolean
        get() = backgroundState == BackgroundState.GREY

    /**
     * Applies only to a secondary banner with a non-empty suffix; otherwise the body is left as it
     * is. Example: text "Hello" and s "More" build "Hello More", and the span covers indexes 6 to
     * 10, so only "More" takes the link colour.
     */
    private fun setEllipsize(s: String) {
        if (type == BannerType.SECONDARY && s.isNotEmpty()) {
            val secondaryColor = if (backgroundState == BackgroundState.GREY) {
                ContextCompat.getColor(context, R.color.text_primary_link_inverted)
            } else {
                ContextCompat.getColor(context, R.color.text_primary_link)
            }

            val textWithPlaceholder = SpannableStringBuilder(text).apply {
                append(" ")
                append(s)
            }
            val color = ForegroundColorSpan(secondaryColor)

            // The +1 skips the joining space, so the space stays in the body colour.
            textWithPlaceholder.setSpan(
                color,
                text.length + 1,
                text.length + s.length + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.bodyText.text = textWithPlaceholder
        }
    }

    /**
     * Clears both compound drawables first, so an icon left on the title or the body by an earlier
     * type or background does not remain.
     */
    private fun setIcon(icon: InfoIcon?) {
        val titleText = binding.titleText
        val bodyText = binding.bodyText

        titleText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
        bodyText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)

        val drawable = icon?.let {
            val iconInverted = backgroundState == BackgroundState.GREY
            val iconRes = when (it) {
                InfoIcon.SUCCESS -> if (iconInverted) {
                    R.drawable.ic_mts_banner_success_inverted
                } else {
                    R.drawable.ic_mts_banner_success
                }

                InfoIcon.INFO -> if (iconInverted) {
                    R.drawable.ic_mts_banner_info_inverted
                } else {
                    R.drawable.ic_mts_banner_info
                }

                InfoIcon.ERROR -> if (iconInverted) {
                    R.drawable.ic_mts_banner_error_inverted
                } else {
                    R.drawable.ic_mts_banner_error
                }

                InfoIcon.WARNING -> if (iconInverted) {
                    R.drawable.ic_mts_banner_warning_inverted
                } else {
                    R.drawable.ic_mts_banner_warning
                }
            }

            ContextCompat.getDrawable(context, iconRes)
        }

        // The primary type shows no icon, the secondary type puts it before the title, and the
        // tertiary type puts it before the body.
        when (type) {
            BannerType.PRIMARY -> {
                // nothing
            }
            BannerType.SECONDARY ->
                titleText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    drawable,
                    null,
                    null,
                    null
                )
            BannerType.TERTIARY -> {
                bodyText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    drawable,
                    null,
                    null,
                    null
                )
                // Gap between the icon and the text: the dimension when an icon is present,
                // otherwise 0, so text without an icon is not pushed inward.
                bodyText.compoundDrawablePadding =
                    drawable?.let {
                        resources.getDimensionPixelSize(R.dimen.mts_banner_tertiary_side_padding)
                    } ?: 0
            }
        }
    }

    /**
     * Restyles all three buttons from buttons, compactView and the background. The layout-params
     * casts require each button's parent to be a LinearLayout, or they throw ClassCastException.
     */
    private fun updateButtons() {
        val iconButton = binding.iconButton
        val negativeButton = binding.negativeButton
        val positiveButton = binding.positiveButton
        val targetHeight = if (compactView) {
            ButtonHeight.SMALL
        } else {
            ButtonHeight.MEDIUM
        }

        when (buttons) {
            // Both text buttons are shown. Each gets the two-button margin on one side only: the
            // negative button on its right and the positive button on its left.
            ButtonsMode.YES_NO -> {
                positiveButton.visibility = View.VISIBLE
                negativeButton.visibility = View.VISIBLE
                iconButton.visibility = View.GONE

                val negativeButtonType = if (needToInvertButtons) {
                    DateRangeComponents.SECONDARY_NEGATIVE_INVERTED
                } else {
                    DateRangeComponents.SECONDARY_NEGATIVE
                }
                negativeButton.typeState = (negativeButtonType)
                negativeButton.text = negativeButtonText
                negativeButton.heightState = (targetHeight)
                (negativeButton.layoutParams as LinearLayout.LayoutParams).setMargins(
                    0,
                    0,
                    negativeButton.resources.getDimension(R.dimen.mts_banner_two_buttons_margin)
                        .toInt(),
                    0
                )

                val positiveButtonType = if (needToInvertButtons) {
                    DateRangeComponents.SECONDARY_INVERTED
                } else {
                    DateRangeComponents.SECONDARY
                }
                positiveButton.typeState = (positiveButtonType)
                positiveButton.text = positiveButtonText
                positiveButton.heightState = (targetHeight)
                (positiveButton.layoutParams as LinearLayout.LayoutParams).setMargins(
                    positiveButton.resources.getDimension(R.dimen.mts_banner_two_buttons_margin)
                        .toInt(),
                    0,
                    0,
                    0
                )
            }
            // Single primary button. Its margins are reset to zero so a margin left over from
            // YES_NO does not offset it.
            ButtonsMode.ACTION_ONLY -> {
                positiveButton.visibility = View.VISIBLE
                negativeButton.visibility = View.GONE
                iconButton.visibility = View.GONE

                positiveButton.typeState = (DateRangeComponents.PRIMARY)
                positiveButton.text = positiveButtonText
                positiveButton.heightState = (targetHeight)
                (positiveButton.layoutParams as LinearLayout.LayoutParams).setMargins(0, 0, 0, 0)
            }
            // Primary button plus the icon button, which is sized like the text buttons (small
            // when compact) and uses the secondary or inverted secondary style.
            ButtonsMode.ACTION_WITH_CANCEL -> {
                positiveButton.visibility = View.VISIBLE
                negativeButton.visibility = View.GONE
                iconButton.visibility = View.VISIBLE

                positiveButton.typeState = (DateRangeComponents.PRIMARY)
                positiveButton.text = positiveButtonText
                positiveButton.heightState = (targetHeight)
                (positiveButton.layoutParams as LinearLayout.LayoutParams).setMargins(0, 0, 0, 0)

                iconButton.setSize(if (compactView) ButtonSize.SMALL else ButtonSize.MEDIUM)
                iconButton.setType(
                    if (needToInvertButtons) {
                        DateRangeComponents.SECONDARY_INVERTED
                    } else {
                        DateRangeComponents.SECONDARY
                    }
                )
            }
        }
    }

    /**
     * The title takes the inverted colour on grey and the primary colour otherwise. The body uses
     * tertiary/secondary for the primary and secondary types, and the same colours as the title
     * for the tertiary type.
     */
    private fun updateTextColors() {
        val titleColor = if (backgroundState == BackgroundState.GREY) {
            R.color.text_inverted
        } else {
            R.color.text_primary
        }
        val bodyTextColor = when (type) {
            BannerType.PRIMARY, BannerType.SECONDARY -> {
                if (backgroundState == BackgroundState.GREY) {
                    R.color.text_tertiary
                } else {
                    R.color.text_secondary
                }
            }
            BannerType.TERTIARY -> {
                if (backgroundState == BackgroundState.GREY) {
                    R.color.text_inverted
                } else {
                    R.color.text_primary
                }
            }
        }
        binding.titleText.setTextColor(ContextCompat.getColor(context, titleColor))
        binding.bodyText.setTextColor(ContextCompat.getColor(context, bodyTextColor))
    }

    // Вторичный баннер нажимается целиком и поглощает все касания
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning true for every event keeps the rest of the gesture coming to this view. Press
        // shrinks it to 96%, and lift or cancel restores full size.
        if (type == BannerType.SECONDARY) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    animateScale(this, 0.96f)
                    return true
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    animateScale(this, 1f)

                    // Only a lift triggers the main action; a cancelled gesture just restores the
                    // scale.
                    if (event.action == MotionEvent.ACTION_UP) {
                        mainActionClickListener?.invoke()
                    }
                }
            }

            return true
        }

        // Other types return false without calling super, so this view does not consume their
        // touches.
        return false
    }

    /**
     * Восстанавливаем состояние
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        // A state that is not an InputSavedState goes straight to super and nothing of the banner
        // is restored.
        val viewState = state as? InputSavedState

        if (viewState != null) {
            super.onRestoreInstanceState(viewState.superState)

            // The saved-state slots are reused as they stand: title comes from text, body from
            // hint, and suffix from suffix.
            title = viewState.text
            text = viewState.hint

            // Stored ordinal 1 gives SECONDARY, 2 gives TERTIARY, and 0 or any other value gives
            // PRIMARY. type is set before ellipsizeText so that setEllipsize sees the restored
            // type.
            type = when (viewState.cursorPosition) {
                1 -> BannerType.SECONDARY
                2 -> BannerType.TERTIARY
                else -> BannerType.PRIMARY
            }
            ellipsizeText = viewState.suffix

            // Compact mode, button texts and button mode are restored only for a primary banner.
            if (type == BannerType.PRIMARY) {
                compactView = viewState.passwordVisible
                positiveButtonText = viewState.errorText
                negativeButtonText = viewState.helperText

                // Stored 0 gives YES_NO, 2 gives ACTION_WITH_CANCEL, and any other value gives
                // ACTION_ONLY.
                buttons = when (viewState.inputType) {
                    0 -> ButtonsMode.YES_NO
                    2 -> ButtonsMode.ACTION_WITH_CANCEL
                    else -> ButtonsMode.ACTION_ONLY
                }
            }

            // The -1 written for "no icon" falls to else and restores null. backgroundState is not
            // saved, so the icon is picked with whatever background is current.
            infoIcon = when (viewState.scrollOffset) {
                0 -> InfoIcon.SUCCESS
                1 -> InfoIcon.INFO
                2 -> InfoIcon.ERROR
                3 -> InfoIcon.WARNING
                else -> null
            }
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        // The !! asserts that the superclass returned a state, and throws NullPointerException if
        // it did not.
        val viewState = InputSavedState(super.onSaveInstanceState()!!)

        viewState.text = ""
        viewState.hint = ""
        viewState.suffix = ""
        viewState.errorText = ""
        viewState.helperText = ""

        viewState.text = title
        viewState.hint = text
        viewState.suffix = ellipsizeText
        viewState.errorText = positiveButtonText
        viewState.helperText = negativeButtonText
        // Enums are stored as ordinals, and onRestoreInstanceState maps them back with fixed
        // numbers.
        viewState.cursorPosition = type.ordinal
        viewState.inputType = buttons.ordinal
        viewState.passwordVisible = compactView
        viewState.scrollOffset = infoIcon?.ordinal ?: -1

        return viewState
    }

    companion object {
        /**
         * Each call starts a new 200 ms animator. With a single value per property, it runs from
         * the view's current scale to the target, so a release during the press animation scales
         * back from wherever the view is.
         */
        private fun animateScale(view: BannerView, toScale: Float) {
            val animator = ObjectAnimator.ofPropertyValuesHolder(
                view,
                PropertyValuesHolder.ofFloat("scaleX", toScale),
                PropertyValuesHolder.ofFloat("scaleY", toScale)
            )

            animator.duration = 200L
            animator.start()
        }
    }
}
