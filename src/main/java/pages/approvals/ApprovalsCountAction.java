/*
 * A no-argument action bound to an ApprovalsViewModel; kind picks what it does. kind 0 toggles the
 * isLoading2 flow and clears the selection. Any other kind builds a count phrase from the filtered
 * approvals and launches a coroutine through BaseViewModel.launchIo with that phrase and the
 * current search results.
 */
package pages.approvals;

import app.state.TextUtils2;
import app.tasks.ActionCoroutine;

import callbacks.NodeFactory;

import core.Unit;

import java.util.List;

import kotlinx.coroutines.flow.MutableStateFlow;

import viewmodels.approvals.ApprovalsViewModel;
import viewmodels.base.BaseViewModel;

public final class ApprovalsCountAction
        implements NodeFactory
{
    public final int kind;
    public final ApprovalsViewModel viewModel;

    public ApprovalsCountAction(ApprovalsViewModel viewModel, int kind)
    {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke()
    {
        switch (kind)
        {
            case 0:
                ApprovalsViewModel viewModel = this.viewModel;
                MutableStateFlow mutableStateFlow = viewModel.isLoading2;
                Object obj;
                // atomically flip the flag
                do
                {
                    obj = mutableStateFlow.getValue();
                }
                while (!mutableStateFlow.compareAndSet(obj, !(Boolean)obj));
                // The selection is cleared after every toggle, whichever direction the flag went.
                viewModel.setAllSelected(false);
                break;
            default:
                final ApprovalsViewModel viewModelx = this.viewModel;
                int size = ((List)viewModelx.filteredApprovals.getValue()).size();
                // The list size and search results are read from the state flows when the action
                // runs. The coroutine gets those values, not later updates.
                List searchResults = (List)viewModelx.searchResults.getValue();
                // The phrase is the count, a space, then the form TextUtils2.pluralize picks from
                // the three Russian word forms. With 3 filtered approvals it begins with "3 ".
                final String phrase = size + " " + TextUtils2.pluralize(size, "согласование", "согласования", "согласований");
                BaseViewModel.launchIo(viewModelx, new ActionCoroutine(viewModelx, searchResults, phrase, null, 8));
        }
        return Unit.INSTANCE;
    }
}
