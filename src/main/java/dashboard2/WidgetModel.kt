package dashboard2

import app.forms.Identifiable
import form.FormEmptyScreen

/**
 * Only trailingButtonAction always holds an action, defaulting to one that does nothing (what
 * ProviderFactory(24) returns). closeAction stays null unless given.
 */
data class WidgetModel(
    override val id: String,
    val presenter: WidgetKind,
    val index: Int,
    val title: String?,
    val items: List<WidgetItem>,
    val hasAnyData: Boolean,
    val trailingButtonText: String? = null,
    val emptyScreen: FormEmptyScreen? = null,
    val trailingButtonAction: () -> Any? = { Unit },
    val closeAction: (() -> Any?)? = null,
) : Identifiable
