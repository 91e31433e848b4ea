package app.tasks2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.compose.foundation.text.selection.k_2;

/**
 * Holder for 78 composable lambdas, built eagerly on first access to the class. Each is one shared
 * instance reused on every composition instead of being reallocated. The class is abstract and has
 * no instance members; it is only read through its static fields. Renaming a field changes the
 * name every reader uses, and the trailing number is positional only.
 */
public abstract class ComposeLambdas {
    /**
     * The first argument is the key the Compose runtime uses for the lambda's group. No two fields
     * here share a key; keep each unchanged and distinct from the others. The false argument
     * creates the lambda untracked, which fits a block fixed at this initializer. Fields
     * initialize in textual order, and a constructor that throws fails class initialization,
     * leaving every field in this class unusable.
     */
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(206072785, false, new k_2(1));
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(-178686532, false, new k_2(3));
    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(961693512, false, new k_2(15));
    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(315181662, false, new k_2(27));
    /**
     * Fields are grouped by wrapper type, not sorted by argument, so a field's number says nothing
     * about its argument. For example, lambda5 takes 9 and lambda43 takes 0.
     */
    public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(1621365626, false, new ScreenComposableLambda(9));
    public static final ComposableLambda lambda6 = ComposableLambdaKt.composableLambdaInstance(515374529, false, new ScreenComposableLambda(21));
    /**
     * Across the class, ContentComposableLambda arguments cover 0 through 18, each exactly once,
     * giving 19 fields.
     */
    public static final ComposableLambda lambda7 = ComposableLambdaKt.composableLambdaInstance(-452954619, false, new ContentComposableLambda(3));
    public static final ComposableLambda lambda8 = ComposableLambdaKt.composableLambdaInstance(-1841824424, false, new ContentComposableLambda(13));
    public static final ComposableLambda lambda9 = ComposableLambdaKt.composableLambdaInstance(-415785676, false, new ContentComposableLambda(14));
    public static final ComposableLambda lambda10 = ComposableLambdaKt.composableLambdaInstance(1873983180, false, new ContentComposableLambda(15));
    /**
     * Across the class, k_2 arguments cover 1 through 29, each exactly once, and 0 never appears.
     * ScreenComposableLambda covers 0 through 29 once each. That gives 29 + 30 + 19 = 78 fields.
     */
    public static final ComposableLambda lambda11 = ComposableLambdaKt.composableLambdaInstance(936824071, false, new k_2(12));
    public static final ComposableLambda lambda12 = ComposableLambdaKt.composableLambdaInstance(-1113353470, false, new k_2(23));
    public static final ComposableLambda lambda13 = ComposableLambdaKt.composableLambdaInstance(-1855280018, false, new ScreenComposableLambda(4));
    public static final ComposableLambda lambda14 = ComposableLambdaKt.composableLambdaInstance(2028576279, false, new ScreenComposableLambda(15));
    public static final ComposableLambda lambda15 = ComposableLambdaKt.composableLambdaInstance(1064146225, false, new ScreenComposableLambda(26));
    public static final ComposableLambda lambda16 = ComposableLambdaKt.composableLambdaInstance(96858058, false, new ContentComposableLambda(7));
    public static final ComposableLambda lambda17 = ComposableLambdaKt.composableLambdaInstance(204969684, false, new ContentComposableLambda(16));
    public static final ComposableLambda lambda18 = ComposableLambdaKt.composableLambdaInstance(-649435239, false, new ContentComposableLambda(17));
    public static final ComposableLambda lambda19 = ComposableLambdaKt.composableLambdaInstance(-1990712539, false, new ContentComposableLambda(18));
    /**
     * From here each wrapper type runs in ascending argument order, skipping values already taken
     * by the fields above. For k_2 that means skipping 1, 3, 12, 15, 23 and 27.
     */
    public static final ComposableLambda lambda20 = ComposableLambdaKt.composableLambdaInstance(498622423, false, new k_2(2));
    public static final ComposableLambda lambda21 = ComposableLambdaKt.composableLambdaInstance(-1238002146, false, new k_2(4));
    public static final ComposableLambda lambda22 = ComposableLambdaKt.composableLambdaInstance(950608, false, new k_2(5));
    public static final ComposableLambda lambda23 = ComposableLambdaKt.composableLambdaInstance(188560061, false, new k_2(6));
    public static final ComposableLambda lambda24 = ComposableLambdaKt.composableLambdaInstance(-353288788, false, new k_2(7));
    public static final ComposableLambda lambda25 = ComposableLambdaKt.composableLambdaInstance(2009111650, false, new k_2(8));
    public static final ComposableLambda lambda26 = ComposableLambdaKt.composableLambdaInstance(27591004, false, new k_2(9));
    public static final ComposableLambda lambda27 = ComposableLambdaKt.composableLambdaInstance(1314073309, false, new k_2(10));
    public static final ComposableLambda lambda28 = ComposableLambdaKt.composableLambdaInstance(-876683634, false, new k_2(11));
    public static final ComposableLambda lambda29 = ComposableLambdaKt.composableLambdaInstance(409798671, false, new k_2(13));
    public static final ComposableLambda lambda30 = ComposableLambdaKt.composableLambdaInstance(-1181637628, false, new k_2(14));
    public static final ComposableLambda lambda31 = ComposableLambdaKt.composableLambdaInstance(-2080788110, false, new k_2(16));
    public static final ComposableLambda lambda32 = ComposableLambdaKt.composableLambdaInstance(1688117228, false, new k_2(17));
    public static final ComposableLambda lambda33 = ComposableLambdaKt.composableLambdaInstance(1473485349, false, new k_2(18));
    public static final ComposableLambda lambda34 = ComposableLambdaKt.composableLambdaInstance(1570002921, false, new k_2(19));
    public static final ComposableLambda lambda35 = ComposableLambdaKt.composableLambdaInstance(-1789760189, false, new k_2(20));
    public static final ComposableLambda lambda36 = ComposableLambdaKt.composableLambdaInstance(1693143330, false, new k_2(21));
    public static final ComposableLambda lambda37 = ComposableLambdaKt.composableLambdaInstance(-1071359808, false, new k_2(22));
    public static final ComposableLambda lambda38 = ComposableLambdaKt.composableLambdaInstance(1797538086, false, new k_2(24));
    public static final ComposableLambda lambda39 = ComposableLambdaKt.composableLambdaInstance(970189813, false, new k_2(25));
    public static final ComposableLambda lambda40 = ComposableLambdaKt.composableLambdaInstance(-1480365485, false, new k_2(26));
    public static final ComposableLambda lambda41 = ComposableLambdaKt.composableLambdaInstance(-1200661898, false, new k_2(28));
    public static final ComposableLambda lambda42 = ComposableLambdaKt.composableLambdaInstance(937034144, false, new k_2(29));
    /**
     * Screen wrappers restart at 0 and skip 4, 9, 15, 21 and 26, which were used earlier.
     */
    public static final ComposableLambda lambda43 = ComposableLambdaKt.composableLambdaInstance(-1649618483, false, new ScreenComposableLambda(0));
    public static final ComposableLambda lambda44 = ComposableLambdaKt.composableLambdaInstance(-124460097, false, new ScreenComposableLambda(1));
    public static final ComposableLambda lambda45 = ComposableLambdaKt.composableLambdaInstance(-548557308, false, new ScreenComposableLambda(2));
    public static final ComposableLambda lambda46 = ComposableLambdaKt.composableLambdaInstance(112662196, false, new ScreenComposableLambda(3));
    public static final ComposableLambda lambda47 = ComposableLambdaKt.composableLambdaInstance(768299038, false, new ScreenComposableLambda(5));
    public static final ComposableLambda lambda48 = ComposableLambdaKt.composableLambdaInstance(-1699235377, false, new ScreenComposableLambda(6));
    public static final ComposableLambda lambda49 = ComposableLambdaKt.composableLambdaInstance(-884071218, false, new ScreenComposableLambda(7));
    public static final ComposableLambda lambda50 = ComposableLambdaKt.composableLambdaInstance(1047772861, false, new ScreenComposableLambda(8));
    public static final ComposableLambda lambda51 = ComposableLambdaKt.composableLambdaInstance(-892811798, false, new ScreenComposableLambda(10));
    public static final ComposableLambda lambda52 = ComposableLambdaKt.composableLambdaInstance(497526679, false, new ScreenComposableLambda(11));
    public static final ComposableLambda lambda53 = ComposableLambdaKt.composableLambdaInstance(456693477, false, new ScreenComposableLambda(12));
    public static final ComposableLambda lambda54 = ComposableLambdaKt.composableLambdaInstance(-1747896521, false, new ScreenComposableLambda(13));
    public static final ComposableLambda lambda55 = ComposableLambdaKt.composableLambdaInstance(-1246303715, false, new ScreenComposableLambda(14));
    public static final ComposableLambda lambda56 = ComposableLambdaKt.composableLambdaInstance(649112290, false, new ScreenComposableLambda(16));
    public static final ComposableLambda lambda57 = ComposableLambdaKt.composableLambdaInstance(1405443460, false, new ScreenComposableLambda(17));
    public static final ComposableLambda lambda58 = ComposableLambdaKt.composableLambdaInstance(1723702240, false, new ScreenComposableLambda(18));
    public static final ComposableLambda lambda59 = ComposableLambdaKt.composableLambdaInstance(-1898209980, false, new ScreenComposableLambda(19));
    public static final ComposableLambda lambda60 = ComposableLambdaKt.composableLambdaInstance(2096482480, false, new ScreenComposableLambda(20));
    public static final ComposableLambda lambda61 = ComposableLambdaKt.composableLambdaInstance(-1596882892, false, new ScreenComposableLambda(22));
    public static final ComposableLambda lambda62 = ComposableLambdaKt.composableLambdaInstance(1158504474, false, new ScreenComposableLambda(23));
    public static final ComposableLambda lambda63 = ComposableLambdaKt.composableLambdaInstance(337075554, false, new ScreenComposableLambda(24));
    public static final ComposableLambda lambda64 = ComposableLambdaKt.composableLambdaInstance(1701189409, false, new ScreenComposableLambda(25));
    public static final ComposableLambda lambda65 = ComposableLambdaKt.composableLambdaInstance(1453624809, false, new ScreenComposableLambda(27));
    public static final ComposableLambda lambda66 = ComposableLambdaKt.composableLambdaInstance(-1607685098, false, new ScreenComposableLambda(28));
    public static final ComposableLambda lambda67 = ComposableLambdaKt.composableLambdaInstance(-1450981772, false, new ScreenComposableLambda(29));
    /**
     * Content wrappers restart at 0 and skip 3, 7 and 13 through 18, which were used earlier.
     */
    public static final ComposableLambda lambda68 = ComposableLambdaKt.composableLambdaInstance(1187023244, false, new ContentComposableLambda(0));
    public static final ComposableLambda lambda69 = ComposableLambdaKt.composableLambdaInstance(917604664, false, new ContentComposableLambda(1));
    public static final ComposableLambda lambda70 = ComposableLambdaKt.composableLambdaInstance(416033894, false, new ContentComposableLambda(2));
    public static final ComposableLambda lambda71 = ComposableLambdaKt.composableLambdaInstance(-1430600359, false, new ContentComposableLambda(4));
    public static final ComposableLambda lambda72 = ComposableLambdaKt.composableLambdaInstance(1446441308, false, new ContentComposableLambda(5));
    public static final ComposableLambda lambda73 = ComposableLambdaKt.composableLambdaInstance(-1548161593, false, new ContentComposableLambda(6));
    public static final ComposableLambda lambda74 = ComposableLambdaKt.composableLambdaInstance(626664453, false, new ContentComposableLambda(8));
    public static final ComposableLambda lambda75 = ComposableLambdaKt.composableLambdaInstance(-1678981147, false, new ContentComposableLambda(9));
    public static final ComposableLambda lambda76 = ComposableLambdaKt.composableLambdaInstance(-141343584, false, new ContentComposableLambda(10));
    public static final ComposableLambda lambda77 = ComposableLambdaKt.composableLambdaInstance(-872550420, false, new ContentComposableLambda(11));
    public static final ComposableLambda lambda78 = ComposableLambdaKt.composableLambdaInstance(-1289159622, false, new ContentComposableLambda(12));
}
