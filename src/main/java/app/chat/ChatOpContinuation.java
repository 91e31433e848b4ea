/*
 * Resume frame for the view model's refreshTyping. Each resumption stores the result, sets the top
 * bit of label and calls refreshTyping again with this frame.
 */
package app.chat;

import viewmodels.messaging.ChatViewModel;

public final class ChatOpContinuation extends jj.c_2 {
    public Object result;
    public int label;
    public final ChatViewModel viewModel;

    public ChatOpContinuation(ChatViewModel chatViewModel, jj.c_2 completion) {
        super(completion);
        viewModel = chatViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return viewModel.refreshTyping(this);
    }
}
