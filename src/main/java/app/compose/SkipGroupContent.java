/*
 * Empty composable body that returns Unit, skipping to its group end when allowed.
 */
package app.compose;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class SkipGroupContent implements Function2 {

    public static final SkipGroupContent INSTANCE = new SkipGroupContent();

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        Composer composer = (Composer) composerObject;
        // Changed 2 masks to 2 and skips if the composer is skipping; changed 3 masks to 3 and
        // does not skip.
        if ((((Number) changed).intValue() & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
