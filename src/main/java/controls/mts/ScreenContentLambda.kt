/*
 * Renders one of several composable bodies from a single function object: the kind field picks a
 * branch of invoke, and the target, extra and position fields carry that branch's inputs, which
 * are cast to whatever types that branch expects. Kind 0 draws an integer stepper, 1 a set of
 * filter chips with removable selected children, 2 a chat attachment cell, 3 a print-file cell
 * with a copies stepper, 4 an approval result row, and any other kind a themed image filling a
 * Box. Each callback is wrapped in remember with the inputs it captures as keys, so a new callback
 * object is built only when those inputs change. The second argument of invoke must be the current
 * Composer in every branch.
 */
package controls.mts

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import app.chips.ChipSize
import app.theme.ThemeColors
import app.compose.locals.LocalThemeColors
import app.theme2.IconButtonSize
import app.theme2.IconButtonStyle
import app.theme3.LocalTypography
import app.payload.PhonePrintFile
import app.approvals.models.DetailedApprovalModel
import app.files.model.FileItem
import app.files.model.ThemeImageUrl
import app.keyed.ViewModelActionFunction
import app.forms.Identifiable
import app.forms.serialization.FormFilterModel
import app.ui.text.DesignSystemTypography
import app.compose2.AsyncImageWithPlaceholderRequest
import app.helpers.ModifierExt
import calendar.IconButton
import pages.filters.RemoveChildFilterAction
import pages.forms.FormSearchAction
import pages.approvals.ApprovalResultRow
import app.compose.lambdas.ComposeContentLambda
import pages.track.largeSpacing
import pages.track.smallSpacing
import pages.forms.items.renderFileCell
import viewmodels.approvals.ApprovalsViewModel
import viewmodels.base.BaseViewModel
import viewmodels.forms.FormSearchableViewModel
import viewmodels.messaging.ChatViewModel
import viewmodels.print.BasePrintViewModel
import viewmodels.print.PrintPhoneViewModel

import ru.telvolin.app.R

/** Content lambdas of several screens; [kind] selects which one is rendered. */
class ScreenContentLambda : (Any?, Any?, Any?) -> Any? {

