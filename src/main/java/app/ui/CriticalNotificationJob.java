/*
 * Starts a notification service or posts one notification, using data fixed at construction.
 * Variant 0 of $r8$classId packs the data into an Intent and starts CriticalNotificationService in
 * the foreground. Variants 1 and 2 build the notification through Notifications.buildNotification
 * and post it with NotificationManagerCompat under a fresh id from NotificationIds. invoke makes a
 * copy bound to the caller's continuation and runs it once. No variant suspends, so each run
 * finishes synchronously and returns Unit.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import androidx.core.app.NotificationManagerCompat;
import services.CriticalNotificationService;
import kotlin.jvm.functions.Function2;
import unnamed.ServiceLocator;
import notifications.Notifications;

public final class CriticalNotificationJob extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Picks the variant. create passes it on unchanged for 0 and 1, and turns any other value into
     * 2.
     */
    public final int $r8$classId;
    public final String notificationId;
    public final String actionUrl;
    public final String title;
    public final String body;
    public final int icon;
    /**
     * iconColor and backgroundColor may be null; they are handed unchanged to the Intent or to
     * buildNotification.
     */
    public final Integer iconColor;
    public final Integer backgroundColor;

    public CriticalNotificationJob(String notificationId, String actionUrl, String title, String body, int icon, Integer num, Integer num2, Continuation continuation, int i) {
        // Arity 2 covers the receiver plus the continuation, matching Function2.
        super(2, continuation);
        this.$r8$classId = i;
        this.notificationId = notificationId;
        this.actionUrl = actionUrl;
        this.title = title;
        this.body = body;
        this.icon = icon;
        this.iconColor = num;
        this.backgroundColor = num2;
    }

    /**
     * Builds a new job with the same variant and data, bound to the given continuation. The obj
     * argument is ignored.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.$r8$classId) {
            case 0:
                return new CriticalNotificationJob(this.notificationId, this.actionUrl, this.title, this.body, this.icon, this.iconColor, this.backgroundColor, continuation, 0);
            case 1:
                return new CriticalNotificationJob(this.notificationId, this.actionUrl, this.title, this.body, this.icon, this.iconColor, this.backgroundColor, continuation, 1);
            default:
                return new CriticalNotificationJob(this.notificationId, this.actionUrl, this.title, this.body, this.icon, this.iconColor, this.backgroundColor, continuation, 2);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Variants 0 and 2 require a ServiceLocator receiver and variant 1 requires an
        // analysis.WorkScope. Any other type throws ClassCastException at the cast, even though
        // create ignores the receiver.
        switch (this.$r8$classId) {
            case 0:
                {
                    CriticalNotificationJob job = (CriticalNotificationJob) create((ServiceLocator) obj, (Continuation) obj2);
                    // invokeSuspend is called directly with Unit as the resume value. It never
                    // returns COROUTINE_SUSPENDED, so Unit follows at once.
                    job.invokeSuspend(Unit.INSTANCE);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    CriticalNotificationJob job = (CriticalNotificationJob) create((analysis.WorkScope) obj, (Continuation) obj2);
                    job.invokeSuspend(Unit.INSTANCE);
                    return Unit.INSTANCE;
                }
            default:
                {
                    CriticalNotificationJob job = (CriticalNotificationJob) create((ServiceLocator) obj, (Continuation) obj2);
                    job.invokeSuspend(Unit.INSTANCE);
                    return Unit.INSTANCE;
                }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.$r8$classId) {
            case 0:
                {
                    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                    // Rethrows if the resume value carries a failure, so a failed resume never
                    // starts the service.
                    ResultKt.throwOnFailure(obj);
                    long[] retryDelays = CriticalNotificationService.retryDelays;
                    Context context = AppContext.getContext();
                    Intent intent = new Intent(AppContext.getContext(), CriticalNotificationService.class);
                    // Every field travels as an extra. The boxed Integer colors match the
                    // Serializable overload, so a null color is stored as a null extra.
                    intent.putExtra("notification-id", this.notificationId);
                    intent.putExtra("action-url", this.actionUrl);
                    intent.putExtra("title", this.title);
                    intent.putExtra("body", this.body);
                    intent.putExtra("icon", this.icon);
                    intent.putExtra("icon-color", this.iconColor);
                    intent.putExtra("background-color", this.backgroundColor);
                    // startForegroundService needs API level 26 or later. The started service must
                    // call startForeground promptly or the system stops it.
                    context.startForegroundService(intent);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(obj);
                    Context context = AppContext.getContext();
                    NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
                    // incrementAndGet yields 1, 2, 3 and so on across every job in the process.
                    // Each posted notification gets its own id instead of replacing an earlier
                    // one.
                    int id = NotificationIds.nextId.incrementAndGet();
                    long[] retryDelays = CriticalNotificationService.retryDelays;
                    notificationManager.notify(id, Notifications.buildNotification(this.notificationId, this.actionUrl, this.title, this.body, this.icon, this.iconColor, this.backgroundColor));
                    return Unit.INSTANCE;
                }
            default:
                {
                    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(obj);
                    // Same work as variant 1; only the receiver type that invoke accepts differs.
                    Context context = AppContext.getContext();
                    NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
                    int id = NotificationIds.nextId.incrementAndGet();
                    long[] retryDelays = CriticalNotificationService.retryDelays;
                    notificationManager.notify(id, Notifications.buildNotification(this.notificationId, this.actionUrl, this.title, this.body, this.icon, this.iconColor, this.backgroundColor));
                    return Unit.INSTANCE;
                }
        }
    }
}
