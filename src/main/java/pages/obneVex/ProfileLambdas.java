/*
 * Creates four untracked composable lambdas once, at class initialisation, from three different
 * factory classes.
 */
package pages.obneVex;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.actions2.ScreenComposableLambda5;
import app.actions2.SearchableScreenLambda6;

import pages.servicedesk.ComposableLambda2;

public abstract class ProfileLambdas {
    public static final ComposableLambda profileAvatarLambda;
    public static final ComposableLambda profileDetailLambda;
    public static final ComposableLambda profileFooterLambda;
    public static final ComposableLambda profileHeaderLambda;

    static {
        // ScreenComposableLambda5 index 1 and SearchableScreenLambda6 index 1 belong to different
        // classes, so the header and avatar bodies differ despite the shared index.
        ComposableLambda composableLambdaInstance = ComposableLambdaKt.composableLambdaInstance(-1012722854, false, new ScreenComposableLambda5(1));
        profileHeaderLambda = composableLambdaInstance;
        profileAvatarLambda = ComposableLambdaKt.composableLambdaInstance(-602822451, false, new SearchableScreenLambda6(1));
        profileDetailLambda = ComposableLambdaKt.composableLambdaInstance(73934252, false, new SearchableScreenLambda6(2));
        // ComposableLambda2 here is the pages.servicedesk class.
        profileFooterLambda = ComposableLambdaKt.composableLambdaInstance(280834435, false, new ComposableLambda2(26));
    }
}
