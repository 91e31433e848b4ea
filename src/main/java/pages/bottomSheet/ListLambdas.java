/*
 * Creates six untracked composable lambdas once, when the class is first initialised, so every
 * reader shares the same instances.
 */
package pages.bottomSheet;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import pages.servicedesk.ComposableLambda2;

public abstract class ListLambdas {
    public static final ComposableLambda listEmptyLambda;
    public static final ComposableLambda listErrorLambda;
    public static final ComposableLambda listFooterLambda;
    public static final ComposableLambda listHeaderLambda;
    public static final ComposableLambda listItemLambda;
    public static final ComposableLambda listLoadingLambda;

    static {
        // Each field pairs a fixed key with one body index. Two factory classes share the simple
        // name ComposableLambda2, so listItemLambda's index 20 (pages.servicedesk) and
        // listFooterLambda's index 20 (app.tasks2) select bodies of different classes.
        ComposableLambda composableLambdaInstance = ComposableLambdaKt.composableLambdaInstance(368852985, false, new ComposableLambda2(19));
        listHeaderLambda = composableLambdaInstance;
        listItemLambda = ComposableLambdaKt.composableLambdaInstance(495278416, false, new ComposableLambda2(20));
        listFooterLambda = ComposableLambdaKt.composableLambdaInstance(1474644864, false, new app.tasks2.ComposableLambda2(20));
        listEmptyLambda = ComposableLambdaKt.composableLambdaInstance(1690692359, false, new ComposableLambda2(21));
        listLoadingLambda = ComposableLambdaKt.composableLambdaInstance(1817117790, false, new ComposableLambda2(22));
        listErrorLambda = ComposableLambdaKt.composableLambdaInstance(-1498483058, false, new app.tasks2.ComposableLambda2(21));
    }
}
