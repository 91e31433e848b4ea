/*
 * Renders one list row or overlay, chosen by caseIndex, for several different screens: member
 * rows, filter and option rows, print file rows, history entries, widget bodies and a box-aligned
 * reset link or icon row. Each branch casts captured and thisRef to the types it expects, and
 * reads receiver as a BoxScope and argument as either a row index or a flag. Most row branches
 * fetch their item from a list, or from a State holding a list, by that index. They build the
 * click handler inside remember, keyed on the objects it captures, so one handler instance
 * survives recomposition until those keys change. The caller must pair each case with matching
 * objects: a wrong non-generic cast throws ClassCastException, while a wrong list element type
 * fails only where the element is first used.
 */
package app.compose.lambdas

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.actions2.MultiActionTask
import app.compose.callbacks.ItemCallbackLambda
import app.compose.locals.CompositionLocals
import app.compose.placeholders.WidgetPlaceholder
import app.files.model.BottomSheetOption
import app.forms.serialization.FormFilterModel
import app.files.model.FileItem
import app.payload.PhonePrintFile
import app.theme3.LocalTypography
import app.ui.color.ComposeMlHelpers
import app.ui.modifiers.clickableNoRipple
import app.util.CommonUtils
import controls.mts.MtsCell
import controls.mts.MtsCellStyle
import controls.mts.MtsCellWithRemover
import controls.mts.ScreenContentLambda
import controls.mts.user.AvatarSize
import controls.mts.user.MTSUserView
import controls.mts.user.NameFormat
import controls.screen.Dimens
import controls.screen.MiddleScreenRoundedColumn
import dashboard2.WidgetItem
import dashboard2.WidgetModel
import duty.DutyTeamMember
import pages.bottomSheet.BottomSheetOptionView
import pages.bottomSheet.BottomSheetOptionsFragment2
import pages.forms.FilterSelectionAction
import pages.forms.FormFilterBottomSheet
import pages.forms.FormViewModelAction
import pages.forms.items.FormAttributeFileCellContainer
import pages.home.views.ListItemRenderer
import pages.ppinfo.ActionDispatcher
import pages.ppinfo.FavouriteAndShareIcon
import pages.ppinfo.ProductActionHandler
import pages.ppinfo.searchResultProduct
import pages.veltaLix.VeltaLixAssignmentHistoryBottomSheet
import pages.userCard.BottomSheetDepartmentsFragment
import pages.userCard.DepartmentSelectAction
import product.DetailedProduct
import product.PPInfoListProduct
import ru.telvolin.app.R
import veltalix.models.AssignmentHistoryItem
import viewmodels.forms.FormSearchableViewModel
import viewmodels.messaging.ChatViewModel
import viewmodels.ppinfo.PPInfoProductViewModel
import viewmodels.ppinfo.PPInfoViewModel
import viewmodels.print.PrintComputerViewModel
import viewmodels.print.PrintPhoneViewModel

/**
 * Shared composable content body; [caseIndex] selects which screen's item or content is rendered
 * from the two captured values.
 */
