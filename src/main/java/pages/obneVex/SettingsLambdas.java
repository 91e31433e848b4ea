/*
 * Creates three untracked composable lambdas once, at class initialisation, for the settings
 * header, item and footer fields.
 */
package pages.obneVex;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.actions2.ScreenComposableLambda5;

import pages.forms.ComposableLambda2;
import pages.veltaLix.ComposeLambda;

public abstract class SettingsLambdas {
    public static final ComposableLambda settingsFooterLambda;
    public static final ComposableLambda settingsHeaderLambda;
    public static final ComposableLambda settingsItemLambda;

    static {
        // This ComposableLambda2 is imported from pages.forms, not from pages.servicedesk as in
        // the sibling holders, so index 5 selects a body of that class.
        ComposableLambda composableLambdaInstance = ComposableLambdaKt.composableLambdaInstance(-1013410288, false, new ComposableLambda2(5));
        settingsHeaderLambda = composableLambdaInstance;
        settingsItemLambda = ComposableLambdaKt.composableLambdaInstance(-658835871, false, new ScreenComposableLambda5(2));
        settingsFooterLambda = ComposableLambdaKt.composableLambdaInstance(-1285440302, false, new ComposeLambda(9));
    }
}
