package app.util2

/** Throwable that skips capturing a stack trace when [index] is 0 or 1. */
class LightException : Throwable {

    val index: Int

    constructor(message: String) : this(message, 2)

    constructor(message: String?, index: Int) : super(message) {
        this.index = index
        // Throwable's constructor ran before index was set, so the trace is captured here.
        if (index != 0 && index != 1) {
            super.fillInStackTrace()
        }
    }

    /**
     * Throwable's constructor calls this while index is still 0, so no trace is taken there;
     * indexes 0 and 1 keep it empty afterwards.
     */
    override fun fillInStackTrace(): Throwable {
        if (index != 0) {
            if (index != 1) {
                return super.fillInStackTrace()
            }
            synchronized(this) { return this }
        }
        synchronized(this) { return this }
    }
}