@Suppress("UNCHECKED_CAST")
public class ScreenContentLambda3(public val caseIndex: Int, public val captured: Any?, public val thisRef: Any?) {
    @Composable
    public operator fun invoke(receiver: Any?, argument: Any?) {
        // caseIndex is fixed at construction, so an instance always takes the same branch; any
        // value outside 0 to 11, negative ones included, falls to the department branch at the
        // end.
        when (caseIndex) {
            0 -> {
                // Case 0 reads argument as a row index, and content[index] throws
                // IndexOutOfBoundsException for an index outside the list.
                val content = captured as List<DutyTeamMember>
                val host = thisRef as DutyTeamMembersSheetContent
                val index = argument as Int
                val value = content[index]
                // The click handler is rebuilt only when the member changes, and the long-click
                // handler only when the host sheet changes.
                val onClick = remember(value) { ItemCallbackLambda(value, 17) }
                val onLongClick = remember(host) { ItemCallbackLambda(host, 18) }
                MTSUserView(modifier = Modifier.padding(horizontal = Dimens.horizontalPadding, vertical = 12.dp), name = value.login, nameFormat = NameFormat.LastNameAndFirstName, avatarSize = AvatarSize.Small, onClick = onClick, onLongClick = onLongClick)
            }
            1 -> {
                // thisRef is a composable item body that is invoked directly here, with the
                // current composer and 0 as its last argument.
                val content = thisRef as Function3<Any?, Composer, Int, Unit>
                val index = argument as Int
                // getOrNull means an out-of-range index or a null element renders nothing instead
                // of throwing.
                val item = (captured as List<*>).getOrNull(index)
                if (item != null) {
                    content(item, currentComposer, 0)
                }
            }
            2 -> {
                val derivedState = captured as List<FormFilterModel>
                val participantsState = thisRef as FormFilterBottomSheet
                val index = argument as Int
                val mark = derivedState[index]
                // isSelected is a nullable Boolean passed through unchanged, so a null state
                // reaches the option row as null rather than false.
                val text: Boolean? = mark.isSelected
                // The handler is keyed on both the sheet and the filter, so a different filter at
                // the same index gets a new handler.
                val feature = remember(participantsState, mark) {
                    FilterSelectionAction(participantsState, mark, 1)
                }
                BottomSheetOptionView.OptionRow(label = mark.label, text = mark.subtitle, checkedFlag = text, onClick = feature)
            }
            3 -> {
                val form = captured as FormSearchableViewModel
                // Reading result.value during composition makes this content recompose when that
                // State changes; a null or non-Boolean value makes the cast throw.
                val result = thisRef as State<*>
                val layoutResult = receiver as BoxScope
                val sideEffect = result.value as Boolean
                if (sideEffect) {
                    val textStyle = LocalTypography.current.p3.regular
                    val textColor = CompositionLocals.localValue.current.textAccent()
                    // align exists only inside BoxScope, which is why receiver must be the
                    // enclosing box; it pins the reset text to the box's centre-right edge.
                    val contentScope = with(layoutResult) { Modifier.align(Alignment.CenterEnd) }
                    val onReset = remember(form) {
                        FormViewModelAction(form, 2)
                    }
                    Text(text = "\u0421\u0431\u0440\u043e\u0441\u0438\u0442\u044c", modifier = contentScope.clickableNoRipple(onReset, true), color = textColor, style = textStyle)
                }
            }
            4 -> {
                val content = captured as WidgetItem
                val host = thisRef as WidgetModel
                // In case 4, a true flag shows only a placeholder on a rounded secondary
                // background and skips the widget content entirely.
                val isItemInteractionEnabled = argument as Boolean
                if (isItemInteractionEnabled) {
                    val colors = CompositionLocals.localValue.current
                    Column(modifier = Modifier.clip(RoundedCornerShape(Dimens.cornerRadius)).background(colors.backgroundSecondary()), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                        WidgetPlaceholder()
                    }
                } else {
                    val subItems = content.subItems()
                    // For example, an item whose id equals the host's id and whose subItems is
                    // null or empty shows its message, or an empty string if that is null; the
                    // same id with two sub-items takes the list branch.
                    val isTargetServiceItem = content.id == host.id && (subItems == null || subItems.isEmpty())
                    if (isTargetServiceItem) {
                        ListItemRenderer.EmptyMessage(content.message() ?: "")
                    } else {
                        Column(verticalArrangement = Arrangement.spacedBy(10.dp), horizontalAlignment = Alignment.Start) {
                            // A widget without sub-items is shown as a list of itself.
                            val itemList = content.subItems()?.takeIf { it.isNotEmpty() } ?: CommonUtils.singletonList2(content)
                            ListItemRenderer.ItemList(itemList = itemList)
                        }
                    }
                }
            }
            5 -> {
                val chatViewModel = captured as ChatViewModel
                val unfoldIndex = thisRef as State<*>
                val index = argument as Int
                // The cell body is another content lambda (its case 2), given the index, chat view
                // model and state; rememberComposableLambda keeps one lambda instance across
                // recompositions.
                FormAttributeFileCellContainer(innerPadding = 6.dp, content = rememberComposableLambda(-1288514412, true, ScreenContentLambda(index, chatViewModel, unfoldIndex, 2)))
            }
            6 -> {
                val pPInfoProductViewModel = captured as PPInfoProductViewModel
                val state = thisRef as State<*>
                val boxScope = receiver as BoxScope
                // The product may be null while the state is unfilled, and it is passed on as
                // nullable.
                val detailedProduct = state.value as DetailedProduct?
                boxScope.FavouriteAndShareIcon(detailedProduct, pPInfoProductViewModel)
            }
            7 -> {
                val pPInfoViewModel = captured as PPInfoViewModel
                val state = thisRef as State<*>
                // Indexing the State's current list throws if argument is past its end.
                val list = state.value as List<PPInfoListProduct>
                val pPInfoListProduct = list[argument as Int]
                val onClick = remember(pPInfoViewModel, pPInfoListProduct) {
                    ProductActionHandler(pPInfoViewModel, pPInfoListProduct, 0)
                }
                searchResultProduct(pPInfoListProduct, onClick)
            }
            8 -> {
                val allState = captured as State<*>
                val source = thisRef as PrintComputerViewModel
                val index = argument as Int
                val file = (allState.value as List<FileItem>)[index]
                val name = file.name
                val displayName = qm.q_2.d1('.', name, name)
                val label = file.label
                val iconContent = rememberComposableLambda(998813544, true, FileItemIconLambda(file, 19))
                // The remove handler is keyed on view model and index rather than the file, so
                // when another file shifts into the same index the existing handler is kept.
                val onRemove = remember(source, index) { androidx.compose.foundation.text.selection.m(source, index, 4) }
                MtsCellWithRemover(displayName, label, null, iconContent, 0, onRemove)
            }
            9 -> {
                val source = captured as PrintPhoneViewModel
                val allState = thisRef as State<*>
                val index = argument as Int
                val file = (allState.value as List<PhonePrintFile>)[index]
                // The spacer is emitted before every row, the first included, so even the first
                // file is offset from whatever precedes it.
                Spacer(modifier = Modifier.height(Dimens.itemSpacing))
                val onClick = remember(source, file) { ActionDispatcher(4, source, file) }
                // clickable is applied before padding, so the padded area around the content also
                // responds to clicks.
                MiddleScreenRoundedColumn(modifier = Modifier.clickable(onClick = onClick).padding(horizontal = 20.dp, vertical = 10.dp), content = rememberComposableLambda(2084169652, true, ScreenContentLambda(file, source, index, 3)))
            }
            10 -> {
                val historyState = captured as State<*>
                val source = thisRef as VeltaLixAssignmentHistoryBottomSheet
                val index = argument as Int
                // A null list yields a null item and nothing is drawn, but an index past the end
                // of a non-null list still throws.
                val item = (historyState.value as List<AssignmentHistoryItem?>?)?.get(index)
                if (item != null) {
                    // A blank link counts as absent. For example, "  " becomes null, so the cell
                    // gets no link colour and no click handler.
                    val link = item.link?.takeIf { it.isNotBlank() }
                    Column(modifier = Modifier.padding(horizontal = Dimens.horizontalPadding), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                        // The arrow is drawn above every entry except the first, so it appears
                        // only between consecutive history entries.
                        if (index > 0) {
                            Icon(painter = painterResource(R.drawable.ic_arrow_up_size_24_style_outline), contentDescription = "Icon", modifier = Modifier.requiredSize(24.dp), tint = CompositionLocals.localValue.current.iconSecondary())
                        }
                        MtsCell.mtsCell(primaryDateObject = item.title, secondaryDateObject = if (link == null) null else CompositionLocals.localValue.current.textLink(), valueObject = item.value, valueStyle = MtsCellStyle.LargeTitleSmallValue, onClick = if (link == null) null else remember(source, link) { ActionDispatcher(26, source, link) })
                    }
                }
            }
            11 -> {
                val bottomSheetOptionsFragment2 = captured as BottomSheetOptionsFragment2
                val optionList = thisRef as State<*>
                val index = argument as Int
                val option = (optionList.value as List<BottomSheetOption>)[index]
                val optionName = option.title
                val description = option.subtitle
                // Only options that carry a tint colour get one resolved; the rest pass a null
                // tint.
                val iconTint = option.imageTintColor?.let { ComposeMlHelpers.resolveThemeColor(currentComposer, -937389192, it, currentComposer) }
                // Keyed on option and fragment, so a changed option at the same index gets its own
                // handler.
                val onClick = remember(option, bottomSheetOptionsFragment2) { MultiActionTask(8, option, bottomSheetOptionsFragment2) }
                BottomSheetOptionView.OptionRow(label = optionName, text = description, iconUrl = option.image, iconTint = iconTint, checkedFlag = option.isSelected, onClick = onClick)
            }
            else -> {
                val bottomSheetDepartmentsFragment = captured as BottomSheetDepartmentsFragment
                val optionList = thisRef as State<*>
                val index = argument as Int
                // The department branch emits the text and the icon as siblings without its own
                // container, so the caller's layout decides how they are arranged.
                val departmentOption = (optionList.value as List<BottomSheetOption>)[index]
                val mtsClickableModifierDefaults = Modifier.fillMaxWidth().padding(horizontal = Dimens.horizontalPadding, vertical = 6.dp)
                val onSelect = remember(departmentOption, bottomSheetDepartmentsFragment) {
                    DepartmentSelectAction(departmentOption, bottomSheetDepartmentsFragment, 0)
                }
                // The no-ripple click sits on a full-width padded modifier, so the whole row width
                // around the title selects the department.
                val textModifier = mtsClickableModifierDefaults.clickableNoRipple(onSelect, true)
                // A custom text colour is resolved only when the option defines one; otherwise
                // color stays null and the secondary colour is used.
                val color = departmentOption.textColor?.let { ComposeMlHelpers.resolveThemeColor(currentComposer, -953716167, it, currentComposer) }
                val textColor = if (color == null) {
                    currentComposer.startReplaceGroup(-953715425)
                    currentComposer.startReplaceGroup(-1307031009)
                    // secondaryTextColor closes both groups opened above.
                    ComposeMlHelpers.secondaryTextColor(currentComposer, CompositionLocals.localValue.current)
                } else {
                    // A resolved custom colour is converted through colorValue before being passed
                    // to Text.
                    ComposeMlHelpers.colorValue(currentComposer, -953716634, color)
                }
                Text(departmentOption.title, modifier = textModifier, color = textColor, style = LocalTypography.current.p3.regular)
                // This icon comes from the Material library rather than Material3 and has the same
                // padding as the title, so the two line up when the caller stacks them.
                androidx.compose.material.Icon(painterResource(R.drawable.ic_arrow_down_size_24_style_outline), "Image for downside department", modifier = Modifier.padding(horizontal = Dimens.horizontalPadding, vertical = 6.dp), tint = CompositionLocals.localValue.current.iconSecondary())
            }
        }
    }
}
