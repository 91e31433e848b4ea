/*
 * Maps each of seventeen kind values to a small composable block, fixed by the static instances
 * below. Kinds 0 to 5 and 11 to 16 read ThemeColors from CompositionLocals.localValue and return
 * one of its colors as a boxed Color. Kinds 8 to 10 read DesignSystemTypography from
 * TypographyLocals.localTypography and return a TextStyle. Kind 6 emits nothing, and kind 7
 * composes a CalendarPicker with fixed options and two fixed sample dates. Kinds that return the
 * same value differ only in the first group key passed to startGroups.
 */
package calendar;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.text.TextStyle;

import compose.StringFormatter;
import dj.c0_2;
import controls.screen.IndexedLambda;
import options.CalendarSettings;
import options.CalendarStyle;
import options.PeriodOption;
import app.sqlite2.ProviderFactory;
import sj.a_2;
import sj.k_2;
import sj.n_2;
import app.tasks2.SwitchFunction1;
import app.theme.ThemeColors;
import app.compose.locals.CompositionLocals;
import app.ui.text.DesignSystemTypography;
import typographylocals.TypographyLocals;
import mlkit.runtime.VisionTextHelper;
import visionhelpers.VisionTextHelpers;

import java.util.Calendar;

public final class ThemeColorProvider implements n_2 {

  /**
   * There is one shared instance per kind, and the number in a color name matches the ThemeColors
   * color its kind reads. For example, firstColor49 (kind 0) and secondColor49 (kind 11) both
   * return color49.
   */
  public static final ThemeColorProvider firstColor49 = new ThemeColorProvider(0);
  public static final ThemeColorProvider firstColor2 = new ThemeColorProvider(1);
  public static final ThemeColorProvider firstColor3 = new ThemeColorProvider(2);
  public static final ThemeColorProvider firstColor54 = new ThemeColorProvider(3);
  public static final ThemeColorProvider firstColor7 = new ThemeColorProvider(4);
  public static final ThemeColorProvider secondColor7 = new ThemeColorProvider(5);
  public static final ThemeColorProvider placeholderContent = new ThemeColorProvider(6);
  public static final ThemeColorProvider previewContent = new ThemeColorProvider(7);
  public static final ThemeColorProvider firstTextStyle = new ThemeColorProvider(8);
  public static final ThemeColorProvider secondTextStyle = new ThemeColorProvider(9);
  public static final ThemeColorProvider thirdTextStyle = new ThemeColorProvider(10);
  public static final ThemeColorProvider secondColor49 = new ThemeColorProvider(11);
  public static final ThemeColorProvider secondColor2 = new ThemeColorProvider(12);
  public static final ThemeColorProvider secondColor3 = new ThemeColorProvider(13);
  public static final ThemeColorProvider secondColor54 = new ThemeColorProvider(14);
  public static final ThemeColorProvider thirdColor7 = new ThemeColorProvider(15);
  public static final ThemeColorProvider fourthColor7 = new ThemeColorProvider(16);

  /**
   * Set at construction and read only by the switch in invoke. Any value above 15 falls to the
   * default branch, which reads color7.
   */
  public final int kind;

