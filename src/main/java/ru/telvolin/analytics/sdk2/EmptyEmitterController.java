/*
 * Emitter controller whose emit does nothing; it only logs once when constructed.
 */
package ru.telvolin.analytics.sdk2;

import ru.telvolin.analytics.sdk2.logger.Logger;

/**
 * Emitter controller that ignores all events.
 */
public final class EmptyEmitterController implements EmitterController {
    public EmptyEmitterController() {
        Logger.v("MA_EMITTER", "Init empty controller");
    }

    @Override
    public final Object emit(InternalEvent internalEvent, kotlin.coroutines.Continuation emitContinuation) {
        // Returns Unit at once without suspending, so every event is dropped.
        return kotlin.Unit.INSTANCE;
    }
}