    /**
     * p2 is cast to Composer in every branch, and p1 is read only by the image branch, where it
     * must be a BoxScope. If a field or argument does not match the cast its branch makes, the
     * call throws ClassCastException.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?
    ): Any? {
        // The fields mean different things per branch: position is the displayed value in kind 0
        // but indexes the attachment list in kind 2.
        when (kind) {
            0 -> {
                // Stepper row: minus button, current value, plus button
                val composer: Composer = p2 as Composer
                // Allowed values for the stepper; position is both the number shown and the value
                // checked against this range.
                val range = target as IntRange
                @Suppress("UNCHECKED_CAST")
                val onValueChange = extra as (Int) -> Unit
                Row(verticalAlignment = Alignment.CenterVertically) {
                    val minusIcon = R.drawable.ic_minus_size_24_style_outline
                    val minusModifier = ModifierExt.withCornerRadius(
                        Modifier.padding(
                            start = 0.dp,
                            top = 0.dp,
                            end = 2.dp,
                            bottom = 0.dp
                        ), 12.dp
                    )
                    // Minus is enabled only when the next lower value stays inside the range: for
                    // 1..5 and position 1, 0 is outside, so minus is disabled, while plus stays
                    // enabled because 2 is inside.
                    val minusEnabled = range.contains(position - 1)
                    // Keyed on the callback and the current value, so each value change builds a
                    // fresh holder that captures the new position; it differs from the plus holder
                    // only in its second argument, 0 instead of 1.
                    val onMinusClick = remember(onValueChange, position) {
                        IntegerCallbackHolder(position, 0, onValueChange)
                    }
                    IconButton(
                        onClick = onMinusClick,
                        size = IconButtonSize.SMALL,
                        style = IconButtonStyle.SECONDARY,
                        modifier = minusModifier,
                        drawable = minusIcon,
                        enabled = minusEnabled,
                        contentDescription = null,
                        accessibilityLabel = null,
                        footnote = null,
                        composer = composer,
                        changed = 432,
                        mask0 = 0,
                        mask1 = 130472
                    )
                    // The value itself is the label, centred in a fixed 22.dp width between the
                    // two buttons, each of which adds 2.dp of padding on the side facing the text.
                    val string = position.toString()
                    // Typography and colours come from composition locals, so the label follows
                    // the current theme.
                    val typography: DesignSystemTypography = LocalTypography.current
                    val textStyle = typography.p3.bold
                    val colors: ThemeColors = LocalThemeColors.current
                    val textColor = colors.textPrimary
                    Text(
                        text = string,
                        modifier = Modifier.width(22.dp),
                        color = textColor,
                        textAlign = TextAlign.Center,
                        style = textStyle
                    )
                    val plusIcon = R.drawable.ic_plus_size_24_style_outline
                    val plusModifier = ModifierExt.withCornerRadius(
                        Modifier.padding(
                            start = 2.dp,
                            top = 0.dp,
                            end = 0.dp,
                            bottom = 0.dp
                        ), 12.dp
                    )
                    // Mirrors the minus check one step up: for 1..5 and position 5, 6 is outside,
                    // so plus is disabled.
                    val plusEnabled = range.contains(position + 1)
                    val onPlusClick = remember(onValueChange, position) {
                        IntegerCallbackHolder(position, 1, onValueChange)
                    }
                    IconButton(
                        onClick = onPlusClick,
                        size = IconButtonSize.SMALL,
                        style = IconButtonStyle.SECONDARY,
                        modifier = plusModifier,
                        drawable = plusIcon,
                        enabled = plusEnabled,
                        contentDescription = null,
                        accessibilityLabel = null,
                        footnote = null,
                        composer = composer,
                        changed = 432,
                        mask0 = 0,
                        mask1 = 130472
                    )
                }
            }

            1 -> {
                val composer: Composer = p2 as Composer
                val filter = target as FormFilterModel
                val model = extra as FormSearchableViewModel
                // i is the chip's index in filter.children; it is a remember key and is passed to
                // both the chip action and every child remove action.
                var i = 0
                for (chip in filter.children) {
                    val title = chip.title
                    val hasChildren = chip.hasChildren
                    val selectedCount = chip.selectedCount
                    val chipSize = ChipSize.MEDIUM
                    val isSelected = chip.isSelected
                    // Keyed on the chip, model, position and index, so a chip's click action is
                    // rebuilt when any of them changes.
                    val onChipClick = remember(chip, model, position, i) {
                        FormSearchAction(chip, model, position, i, 1)
                    }
                    MtsChipUtils.mtsChip(
                        title,
                        null,
                        isSelected,
                        chipSize,
                        null,
                        hasChildren,
                        false,
                        selectedCount,
                        null,
                        onChipClick,
                        composer,
                        3072,
                        338
                    )
                    // Selected children of an expanded group are shown as removable chips
                    if (chip.hasChildren && chip.isExpanded) {
                        // i4 counts every child, selected or not, so a remove action receives the
                        // child's index in chip.children: with children [A unselected, B
                        // selected], only B gets a chip, and it is built with i4 = 1.
                        var i4 = 0
                        for (child in chip.children) {
                            if (child.isSelected) {
                                val onRemove = remember(model, position, i, i4) {
                                    RemoveChildFilterAction(model, position, i, i4)
                                }
                                // Child chips are always drawn selected with a count of 0, and the
                                // remove action fills the slot that the parent chip leaves null,
                                // while the click slot stays null.
                                MtsChipUtils.mtsChip(
                                    child.title,
                                    null,
                                    true,
                                    ChipSize.MEDIUM,
                                    null,
                                    false,
                                    true,
                                    0,
                                    onRemove,
                                    null,
                                    composer,
                                    1576320,
                                    690
                                )
                            }
                            // Incremented outside the selection check so that skipped children
                            // still advance the index.
                            i4 += 1
                        }
                    }
                    // Advanced after the chip and all of its children are drawn.
                    i += 1
                }
            }

            2 -> {
                val composer: Composer = p2 as Composer
                val model = target as ChatViewModel
                // files is a State holding the attachment list; position indexes its current
                // value, so an index past the end throws IndexOutOfBoundsException.
                val files = extra as State<*>
                val file = (files.value as List<*>)[position] as FileItem
                // The delete action captures the model, the State itself and the index, and is
                // rebuilt when any of them changes.
                val onDelete = remember(model, files, position) {
                    ViewModelActionFunction(model, position, files, 2)
                }
                renderFileCell(
                    file,
                    null,
                    null,
                    0.0f,
                    0.0f,
                    false,
                    onDelete,
                    composer,
                    0,
                    62
                )
            }

            3 -> {
                val composer: Composer = p2 as Composer
                val phonePrintFile = target as PhonePrintFile
                val model: BasePrintViewModel = extra as PrintPhoneViewModel
                val name = phonePrintFile.getName()
                val title = qm.q_2.d1('.', name, name)
                val label = phonePrintFile.getLabel()
                // The cell's leading content is a remembered composable lambda built around the
                // print file; the first argument is that lambda's composition key.
                val content = rememberComposableLambda(
                    1112438822,
                    true,
                    ComposeContentLambda(phonePrintFile, 20)
                )
                // Keyed on model and position, so each file row keeps its own remove callback.
                val onRemove = remember(model, position) {
                    androidx.compose.foundation.text.selection.m(model, position, 5)
                }
                MtsCellWithRemover(
                    title,
                    label,
                    null,
                    content,
                    0,
                    onRemove,
                    composer,
                    3072
                )
                val copies = phonePrintFile.copies
                // Copies may range from 1 to the model's maxCount inclusive: with maxCount 3 the
                // range is 1..3, and a maxCount below 1 gives an empty range.
                val countRange = IntRange(1, model.maxCount)
                // Keyed like the remove callback, so the count callback of a row changes only when
                // its model or position does.
                val onCountChange = remember(model, position) {
                    androidx.compose.runtime.snapshots.d_2(model, position, 3)
                }
                // The copies count is drawn with a labelled stepper cell, which receives the
                // current copies value and the allowed range.
                MTSCellWithStepper(
                    "Количество",
                    copies,
                    countRange,
                    onCountChange,
                    composer,
                    6
                )
            }

            4 -> {
                val composer: Composer = p2 as Composer
                val model = target as ApprovalsViewModel
                val detailedApprovalModel = extra as DetailedApprovalModel
                // Rebuilt when the model, the approval or its position changes.
                val onClick = remember(model, detailedApprovalModel, position) {
                    ViewModelActionFunction(model, detailedApprovalModel, position, 5)
                }
                ApprovalResultRow(
                    position = position,
                    viewModel = model,
                    approval = detailedApprovalModel,
                    onClick = onClick,
                    composer = composer,
                    changed = 0
                )
            }

            else -> {
                // Only this branch reads p1, because matchParentSize is available only inside a
                // BoxScope.
                val boxScope: BoxScope = p1 as BoxScope
                val composer: Composer = p2 as Composer
                val image = target as ThemeImageUrl
                // The description may be null; it is passed on to the image request unchanged.
                val contentDescription = extra as String?
                AsyncImageWithPlaceholderRequest(
                    with(boxScope) { Modifier.matchParentSize() },
                    image,
                    position,
                    0L,
                    contentDescription,
                    largeSpacing,
                    RoundedCornerShape(smallSpacing),
                    true,
                    null,
                    composer,
                    12779520
                )
            }
        }
        // Every branch emits UI as a side effect, so the function-typed result is always Unit.
        return Unit
    }

    /**
     * Selects the branch of invoke; 0 to 4 have their own bodies, and every other value draws the
     * image.
     */
    val kind: Int
    /**
     * Used as a remember key and passed to the callbacks in every branch except the image, where
     * it goes straight to the image request.
     */
    val position: Int
    /**
     * The first input each branch casts, such as the range, filter, view model, print file or
     * image.
     */
    val target: Any?
    val extra: Any?

    constructor(position: Int, model: FormSearchableViewModel, extra: Any?, kind: Int) {
        // Stores the view model in target and the caller's value in extra.
        this.kind = kind
        this.position = position
        this.target = model
        this.extra = extra
    }

    /**
     * Each argument goes straight to the field of the same name.
     */
    constructor(target: Any?, position: Int, extra: Any?, kind: Int) {
        this.kind = kind
        this.target = target
        this.position = position
        this.extra = extra
    }

    /**
     * Puts the identifiable in target and the view model in extra, the reverse of the first
     * constructor, which stores its view model in target.
     */
    constructor(identifiable: Identifiable, model: BaseViewModel, position: Int, kind: Int) {
        this.kind = kind
        this.target = identifiable
        this.extra = model
        this.position = position
    }
}
