/*
 * Returns the KSerializer stored lazily in Schedule.cachedSerializer, so it is created once, on
 * first access.
 */
package app.messaging;

import kotlin.Lazy;
import kotlinx.serialization.KSerializer;

public final class ScheduleSerializers {
    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) Schedule.cachedSerializer).getValue();
    }
}
