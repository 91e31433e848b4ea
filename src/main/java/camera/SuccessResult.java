/*
 * An OpenOutcome holding the active camera status and its Token. Equality and hashing are based on
 * both.
 */
package camera;

import timing.Token;

public final class SuccessResult
implements OpenOutcome {
    public final ChatStatus activeCamera;
    public final Token token;

    public SuccessResult(ChatStatus chatStatus, Token openToken) {
        this.activeCamera = chatStatus;
        this.token = openToken;
    }

    /**
     * Equal only when the other object is a SuccessResult with an equal activeCamera and an equal
     * token.
     */
    @Override
    public final boolean equals(Object object) {
        if (this != object) {
            if (object instanceof SuccessResult ? this.activeCamera.equals(((SuccessResult)object).activeCamera) && this.token.equals(((SuccessResult)object).token) : false) return true;
            return false;
        }
        return true;
    }

    /**
     * For example, hashes of 3 and 4 give 3 * 31 + 4 = 97.
     */
    @Override
    public final int hashCode() {
        return this.activeCamera.hashCode() * 31 + this.token.hashCode();
    }

    @Override
    public final String toString() {
        return "Success(activeCamera=" + this.activeCamera + ", token=" + this.token + ")";
    }
}
