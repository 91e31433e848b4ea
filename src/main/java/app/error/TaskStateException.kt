/*
 * Holds an integer kind that each constructor sets; the message-only constructors fix it at 6, and
 * kind 1 hides its cause.
 */
package app.error

class TaskStateException : IllegalStateException {
    /**
     * Kind 5 uses taskName alone as the message; kind 2 with "sync" gives "Concurrent sync
     * attempts".
     */
    constructor(kind: Int, taskName: String, cause: Throwable?) : 
        super(if (kind == 5) taskName else "Concurrent $taskName attempts", cause) {
        this.kind = kind
    }
    
    constructor(message: String, kind: Int) : super(message) {
        this.kind = kind
    }
    
    constructor(message: String) : super(message) {
        this.kind = 6
    }
    
    constructor(message: String, b: Boolean) : super(message) {
        this.kind = 6
    }
    
    val kind: Int
    
    // Kind 1 never reports a cause.
    override val cause: Throwable?
        get() = if (kind == 1) null else super.cause
}
