/*
 * Runs one of three actions for a stored BaseEnumType against a ServiceLocator supplied as the
 * receiver. invoke calls create, which builds a fresh instance with the same repository and
 * variant and stores the receiver in it. invoke then runs invokeSuspend on that instance with
 * c0_2.a. Variant 0 starts a ViewModelActionCoroutine on the service desk form, and variant 1
 * shows a titled dialog built from enumValue and description. Any other variant copies enumValue
 * to the clipboard.
 */
package pages.forms.items;

import veltalix.ViewModelActionCoroutine;

import app.data.response.BaseEnumType;
import app.data.response.GenericContent;
import app.ui.AppTask;
import app.ui.DeviceActionsManager;
import app.ui.ServiceDeskRepository;

import app.reflect.calls.r3_2;

import dj.c0_2;

import jj.i_2;

import kotlin.coroutines.Continuation;

import messaging.network.EmailSender;
import messaging.network.UiMessenger;

import sj.n_2;

import unnamed.ServiceLocator;

public final class SyncCoroutine extends i_2 implements n_2 {
    /**
     * Not final because create sets it after construction; invokeSuspend reads it as a
     * ServiceLocator, so it must be set before that call.
     */
    public Object receiver;
    public final int variant;
    public final BaseEnumType repository;

    public SyncCoroutine(final BaseEnumType repository, final Continuation continuation, final int variant) {
        super(2, continuation);
        this.variant = variant;
        this.repository = repository;
    }

    @Override
    public final Continuation create(final Object receiver, final Continuation continuation) {
        SyncCoroutine syncCoroutine;
        switch(variant) {
            case 0:
                syncCoroutine = new SyncCoroutine(repository, continuation, 0);
                syncCoroutine.receiver = receiver;
                break;
            case 1:
                syncCoroutine = new SyncCoroutine(repository, continuation, 1);
                syncCoroutine.receiver = receiver;
                break;
            default:
                syncCoroutine = new SyncCoroutine(repository, continuation, 2);
                syncCoroutine.receiver = receiver;
                break;
        }
        return syncCoroutine;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (variant) {
            case 0:
                return ((SyncCoroutine)create((ServiceLocator)o, (Continuation)o2)).invokeSuspend(c0_2.a);
            case 1:
                return ((SyncCoroutine)create((ServiceLocator)o, (Continuation)o2)).invokeSuspend(c0_2.a);
            default:
                return ((SyncCoroutine)create((ServiceLocator)o, (Continuation)o2)).invokeSuspend(c0_2.a);
        }
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        final int variant = this.variant;
        final c0_2 instance = c0_2.a;
        final BaseEnumType repository = this.repository;
        // A receiver of another type throws ClassCastException here, before any branch runs.
        final ServiceLocator serviceLocator = (ServiceLocator) this.receiver;
        switch (variant) {
            case 0: {
                r3_2.p0(result);
                // The result of getForm must be a ServiceDeskRepository, since it is both the
                // launch target and the coroutine's first argument.
                final ServiceDeskRepository form = (ServiceDeskRepository) serviceLocator.getForm();
                AppTask.launchIo(form, new ViewModelActionCoroutine(form, repository, null, 28));
                return instance;
            }
            case 1: {
                r3_2.p0(result);
                UiMessenger.showTitledDialog(serviceLocator.getDialog(), repository.enumValue, null, new GenericContent(repository.description, null, 14), 122);
                return instance;
            }
            default: {
                r3_2.p0(result);
                // The essentials object is cast to DeviceActionsManager to copy enumValue, with
                // the Russian confirmation text meaning "Copied".
                final EmailSender sender = serviceLocator.getEssentials();
                final String name = repository.enumValue;
                final String msg = "Скопировано";
                ((DeviceActionsManager)sender).copyToClipboard(name, msg);
                return instance;
            }
        }
    }
}
