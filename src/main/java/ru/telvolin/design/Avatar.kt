/*
 * Implements an avatar view that shows one of three things: a placeholder drawable, an icon picked
 * by gender and size, or a text label. It inflates a layout, keeps its child views in a
 * PayloadHolder and adds the root frame to itself. Most property setters re-run one of the private
 * routines updateGenderIcon, updateTextAvatar or applyPremiumStyle. The first two switch the image
 * and text views between visible and gone and set the content description. applyPremiumStyle
 * resizes the frame and card, swaps the background drawable and sets the image mask. The setters
 * read binding, so binding must be built in init before any styled attribute is applied.
 */
package ru.telvolin.design

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import enummaps.AboutAppLoadBlock
import enummaps.BannerSwitchMaps
import enummaps.ChatStatus
import app.holder.PayloadHolder
import app.resourceids.ResourceIds
import ru.telvolin.app.R
import app.util.CollectionUtils

/**
 * Custom view для отображения аватаров MTS.
 *
 * Представление реализовано как [FrameLayout], элементы которого хранятся в [PayloadHolder]:
 * * ImageView [binding.first]
 * * AppCompatImageView - [binding.second]
 * * TextView - [binding.third]
 * * CardView - [binding.fourth]
 * * FrameLayout - [binding.fifth]
 *
 * Представление позволяет отображать одну из трех категорий аватаров: `фото`, иконку с `полом`, иконку с `инициалом`.
 *
 * Указание категории понимается по высшему в иерархии приоритету:
 * * есть ссылка на ресурс с фото - отображается вне зависимости от [showBySecondary]
 * * нет ссылки на ресурс с фото - аватар зависит от [showBySecondary] и при совпадении отображает указанный,
 *   в случае несовпадения отображается наоборот
 * * нет ни одного ресурса и текста - отображается заглушка
 */
