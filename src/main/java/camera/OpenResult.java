/*
 * Groups a RequestOpenConfig, a ChatStatus and a Token in final fields, set once in the
 * constructor.
 */
package camera;

import timing.Token;

public final class OpenResult {
    public final RequestOpenConfig config;
    public final ChatStatus status;
    public final Token token;

    public OpenResult(RequestOpenConfig requestOpenConfig, ChatStatus chatStatus, Token openToken) {
        this.config = requestOpenConfig;
        this.status = chatStatus;
        this.token = openToken;
    }
}
