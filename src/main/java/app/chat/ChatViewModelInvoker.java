/*
 * Binds a ChatViewModel to an integer type so one callback object can trigger several chat
 * actions. Type 0 sends feedback through BaseViewModelWithFeedback. Types 1 and 2 launch
 * ChatStartLambda kinds 6 and 4 through BaseViewModel.launchIo, and any other type launches kind
 * 8. Every path returns the same c0_2.a value.
 */
package app.chat;

import dj.c0_2;

import viewmodels.base.BaseViewModel;
import viewmodels.base.BaseViewModelWithFeedback;
import viewmodels.messaging.ChatViewModel;

public final class ChatViewModelInvoker implements sj.a_2  {
    public ChatViewModelInvoker(ChatViewModel chatViewModel, int type) {
        this.type = type;
        this.viewModel = chatViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                BaseViewModelWithFeedback.sendFeedback(this.viewModel);
                break;
            case 1:
                ChatViewModel viewModel = this.viewModel;
                // getClass() throws NullPointerException on a null view model before anything is
                // launched.
                viewModel.getClass();
                BaseViewModel.launchIo(viewModel, new ChatStartLambda(viewModel, null, 6));
                break;
            case 2:
                ChatViewModel viewModel2 = this.viewModel;
                viewModel2.getClass();
                BaseViewModel.launchIo(viewModel2, new ChatStartLambda(viewModel2, null, 4));
                break;
            default:
                ChatViewModel viewModel3 = this.viewModel;
                viewModel3.getClass();
                BaseViewModel.launchIo(viewModel3, new ChatStartLambda(viewModel3, null, 8));
                break;
        }
        return c0_2.a;
    }

    public final ChatViewModel viewModel;
    public final int type;
}
