/*
 * Hosts a ChipView inside Compose: mtsChip turns the selected, loading and disabled flags into an
 * enabled flag and a ChipState, builds the view through MtsChipFactory on first composition and
 * reapplies every setting through setupChip on update. setupChip resets the background to PRIMARY,
 * so both the factory and update paths set backgroundType after it runs.
 */
@file:JvmName("MtsChipUtils")

package controls.mts

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.banner.ChipView
import chips.ChipBackgroundType
import chips.ChipSize
import chips.ChipState
import ru.telvolin.app.R

@Composable
fun mtsChip(
    title: String,
    modifier: Modifier = Modifier,
    selected: Boolean,
    size: ChipSize = ChipSize.SMALL,
    background: ChipBackgroundType = ChipBackgroundType.PRIMARY,
    loading: Boolean = false,
    disabled: Boolean = false,
    counter: Int = 0,
    onRightIconClick: () -> Unit = {},
    onClick: () -> Unit = {}
) {
    // Disabled outranks loading, and loading outranks selected; for example disabled=false,
    // loading=true, selected=true gives false to LOADING_SELECTED. Only a plain selected chip is
    // enabled, and this flag becomes the left icon's visibility.
    val (enabled, state) = when {
        disabled && selected -> false to ChipState.DISABLED_SELECTED
        disabled             -> false to ChipState.INACTIVE
        loading && selected  -> false to ChipState.LOADING_SELECTED
        loading              -> false to ChipState.LOADING
        selected             -> true  to ChipState.ACTIVE
        else                 -> false to ChipState.INACTIVE
    }

    // MtsChipFactory's variant 0 inflates and binds the chip's views before setupChip runs.
    val factory: (Context) -> ChipView = { ctx ->
        (MtsChipFactory(title, counter, enabled, state, size, disabled, onRightIconClick, onClick, 0)(ctx) as ChipView)
            .also { it.backgroundType = background }
    }

    // Reapplies every setting to the existing view, so a changed title, counter or state reaches
    // it without building a new view.
    val update: (ChipView) -> Unit = { view ->
        setupChip(view, title, counter, enabled, state, size, disabled, onRightIconClick, onClick)
        view.backgroundType = background
    }

    AndroidView(factory = factory, modifier = modifier, update = update)
}

// Applies the chip's appearance, centred title layout and click handlers to the view.
fun setupChip(
    chip: ChipView,
    title: String,
    counter: Int,
    leftIconVisible: Boolean,
    state: ChipState,
    size: ChipSize,
    rightIconClickable: Boolean,
    onRightIconClick: () -> Unit,
    onClick: () -> Unit
) {
    chip.title = title.trim()
    chip.counter = counter
    chip.backgroundType = ChipBackgroundType.PRIMARY
    chip.size = size
    chip.leftIconVisible = leftIconVisible
    chip.state = state

    chip.minimumWidth = 100
    chip.gravity = Gravity.CENTER
    chip.textAlignment = View.TEXT_ALIGNMENT_CENTER

    // Gives the title wrap-content size centred in a LinearLayout parent; if no titleView is found
    // the step is skipped.
    chip.findViewById<View>(R.id.titleView)?.run {
        layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.CENTER
        }
    }

    // mtsChip passes disabled here, so only disabled chips get this listener; when the flag is
    // false, a listener set by an earlier call is not removed.
    if (rightIconClickable) {
        chip.findViewById<ImageView>(R.id.rightIcon)?.setOnClickListener {
            onRightIconClick()
        }
    }

    chip.setOnClickListener {
        onClick()
    }
}
