/*
 * Supplies lazily built values for PayloadHolder, chosen by kind: a date formatter or a date-time
 * formatter in the holder's lazily loaded locale, or the log file for the current time.
 */
package app.ui;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import app.holder.PayloadHolder;

public final class DateFormatProvider implements Function0 {
    public final PayloadHolder owner;
    public final int kind;

    public DateFormatProvider(PayloadHolder owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final java.lang.Object invoke() {
        // Kinds 0 and 1 pick the two patterns, and any other kind, e.g. 2, yields logFileFor(now).
        switch(this.kind) {
        case 0:
            return new SimpleDateFormat("yyyy-MM-dd", (Locale)((Lazy)this.owner.second).getValue());
        case 1:
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", (Locale)((Lazy)this.owner.second).getValue());
        default:
            Date date = new Date();
            return this.owner.logFileFor(date);
        }
    }
}
