/*
 * Composable for a time text field. It shows the LocalTime formatted by FormatUtils, or an empty
 * string when null, and masks typing with a remembered '##:##' pattern. Parsed input reaches the
 * callback through a remembered InputParser in mode 2. Drawing is delegated to
 * StyledInputKt.styledInput with no icons and no clear action, and per-parameter change flags let
 * Compose skip the body when nothing changed.
 */
package app.inputfields;

import androidx.compose.material3.DateTimeInputRecomposer;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.input.KeyboardType;

import kotlinx.datetime.LocalTime;

import app.text.mask.MaskVisualTransformation;

import app.util.FormatUtils;

import kotlin.jvm.functions.Function1;

public abstract class TimeInputKt {
    public static final void TimeInput(Modifier modifier, LocalTime timeValue, String str, String str2, boolean z, Function1 valueCallback2, Composer composer, int i) {
        int i2;
        Composer startRestartGroup = composer.startRestartGroup(-315415268);
        if ((i & 6) == 0) {
            i2 = (startRestartGroup.changed(modifier) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i & 48) == 0) {
            i2 |= startRestartGroup.changed(timeValue) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            i2 |= startRestartGroup.changed(str) ? 256 : 128;
        }
        if ((i & 3072) == 0) {
            i2 |= startRestartGroup.changed(str2) ? 2048 : 1024;
        }
        if ((i & 24576) == 0) {
            i2 |= startRestartGroup.changed(z) ? 16384 : 8192;
        }
        // The callback is slot 5: mask 196608, with 131072 when changed and 65536 when not.
        if ((196608 & i) == 0) {
            i2 |= startRestartGroup.changedInstance(valueCallback2) ? 131072 : 65536;
        }
        // 74898 holds the 2 << 3k bit of each of slots 0 to 5 with bit 0 clear. E.g. a changed str
        // puts 256 in slot 2, bit 7 is clear and the body runs.
        if (startRestartGroup.shouldExecute((74899 & i2) != 74898, i2 & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-315415268, i2, -1, "controls.mts.input.MTSTimeInput (MTSTimeInput.kt:25)");
            }
            Object rememberedValue = startRestartGroup.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            if (rememberedValue == companion.getEmpty()) {
                rememberedValue = new MaskVisualTransformation("##:##");
                startRestartGroup.updateRememberedValue(rememberedValue);
            }
            MaskVisualTransformation maskVisualTransformation = (MaskVisualTransformation) rememberedValue;
            String formatTime = timeValue != null ? FormatUtils.formatTime(timeValue) : null;
            if (formatTime == null) {
                formatTime = "";
            }
            int number_PjHm6EE = 3; // KeyboardType.Number (javac can't name its mangled getter)
            Boolean valueOf = Boolean.valueOf(z);
            // True only when the callback is marked changed, so the parser is rebuilt around the
            // new callback.
            boolean z10 = (i2 & 458752) == 131072;
            Object rememberedValue2 = startRestartGroup.rememberedValue();
            if (z10 || rememberedValue2 == companion.getEmpty()) {
                rememberedValue2 = new InputParser(maskVisualTransformation, valueCallback2, 2);
                startRestartGroup.updateRememberedValue(rememberedValue2);
            }
            // Shifting by 3 moves each slot up one: str goes from slot 2 to 3 (7168), str2 from 3
            // to 4 (57344) and z from 4 to 5 (458752), matching their positions in the styledInput
            // call. 102236160 marks the 3 and the mask as static in slots 6 and 8.
            int i3 = i2 << 3;
            StyledInputKt.styledInput(modifier, null, formatTime, str, str2, valueOf, number_PjHm6EE, 0, maskVisualTransformation, false, false, null, null, null, null, (Function1) rememberedValue2, null, startRestartGroup, (i2 & 14) | 102236160 | (i3 & 7168) | (57344 & i3) | (i3 & 458752), 0, 65154 | 65536);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new DateTimeInputRecomposer(modifier, timeValue, str, str2, z, valueCallback2, i));
        }
    }
}
