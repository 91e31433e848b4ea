/*
 * Resume frame for ChatViewModel.sendMessage. Each resumption stores the result, sets the top bit
 * of label and re-enters sendMessage with two null arguments and this frame. Nothing here sets
 * state or title.
 */
package app.chat;

import unnamed.ServiceLocator;

import viewmodels.messaging.ChatViewModel;

public final class ChatTitleContinuation extends jj.c_2 {
    public int label;
    public ServiceLocator state;
    public String title;
    public Object result;
    public final ChatViewModel viewModel;

    public ChatTitleContinuation(ChatViewModel chatViewModel, jj.c_2 completion) {
        super(completion);
        viewModel = chatViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ChatViewModel.sendMessage(viewModel, null, null, this);
    }
}
