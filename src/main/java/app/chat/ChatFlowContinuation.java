/*
 * Resume frame for ChatViewModel.loadChatInfo. Each resumption saves the incoming result, sets the
 * top bit of label and re-enters loadChatInfo with this frame and a null argument. Nothing here
 * sets stateFlow.
 */
package app.chat;

import kotlinx.coroutines.flow.MutableStateFlow;

import viewmodels.messaging.ChatViewModel;

public final class ChatFlowContinuation extends jj.c_2 {
    public int label;
    public MutableStateFlow stateFlow;
    public Object result;
    public final ChatViewModel viewModel;

    public ChatFlowContinuation(ChatViewModel chatViewModel, jj.c_2 completion) {
        super(completion);
        viewModel = chatViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ChatViewModel.loadChatInfo(viewModel, null, this);
    }
}
