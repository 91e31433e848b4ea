package androidx.compose.material3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.files.model.DateRange;
import app.inputfields.DateRangeInputKt;
import app.inputfields.TimeInputKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.datetime.LocalTime;

/**
 * Restart lambda of the date range field (kind 3) and the time field (kind 0): it replays the stored
 * arguments against the Composer it receives and ignores the second argument.
 */
public final class DateTimeInputRecomposer implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final Object value;
    public final boolean flag;
    public final String label;
    public final String placeholder;
    public final Function1 onChange;
    public final int $$changed;

    public DateTimeInputRecomposer(Modifier modifier, DateRange dateRange, boolean z, String str, String str2, Function1 valueCallback2, int i, int kind) {
        this(modifier, (Object) dateRange, z, str, str2, valueCallback2, i, kind);
    }

    public DateTimeInputRecomposer(Modifier modifier, LocalTime timeValue, String str, String str2, boolean z, Function1 valueCallback2, int i) {
        this(modifier, (Object) timeValue, z, str, str2, valueCallback2, i, 0);
    }

    private DateTimeInputRecomposer(Modifier modifier, Object value, boolean z, String str, String str2, Function1 valueCallback2, int i, int kind) {
        this.modifier = modifier;
        this.value = value;
        this.flag = z;
        this.label = str;
        this.placeholder = str2;
        this.onChange = valueCallback2;
        this.$$changed = i;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Bit 0 is set so the replayed call runs its body instead of skipping it.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        if (this.kind == 3) {
            DateRangeInputKt.DateRangeInput(this.modifier, (DateRange) this.value, this.flag, this.label, this.placeholder, this.onChange, (Composer) obj, changed);
        } else {
            TimeInputKt.TimeInput(this.modifier, (LocalTime) this.value, this.label, this.placeholder, this.flag, this.onChange, (Composer) obj, changed);
        }
        return kotlin.Unit.INSTANCE;
    }
}
