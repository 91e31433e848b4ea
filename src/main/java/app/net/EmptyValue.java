/*
 * Field-less AboutAppRefreshBlock with one shared INSTANCE, created when the class loads.
 */
package app.net;

public final class EmptyValue implements AboutAppRefreshBlock {
    public static final EmptyValue INSTANCE = new EmptyValue();
}
