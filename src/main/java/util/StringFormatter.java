package util;

import androidx.compose.runtime.Composer;

/**
 * Static helpers shared by the app's Java composable lambdas (only the members that they call).
 */
public final class StringFormatter {
    private StringFormatter() {
    }

    /**
     * Opens the two replace groups that a theme lookup runs in: the outer group under outerKey,
     * then the inner one under innerKey. The caller closes the inner group after reading the
     * composition local and the outer one after reading its value. changed is the caller's $changed
     * word, read and not needed.
     */
    public static void startReplaceGroups(Number changed, Composer composer, int outerKey, int innerKey) {
        changed.intValue();
        composer.startReplaceGroup(outerKey);
        composer.startReplaceGroup(innerKey);
    }
}
