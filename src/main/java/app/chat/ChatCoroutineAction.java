/*
 * Runs one of nine chat actions as a two-argument suspend lambda, picked by type. invoke builds a
 * fresh copy through create, which stores the first argument in result, and then runs
 * invokeSuspend on that copy once with Unit. Types 0 to 3 expect a ServiceLocator and use its
 * dialog or messaging service together with the view model. Types 4 to 8 expect a ChatMessageModel
 * and hand it to the view model's updateItemAt. No branch suspends, so each call finishes and
 * returns Unit.
 */
package app.chat;

import app.data.response.AddFiles;
import app.data.response.GenericContent;
import app.ui.AccountRepository;

import java.util.ArrayList;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import unnamed.ServiceLocator;

import viewmodels.forms.FormSearchableViewModel;
import viewmodels.messaging.ChatViewModel;

public final class ChatCoroutineAction extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Arity 2 passed to SuspendLambda matches invoke(Object, Object); the continuation is kept as
     * the completion for this run.
     */
    public ChatCoroutineAction(ChatViewModel chatViewModel, Continuation continuation, int type) {
        super(2, continuation);
        this.type = type;
        this.viewModel = chatViewModel;
    }

    /**
     * Builds an instance with no completion; create later makes a working copy with a real
     * continuation and argument.
     */
    public ChatCoroutineAction(ChatViewModel chatViewModel, int type) {
        this(chatViewModel, null, type);
    }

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
                        Unit.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                ((ChatCoroutineAction) create((ServiceLocator) messageCreated, (Continuation) continuation)).invokeSuspend(
                        Unit.INSTANCE);
                return Unit.INSTANCE;
            case 2:
                ((ChatCoroutineAction) create((ServiceLocator) messageCreated, (Continuation) continuation)).invokeSuspend(
                        Unit.INSTANCE);
                return Unit.INSTANCE;
            case 3:
                ((ChatCoroutineAction) create((ServiceLocator) messageCreated, (Continuation) continuation)).invokeSuspend(
                        Unit.INSTANCE);
                return Unit.INSTANCE;
            // From type 4 on, the argument is cast to ChatMessageModel instead of ServiceLocator.
            case 4:
                ((ChatCoroutineAction) create((ChatMessageModel) messageCreated, (Continuation) continuation)).invokeSuspend(
                        Unit.INSTANCE);
                return Unit.INSTANCE;
            case 5:
                ((ChatCoroutineAction) create((ChatMessageModel) messageCreated, (Continuation) continuation)).invokeSuspend(
                        Unit.INSTANCE);
                return Unit.INSTANCE;
            case 6:
                ((ChatCoroutineAction) create((ChatMessageModel) messageCreated, (Continuation) continuation)).invokeSuspend(
                        Unit.INSTANCE);
                return Unit.INSTANCE;
            case 7:
                ((ChatCoroutineAction) create((ChatMessageModel) messageCreated, (Continuation) continuation)).invokeSuspend(
                        Unit.INSTANCE);
                return Unit.INSTANCE;
            default:
                ((ChatCoroutineAction) create((ChatMessageModel) messageCreated, (Continuation) continuation)).invokeSuspend(
                        Unit.INSTANCE);
                return Unit.INSTANCE;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Holds the argument that create stored; each branch below casts it to the class it
        // expects.
        Object nonObsolete = this.result;
        ChatViewModel viewModel = this.viewModel;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (this.type) {
            case 0:
                ServiceLocator locator = (ServiceLocator) nonObsolete;
                // Rethrows the failure if obj is a failed Result; invoke always passes Unit, so
                // this goes through on that path.
                ResultKt.throwOnFailure(obj);
                ChatInfoModel chatInfoModel = viewModel.getChatInfo().getValue();
                // With no chat info loaded yet, nothing is shown.
                if (chatInfoModel != null) {
                    locator.getDialog().showTitledDialog(
                            chatInfoModel.getTitle(),
                            null,
                            new GenericContent(chatInfoModel.getDescription(), null, null, () -> null),
                            null
                    );
                }
                return Unit.INSTANCE;
            case 1:
                ServiceLocator locator2 = (ServiceLocator) nonObsolete;
                ResultKt.throwOnFailure(obj);
                ((ArrayList) ((AccountRepository) locator2.getMessaging()).accounts).add(viewModel);
                return Unit.INSTANCE;
            case 2:
                ServiceLocator locator3 = (ServiceLocator) nonObsolete;
                ResultKt.throwOnFailure(obj);
                ((ArrayList) ((AccountRepository) locator3.getMessaging()).accounts).remove(viewModel);
                return Unit.INSTANCE;
            case 3:
                ServiceLocator locator4 = (ServiceLocator) nonObsolete;
                ResultKt.throwOnFailure(obj);
                AttachmentStatus attachmentStatus = ChatViewModel.attachmentStatus(viewModel);
                // Only the LimitExceeded status opens a dialog, with an empty title and AddFiles
                // content that carries a BackgroundType of kind 0 for this view model. Every other
                // status returns without effect.
                if (attachmentStatus == AttachmentStatus.LimitExceeded) {
                    locator4.getDialog().showTitledDialog(
                            "",
                            null,
                            new AddFiles(new BackgroundType(viewModel, 0)),
                            null
                    );
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            case 4:
                ChatMessageModel messageModel = (ChatMessageModel) nonObsolete;
                ResultKt.throwOnFailure(obj);
                // Types 4 to 8 are identical. Each puts the message in place of the item with its id
                // mode 13 wrapping the message.
                Function0<ChatMessageModel> refreshable = () -> messageModel;
                int i = FormSearchableViewModel.VERSION2;
                viewModel.updateItemAt(null, refreshable);
                return Unit.INSTANCE;
            case 5:
                ChatMessageModel messageModel2 = (ChatMessageModel) nonObsolete;
                ResultKt.throwOnFailure(obj);
                Function0<ChatMessageModel> refreshable2 = () -> messageModel2;
                int i2 = FormSearchableViewModel.VERSION2;
                viewModel.updateItemAt(null, refreshable2);
                return Unit.INSTANCE;
            case 6:
                ChatMessageModel messageModel3 = (ChatMessageModel) nonObsolete;
                ResultKt.throwOnFailure(obj);
                Function0<ChatMessageModel> refreshable3 = () -> messageModel3;
                int i3 = FormSearchableViewModel.VERSION2;
                viewModel.updateItemAt(null, refreshable3);
                return Unit.INSTANCE;
            case 7:
                ChatMessageModel messageModel4 = (ChatMessageModel) nonObsolete;
                ResultKt.throwOnFailure(obj);
                Function0<ChatMessageModel> refreshable4 = () -> messageModel4;
                int i4 = FormSearchableViewModel.VERSION2;
                viewModel.updateItemAt(null, refreshable4);
                return Unit.INSTANCE;
            default:
                ChatMessageModel messageModel5 = (ChatMessageModel) nonObsolete;
                ResultKt.throwOnFailure(obj);
                Function0<ChatMessageModel> refreshable5 = () -> messageModel5;
                int i5 = FormSearchableViewModel.VERSION2;
                viewModel.updateItemAt(null, refreshable5);
                return Unit.INSTANCE;
        }
    }

    /**
     * Target of every action; shared by all copies that create makes.
     */
    public final ChatViewModel viewModel;

    /**
     * Selects the action; create only ever produces values 0 to 8.
     */
    public final int type;

    /**
     * Argument of the current run, set by create; null on instances built by the constructors
     * alone.
     */
    public Object result;

}
