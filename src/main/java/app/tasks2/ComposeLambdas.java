/*
 * Builds 78 static ComposableLambda singletons, one per field, each from a key, a tracked flag of
 * false and a wrapper lambda given an integer. Static initialisation runs the fields top to bottom
 * once, when the class is first used, and every caller reading a field then shares that one
 * instance. Within each wrapper type no argument repeats, so a wrapper type plus its argument pick
 * out exactly one field.
 */
package app.tasks2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.compose.foundation.text.selection.VmScreenLambda;

/**
 * Declares only static fields and no constructor of its own, so all state is set up by the class
 * initialiser.
 */
public abstract class ComposeLambdas {
    /**
     * The first integer is the key passed to composableLambdaInstance and false is its tracked
     * argument; all 78 fields pass false, and the keys mix positive and negative values.
     */
    public static final ComposableLambda homeScreen = ComposableLambdaKt.composableLambdaInstance(206072785, false, new VmScreenLambda(1));
    public static final ComposableLambda searchUserScreen = ComposableLambdaKt.composableLambdaInstance(-178686532, false, new VmScreenLambda(3));
    public static final ComposableLambda servicesScreen = ComposableLambdaKt.composableLambdaInstance(961693512, false, new VmScreenLambda(15));
    /**
     * This opening block uses only VmScreenLambda, with 1, 3, 15 and 27; together with 12 and 23
     * further down, these are the six values the later VmScreenLambda run skips.
     */
    public static final ComposableLambda launchScreen = ComposableLambdaKt.composableLambdaInstance(315181662, false, new VmScreenLambda(27));
    /**
     * Fields are grouped by wrapper type, not sorted by argument, so a field's number says nothing
     * about its argument. For example, userSettingsScreen takes 9 and statusPageScreen takes 0.
     */
    public static final ComposableLambda userSettingsScreen = ComposableLambdaKt.composableLambdaInstance(1621365626, false, new ScreenComposableLambda(9));
    /**
     * userSettingsScreen and aboutAppScreen take 9 and 21, two of the five ScreenComposableLambda
     * values, with 4, 15 and 26 below, that the later run passes over.
     */
    public static final ComposableLambda aboutAppScreen = ComposableLambdaKt.composableLambdaInstance(515374529, false, new ScreenComposableLambda(21));
    /**
     * ContentComposableLambda starts here with 3, then 13, 14 and 15; together with 7, 16, 17 and
     * 18 below, these eight leave 0 to 2, 4 to 6 and 8 to 12 for the later run.
     */
    public static final ComposableLambda userProfileShareScreen = ComposableLambdaKt.composableLambdaInstance(-452954619, false, new ContentComposableLambda(3));
    public static final ComposableLambda userProfileShareScannerScreen = ComposableLambdaKt.composableLambdaInstance(-1841824424, false, new ContentComposableLambda(13));
    public static final ComposableLambda secureCodeScreen = ComposableLambdaKt.composableLambdaInstance(-415785676, false, new ContentComposableLambda(14));
    /**
     * secureCodeSetupScreen's 15 also appears with ScreenComposableLambda in userByIdScreen and
     * with VmScreenLambda in servicesScreen; a number can repeat across wrappers, but the
     * wrapper-and-argument pair never does.
     */
    public static final ComposableLambda secureCodeSetupScreen = ComposableLambdaKt.composableLambdaInstance(1873983180, false, new ContentComposableLambda(15));
    /**
     * Across the class, VmScreenLambda arguments cover 1 through 29, each exactly once, and 0 never appears.
     * ScreenComposableLambda covers 0 through 29 once each. That gives 29 + 30 + 19 = 78 fields.
     */
    public static final ComposableLambda authScreen = ComposableLambdaKt.composableLambdaInstance(936824071, false, new VmScreenLambda(12));
    /**
     * productsScreen's 23 is why veltaLixByIdScreen at 22 is followed by veltaLixDescriptionScreen
     * at 24 in the ascending run.
     */
    public static final ComposableLambda productsScreen = ComposableLambdaKt.composableLambdaInstance(-1113353470, false, new VmScreenLambda(23));
    /**
     * productByIdScreen takes 4, so in the ascending ScreenComposableLambda run easterEggScreen at
     * 3 is followed by pdfByIdScreen at 5.
     */
    public static final ComposableLambda productByIdScreen = ComposableLambdaKt.composableLambdaInstance(-1855280018, false, new ScreenComposableLambda(4));
    public static final ComposableLambda userByIdScreen = ComposableLambdaKt.composableLambdaInstance(2028576279, false, new ScreenComposableLambda(15));
    /**
     * userSubordinatesScreen's 26 is the last ScreenComposableLambda value taken before the run,
     * which is why usersSearchScreen at 25 jumps to departmentsSearchScreen at 27.
     */
    public static final ComposableLambda userSubordinatesScreen = ComposableLambdaKt.composableLambdaInstance(1064146225, false, new ScreenComposableLambda(26));
    public static final ComposableLambda printComputerScreen = ComposableLambdaKt.composableLambdaInstance(96858058, false, new ContentComposableLambda(7));
    public static final ComposableLambda printPhoneScreen = ComposableLambdaKt.composableLambdaInstance(204969684, false, new ContentComposableLambda(16));
    public static final ComposableLambda printQrCodeScreen = ComposableLambdaKt.composableLambdaInstance(-649435239, false, new ContentComposableLambda(17));
    /**
     * approvalsScreen's 18 is the highest ContentComposableLambda argument in the class; 13
     * through 18 are all used above, so the later ContentComposableLambda run ends at 12.
     */
    public static final ComposableLambda approvalsScreen = ComposableLambdaKt.composableLambdaInstance(-1990712539, false, new ContentComposableLambda(18));
    /**
     * From here each wrapper type runs in ascending argument order, skipping values already taken
     * by the fields above. For VmScreenLambda that means skipping 1, 3, 12, 15, 23 and 27.
     */
    public static final ComposableLambda approvalByIdScreen = ComposableLambdaKt.composableLambdaInstance(498622423, false, new VmScreenLambda(2));
    /**
     * notificationsScreen takes 4 because homeScreen holds 1, approvalByIdScreen 2 and
     * searchUserScreen 3.
     */
    public static final ComposableLambda notificationsScreen = ComposableLambdaKt.composableLambdaInstance(-1238002146, false, new VmScreenLambda(4));
    public static final ComposableLambda notificationByIdScreen = ComposableLambdaKt.composableLambdaInstance(950608, false, new VmScreenLambda(5));
    public static final ComposableLambda notificationsSettingsScreen = ComposableLambdaKt.composableLambdaInstance(188560061, false, new VmScreenLambda(6));
    public static final ComposableLambda serviceDeskBlueprintByIdScreen = ComposableLambdaKt.composableLambdaInstance(-353288788, false, new VmScreenLambda(7));
    public static final ComposableLambda serviceDeskScreen = ComposableLambdaKt.composableLambdaInstance(2009111650, false, new VmScreenLambda(8));
    /**
     * serviceDeskCatalogSectionByIdScreen at 9 sits in the unbroken stretch 4 to 11, where no
     * VmScreenLambda value was taken earlier.
     */
    public static final ComposableLambda serviceDeskCatalogSectionByIdScreen = ComposableLambdaKt.composableLambdaInstance(27591004, false, new VmScreenLambda(9));
    public static final ComposableLambda serviceDeskCategoryByIdScreen = ComposableLambdaKt.composableLambdaInstance(1314073309, false, new VmScreenLambda(10));
    public static final ComposableLambda serviceDeskServiceByIdScreen = ComposableLambdaKt.composableLambdaInstance(-876683634, false, new VmScreenLambda(11));
    /**
     * serviceDeskServiceFormScreen jumps from 11 to 13 because authScreen already holds 12.
     */
    public static final ComposableLambda serviceDeskServiceFormScreen = ComposableLambdaKt.composableLambdaInstance(409798671, false, new VmScreenLambda(13));
    public static final ComposableLambda serviceDeskApplicationScreen = ComposableLambdaKt.composableLambdaInstance(-1181637628, false, new VmScreenLambda(14));
    /**
     * serviceDeskFavouriteScreen takes 16 because servicesScreen holds 15.
     */
    public static final ComposableLambda serviceDeskFavouriteScreen = ComposableLambdaKt.composableLambdaInstance(-2080788110, false, new VmScreenLambda(16));
    public static final ComposableLambda serviceDeskApplicationByIdScreen = ComposableLambdaKt.composableLambdaInstance(1688117228, false, new VmScreenLambda(17));
    public static final ComposableLambda serviceDeskApplicationApprovalsExecutionScreen = ComposableLambdaKt.composableLambdaInstance(1473485349, false, new VmScreenLambda(18));
    public static final ComposableLambda serviceDeskApplicationTaskByIdScreen = ComposableLambdaKt.composableLambdaInstance(1570002921, false, new VmScreenLambda(19));
    public static final ComposableLambda serviceDeskApplicationDescriptionScreen = ComposableLambdaKt.composableLambdaInstance(-1789760189, false, new VmScreenLambda(20));
    /**
     * veltaLixScreen at 21 shows the wrapper ranges are separate: aboutAppScreen also takes 21,
     * but under ScreenComposableLambda.
     */
    public static final ComposableLambda veltaLixScreen = ComposableLambdaKt.composableLambdaInstance(1693143330, false, new VmScreenLambda(21));
    public static final ComposableLambda veltaLixByIdScreen = ComposableLambdaKt.composableLambdaInstance(-1071359808, false, new VmScreenLambda(22));
    public static final ComposableLambda veltaLixDescriptionScreen = ComposableLambdaKt.composableLambdaInstance(1797538086, false, new VmScreenLambda(24));
    public static final ComposableLambda veltaLixApprovalProgressScreen = ComposableLambdaKt.composableLambdaInstance(970189813, false, new VmScreenLambda(25));
    public static final ComposableLambda veltaLixWorksProgressScreen = ComposableLambdaKt.composableLambdaInstance(-1480365485, false, new VmScreenLambda(26));
    /**
     * dutyScreen takes 28 because launchScreen holds 27; dutyByIdScreen at 29 closes the 23-field
     * VmScreenLambda run, which is 29 values minus the six taken above.
     */
    public static final ComposableLambda dutyScreen = ComposableLambdaKt.composableLambdaInstance(-1200661898, false, new VmScreenLambda(28));
    public static final ComposableLambda dutyByIdScreen = ComposableLambdaKt.composableLambdaInstance(937034144, false, new VmScreenLambda(29));
    /**
     * The ScreenComposableLambda run begins at 0, a value no other field of this wrapper uses, and
     * reaches 29 over 25 fields.
     */
    public static final ComposableLambda statusPageScreen = ComposableLambdaKt.composableLambdaInstance(-1649618483, false, new ScreenComposableLambda(0));
    public static final ComposableLambda statusPageByIdScreen = ComposableLambdaKt.composableLambdaInstance(-124460097, false, new ScreenComposableLambda(1));
    public static final ComposableLambda developerScreen = ComposableLambdaKt.composableLambdaInstance(-548557308, false, new ScreenComposableLambda(2));
    /**
     * easterEggScreen takes 3, while VmScreenLambda 3 and ContentComposableLambda 3 belong to
     * searchUserScreen and userProfileShareScreen.
     */
    public static final ComposableLambda easterEggScreen = ComposableLambdaKt.composableLambdaInstance(112662196, false, new ScreenComposableLambda(3));
    public static final ComposableLambda pdfByIdScreen = ComposableLambdaKt.composableLambdaInstance(768299038, false, new ScreenComposableLambda(5));
    public static final ComposableLambda formScreen = ComposableLambdaKt.composableLambdaInstance(-1699235377, false, new ScreenComposableLambda(6));
    public static final ComposableLambda callerIdScreen = ComposableLambdaKt.composableLambdaInstance(-884071218, false, new ScreenComposableLambda(7));
    public static final ComposableLambda chatByIdScreen = ComposableLambdaKt.composableLambdaInstance(1047772861, false, new ScreenComposableLambda(8));
    /**
     * qrScreen takes 10 because userSettingsScreen holds 9.
     */
    public static final ComposableLambda qrScreen = ComposableLambdaKt.composableLambdaInstance(-892811798, false, new ScreenComposableLambda(10));
    public static final ComposableLambda authenticatorScreen = ComposableLambdaKt.composableLambdaInstance(497526679, false, new ScreenComposableLambda(11));
    public static final ComposableLambda userTeamScreen = ComposableLambdaKt.composableLambdaInstance(456693477, false, new ScreenComposableLambda(12));
    public static final ComposableLambda userTeamAbsenceScreen = ComposableLambdaKt.composableLambdaInstance(-1747896521, false, new ScreenComposableLambda(13));
    public static final ComposableLambda userAbsenceCalendarScreen = ComposableLambdaKt.composableLambdaInstance(-1246303715, false, new ScreenComposableLambda(14));
    /**
     * favoritesScreen takes 16 because userByIdScreen holds 15.
     */
    public static final ComposableLambda favoritesScreen = ComposableLambdaKt.composableLambdaInstance(649112290, false, new ScreenComposableLambda(16));
    public static final ComposableLambda birthdaysScreen = ComposableLambdaKt.composableLambdaInstance(1405443460, false, new ScreenComposableLambda(17));
    public static final ComposableLambda departmentByIdScreen = ComposableLambdaKt.composableLambdaInstance(1723702240, false, new ScreenComposableLambda(18));
    public static final ComposableLambda imsLocationsScreen = ComposableLambdaKt.composableLambdaInstance(-1898209980, false, new ScreenComposableLambda(19));
    public static final ComposableLambda imsByIdScreen = ComposableLambdaKt.composableLambdaInstance(2096482480, false, new ScreenComposableLambda(20));
    /**
     * imsLocationByIdScreen takes 22 because aboutAppScreen holds 21.
     */
    public static final ComposableLambda imsLocationByIdScreen = ComposableLambdaKt.composableLambdaInstance(-1596882892, false, new ScreenComposableLambda(22));
    public static final ComposableLambda imsScreen = ComposableLambdaKt.composableLambdaInstance(1158504474, false, new ScreenComposableLambda(23));
    public static final ComposableLambda imsScanResultsScreen = ComposableLambdaKt.composableLambdaInstance(337075554, false, new ScreenComposableLambda(24));
    public static final ComposableLambda usersSearchScreen = ComposableLambdaKt.composableLambdaInstance(1701189409, false, new ScreenComposableLambda(25));
    public static final ComposableLambda departmentsSearchScreen = ComposableLambdaKt.composableLambdaInstance(1453624809, false, new ScreenComposableLambda(27));
    public static final ComposableLambda tbScreen = ComposableLambdaKt.composableLambdaInstance(-1607685098, false, new ScreenComposableLambda(28));
    /**
     * tbByIdScreen at 29 ends the ScreenComposableLambda values; the next field switches wrapper
     * type and restarts at 0.
     */
    public static final ComposableLambda tbByIdScreen = ComposableLambdaKt.composableLambdaInstance(-1450981772, false, new ScreenComposableLambda(29));
    /**
     * The ContentComposableLambda run covers 11 fields, the 19 values 0 to 18 minus the eight
     * taken above.
     */
    public static final ComposableLambda tbDescriptionScreen = ComposableLambdaKt.composableLambdaInstance(1187023244, false, new ContentComposableLambda(0));
    public static final ComposableLambda tbWorksProgressScreen = ComposableLambdaKt.composableLambdaInstance(917604664, false, new ContentComposableLambda(1));
    public static final ComposableLambda trackScreen = ComposableLambdaKt.composableLambdaInstance(416033894, false, new ContentComposableLambda(2));
    /**
     * trackByIdScreen takes 4 because userProfileShareScreen holds 3.
     */
    public static final ComposableLambda trackByIdScreen = ComposableLambdaKt.composableLambdaInstance(-1430600359, false, new ContentComposableLambda(4));
    public static final ComposableLambda trackDescriptionScreen = ComposableLambdaKt.composableLambdaInstance(1446441308, false, new ContentComposableLambda(5));
    public static final ComposableLambda trackCommentsScreen = ComposableLambdaKt.composableLambdaInstance(-1548161593, false, new ContentComposableLambda(6));
    /**
     * coworkingByIdScreen takes 8 because printComputerScreen holds 7.
     */
    public static final ComposableLambda coworkingByIdScreen = ComposableLambdaKt.composableLambdaInstance(626664453, false, new ContentComposableLambda(8));
    public static final ComposableLambda coworkingSchemaScreen = ComposableLambdaKt.composableLambdaInstance(-1678981147, false, new ContentComposableLambda(9));
    public static final ComposableLambda obsByIdScreen = ComposableLambdaKt.composableLambdaInstance(-141343584, false, new ContentComposableLambda(10));
    public static final ComposableLambda obsScreen = ComposableLambdaKt.composableLambdaInstance(-872550420, false, new ContentComposableLambda(11));
    /**
     * newsByIdScreen at 12 is the last field and the last value of this run, since 13 to 18 belong
     * to the second and third blocks.
     */
    public static final ComposableLambda newsByIdScreen = ComposableLambdaKt.composableLambdaInstance(-1289159622, false, new ContentComposableLambda(12));
}
