package controls.mts

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import app.compose.locals.CompositionLocals
import controls.screen.Dimens
import pages.forms.MenuItemModel

@Composable
fun MTSContextMenu(
    expanded: MutableState<Boolean>,
    color: Long,
    list: List<MenuItemModel>)
{
    // Only surface is overridden, which recolors the menu background; other scheme colors are
    // inherited.
    val oldColors = MaterialTheme.colorScheme
    val newColors = oldColors.copy(
        surface = CompositionLocals.localValue.current.color20
    )

    // Material 3 dropdown menus take their container shape from extraSmall.
    MaterialTheme(
        colorScheme = newColors,
        shapes = MaterialTheme.shapes.copy(
            extraSmall = RoundedCornerShape(size = Dimens.cornerRadius)
        ),
        content = {ContextMenuContent(
            expanded = expanded,
            color = color,
            list = list
        )}
    )
}

@Composable
fun MTSContextMenuItem(
    item: MenuItemModel,
    state: MutableState<Boolean>
)
{
    // Keyed on state and item so the lambda stays stable across recompositions.
    val onClick: () -> Unit = remember(state, item) {
        {
            // The menu closes before the item's action runs.
            state.value = false
            item.onClick()
        }
    }
    DropdownMenuItem(
        text = {
            MenuItemContent(item, 0)()
        },
        onClick = onClick,
        trailingIcon = {
            MenuItemContent(item, 1)()
        }
    )
}

/**
 * The menu itself: open while [expanded] is true, closed by a tap outside; [color] is its offset from the
 * anchor (a packed DpOffset: x in the high, y in the low 32 bits), and each item closes it before its action runs.
 */
@Composable
fun ContextMenuContent(
    expanded: MutableState<Boolean>,
    color: Long,
    list: List<MenuItemModel>
) {
    DropdownMenu(
        expanded = expanded.value,
        onDismissRequest = { expanded.value = false },
        offset = DpOffset(Float.fromBits((color shr 32).toInt()).dp, Float.fromBits(color.toInt()).dp),
    ) {
        list.forEach { item -> MTSContextMenuItem(item, expanded) }
    }
}