  public ThemeColorProvider(int i) {
    this.kind = i;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    // Returned only by the two content kinds, 6 and 7; every other kind returns the value it
    // reads.
    c0_2 unit = c0_2.a;
    switch (this.kind) {
      case 0:
        Composer composer = (Composer) obj;
        // startGroups takes the changed flags and two keys. Each value case then calls
        // endReplaceGroup twice, once after consuming the local and once after reading the value,
        // so keep that pairing when editing a case. The second key -1307031009 is shared by all
        // color kinds, and -1007903712 by the typography kinds.
        StringFormatter.startGroups((Number) obj2, composer, -632163385, -1307031009);
        ThemeColors themeColors = (ThemeColors) composer.consume(CompositionLocals.localValue);
        composer.endReplaceGroup();
        // color49 is read through getValue(), while the other colors come from methods. unbox_impl
        // turns the Color into its packed long form.
        long unbox_impl = ((Color) themeColors.color49.getValue()).unbox_impl();
        composer.endReplaceGroup();
        // box_impl wraps the long back into a Color object because invoke must return an Object.
        return Color.box_impl(unbox_impl);
      case 1:
        Composer composer2 = (Composer) obj;
        StringFormatter.startGroups((Number) obj2, composer2, -646413530, -1307031009);
        ThemeColors themeColors2 = (ThemeColors) composer2.consume(CompositionLocals.localValue);
        composer2.endReplaceGroup();
        // Kinds 1 to 4 follow kind 0 but read color2, color3, color54 and color7 through methods,
        // each under its own first key.
        long j = themeColors2.color2();
        composer2.endReplaceGroup();
        return Color.box_impl(j);
      case 2:
        Composer composer3 = (Composer) obj;
        StringFormatter.startGroups((Number) obj2, composer3, -660663675, -1307031009);
        ThemeColors themeColors3 = (ThemeColors) composer3.consume(CompositionLocals.localValue);
        composer3.endReplaceGroup();
        long j2 = themeColors3.color3();
        composer3.endReplaceGroup();
        return Color.box_impl(j2);
      case 3:
        Composer composer4 = (Composer) obj;
        StringFormatter.startGroups((Number) obj2, composer4, -344397535, -1307031009);
        ThemeColors themeColors4 = (ThemeColors) composer4.consume(CompositionLocals.localValue);
        composer4.endReplaceGroup();
        long j3 = themeColors4.color54();
        composer4.endReplaceGroup();
        return Color.box_impl(j3);
      case 4:
        Composer composer5 = (Composer) obj;
        StringFormatter.startGroups((Number) obj2, composer5, -786152030, -1307031009);
        ThemeColors themeColors5 = (ThemeColors) composer5.consume(CompositionLocals.localValue);
        composer5.endReplaceGroup();
        long j4 = themeColors5.color7();
        composer5.endReplaceGroup();
        return Color.box_impl(j4);
      // Kind 5 matches kind 4 except for its first group key.
      case 5:
        Composer composer6 = (Composer) obj;
        StringFormatter.startGroups((Number) obj2, composer6, -1227906525, -1307031009);
        ThemeColors themeColors6 = (ThemeColors) composer6.consume(CompositionLocals.localValue);
        composer6.endReplaceGroup();
        long j5 = themeColors6.color7();
        composer6.endReplaceGroup();
        return Color.box_impl(j5);
      case 6:
        Composer composer7 = (Composer) obj;
        // Kind 6 composes nothing. Whether or not the composer skips to the group end, it returns
        // at once, so it acts as an empty content block.
        if ((((Number) obj2).intValue() & 11) == 2 && composer7.getSkipping()) {
          composer7.skipToGroupEnd();
        }
        return unit;
      case 7:
        Composer composer8 = (Composer) obj;
        if ((((Number) obj2).intValue() & 11) == 2 && composer8.getSkipping()) {
          composer8.skipToGroupEnd();
        } else {
          // Kind 7 builds a CalendarPicker with fixed option values and two sample dates. Every
          // callback is remembered, so recompositions pass the same instances.
          PeriodOption periodOption = PeriodOption.PERIOD;
          CalendarStyle calendarStyle = CalendarStyle.START_AND_END;
          CalendarSettings calendarSettings = CalendarSettings.NO;
          int effect = CalendarConstants.zeroIndex;
          VisionTextHelper provider = VisionTextHelpers.defaultHelper;
          VisionTextHelper provider2 = VisionTextHelpers.defaultHelper;
          // Calendar months are zero-based, so month 7 is the eighth month. set(year, month, day)
          // leaves hour, minute, second and millisecond as getInstance found them, so timeInMillis
          // carries the current time of day and differs between runs.
          Calendar instance = Calendar.getInstance();
          instance.set(1985, 7, 15);
          long timeInMillis = instance.getTimeInMillis();
          VisionTextHelper provider3 = VisionTextHelpers.defaultHelper;
          Calendar instance2 = Calendar.getInstance();
          instance2.set(2015, 7, 15);
          long timeInMillis2 = instance2.getTimeInMillis();
          // The callbacks are created the first time their slot reads Empty and reused afterwards.
          // There is no changed check because each is built only from an int constant and captures
          // nothing from this method.
          composer8.startReplaceGroup(1760682246);
          Object rememberedValue = composer8.rememberedValue();
          Composer.Companion companion = Composer.Companion_2;
          if (rememberedValue == companion.getEmpty()) {
            rememberedValue = new IndexedLambda(14);
            composer8.updateRememberedValue(rememberedValue);
          }
          k_2 firstCallback = (k_2) rememberedValue;
          // Each later slot is fetched through nextGroupValue with its own key, and the same Empty
          // test decides whether a new instance is stored.
          Object f = StringFormatter.nextGroupValue(composer8, 1760683206);
          if (f == companion.getEmpty()) {
            f = new IndexedLambda(14);
            composer8.updateRememberedValue(f);
          }
          k_2 secondCallback = (k_2) f;
          Object f2 = StringFormatter.nextGroupValue(composer8, 1760684262);
          if (f2 == companion.getEmpty()) {
            f2 = new ProviderFactory(24);
            composer8.updateRememberedValue(f2);
          }
          a_2 firstAction = (a_2) f2;
          Object f3 = StringFormatter.nextGroupValue(composer8, 1760685094);
          if (f3 == companion.getEmpty()) {
            f3 = new ProviderFactory(24);
            composer8.updateRememberedValue(f3);
          }
          a_2 secondAction = (a_2) f3;
          Object f4 = StringFormatter.nextGroupValue(composer8, 1760686278);
          if (f4 == companion.getEmpty()) {
            f4 = new SwitchFunction1(23);
            composer8.updateRememberedValue(f4);
          }
          k_2 thirdCallback = (k_2) f4;
          composer8.endReplaceGroup();
          // The two computed dates go in the seventh and eighth arguments. The trailing three ints
          // are the changed and default masks Compose passes to CalendarPicker.
          CalendarPickerKt.CalendarPicker(periodOption, calendarStyle, calendarSettings, -1L, -1L, 0L, timeInMillis, timeInMillis2, firstCallback, secondCallback, firstAction, secondAction, thirdCallback, null, 0, null, null, composer8, 905997750, 438, 253984);
        }
        return unit;
      case 8:
        Composer composer9 = (Composer) obj;
        // Kinds 8 and 9 both return primaryStyles.style; only their first group key differs.
        StringFormatter.startGroups((Number) obj2, composer9, -1659159452, -1007903712);
        DesignSystemTypography typography = (DesignSystemTypography) composer9.consume(TypographyLocals.localTypography);
        composer9.endReplaceGroup();
        TextStyle primaryStyle = typography.primaryStyles.style;
        composer9.endReplaceGroup();
        return primaryStyle;
      case 9:
        Composer composer10 = (Composer) obj;
        StringFormatter.startGroups((Number) obj2, composer10, -713697502, -1007903712);
        DesignSystemTypography typography2 = (DesignSystemTypography) composer10.consume(TypographyLocals.localTypography);
        composer10.endReplaceGroup();
        TextStyle primaryStyle2 = typography2.primaryStyles.style;
        composer10.endReplaceGroup();
        return primaryStyle2;
      case 10:
        Composer composer11 = (Composer) obj;
        StringFormatter.startGroups((Number) obj2, composer11, -1100284776, -1007903712);
        DesignSystemTypography typography3 = (DesignSystemTypography) composer11.consume(TypographyLocals.localTypography);
        composer11.endReplaceGroup();
        // secondaryStyles.value is cast to TextStyle, so any other type stored there throws
        // ClassCastException at this point.
        TextStyle textStyle = (TextStyle) typography3.secondaryStyles.value;
        composer11.endReplaceGroup();
        return textStyle;
      case 11:
        Composer composer12 = (Composer) obj;
        // Kinds 11 to 15 repeat kinds 0 to 4 with different first keys, returning color49, color2,
        // color3, color54 and color7 in that order.
        StringFormatter.startGroups((Number) obj2, composer12, 1497350941, -1307031009);
        ThemeColors themeColors7 = (ThemeColors) composer12.consume(CompositionLocals.localValue);
        composer12.endReplaceGroup();
        long unbox_impl2 = ((Color) themeColors7.color49.getValue()).unbox_impl();
        composer12.endReplaceGroup();
        return Color.box_impl(unbox_impl2);
      case 12:
        Composer composer13 = (Composer) obj;
        StringFormatter.startGroups((Number) obj2, composer13, 544149308, -1307031009);
        ThemeColors themeColors8 = (ThemeColors) composer13.consume(CompositionLocals.localValue);
        composer13.endReplaceGroup();
        long j6 = themeColors8.color2();
        composer13.endReplaceGroup();
        return Color.box_impl(j6);
      case 13:
        Composer composer14 = (Composer) obj;
        StringFormatter.startGroups((Number) obj2, composer14, -409052325, -1307031009);
        ThemeColors themeColors9 = (ThemeColors) composer14.consume(CompositionLocals.localValue);
        composer14.endReplaceGroup();
        long j7 = themeColors9.color3();
        composer14.endReplaceGroup();
        return Color.box_impl(j7);
      case 14:
        Composer composer15 = (Composer) obj;
        StringFormatter.startGroups((Number) obj2, composer15, 1703660791, -1307031009);
        ThemeColors themeColors10 = (ThemeColors) composer15.consume(CompositionLocals.localValue);
        composer15.endReplaceGroup();
        long j8 = themeColors10.color54();
        composer15.endReplaceGroup();
        return Color.box_impl(j8);
      case 15:
        Composer composer16 = (Composer) obj;
        StringFormatter.startGroups((Number) obj2, composer16, -2075786056, -1307031009);
        ThemeColors themeColors11 = (ThemeColors) composer16.consume(CompositionLocals.localValue);
        composer16.endReplaceGroup();
        long j9 = themeColors11.color7();
        composer16.endReplaceGroup();
        return Color.box_impl(j9);
      // Handles kind 16 and any unlisted value, returning color7 like kinds 4, 5 and 15.
      default:
        Composer composer17 = (Composer) obj;
        StringFormatter.startGroups((Number) obj2, composer17, -1560265607, -1307031009);
        ThemeColors themeColors12 = (ThemeColors) composer17.consume(CompositionLocals.localValue);
        composer17.endReplaceGroup();
        long j10 = themeColors12.color7();
        composer17.endReplaceGroup();
        return Color.box_impl(j10);
    }
  }
}
