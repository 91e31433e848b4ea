package ru.telvolin.analytics.sdk2;

/**
 * Saved state of checkAndSendErrors, resumed through sendErrors. I$0 keeps an int local across its
 * four suspension points.
 */
@jj.e_2(
        c = "ru.telvolin.analytics.sdk2.emitter.controller.ErrorEmitterImpl",
        f = "ErrorEmitterImpl.kt",
        l = {190, 191, 194, 207},
        m = "checkAndSendErrors"
)
public final class CheckAndSendErrorsContinuation extends jj.c_2 {
    public Object result;
    public int label;
    public ErrorEmitter L$0;
    public int I$0;
    public final ErrorEmitter owner;

    public CheckAndSendErrorsContinuation(ErrorEmitter owner, jj.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= -2147483648;
        return this.owner.sendErrors(this);
    }
}
