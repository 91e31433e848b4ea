/*
 * Shows a list of approval actions in a Fragment whose whole UI is a ComposeView, with the state
 * kept in ApprovalsBottomSheetViewModel. Constructor arguments reach the view model through
 * ApprovalsViewModelFactory. On recreation, onCreateView copies values from the saved bundle back
 * into the view model, and onSaveInstanceState writes them under the same keys and JSON format, so
 * the two methods must change together. Rendering goes to ApprovalsContentLambda, and
 * ApprovalActionOptions draws the option rows for it.
 */
package pages.approvals

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import enums.ApprovalActionStyle
import app.approvals.factory.ApprovalsViewModelFactory
import app.tasks2.DesignSystemWithSelectionColors
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import app.approvals.models.ApprovalActionModel
import app.compose.locals.LocalColors
import app.theme3.LocalTypography
import viewmodels.approvals.ApprovalsBottomSheetViewModel

/**
 * The constructor values live only in these properties. When Android recreates a fragment it calls
 * the no-argument constructor, so after recreation these values come from the bundle instead.
 */
class ApprovalsBottomSheet(
    private val options: List<ApprovalActionModel>,
    private val title: String?,
    private val subtitle: String?,
    private val massApprovalsMode: Boolean,
    private val onDone: (() -> Unit)?,
) : Fragment() {

    /**
     * This is assigned in onCreateView, and every composable here reads it. Any access before that
     * throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: ApprovalsBottomSheetViewModel

    @Composable
    fun ApprovalActionOptions(onSelect: (List<ApprovalActionModel>, ApprovalActionModel?) -> Unit) {
        // collectAsState recomposes the list whenever actionOptions emits. onSelect gets a list
        // that is empty when option.action is null, and otherwise holds just that action, together
        // with the action itself.
        viewModel.actionOptions.collectAsState().value.forEach { option ->
            Row(
                modifier = Modifier.clickable { onSelect(listOfNotNull(option.action), option.action) }.fillMaxWidth().padding(horizontal = 16.dp, vertical = 10.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // HIGHLIGHTED actions use the negative colour. NORMAL actions and options without
                // an action use textPrimary.
                Text(
                    text = option.title.orEmpty(),
                    modifier = Modifier.padding(horizontal = 0.dp, vertical = 4.dp),
                    style = LocalTypography.current.p3.regular,
                    color = when (option.action?.style) {
                        ApprovalActionStyle.NORMAL -> LocalColors.current.textPrimary
                        ApprovalActionStyle.HIGHLIGHTED -> LocalColors.current.negative
                        null -> LocalColors.current.textPrimary
                    },
                )
            }
        }
    }

    /**
     * This is the constructor the system uses on recreation: no options, null texts and a no-op
     * onDone. The real values must be restored from the bundle.
     */
    constructor() : this(options = emptyList(), title = null, subtitle = null, massApprovalsMode = false, onDone = {})

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View? {
        // The provider is scoped to this fragment, so a view model that survives a configuration
        // change is reused and the factory arguments are ignored.
        viewModel = ViewModelProvider(
            this,
            ApprovalsViewModelFactory(options, title, subtitle, massApprovalsMode, onDone),
        ).get(ApprovalsBottomSheetViewModel::class.java)

        viewModel.onAppear()

        // The bundle is non-null only when the fragment is restored from saved state.
        bundle?.let {
            with(viewModel) {
                // runCatching swallows any failure, such as bad JSON. Fields assigned before the
                // failure keep their restored values, and the later ones keep the view model's
                // values.
                runCatching {
                    bundle.getString("ApprovalOptionsInBottomSheet")?.let {
                        options = Json.decodeFromString(ListSerializer(ApprovalActionModel.serializer()), it)
                    }
                    bundle.getString("ApprovalBottomSheetTitle")?.let {
                        title = it
                    }
                    bundle.getString("ApprovalBottomSheetSubTitle")?.let {
                        subTitle = it
                    }
                    // getBoolean returns false when the key is absent.
                    massApprovalsMode = bundle.getBoolean("MassApprovalsMode")
                    bundle.getString("ApprovalUserCommentKey")?.let {
                        searchQuery.value = it
                    }
                    bundle.getString("ApprovalSubActionsKey")?.let {
                        selectedItems.value = Json.decodeFromString(ListSerializer(ApprovalActionModel.serializer()), it)
                    }
                    // The comment-required flag is restored into isVisible, which is the same
                    // state that onSaveInstanceState writes under IsCommentRequired.
                    isVisible.value = bundle.getBoolean("IsCommentRequired")
                }
            }
        }

        return (
            ComposeView(inflater.context).apply {
                setContent {
                    // The sheet's own composition gets the app's palette, as the activity's content does.
                    DesignSystemWithSelectionColors {
                        // kind 0 picks the full sheet body branch of ApprovalsContentLambda.
                        ApprovalsContentLambda(host = this@ApprovalsBottomSheet, kind = 0).Content()
                    }
                }
            }
            )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        with(viewModel) {
            runCatching {
                outState.putString("ApprovalOptionsInBottomSheet", Json.encodeToString(ListSerializer(ApprovalActionModel.serializer()), options))
                // An empty selection is not written at all. On restore the key is then missing and
                // selectedItems keeps the view model's current value.
                selectedItems.value.takeIf { it.isNotEmpty() }?.let {
                    outState.putString("ApprovalSubActionsKey", Json.encodeToString(ListSerializer(ApprovalActionModel.serializer()), it))
                }
                // Null title and subtitle are skipped, so the restore leaves the view model's
                // values unchanged.
                title?.let {
                    outState.putString("ApprovalBottomSheetTitle", it)
                }
                subTitle?.let {
                    outState.putString("ApprovalBottomSheetSubTitle", it)
                }
                outState.putBoolean("MassApprovalsMode", massApprovalsMode)
                // The comment text is always written, even when empty, and restoring it sets
                // searchQuery.
                outState.putString("ApprovalUserCommentKey", searchQuery.value)
                outState.putBoolean("IsCommentRequired", isVisible.value)
            }
        }
    }
}
