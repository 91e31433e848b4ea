package dashboard2

import app.forms.Identifiable
import app.sqlite2.ProviderFactory
import form.FormEmptyScreen

/**
 * Only trailingButtonAction always holds an action, defaulting to ProviderFactory(24). closeAction
 * stays null unless given.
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
    val trailingButtonAction: () -> Any? = ProviderFactory(24),
    val closeAction: (() -> Any?)? = null,
) : Identifiable
