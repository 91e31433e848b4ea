/*
 * Composable for a date-range text field. It shows the DateRange as two formatted dates joined by
 * an en dash, masks typing with a remembered pattern and delegates drawing to
 * StyledInputKt.styledInput. Typed text reaches the callback through a remembered InputParser, and
 * the clear action sends null. When the context is a FragmentActivity, the calendar icon opens the
 * period picker. Per-parameter change flags let Compose skip the body when nothing changed.
 */
package app.inputfields;

import androidx.compose.material3.DateTimeInputRecomposer;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.text.input.KeyboardType;
import androidx.fragment.app.FragmentActivity;

import ru.telvolin.app.R;

import app.files.model.DateRange;

import app.text.mask.MaskVisualTransformation;

import app.util.CommonUtils;
import app.util.FormatUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public abstract class DateRangeInputKt {
    /**
     * Bits of i come in three-bit slots, slot k at mask 6 << 3k. A slot the caller left 0 is
     * compared here and gets 4 << 3k if changed or 2 << 3k if not.
     */
    public static final void DateRangeInput(Modifier modifier, DateRange dateRange, boolean z, String str, String str2, Function1 valueCallback2, Composer composer, int i) {
        Modifier modifier2;
        String string;
        Composer startRestartGroup = composer.startRestartGroup(869567939);
        // Slot 0 holds the modifier, which is passed on below.
        int i2 = i;
        if ((i & 6) == 0) {
            i2 |= startRestartGroup.changed(modifier) ? 4 : 2;
        }
        if ((i & 48) == 0) {
            i2 |= startRestartGroup.changed(dateRange) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            i2 |= startRestartGroup.changed(z) ? 256 : 128;
        }
        if ((i & 3072) == 0) {
            i2 |= startRestartGroup.changed(str) ? 2048 : 1024;
        }
        // Slot 5 gets the fixed bits 196608 without any comparison; the callback lives in slot 6
        // at mask 1572864.
        int i3 = ((i & 24576) == 0 ? i2 | (startRestartGroup.changed(str2) ? 16384 : 8192) : i2) | 196608;
        if ((1572864 & i) == 0) {
            i3 |= startRestartGroup.changedInstance(valueCallback2) ? 1048576 : 524288;
        }
        // 599186 is every slot's 2 << 3k bit with bit 0 clear, so the body is skipped only when
        // all slots carry that bit and no force bit is set. E.g. a changed dateRange puts 32 in
        // slot 1, bit 4 is clear and the body runs.
        if (startRestartGroup.shouldExecute((599187 & i3) != 599186, i3 & 1)) {
            Modifier companion = modifier;
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(869567939, i3, -1, "controls.mts.input.MTSDateRangeInput (MTSDateRangeInput.kt:27)");
            }
            Object rememberedValue = startRestartGroup.rememberedValue();
            Composer.Companion companion2 = Composer.Companion;
            if (rememberedValue == companion2.getEmpty()) {
                // Created once for this slot, so the same mask instance is reused on every
                // recomposition.
                rememberedValue = new MaskVisualTransformation("##.##.#### \u2013 ##.##.####");
                startRestartGroup.updateRememberedValue(rememberedValue);
            }
            MaskVisualTransformation visualTransformation = (MaskVisualTransformation) rememberedValue;
            // A range yields 'start – end' in FormatUtils' date format; a null range ends up as
            // the empty string.
            if (dateRange != null) {
                string = FormatUtils.formatDate(dateRange.getDateStart()) + " \u2013 " + FormatUtils.formatDate(dateRange.getDateEnd());
            } else {
                string = null;
            }
            if (string == null) {
                string = "";
            }
            int number_PjHm6EE = 3; // KeyboardType.Number (javac can't name its mangled getter)
            int i5 = R.drawable.ic_calendar_size_24_style_fill;
            Boolean valueOf = Boolean.valueOf(z);
            Integer valueOf2 = Integer.valueOf(i5);
            int i6 = 3670016 & i3;
            int i7 = (i6 == 1048576 ? 1 : 0) | ((i3 & 458752) == 131072 ? 1 : 0);
            Object rememberedValue2 = startRestartGroup.rememberedValue();
            // Rebuilt when the callback's slot reads 1048576 (marked changed) or slot 5 equals
            // 131072, so a new callback replaces the old one inside the lambda.
            if (i7 != 0 || rememberedValue2 == companion2.getEmpty()) {
                // Clearing hands on null, as the single date's field does.
                rememberedValue2 = (Function0) () -> valueCallback2.invoke(null);
                startRestartGroup.updateRememberedValue(rememberedValue2);
            }
            Function0 nodeFactory = (Function0) rememberedValue2;
            int i8 = i6 == 1048576 ? 1 : 0;
            Object rememberedValue3 = startRestartGroup.rememberedValue();
            // Only a changed callback rebuilds the parser; the mask instance it wraps stays the
            // same.
            if (i8 != 0 || rememberedValue3 == companion2.getEmpty()) {
                rememberedValue3 = new InputParser(visualTransformation, valueCallback2, 1);
                startRestartGroup.updateRememberedValue(rememberedValue3);
            }
            // The calendar icon opens the period picker's sheet on the field's period; the chosen period is taken.
            Object host = startRestartGroup.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            // Null when the context is not a FragmentActivity, so no click handler is passed for
            // the calendar icon.
            Function0 onLeadingIconClick = host instanceof FragmentActivity ? (Function0) () -> {
                CommonUtils.showPeriodPicker((FragmentActivity) host, dateRange, valueCallback2);
                return Unit.INSTANCE;
            } : null;
            // Flags move into the callee's slots. z sits in slot 2 here but is the sixth argument,
            // so (i3 << 9) & 458752 shifts it three slots up. The last int marks the parameters
            // left at their defaults, in MtsInput's order: size, capitalization, enabled, readOnly,
            // the trailing icon and endIcon (the calendar icon and the clear action are given).
            StyledInputKt.styledInput(companion, null, string, str, str2, valueOf, number_PjHm6EE, 0, visualTransformation, false, false, valueOf2, null, nodeFactory, null, (Function1) rememberedValue3, onLeadingIconClick, startRestartGroup, (i3 & 14) | 102236160 | (i3 & 7168) | (57344 & i3) | ((i3 << 9) & 458752), 0, 22146);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            modifier2 = companion;
        } else {
            startRestartGroup.skipToGroupEnd();
            modifier2 = modifier;
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // Lets Compose run this function again later with the same arguments and the caller's
            // original flags i.
            endRestartGroup.updateScope(new DateTimeInputRecomposer(modifier2, dateRange, z, str, str2, valueCallback2, i, 3));
        }
    }
}
