/*
 * Resume frame for the view model's fetchMessages. Each resumption stores the result, sets the top
 * bit of label and re-enters fetchMessages with two null arguments and this frame. Nothing here
 * sets flow.
 */
package app.chat;

import app.forms.FormState;

import viewmodels.messaging.ChatViewModel;

public final class ChatProcessContinuation extends jj.c_2 {
    public int label;
    public FormState flow;
    public Object result;
    public final ChatViewModel viewModel;

    public ChatProcessContinuation(ChatViewModel chatViewModel, jj.c_2 completion) {
        super(completion);
        viewModel = chatViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return viewModel.fetchMessages(null, null, this);
    }
}
