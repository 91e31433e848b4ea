/*
 * Holds shared instances built once at class load: e_2 with 27, 28 and 29, and SwitchFunction1
 * with 0.
 */
package app.tasks2;

import androidx.compose.ui.text.e_2;

public abstract class ComposeConstants {
    public static final e_2 firstConstant = new e_2(27);
    public static final e_2 secondConstant = new e_2(28);
    public static final e_2 thirdConstant = new e_2(29);
    public static final SwitchFunction1 defaultBuilder = new SwitchFunction1(0);
}
