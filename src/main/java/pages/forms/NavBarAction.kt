package pages.forms

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * Acción de la barra de navegación.
 *
 * @param icon
 * Ícono opcional.
 * @param onClick
 * Callback al pulsar.
 * @param content
 * Contenido composable del ítem.
 */
data class NavBarAction(
    val icon: Int? = null,
    val onClick: () -> Unit,
    val color: Color? = null,
    val modifier: Modifier = Modifier,
    val content: @Composable RowScope.() -> Unit = {}
) {
    /** An icon button, with its callback under the department screen's name. */
    constructor(icon: Int?, onClicked: () -> Unit) : this(icon = icon, onClick = onClicked)
}
