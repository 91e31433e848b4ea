/*
 * Abstract block base for delimiter nodes, adding an active flag.
 */
package app.markdown;

public abstract class DelimiterRun extends BlockNode {
    public boolean active;
}
