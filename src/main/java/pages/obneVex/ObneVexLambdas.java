/*
 * Creates seven untracked composable lambdas once, at class initialisation, each pairing a fixed
 * key with a body index from one of two factory classes.
 */
package pages.obneVex;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import pages.servicedesk.ComposableLambda2;
import pages.veltaLix.ComposeLambda;

public abstract class ObneVexLambdas {
    public static final ComposableLambda obneVexActionLambda;
    public static final ComposableLambda obneVexDetailLambda;
    public static final ComposableLambda obneVexEmptyLambda;
    public static final ComposableLambda obneVexFooterLambda;
    public static final ComposableLambda obneVexHeaderLambda;
    public static final ComposableLambda obneVexRowLambda;
    public static final ComposableLambda obneVexStatusLambda;

    static {
        // The local exists only to assign obneVexHeaderLambda. Changing the index passed here
        // changes which body the header field draws.
        ComposableLambda composableLambdaInstance = ComposableLambdaKt.composableLambdaInstance(1057039430, false, new ComposeLambda(5));
        obneVexHeaderLambda = composableLambdaInstance;
        // Row, empty and footer use pages.servicedesk.ComposableLambda2 (23, 24, 25), while
        // header, action, detail and status use pages.veltaLix.ComposeLambda (5 to 8). Moving a
        // field to the other factory therefore changes its body even at the same index.
        obneVexRowLambda = ComposableLambdaKt.composableLambdaInstance(-2054183403, false, new ComposableLambda2(23));
        obneVexActionLambda = ComposableLambdaKt.composableLambdaInstance(-813056148, false, new ComposeLambda(6));
        obneVexEmptyLambda = ComposableLambdaKt.composableLambdaInstance(-1333955164, false, new ComposableLambda2(24));
        obneVexDetailLambda = ComposableLambdaKt.composableLambdaInstance(846069746, false, new ComposeLambda(7));
        obneVexStatusLambda = ComposableLambdaKt.composableLambdaInstance(-507861801, false, new ComposeLambda(8));
        // Each index appears once per factory here; reusing one would make two fields draw the
        // same body.
        obneVexFooterLambda = ComposableLambdaKt.composableLambdaInstance(1106220066, false, new ComposableLambda2(25));
    }
}
