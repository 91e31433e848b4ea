package app.chat;

import app.data.response.AddFiles;
import app.data.response.GenericContent;
import app.dialogs.MessageUtils;
import app.tasks.SwitchingFactory;
import app.ui.AccountRepository;

import app.reflect.calls.r3_2;

import dj.c0_2;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;

import unnamed.ServiceLocator;

import viewmodels.forms.FormSearchableViewModel;
import viewmodels.messaging.ChatViewModel;

/**
 * Two-argument suspend lambda, as super(2, ...) gives. Types 0 to 3 act on a ServiceLocator and
 * types 4 to 8 act on a ChatMessageModel.
 */
public final class ChatCoroutineAction extends jj.i_2 implements sj.n_2  {
    public ChatCoroutineAction(ChatViewModel chatViewModel, Continuation continuation, int type) {
        super(2, continuation);
        this.type = type;
        this.viewModel = chatViewModel;
    }

    /**
     * Each call builds a fresh instance so that a stored result is never shared between runs. Any
     * type above 7 becomes 8.
     */
    @Override
    public final Continuation create(Object result, Continuation continuation) {
        ChatViewModel viewModel = this.viewModel;
        switch (this.type) {
            case 0:
                ChatCoroutineAction messageCreated = new ChatCoroutineAction(viewModel, continuation, 0);
                messageCreated.result = result;
                return messageCreated;
            case 1:
                ChatCoroutineAction messageCreated2 = new ChatCoroutineAction(viewModel, continuation, 1);
                messageCreated2.result = result;
                return messageCreated2;
            case 2:
                ChatCoroutineAction messageCreated3 = new ChatCoroutineAction(viewModel, continuation, 2);
                messageCreated3.result = result;
                return messageCreated3;
            case 3:
                ChatCoroutineAction messageCreated4 = new ChatCoroutineAction(viewModel, continuation, 3);
                messageCreated4.result = result;
                return messageCreated4;
            case 4:
                ChatCoroutineAction messageCreated5 = new ChatCoroutineAction(viewModel, continuation, 4);
                messageCreated5.result = result;
                return messageCreated5;
            case 5:
                ChatCoroutineAction messageCreated6 = new ChatCoroutineAction(viewModel, continuation, 5);
                messageCreated6.result = result;
                return messageCreated6;
            case 6:
                ChatCoroutineAction messageCreated7 = new ChatCoroutineAction(viewModel, continuation, 6);
                messageCreated7.result = result;
                return messageCreated7;
            case 7:
                ChatCoroutineAction messageCreated8 = new ChatCoroutineAction(viewModel, continuation, 7);
                messageCreated8.result = result;
                return messageCreated8;
            default:
                ChatCoroutineAction messageCreated9 = new ChatCoroutineAction(viewModel, continuation, 8);
                messageCreated9.result = result;
                return messageCreated9;
        }
    }

