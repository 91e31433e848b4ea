/*
 * Three session phases, declared in order: started, ending, ended.
 */
package app.session;

public enum SessionState {
    STARTED,
    ENDING,
    ENDED
}
