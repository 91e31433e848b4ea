/*
 * Exception carrying an int code; both constructors demand a non-empty message via
 * Preconditions.checkNotEmpty, and the wrapping constructor always sets code 13.
 */
package app.errors2;

import com.google.android.gms.common.internal.Preconditions;

public final class StatusException extends Exception {
    public final int errorCode;

    public StatusException(String str, int i) {
        super(Preconditions.checkNotEmpty(str, "Provided message must not be empty."));
        this.errorCode = i;
    }

    public StatusException(Exception exc, String str) {
        super(Preconditions.checkNotEmpty(str, "Provided message must not be empty."), exc);
        this.errorCode = 13;
    }
}