    @Override
    public final Object invoke(Object messageCreated, Object continuation) {
        switch (this.type) {
            case 0:
                ((ChatCoroutineAction) create((ServiceLocator) messageCreated, (Continuation) continuation)).invokeSuspend(
                        c0_2.a);
                return c0_2.a;
            case 1:
                ((ChatCoroutineAction) create((ServiceLocator) messageCreated, (Continuation) continuation)).invokeSuspend(
                        c0_2.a);
                return c0_2.a;
            case 2:
                ((ChatCoroutineAction) create((ServiceLocator) messageCreated, (Continuation) continuation)).invokeSuspend(
                        c0_2.a);
                return c0_2.a;
            case 3:
                ((ChatCoroutineAction) create((ServiceLocator) messageCreated, (Continuation) continuation)).invokeSuspend(
                        c0_2.a);
                return c0_2.a;
            case 4:
                ((ChatCoroutineAction) create((ChatMessageModel) messageCreated, (Continuation) continuation)).invokeSuspend(
                        c0_2.a);
                return c0_2.a;
            case 5:
                ((ChatCoroutineAction) create((ChatMessageModel) messageCreated, (Continuation) continuation)).invokeSuspend(
                        c0_2.a);
                return c0_2.a;
            case 6:
                ((ChatCoroutineAction) create((ChatMessageModel) messageCreated, (Continuation) continuation)).invokeSuspend(
                        c0_2.a);
                return c0_2.a;
            case 7:
                ((ChatCoroutineAction) create((ChatMessageModel) messageCreated, (Continuation) continuation)).invokeSuspend(
                        c0_2.a);
                return c0_2.a;
            default:
                ((ChatCoroutineAction) create((ChatMessageModel) messageCreated, (Continuation) continuation)).invokeSuspend(
                        c0_2.a);
                return c0_2.a;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Holds the first argument given to create. It is null on an instance that create did not
        // produce.
        Object nonObsolete = this.result;
        ChatViewModel viewModel = this.viewModel;
        ij.a_2 coroutineSingletons = ij.a_2.COROUTINE_SUSPENDED;
        switch (this.type) {
            case 0:
                ServiceLocator locator = (ServiceLocator) nonObsolete;
                r3_2.p0(obj);
                ChatInfoModel chatInfoModel = viewModel.sendJob;
                // Without chat info no dialog appears; the call still completes normally.
                if (chatInfoModel != null) {
                    MessageUtils.showTitledDialog(
                            locator.getDialog(),
                            chatInfoModel.title,
                            null,
                            new GenericContent(chatInfoModel.description, null, 14),
                            122
                    );
                }
                return c0_2.a;
            case 1:
                ServiceLocator locator2 = (ServiceLocator) nonObsolete;
                r3_2.p0(obj);
                ((ArrayList) ((AccountRepository) locator2.getMessaging()).accounts).add(viewModel);
                return c0_2.a;
            case 2:
                ServiceLocator locator3 = (ServiceLocator) nonObsolete;
                r3_2.p0(obj);
                ((ArrayList) ((AccountRepository) locator3.getMessaging()).accounts).remove(viewModel);
                return c0_2.a;
            case 3:
                ServiceLocator locator4 = (ServiceLocator) nonObsolete;
                r3_2.p0(obj);
                AttachmentStatus attachmentStatus = ChatViewModel.attachmentStatus(viewModel);
                // Only LimitExceeded shows the dialog, with an empty title. Every other status
                // returns quietly.
                if (attachmentStatus == AttachmentStatus.LimitExceeded) {
                    MessageUtils.showTitledDialog(
                            locator4.getDialog(),
                            "",
                            null,
                            new AddFiles(new BackgroundType(viewModel, 0)),
                            106
                    );
                    return c0_2.a;
                }
                return c0_2.a;
            case 4:
                ChatMessageModel messageModel = (ChatMessageModel) nonObsolete;
                r3_2.p0(obj);
                // Types 4 to 8 are identical. Each refreshes the item through SwitchingFactory
                // mode 13 wrapping the message.
                SwitchingFactory refreshable = new SwitchingFactory(messageModel, 13);
                int i = FormSearchableViewModel.VERSION2;
                viewModel.updateItemAt(null, refreshable);
                return c0_2.a;
            case 5:
                ChatMessageModel messageModel2 = (ChatMessageModel) nonObsolete;
                r3_2.p0(obj);
                SwitchingFactory refreshable2 = new SwitchingFactory(messageModel2, 13);
                int i2 = FormSearchableViewModel.VERSION2;
                viewModel.updateItemAt(null, refreshable2);
                return c0_2.a;
            case 6:
                ChatMessageModel messageModel3 = (ChatMessageModel) nonObsolete;
                r3_2.p0(obj);
                SwitchingFactory refreshable3 = new SwitchingFactory(messageModel3, 13);
                int i3 = FormSearchableViewModel.VERSION2;
                viewModel.updateItemAt(null, refreshable3);
                return c0_2.a;
            case 7:
                ChatMessageModel messageModel4 = (ChatMessageModel) nonObsolete;
                r3_2.p0(obj);
                SwitchingFactory refreshable4 = new SwitchingFactory(messageModel4, 13);
                int i4 = FormSearchableViewModel.VERSION2;
                viewModel.updateItemAt(null, refreshable4);
                return c0_2.a;
            default:
                ChatMessageModel messageModel5 = (ChatMessageModel) nonObsolete;
                r3_2.p0(obj);
                SwitchingFactory refreshable5 = new SwitchingFactory(messageModel5, 13);
                int i5 = FormSearchableViewModel.VERSION2;
                viewModel.updateItemAt(null, refreshable5);
                return c0_2.a;
        }
    }

    /**
     * Shared by every instance that create copies from this one.
     */
    public final ChatViewModel viewModel;

    /**
     * Copied into each instance made by create, except that values above 7 become 8.
     */
    public final int type;

    /**
     * Set by create and read once at the start of invokeSuspend.
     */
    public Object result;

}