public open class Avatar constructor(
    context: Context,
    attrs: AttributeSet
) : FrameLayout(context, attrs) {
    /**
     * The code uses first as the MaskedImageView, second as the premium background image, third as
     * the TextView, fourth as the CardView and fifth as the frame that init adds to this view.
     */
    public val binding: PayloadHolder

    /**
     * With no placeholder, this chooses between the gender icon and the text. The setter refreshes
     * only the routine for the new mode.
     */
    public var showBySecondary: AboutAppLoadBlock = AboutAppLoadBlock.GENDER
        set(value) {
            field = value
            if (value == AboutAppLoadBlock.GENDER) {
                updateGenderIcon()
            } else {
                updateTextAvatar()
            }
        }

    /**
     * applyPremiumStyle assigns this property, setting it to transparent when premium and to
     * icon_tertiary otherwise. A colour set earlier is lost whenever premium or avatarSize
     * changes.
     */
    public var avatarBackgroundColor: Int = ContextCompat.getColor(context, R.color.icon_tertiary)
        set(value) {
            field = value
            (binding.fourth as CardView).setCardBackgroundColor(value)
        }

    /**
     * For choosing the icon, null counts as NO_GENDER, but null adds no gender label to the
     * content description.
     */
    public var avatarGender: ChatStatus? = null
        set(value) {
            field = value
            updateGenderIcon()
        }

    /**
     * Any assignment, even null, makes the image visible and hides the text. While this is
     * non-null, updateGenderIcon keeps the image visible and does not replace its drawable.
     */
    public var avatarPlaceholder: Drawable? = null
        set(value) {
            field = value
            (binding.first as MaskedImageView).apply {
                setImageDrawable(value)
                visibility = View.VISIBLE
            }
            (binding.third as TextView).visibility = GONE
        }

    public var premium: Boolean = false
        set(value) {
            // Restyling runs only when the value changes, so assigning the same value does
            // nothing.
            if (field != value) {
                field = value
                applyPremiumStyle()
            }
        }

    public var avatarSize: BannerSwitchMaps = BannerSwitchMaps.EXTRA_SMALL
        set(value) {
            field = value
            // Unlike premium, restyling runs on every assignment. Then only the routine for the
            // current mode refreshes.
            applyPremiumStyle()
            if (showBySecondary == AboutAppLoadBlock.GENDER) {
                updateGenderIcon()
            } else {
                updateTextAvatar()
            }
        }

    /**
     * The default empty string counts as blank, so the text avatar stays hidden until the text is
     * non-blank.
     */
    public var avatarText: String? = ""
        set(value) {
            field = value
            updateTextAvatar()
        }

    public open val imageView: ImageView
        get() {
            // Each time this getter is read, it replaces any gender or text content description
            // with the photo description.
            contentDescription = context.getString(R.string.avatar_photo_without_description)
            return binding.first as MaskedImageView
        }

    init {
        // Inflates with no parent so the root can be attached by addView below. The lookups are
        // checked in the listed order, and the first missing one throws NullPointerException
        // naming its resource, so the layout must hold all five ids.
        binding = LayoutInflater.from(context).inflate(R.layout.layout_mts_avatar, null, false)
            .run {
                val viewWrapper: FrameLayout? = CollectionUtils.findChildViewById(R.id.avatarFrameWrapper, this)
                val placeholderImageView: MaskedImageView? =
                    CollectionUtils.findChildViewById(R.id.avatarPlaceholderImageView, this)
                val premiumBackground: AppCompatImageView? =
                    CollectionUtils.findChildViewById(R.id.avatarPremiumBackground, this)
                val textView: TextView? = CollectionUtils.findChildViewById(R.id.avatarTextView, this)
                val cardLayout: CardView? = CollectionUtils.findChildViewById(R.id.cardLayout, this)

                val missingId: Int = when {
                    viewWrapper == null -> R.id.avatarFrameWrapper
                    placeholderImageView == null -> R.id.avatarPlaceholderImageView
                    premiumBackground == null -> R.id.avatarPremiumBackground
                    textView == null -> R.id.avatarTextView
                    cardLayout == null -> R.id.cardLayout
                    else -> return@run PayloadHolder(
                        this as FrameLayout,
                        placeholderImageView,
                        premiumBackground,
                        textView,
                        cardLayout,
                        this
                    )
                }
                throw NullPointerException("Missing required view with ID: ${resources.getResourceName(missingId)}")
            }
            .also {
                addView(it.fifth)
            }
        // Starts with an empty label; the update routines replace it.
        contentDescription = context.getString(R.string.avatar_default_value_description, "")

        // Attributes are read by position: 0 colour, 1 premium, 2 placeholder, 3 size, 4 text, 5
        // gender, 6 display mode. Assignment order matters because each setter reads the fields
        // set before it.
        val styledAttr = context.obtainStyledAttributes(attrs, ResourceIds.ids)
        try {
            // Enum attributes are stored as ordinals
            val showByIndex = styledAttr.getInteger(6, 0)
            // An index with no matching ordinal, such as a negative value, falls back to GENDER.
            showBySecondary = AboutAppLoadBlock.values().firstOrNull { it.ordinal == showByIndex }
                ?: AboutAppLoadBlock.GENDER

            // applyPremiumStyle, triggered by the avatarSize assignment below, replaces this
            // colour.
            avatarBackgroundColor = styledAttr.getColor(
                0,
                ContextCompat.getColor(context, R.color.icon_tertiary)
            )

            val sizeIndex = styledAttr.getInteger(3, 0)
            avatarSize = BannerSwitchMaps.entries.firstOrNull { it.ordinal == sizeIndex }
                ?: BannerSwitchMaps.EXTRA_SMALL

            // With the default false, the setter does nothing, because the field is already false
            // and the avatarSize assignment has already styled the view.
            premium = styledAttr.getBoolean(1, false)

            // Runs even when the attribute is absent, so a null placeholder still makes the image
            // visible until the next update routine runs.
            avatarPlaceholder = styledAttr.getDrawable(2)

            // An index with no matching entry becomes NO_GENDER.
            val genderIndex = styledAttr.getInteger(5, 3)
            avatarGender = ChatStatus.values().firstOrNull { it.ordinal == genderIndex }
                ?: ChatStatus.NO_GENDER

            // An absent attribute gives null, which the routines treat as blank text.
            avatarText = styledAttr.getString(4)

            if (!avatarText.isNullOrBlank() && avatarGender == null) {
                showBySecondary = AboutAppLoadBlock.TEXT
            }
        } finally {
            // Recycling in finally releases the TypedArray even if a setter throws.
            styledAttr.recycle()
        }
    }

    private fun updateGenderIcon() {
        // TEXT mode with blank text also falls back to the icon, so the view never shows an empty
        // text avatar.
        val isGenderVisible: Boolean = avatarPlaceholder == null &&
                (showBySecondary == AboutAppLoadBlock.GENDER || avatarText.isNullOrBlank())
        val imageView: MaskedImageView = binding.first as MaskedImageView
        if (isGenderVisible) {
            val icon = ContextCompat.getDrawable(
                context,
                when ((avatarGender ?: ChatStatus.NO_GENDER) to avatarSize) {
                    ChatStatus.MALE to BannerSwitchMaps.EXTRA_SMALL -> R.drawable.ic_avatar_gender_male_extra_small
                    ChatStatus.MALE to BannerSwitchMaps.SMALL -> R.drawable.ic_avatar_gender_male_small
                    ChatStatus.MALE to BannerSwitchMaps.MEDIUM -> R.drawable.ic_avatar_gender_male_medium
                    ChatStatus.MALE to BannerSwitchMaps.LARGE -> ru.telvolin.app.android.R.drawable.ic_avatar_gender_male_large
                    ChatStatus.MALE to BannerSwitchMaps.EXTRA_LARGE -> R.drawable.ic_avatar_gender_male_extra_large
                    ChatStatus.FEMALE to BannerSwitchMaps.EXTRA_SMALL -> R.drawable.ic_avatar_gender_female_extra_small
                    ChatStatus.FEMALE to BannerSwitchMaps.SMALL -> R.drawable.ic_avatar_gender_female_small
                    ChatStatus.FEMALE to BannerSwitchMaps.MEDIUM -> R.drawable.ic_avatar_gender_female_medium
                    ChatStatus.FEMALE to BannerSwitchMaps.LARGE -> R.drawable.ic_avatar_gender_female_large
                    ChatStatus.FEMALE to BannerSwitchMaps.EXTRA_LARGE -> R.drawable.ic_avatar_gender_female_extra_large
                    ChatStatus.BUSINESS to BannerSwitchMaps.EXTRA_SMALL -> R.drawable.ic_avatar_gender_business_extra_small
                    ChatStatus.BUSINESS to BannerSwitchMaps.SMALL -> R.drawable.ic_avatar_gender_business_small
                    ChatStatus.BUSINESS to BannerSwitchMaps.MEDIUM -> R.drawable.ic_avatar_gender_business_medium
                    ChatStatus.BUSINESS to BannerSwitchMaps.LARGE -> R.drawable.ic_avatar_gender_business_large
                    ChatStatus.BUSINESS to BannerSwitchMaps.EXTRA_LARGE -> R.drawable.ic_avatar_gender_business_extra_large
                    ChatStatus.NO_GENDER to BannerSwitchMaps.SMALL -> R.drawable.ic_avatar_gender_unknown_small
                    ChatStatus.NO_GENDER to BannerSwitchMaps.MEDIUM -> R.drawable.ic_avatar_gender_unknown_medium
                    ChatStatus.NO_GENDER to BannerSwitchMaps.LARGE -> R.drawable.ic_avatar_gender_unknown_large
                    ChatStatus.NO_GENDER to BannerSwitchMaps.EXTRA_LARGE -> R.drawable.ic_avatar_gender_unknown_extra_large
                    else -> R.drawable.ic_avatar_gender_unknown_extra_small
                }
            )
            imageView.setImageDrawable(icon)

            // Uses the gender's text resource as the label; a null gender gives an empty label.
            val contentString = avatarGender?.let { context.getString(it.textResId) }.orEmpty()
            contentDescription = context.getString(R.string.avatar_default_value_description, contentString)
        }
        // The text view is always set to the opposite of the image, so this routine shows the text
        // whenever neither the icon nor the placeholder applies.
        val isVisible: Boolean = isGenderVisible || avatarPlaceholder != null
        imageView.visibility = if (isVisible) View.VISIBLE else View.GONE
        (binding.third as TextView).visibility = if (isVisible) View.GONE else View.VISIBLE
    }

    private fun updateTextAvatar() {
        // Example: text "AB" in TEXT mode at SMALL with no placeholder is visible; the same text
        // at EXTRA_SMALL is hidden. This routine does not change the image's visibility.
        val isVisible: Boolean = avatarPlaceholder == null && showBySecondary == AboutAppLoadBlock.TEXT &&
                avatarSize != BannerSwitchMaps.EXTRA_SMALL && avatarText.isNullOrBlank().not()

        val textView = (binding.third as TextView).apply {
            text = avatarText
            visibility = if (isVisible) View.VISIBLE else View.GONE
        }

        val imageView = binding.first as MaskedImageView
        // Replaces the image with the tertiary colour on every call, whether the text is visible
        // or not.
        imageView.setImageDrawable(ContextCompat.getDrawable(context, R.color.icon_tertiary))

        if (isVisible) {
            // Each character gets a dot and the pieces are joined with ", ", so "AB" becomes "A.,
            // B.".
            val content = avatarText?.map { "$it." }?.joinToString()
            contentDescription = context.getString(R.string.avatar_text_value_description, content)
        }
    }

    private fun applyPremiumStyle() {
        // For example, with a size dimension of 40px and a premium extra of 4px, the frame becomes
        // 44px when premium and 40px otherwise.
        val imageView = binding.first as MaskedImageView

        val textView = (binding.third as TextView).apply {
            setTextAppearance(avatarSize.textAppearanceResId)
            // The colour is applied after the text appearance, so the appearance's own colour
            // cannot override greyscale_0.
            setTextColor(ContextCompat.getColor(context, R.color.greyscale_0))
        }

        val premiumBackgroundSize = avatarSize.sizeResId.let {
            val extraSize = if (premium) resources.getDimensionPixelSize(R.dimen.mts_avatar_padding_premium_extra_size) else 0
            resources.getDimensionPixelSize(it) + extraSize
        }

        (binding.fifth as FrameLayout).let { view ->
            val layoutParams: ViewGroup.LayoutParams = view.layoutParams
            // The params exist because init added this frame with addView. Assigning them back
            // makes the new size take effect.
            layoutParams.width = premiumBackgroundSize
            layoutParams.height = premiumBackgroundSize
            view.layoutParams = layoutParams
            view.background = ContextCompat.getDrawable(view.context, android.R.color.transparent)
        }

        (binding.fourth as CardView).let { view ->
            view.radius = resources.getDimensionPixelSize(avatarSize.radiusResId).toFloat()
            // Goes through the colour setter, which repaints the card, and discards any colour set
            // earlier.
            avatarBackgroundColor = if (premium) ContextCompat.getColor(view.context, android.R.color.transparent)
            else ContextCompat.getColor(view.context, R.color.icon_tertiary)

            // When premium, the margin insets the card inside the enlarged frame so the premium
            // background drawable stays visible around it.
            val margin = if (premium) resources.getDimensionPixelSize(R.dimen.mts_avatar_padding_premium) else 0
            (view.layoutParams as FrameLayout.LayoutParams).setMargins(margin, margin, margin, margin)
        }

        (binding.second as AppCompatImageView).setImageDrawable(
            if (premium) ContextCompat.getDrawable(context, avatarSize.premiumBackgroundResId)
            else ContextCompat.getDrawable(context, android.R.color.transparent)
        )

        if (premium) {
            // Premium avatars clip the image to a dedicated mask; a null mask removes any
            // clipping.
            imageView.setMask(ContextCompat.getDrawable(context, R.drawable.mask_premium))
        } else {
            imageView.setMask(null)
        }
    }
}
